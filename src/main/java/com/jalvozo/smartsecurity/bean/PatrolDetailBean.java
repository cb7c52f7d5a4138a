/*
 * Describes one patrol point under data: an int id, several strings such as name, remark, auditor
 * and two positions, then lng and lat doubles and an int radius. No field has a setter, so the
 * point is read exactly as received.
 */
package com.jalvozo.smartsecurity.bean;

public class PatrolDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PatrolPointBean patrolPoint;

        public PatrolPointBean getPatrolPoint() {
            return patrolPoint;
        }

        public static class PatrolPointBean {

            private int id;
            private String name;
            private String mno;
            private String remark;
            private String auditorName;
            private String desciption;
            /**
             * preselectionPosition and position are strings kept beside the numeric lng and lat,
             * and nothing here derives one from another or keeps them in agreement.
             */
            private String preselectionPosition;
            private String position;
            /**
             * lng and lat are primitive doubles, so a missing coordinate reads as 0.0, which is a
             * valid point and cannot be told apart from a real zero.
             */
            private double lng;
            private double lat;
            private int radius;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMno() {
                return mno;
            }

            public String getRemark() {
                return remark;
            }

            public String getAuditorName() {
                return auditorName;
            }

            public String getDesciption() {
                return desciption;
            }

            public String getPreselectionPosition() {
                return preselectionPosition;
            }

            public String getPosition() {
                return position;
            }

            public double getLng() {
                return lng;
            }

            public double getLat() {
                return lat;
            }

            public int getRadius() {
                return radius;
            }
        }
    }
}
