package com.tordaza.vip.fangdong.module.mine.bean;

/**
 * A plain status answer such as that of /Owner/Account/delBank (status 1 = ok; message is shown).
 */
public class NormalBean {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
