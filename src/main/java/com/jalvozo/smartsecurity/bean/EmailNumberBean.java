/*
 * Wraps a DataBean with one int count. getData().getCount() throws NullPointerException when data
 * was never filled.
 */
package com.jalvozo.smartsecurity.bean;

public class EmailNumberBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
