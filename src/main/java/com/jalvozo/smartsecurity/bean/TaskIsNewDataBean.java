/*
 * One int under rsl.state, 0 when absent; getRsl is null without rsl.
 */
package com.jalvozo.smartsecurity.bean;

public class TaskIsNewDataBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        private int state;

        public int getState() {
            return state;
        }
    }
}
