/*
 * Holds a list of people under data, each row with string ids, a name, a photo, a post id and
 * name, and a type. Rows implement IPickerViewData from the pickerview library, so a list of rows
 * can be passed straight to a picker.
 */
package com.jalvozo.smartsecurity.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class PostMangerPersonBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements IPickerViewData {

            private String id;
            private String accountId;
            private String name;
            private String photo;
            /**
             * postId is a string here, while the post ids in NewGetJobBean and NewSignRequest are
             * ints, so passing one across needs parsing.
             */
            private String postId;
            private String postName;
            private String type;

            public String getId() {
                return id;
            }

            public String getAccountId() {
                return accountId;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getPostId() {
                return postId;
            }

            public String getPostName() {
                return postName;
            }

            public String getType() {
                return type;
            }

            /** What the picker shows for this row. */
            @Override
            public String getPickerViewText() {
                // A null name is returned as is, with no fallback text.
                return name;
            }
        }
    }
}
