/*
 * Holds rsl with a list of receiver nodes that implement RvTree, so the list can be handed to code
 * written against that interface. Each node has long nid and pid values, a title, an int types and
 * an orgid string.
 */
package com.jalvozo.smartsecurity.bean;

import com.jalvozo.smartsecurity.view.RvTree;
import java.util.List;

public class NoticeReceiverGourpBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements RvTree {

            private long nid;
            private long pid;
            private String title;
            private int types;
            private String orgid;

            public long getNid() {
                return nid;
            }

            public long getPid() {
                return pid;
            }

            public String getTitle() {
                return title;
            }

            public int getTypes() {
                return types;
            }

            public String getorgid() {
                return orgid;
            }

            /**
             * Returns 0 for every node, so no node supplies an image resource of its own.
             */
            @Override
            public int getImageResId() {
                return 0;
            }
        }
    }
}
