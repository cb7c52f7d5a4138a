/*
 * Wraps rsl with a list of entries that each carry only a string id; the list can be null or
 * empty, so check it before iterating.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class PostGetBeingBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
