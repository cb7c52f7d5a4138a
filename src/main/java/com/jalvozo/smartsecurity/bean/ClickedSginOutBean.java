/*
 * Wraps one RslBean that holds the String jiaobanrenid. getRsl returns null when the nested object
 * was never filled.
 */
package com.jalvozo.smartsecurity.bean;

public class ClickedSginOutBean {
    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {
        private String jiaobanrenid;

        public String getJiaobanrenid() {
            return jiaobanrenid;
        }
    }
}
