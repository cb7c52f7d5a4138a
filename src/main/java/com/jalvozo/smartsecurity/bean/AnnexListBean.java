/*
 * A list of attachment entries, each with a String id, name and suffix. name and suffix are
 * separate fields, so code that needs both has to join them itself. getData is null when the list
 * was never filled.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class AnnexListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String suffix;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSuffix() {
            return suffix;
        }
    }
}
