/*
 * Models a person list under rsl, with rows of id, name, org name, photo, status and type, all as
 * strings.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class PersonMessageBean {

    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {

        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            /**
             * id is a String, so it needs parsing before it can go where the int ids of other
             * beans are expected.
             */
            private String id;
            private String name;
            private String orgname;
            private String photo;
            /**
             * status and type are strings and not ints as in other beans here, so compare them
             * with equals after a null check.
             */
            private String status;
            private String type;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOrgname() {
                return orgname;
            }

            public String getPhoto() {
                return photo;
            }

            public String getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }
        }
    }
}
