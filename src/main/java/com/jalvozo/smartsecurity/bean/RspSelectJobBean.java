/*
 * Holds a success flag and a list of rows under rsl; each row implements IPickerViewData, so a
 * picker can show it directly.
 */
package com.jalvozo.smartsecurity.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class RspSelectJobBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        private boolean success;
        private List<RowsBean> rows;

        public boolean isSuccess() {
            return success;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements IPickerViewData {

            private String id;
            private String mingcheng;
            private String xiangmu;

            public String getId() {
                return id;
            }

            public String getMingcheng() {
                return mingcheng;
            }

            public String getXiangmu() {
                return xiangmu;
            }

            /** What the picker shows for this row. */
            @Override
            public String getPickerViewText() {
                // Joins the name and the project: mingcheng "Guard" and xiangmu "Gate" give
                // "Guard(Gate)"; a null part prints as the text null through string concatenation.
                return mingcheng + "(" + xiangmu + ")";
            }
        }
    }
}
