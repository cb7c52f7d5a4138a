/*
 * Holds a time-window response: rsl gives an int success code and a DataBean with two long values,
 * starttime and endtime.
 */
package com.jalvozo.smartsecurity.bean;

public class KnowledTimeBean {
    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {
        private int success;
        private DataBean data;

        public int getSuccess() {
            return success;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Both are primitive longs, so an absent value reads as 0; this class does not fix
             * their unit.
             */
            private long starttime;
            private long endtime;

            public long getStarttime() {
                return starttime;
            }

            public long getEndtime() {
                return endtime;
            }
        }
    }
}
