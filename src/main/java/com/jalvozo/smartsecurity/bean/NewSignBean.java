/*
 * Carries a sign response: a status, a message, and data that nests a post with a description.
 * Reading it takes getData().getPost().getDescription(), and both data and post can be null.
 */
package com.jalvozo.smartsecurity.bean;

public class NewSignBean {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PostBean post;

        public PostBean getPost() {
            return post;
        }

        public static class PostBean {

            private String description;

            public String getDescription() {
                return description;
            }
        }
    }
}
