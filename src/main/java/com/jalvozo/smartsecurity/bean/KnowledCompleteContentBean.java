/*
 * A list of entries, each with a String id, biaoti, jianjie and fengmianid, and an int fileCount.
 * Nothing can be changed, and getRsl is null when the list was never filled.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class KnowledCompleteContentBean {
    private List<RslBean> rsl;

    public List<RslBean> getRsl() {
        return rsl;
    }

    public static class RslBean {
        private String id;
        private String biaoti;
        private String jianjie;
        /**
         * A String id kept apart from the entry's own id.
         */
        private String fengmianid;
        /**
         * Reads 0 when missing, so an entry with no value looks the same as one with zero files.
         */
        private int fileCount;

        public String getId() {
            return id;
        }

        public String getBiaoti() {
            return biaoti;
        }

        public String getJianjie() {
            return jianjie;
        }

        public String getFengmianid() {
            return fengmianid;
        }

        public int getFileCount() {
            return fileCount;
        }
    }
}
