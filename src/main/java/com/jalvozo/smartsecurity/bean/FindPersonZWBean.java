/*
 * A list of entries that each hold only a String id. getData is null when the list was never
 * filled.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class FindPersonZWBean {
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
