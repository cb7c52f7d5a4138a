/*
 * The outer class has no members of its own. Only the nested RslBean holds data: a name and the
 * boolean isched, which read null and false when unset.
 */
package com.jalvozo.smartsecurity.bean;

public class EmailGetPerson {
    public static class RslBean {
        private String name;
        private boolean isched;

        public String getName() {
            return name;
        }

        public boolean getIsched() {
            return isched;
        }
    }
}
