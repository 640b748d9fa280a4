/*
 * Declares the calls between the registration screen and its presenter: requests for a code and
 * for a password reset go to the presenter, and countdown ticks, results and errors come back to
 * the view.
 */
package com.tordaza.vip.fangdong.module.login;

import com.tordaza.vip.fangdong.base.BasePresenter;
import com.tordaza.vip.fangdong.base.BaseView;

/**
 * Description : 注册
 */

public interface RegisterContract {
    interface Presenter extends BasePresenter {

        void getCode(String phone, String type);

        void forgetPwd(String phone, String password, String code);
    }

    interface View extends BaseView {

        void onSuccessCode(String code);

        void onCountDown(int time);

        void onGetCodeFinish();

        void onError(String msg);

        void onResetPwdSuccess();
    }
}
