/*
 * Read-only holder for a registration reply nested as rsl, then obj, then id; with no setters, its
 * fields are set only by reflection.
 */
package com.jalvozo.smartsecurity.bean;

/**
 * 注册返回：rsl.msg 为 "ok" 时 rsl.obj.id 是注册标识
 */
public class RegistBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {
        private ObjBean obj;

        public ObjBean getObj() {
            return obj;
        }

        public static class ObjBean {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
