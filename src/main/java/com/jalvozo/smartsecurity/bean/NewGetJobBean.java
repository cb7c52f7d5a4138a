/*
 * Models a job response: a status plus one data object that holds a list of posts and the last
 * signed post. Both nested post types have signType, signPositionCoordinate and checkRadius, and
 * only the last-sign type adds postType, so code that reads those three fields can read them from
 * either.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class NewGetJobBean {

    private int status;
    /**
     * data is null when the response leaves it out, so check getData() before reading postList or
     * lastSign.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PostListBean> postList;
        /**
         * lastSign is a separate object and not an element of postList, so it can be set even when
         * the list is empty or null.
         */
        private LastSignBean lastSign;

        public List<PostListBean> getPostList() {
            return postList;
        }

        public LastSignBean getLastSign() {
            return lastSign;
        }

        public static class PostListBean {

            private int id;
            private String name;
            private int signType;
            /**
             * The coordinate stays a single string, and nothing here splits it into numbers, so
             * the caller must parse it.
             */
            private String signPositionCoordinate;
            private int checkRadius;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getSignType() {
                return signType;
            }

            public String getSignPositionCoordinate() {
                return signPositionCoordinate;
            }

            public int getCheckRadius() {
                return checkRadius;
            }
        }

        public static class LastSignBean {

            private int id;
            private String name;
            private int postType;
            private int signType;
            private String signPositionCoordinate;
            private int checkRadius;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getPostType() {
                return postType;
            }

            public int getSignType() {
                return signType;
            }

            public String getSignPositionCoordinate() {
                return signPositionCoordinate;
            }

            public int getCheckRadius() {
                return checkRadius;
            }
        }
    }
}
