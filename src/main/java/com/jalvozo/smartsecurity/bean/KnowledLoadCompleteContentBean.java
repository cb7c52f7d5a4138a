/*
 * Here rsl is a list directly rather than a wrapper object, each entry holding a file name and
 * size.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class KnowledLoadCompleteContentBean {
    private List<RslBean> rsl;

    public List<RslBean> getRsl() {
        return rsl;
    }

    public static class RslBean {
        private String filename;
        /**
         * filesize is kept as a String, so any numeric use needs parsing by the caller.
         */
        private String filesize;

        public String getFilename() {
            return filename;
        }

        public String getFilesize() {
            return filesize;
        }
    }
}
