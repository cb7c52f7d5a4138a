package com.jalvozo.smartsecurity.bean;

import java.util.List;

/**
 * Holds a bare list of entries that each have an int id, with no status field to check first.
 */
public class PleaseUpLoadAnnaxBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
