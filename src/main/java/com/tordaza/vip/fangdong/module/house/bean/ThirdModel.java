package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;

/**
 * A third-level row under a room number; the screens always leave these lists empty and only
 * read isCheck. Serializable because it sits inside SecondModel.
 */
public class ThirdModel implements Serializable {
    private boolean check;

    public boolean isCheck() {
        return check;
    }
}
