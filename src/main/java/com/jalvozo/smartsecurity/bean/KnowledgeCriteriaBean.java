/*
 * Holds rsl as a list of entries, each a flat record of thirteen strings with getters and no
 * setters. Every field, even count, num, score, personScore and the two time fields, is a String,
 * so the caller must parse any of them used as a number and must handle null for a value that was
 * missing.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class KnowledgeCriteriaBean {
    private List<RslBean> rsl;

    public List<RslBean> getRsl() {
        return rsl;
    }

    /**
     * RslBean has only the implicit no-arg constructor and no setters, so its private fields can
     * be filled only from inside the class or by code that writes fields directly.
     */
    public static class RslBean {
        private String id;
        private String title;
        private String desp;
        private String type;
        private String show;
        private String count;
        private String num;
        private String score;
        private String personScore;
        private String kaohetime;
        private String purpose;
        private String starttime;
        private String endtime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesp() {
            return desp;
        }

        public String getType() {
            return type;
        }

        public String getShow() {
            return show;
        }

        public String getCount() {
            return count;
        }

        public String getNum() {
            return num;
        }

        public String getScore() {
            return score;
        }

        public String getPersonScore() {
            return personScore;
        }

        public String getKaohetime() {
            return kaohetime;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
