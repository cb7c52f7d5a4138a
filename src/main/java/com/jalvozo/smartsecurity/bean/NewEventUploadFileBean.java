/*
 * Holds an upload response: status, message and a list of DataBean entries, each carrying only an
 * int id.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class NewEventUploadFileBean {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Reads as 0 when the entry lacks an id.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
