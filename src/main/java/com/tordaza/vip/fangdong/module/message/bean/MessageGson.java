/*
 * Maps the message overview answer: a code and one DataBean holding four independent lists, one
 * per message kind. Each kind has its own item class even though three of them share the same
 * fields, so one can change shape without touching the others. The getters hand back the lists as
 * parsed, and a list that was never set stays null.
 */
package com.tordaza.vip.fangdong.module.message.bean;

import java.util.List;

/**
 * The latest messages of each kind (system, bill, appointment, lease), answered by
 * /queryOwnerMessage (code 1 = ok). A list whose first content is "暂无新消息" counts as no news.
 */
public class MessageGson {
    private int code;
    /**
     * Stays null if the answer has no data object.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * System items carry only content, with no time or title, so only their text is available.
         */
        private List<SysListBean> sysList;
        private List<BillListBean> billList;
        private List<AppointmentListBean> appointmentList;
        private List<LeaseListBean> leaseList;

        public List<SysListBean> getSysList() {
            return sysList;
        }

        public List<BillListBean> getBillList() {
            return billList;
        }

        public List<AppointmentListBean> getAppointmentList() {
            return appointmentList;
        }

        public List<LeaseListBean> getLeaseList() {
            return leaseList;
        }

        public static class SysListBean {
            private String content;

            public String getContent() {
                return content;
            }
        }

        /**
         * Bill, appointment and lease items share addTime, fileTitle and content; addTime is plain
         * text, not a parsed date.
         */
        public static class BillListBean {
            private String addTime;
            private String fileTitle;
            private String content;

            public String getAddTime() {
                return addTime;
            }

            public String getFileTitle() {
                return fileTitle;
            }

            public String getContent() {
                return content;
            }
        }

        public static class AppointmentListBean {
            private String addTime;
            private String fileTitle;
            private String content;

            public String getAddTime() {
                return addTime;
            }

            public String getFileTitle() {
                return fileTitle;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Last of the four kinds. As with the others, each getter returns the parsed string
         * unchanged, which may be null.
         */
        public static class LeaseListBean {
            private String addTime;
            private String fileTitle;
            private String content;

            public String getAddTime() {
                return addTime;
            }

            public String getFileTitle() {
                return fileTitle;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
