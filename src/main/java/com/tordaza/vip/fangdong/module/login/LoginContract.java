/*
 * Defines both sides of the login screen's MVP split: the presenter takes login and SMS-code
 * requests, and the view receives results plus a per-second countdown that blocks re-sending.
 */
package com.tordaza.vip.fangdong.module.login;

import com.tordaza.vip.fangdong.base.BasePresenter;
import com.tordaza.vip.fangdong.base.BaseView;

public interface LoginContract {
    interface Presenter extends BasePresenter {
        void onLogin(int loginWay, String userName, String psw);

        void getCode(String phone, String type);
    }

    interface View extends BaseView {

        void loginSuccess();

        void loginFail(String msg);

        void codeFail(String msg);

        void onSuccess(String code);

        void onCountDown(int time);

        void onGetCodeFinish();
    }
}
