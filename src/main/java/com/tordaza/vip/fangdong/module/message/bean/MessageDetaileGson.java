package com.tordaza.vip.fangdong.module.message.bean;

import java.util.List;

/**
 * The messages of one kind, a page at a time, answered by /queryOwnerMessageDetails
 * (code 1 = ok).
 */
public class MessageDetaileGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * 1 system, 2 bill, 3 appointment, 4 lease.
         */
        private int type;
        private String fileTitle;
        private String content;
        private String addTime;
        /**
         * "0" unread, "1" read, anything else deleted.
         */
        private String status;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getFileTitle() {
            return fileTitle;
        }

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
