/*
 * Nests one int count under rsl; getRsl() can be null, so check it before calling getCount().
 */
package com.jalvozo.smartsecurity.bean;

public class PersonNewBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        private int count;

        public int getCount() {
            return count;
        }
    }
}
