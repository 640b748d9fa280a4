/*
 * Links the phone-change screen with its presenter. The presenter requests a code for a phone and
 * code type, then submits the new phone with its code. The view receives the code result,
 * countdown ticks and end, a success message or an error reason.
 */
package com.tordaza.vip.fangdong.module.mine;

import com.tordaza.vip.fangdong.base.BaseView;

public interface BindPhoneContract {
    interface View extends BaseView {

        /**
         * 获取验证码成功
         */
        void onSuccessCode(String code);

        /**
         * 绑定成功
         */
        void onBindSuccess(String message);

        /**
         * 倒计时
         */
        void onCountDown(int time);

        /**
         * 计时结束
         */
        void onGetCodeFinish();

        /**
         * 请求失败回调
         */
        void onError(String reason);

    }

    interface Presenter {


        /**
         * 获取验证码
         */
        void getCode(String phone, String type);


        /**
         * 确认绑定
         */
        void onSureBind(String phone, String code);
    }
}
