/*
 * Sends the code request and the phone-change request for the phone-change screen and reports
 * results to the attached view. getCode starts a 60-second countdown before posting, so the view
 * locks its get-code control at once. A failed request or a refused send cancels the countdown and
 * ends it early through onGetCodeFinish. onSureBind posts the phone and code with the auth
 * headers. Status 1 becomes a success message; anything else becomes an error. Each network
 * callback checks that a view is attached before calling it.
 */
package com.tordaza.vip.fangdong.module.mine;

import android.os.CountDownTimer;

import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Api;
import com.tordaza.vip.fangdong.http.BaseCallback;
import com.tordaza.vip.fangdong.http.BaseResponse;
import com.tordaza.vip.fangdong.module.login.bean.YzmData;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.NetworkUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 切换手机
 */

public class BindPhonePresenter extends RecyclePresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {
    /**
     * Runs 60,000 ms with one tick per 1,000 ms. Each tick passes whole seconds left, so 42,300 ms
     * becomes 42.
     */
    CountDown countDowner = new CountDown(60 * 1000, 1000);
    static String smsCode;


    /**
     * 发送手机的验证码
     */
    @Override
    public void getCode(String phone, String type) {
        //开始倒计时
        countDowner.start();

        OkHttpUtils.post()
                .url(Api.GET_CODE)
                .addParams("phone", phone)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The countdown is cancelled before the view check, so it stops even when
                        // no view is attached.
                        countDowner.cancel();
                        if (mvpView == null) return;
                        mvpView.onGetCodeFinish();
                        // Chooses the message by network availability: a general request error if
                        // a network is present, otherwise a prompt to check network settings.
                        if (NetworkUtils.isHasNetwork()) {
                            mvpView.onError("请求异常");
                        } else {
                            mvpView.onError("网络异常，请检查网络设置！");
                        }
                        LogUtils.d("House", "短信请求失败" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String baseResponse, int id) {
                        LogUtils.d("House", "短信请求--" + baseResponse);
                        if (mvpView == null) return;
                        if (baseResponse != null) {
                            YzmData yzmResponse = new Gson().fromJson(baseResponse, YzmData.class);
                            // A refused send ends like a failed request, so another phone can be
                            // typed and asked for at once.
                            if (yzmResponse.getCode() == 1) {
                                // The view receives the response code as a string, which on this
                                // branch is always "1".
                                mvpView.onSuccessCode(String.valueOf(yzmResponse.getCode()));
                            } else {
                                countDowner.cancel();
                                mvpView.onGetCodeFinish();
                                mvpView.onError("发送失败");
                            }
                        }
                    }
                });
    }

    /**
     * 确认绑定
     */
    @Override
    public void onSureBind(String phone, String code) {
        OkHttpUtils.post()
                .url("https://api.landlord.example//owner/Owner_Phone/modify")
                .headers(Api.getHeader())
                .addParams("phone", phone)
                .addParams("code", code)
                .build()
                .execute(new BaseCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mvpView != null) {
                            if (NetworkUtils.isHasNetwork()) {
                                mvpView.onError("请求异常");
                            } else {
                                mvpView.onError("网络异常，请检查网络设置！");
                            }
                            LogUtils.d("House", "修改手机失败" + e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(BaseResponse baseResponse, int id) {
                        LogUtils.d("House", "修改手机onResponse--" + baseResponse.toString());
                        if (mvpView == null) return;
                        if (baseResponse != null) {
                            // Status 1 means the number was changed. Any other status passes the
                            // server's message to the view as an error.
                            if (baseResponse.getStatus() == 1) {
                                mvpView.onBindSuccess(baseResponse.getMessage());
                            } else {
                                mvpView.onError(baseResponse.getMessage());
                            }

                        }

                    }
                });
    }

    @Override
    protected void destroy() {
        // Stops the countdown so its ticks and finish call no longer reach the view after
        // teardown.
        countDowner.cancel();
        super.destroy();
    }

    /**
     * Forwards each tick and the end of the countdown to whatever view mvpView holds when the call
     * is made.
     */
    class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mvpView.onCountDown((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Unlocks the view's get-code control once the full minute runs out.
            mvpView.onGetCodeFinish();
        }
    }
}
