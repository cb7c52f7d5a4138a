/*
 * Models a response under rsl with a success code, a message and a list of DataBean entries, each
 * holding eight string fields and a list of OptionsBean records. Every field except an option's
 * ischecked is read-only, so ischecked is the one piece of state a caller can change while working
 * through the entries. Any level, rsl, data or options, reads as null if it was never filled, so a
 * reader checks each before descending.
 */
package com.jalvozo.smartsecurity.bean;

import java.util.List;

public class KnowledTestBean {
    private RslBean rsl;

    public RslBean getRsl() {
        return rsl;
    }

    public static class RslBean {
        private int success;
        private String msg;
        private List<DataBean> data;

        public int getSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String tixing;
            private String timu;
            private String checked;
            private String state;
            private String daanjiexi;
            /**
             * radioscore and checkedscore are strings, so any score arithmetic needs the caller to
             * parse them and to handle null for a missing value.
             */
            private String radioscore;
            private String checkedscore;
            private List<OptionsBean> options;

            public String getId() {
                return id;
            }

            public String getTixing() {
                return tixing;
            }

            public String getTimu() {
                return timu;
            }

            public String getChecked() {
                return checked;
            }

            public String getState() {
                return state;
            }

            public String getDaanjiexi() {
                return daanjiexi;
            }

            public String getRadioscore() {
                return radioscore;
            }

            public String getCheckedscore() {
                return checkedscore;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public static class OptionsBean {
                /**
                 * shunxu and iszhengquedaan are primitive ints, so a missing value reads as 0 and
                 * cannot be told apart from a real 0.
                 */
                private int shunxu;
                private int iszhengquedaan;
                private String xuanxiangneirong;
                /**
                 * ischecked starts false for every option, and within this class only setIschecked
                 * writes it.
                 */
                private boolean ischecked;

                public int getShunxu() {
                    return shunxu;
                }

                public int getIszhengquedaan() {
                    return iszhengquedaan;
                }

                public String getXuanxiangneirong() {
                    return xuanxiangneirong;
                }

                public boolean getIschecked() {
                    return ischecked;
                }

                public void setIschecked(boolean ischecked) {
                    this.ischecked = ischecked;
                }
            }
        }
    }
}
