/*
 * Asks for an SMS code or a password reset through AjaxUtil and reports the results back to the
 * view. getCode starts a 60-second countdown that ticks once per second, before the request is
 * sent, and the ticks drive the view's onCountDown and onGetCodeFinish. destroy cancels the
 * countdown so that no ticks reach a view that has been torn down.
 */
package com.tordaza.vip.fangdong.module.login;

import android.os.CountDownTimer;

import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.login.bean.YzmData;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Description : 注册.
 */

public class RegisterPresenter extends RecyclePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    static String smsCode;
    /**
     * A single timer is created with the presenter: 60,000 ms in total with a tick every 1,000 ms.
     */
    CountDown countDowner = new CountDown(60 * 1000, 1000);

    @Override
    public void getCode(String phone, String type) {
        countDowner.start();
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> para = new HashMap<>();
        para.put("phone", phone);
        para.put("type", type);
        ajaxUtil.PostAjax(BaseApplication.getContext(), false, para, "https://api.rentals.example//csowner/sendSmsCode", new AjaxUtil.Callback() {
            @Override
            public void Success(String json) {
                Gson mGson = new Gson();
                YzmData data = mGson.fromJson(json.toString(), YzmData.class);
                // The view receives the server's numeric code as a string; for example, 1 becomes
                // "1".
                mvpView.onSuccessCode(String.valueOf(data.getCode()));

            }

            @Override
            public void Failed() {
                // A failure is reported with an empty reason.
                mvpView.onError("");
            }
        });

    }

    @Override
    public void forgetPwd(String phone, String password, String code) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> para = new HashMap<>();
        para.put("phone", phone);
        para.put("password", password);
        para.put("code", code);
        ajaxUtil.PostAjax(BaseApplication.getContext(), false, para, "https://api.rentals.example//csowner/udpatePassword", new AjaxUtil.Callback() {
            @Override
            public void Success(String json) {
                Gson mGson = new Gson();
                YzmData data = mGson.fromJson(json.toString(), YzmData.class);
                // A reset is reported as successful whatever code the server returned.
                mvpView.onResetPwdSuccess();

            }

            @Override
            public void Failed() {
                mvpView.onError("");
            }
        });
    }

    class CountDown extends CountDownTimer {

        /**
         * @param millisInFuture    倒计时的总时间
         * @param countDownInterval 倒计时的时间间隔
         */
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction; for example, 59,500 ms left gives 59.
            int time = (int) (millisUntilFinished / 1000);
            mvpView.onCountDown(time);
        }

        @Override
        public void onFinish() {
            mvpView.onGetCodeFinish();
        }
    }

    @Override
    protected void destroy() {
        // The timer is cancelled before the base class tears down, so no tick or finish call
        // reaches mvpView afterwards.
        countDowner.cancel();
        super.destroy();
    }

}
