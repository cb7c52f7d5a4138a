/*
 * Holds one detailed record under rsl.data: string fields such as title, weizhi, personName,
 * reason and similarity, a long time, and a list of EquipInfo id and name pairs. Everything is
 * read-only through getters, so the record keeps the values it was filled with.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class MyNewAlaemConBean {
    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String title;
            /**
             * time is a primitive long, so a missing value reads as 0; this class does not define
             * its unit.
             */
            private long time;
            private String weizhi;
            private String personName;
            private String reason;
            private String personType;
            private String caijiqudao;
            /**
             * similarity is a String, so any numeric comparison needs the caller to parse it and
             * to handle null.
             */
            private String similarity;
            private String photoId;
            private String type;
            /**
             * equipInfo reads as null when absent rather than as an empty list, so iterating it
             * needs a null check.
             */
            private List<EquipInfo> equipInfo;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public long getTime() {
                return time;
            }

            public String getWeizhi() {
                return weizhi;
            }

            public String getPersonName() {
                return personName;
            }

            public String getReason() {
                return reason;
            }

            public String getPersonType() {
                return personType;
            }

            public String getCaijiqudao() {
                return caijiqudao;
            }

            public String getSimilarity() {
                return similarity;
            }

            public String getPhotoId() {
                return photoId;
            }

            public String getType() {
                return type;
            }

            public List<EquipInfo> getEquipInfo() {
                return equipInfo;
            }

            /**
             * EquipInfo is static, so its instances need no enclosing DataBean.
             */
            public static class EquipInfo {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
