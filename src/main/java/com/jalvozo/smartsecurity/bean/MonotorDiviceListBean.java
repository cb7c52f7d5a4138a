/*
 * Holds a status and a serializable list of DataBean entries, each with string id, name and count
 * and a mutable select flag that starts false.
 */
package com.jalvozo.smartsecurity.bean;

import java.io.Serializable;
import java.util.List;

public class MonotorDiviceListBean implements Serializable {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String count;
        private boolean select;

        /**
         * Arguments come in the order name, count, id, not field order, so new DataBean("Lobby",
         * "3", "7") sets id to "7" and count to "3".
         */
        public DataBean(String name, String count, String id) {
            this.name = name;
            this.count = count;
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
