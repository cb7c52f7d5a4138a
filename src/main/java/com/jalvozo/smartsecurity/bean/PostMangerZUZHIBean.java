/*
 * Lists rows under data, each with a string id, a name, an int type and a boolean color.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class PostMangerZUZHIBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String id;
            private String name;
            private int type;
            private boolean color;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public boolean getColor() {
                return color;
            }

            /**
             * color is the only field with a setter and starts false, so callers can flip it per
             * row after loading while the other fields stay as received.
             */
            public void setColor(boolean color) {
                this.color = color;
            }
        }
    }
}
