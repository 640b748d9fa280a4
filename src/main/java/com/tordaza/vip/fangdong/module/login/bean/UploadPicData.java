package com.tordaza.vip.fangdong.module.login.bean;

/**
 * The answer to a picture upload on /resources/Qiniu/upload (status 1 = ok; data.path is the
 * stored picture's URL).
 */
public class UploadPicData {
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
        private String path;

        public String getPath() {
            return path;
        }
    }
}
