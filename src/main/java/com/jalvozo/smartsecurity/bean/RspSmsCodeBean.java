/*
 * Read-only nesting of rsl, mesinfo and code; if any level is absent its getter returns null, so a
 * chained call can throw NullPointerException.
 */
package com.jalvozo.smartsecurity.bean;

/**
 * 获取短信验证码返回：rsl.mesinfo.code 为 "OK" 表示已发送
 */
public class RspSmsCodeBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {
        private MesinfoBean mesinfo;

        public MesinfoBean getMesinfo() {
            return mesinfo;
        }

        public static class MesinfoBean {
            private String code;

            public String getCode() {
                return code;
            }
        }
    }
}
