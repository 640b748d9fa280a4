/*
 * Declares one method through which a view is told to show loading with a message.
 */
package com.tordaza.vip.fangdong.base;

public interface BaseView {

    /**
     * 显示进度加载
     */
    void showLoading(String msg);

}
