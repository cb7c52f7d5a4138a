/*
 * Holds a status and one DataBean giving an event title, address, description, int status, creator
 * name and creation time, plus a list of attached FilesBean records. Each file has an int id and
 * two separate names, name and originName.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class NewEventDetailBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String eventPerTitle;
        private String eventPerAddress;
        private String eventPerDesc;
        /**
         * eventPerStatus is an int that reads as 0 when missing, so 0 cannot be told apart from an
         * absent value.
         */
        private int eventPerStatus;
        /**
         * createTime is kept as a String, so any date handling is left to the caller.
         */
        private String createTime;
        private String createName;
        private List<FilesBean> files;

        public String getEventPerTitle() {
            return eventPerTitle;
        }

        public String getEventPerAddress() {
            return eventPerAddress;
        }

        public String getEventPerDesc() {
            return eventPerDesc;
        }

        public int getEventPerStatus() {
            return eventPerStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateName() {
            return createName;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public static class FilesBean {

            private int id;
            private String name;
            private String originName;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOriginName() {
                return originName;
            }
        }
    }
}
