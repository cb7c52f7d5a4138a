/*
 * Wraps a boxed Boolean success under rsl; when absent it stays null, and unboxing it in a
 * condition throws NullPointerException.
 */
package com.jalvozo.smartsecurity.bean;

public class PostChangeBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        private Boolean success;

        public Boolean getSuccess() {
            return success;
        }
    }
}
