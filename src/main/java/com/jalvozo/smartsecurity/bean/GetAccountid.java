/*
 * The outer class has no members. The nested Backcode holds one String rsl.
 */
package com.jalvozo.smartsecurity.bean;

public class GetAccountid {
    public static class Backcode {
        private String rsl;

        public String getRsl() {
            return rsl;
        }
    }
}
