/*
 * Inspection data: a DataBean holds the pointList of PointListBean entries and one TaskInfoBean
 * for the task. Every server field can only be read. PointListBean adds a select flag with a
 * setter so a list can mark points.
 */
package com.jalvozo.smartsecurity.bean;

import java.io.Serializable;
import java.util.List;

public class InspectPointBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when never filled, so check it before iterating. The order of the entries is
         * whatever was stored, since nothing here sorts by the sort field.
         */
        private List<PointListBean> pointList;
        private TaskInfoBean taskInfo;

        public List<PointListBean> getPointList() {
            return pointList;
        }

        public TaskInfoBean getTaskInfo() {
            return taskInfo;
        }

        public static class PointListBean {
            private String id;
            private String name;
            private int sort;
            private int state;
            /**
             * isMustSweep is an int, while isNeedCheck just below is a String, so the two flags
             * have to be tested in different ways: one by number, the other by text.
             */
            private int isMustSweep;
            private String isNeedCheck;
            private String qrcodeNumber;
            private String lngLatName;
            private int radius;
            /**
             * The only mutable field, false by default. Its getter is isSelect, not getSelect.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getSort() {
                return sort;
            }

            public int getState() {
                return state;
            }

            public int getIsMustSweep() {
                return isMustSweep;
            }

            public String getIsNeedCheck() {
                return isNeedCheck;
            }

            public String getQrcodeNumber() {
                return qrcodeNumber;
            }

            public String getLngLatName() {
                return lngLatName;
            }

            public int getRadius() {
                return radius;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * Only TaskInfoBean implements Serializable here, so it is the only one of these classes
         * that can go through Java serialization. It declares no serialVersionUID, so adding or
         * removing a field changes the computed one.
         */
        public static class TaskInfoBean implements Serializable {
            private String name;
            private String planStartDate;
            private String planEndDate;
            private String remark;

            public String getName() {
                return name;
            }

            public String getPlanStartDate() {
                return planStartDate;
            }

            public String getPlanEndDate() {
                return planEndDate;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * Declared after the getters above, which makes no difference in Java. isNeedImg and
             * lineType are Strings.
             */
            private String isNeedImg;
            private String lineType;
            /**
             * An int, while PointListBean.id is a String, so converting one of them is needed to
             * match a point against it.
             */
            private int patrolPointId;

            public String getIsNeedImg() {
                return isNeedImg;
            }

            public String getLineType() {
                return lineType;
            }

            public int getPatrolPointId() {
                return patrolPointId;
            }
        }
    }
}
