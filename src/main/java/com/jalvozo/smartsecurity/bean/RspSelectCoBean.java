/*
 * Read-only list holder; each RslBean stays as filled, and an absent rsl array leaves getRsl
 * returning null.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

/**
 * 公司列表：rsl 是公司数组，每项有 id 和名称 mingcheng
 */
public class RspSelectCoBean {

    private List<RslBean> rsl;

    public List<RslBean> getRsl() {
        return rsl;
    }

    public static class RslBean {
        private String id;
        private String mingcheng;

        public String getId() {
            return id;
        }

        public String getMingcheng() {
            return mingcheng;
        }
    }
}
