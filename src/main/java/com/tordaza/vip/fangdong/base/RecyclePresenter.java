/*
 * Generic presenter base holding a view reference of type T; setMvpView sets it, destroy clears it
 * to null.
 */
package com.tordaza.vip.fangdong.base;

public abstract class RecyclePresenter<T> {

    protected T mvpView;//view接口类型

    /**
     * 传入view类型,用于P去操作view
     */
    protected void setMvpView(T mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * 销毁view层引用,防止内存泄漏
     */
    protected void destroy() {
        this.mvpView = null;
    }

}
