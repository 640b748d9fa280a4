package com.tordaza.vip.fangdong.http;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Callback of the legacy server paths: reads the body as a BaseResponse envelope; each caller
 * handles onError and onResponse itself.
 */
public abstract class BaseCallback extends Callback<BaseResponse> {

    @Override
    public BaseResponse parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), BaseResponse.class);
    }
}
