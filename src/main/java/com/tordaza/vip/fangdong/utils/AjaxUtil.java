/*
 * Sends HTTP requests through OkHttp and routes each reply to a Callback by the code field of its
 * JSON. PostAjax posts the map as a JSON object of string values, JsonPostAjax posts Gson's JSON
 * of the map, and GetAjax puts it in the query string; each builds a fresh client, adds a token
 * header when type is true and enqueues the call. Every reply is parsed into a Bean: code "1"
 * calls Success, "0", "3" and "-1" call Failed and toast msg, and "2" logs the user out and
 * returns to ChoseIdentityActivity.
 */
package com.tordaza.vip.fangdong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.module.login.ChoseIdentityActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.socks.library.KLog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AjaxUtil {
    /**
     * request, context, parameters and urls are overwritten by every call on this instance; the
     * response handlers read context when code "2" arrives, so it is whichever context the latest
     * call set.
     */
    private Request request;

    private OkHttpClient mOkHttpClent;

    private JSONObject parameters;

    String urls;

    private Context context;


    /**
     * type true adds the token header from UserInfoUtils.getToken(); the body is a JSON object
     * whose values are all strings, so {age=3} is sent as {"age":"3"} and a null value as "null".
     */
    public void PostAjax(Context contexts, Boolean type, HashMap<String, Object> hashMap, final String url, final Callback callback) {

        context = contexts;
        parameters = new JSONObject();

        // A new client is built on each call; its 4000 ms connect, read and write limits bound
        // this request, and the interceptor passes each request through unchanged.
        mOkHttpClent = new OkHttpClient.Builder()
                //添加拦截器
                .addInterceptor(new Interceptor() {

                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        return response;
                    }
                })
                //设置超时
                .connectTimeout(4000, TimeUnit.MILLISECONDS)
                .readTimeout(4000, TimeUnit.MILLISECONDS)
                .writeTimeout(4000, TimeUnit.MILLISECONDS)
                .build();

        // A null map leaves parameters empty, so the body sent is {}.
        if (hashMap != null) {
            Set<Map.Entry<String, Object>> entries = hashMap.entrySet();
            try {
                for (Map.Entry<String, Object> entry : entries) {
                    String key = String.valueOf(entry.getKey());
                    String value = String.valueOf(entry.getValue());
                    parameters.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, parameters.toString());

        if (type) {
            OkHttpClient client = new OkHttpClient();
            client = client.newBuilder()
                    .connectTimeout(50000, TimeUnit.SECONDS)
                    .readTimeout(50000, TimeUnit.SECONDS)
                    .build();

            request = new Request.Builder()
                    .url(url)
                    .addHeader("token", UserInfoUtils.getToken())  //公共header
                    .post(requestBody)                      //参数
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)    //请求地址
                    .post(requestBody)                      //参数
                    .build();
        }

        //新建Client,处理请求、接受响应
        mOkHttpClent.newCall(request).enqueue(new okhttp3.Callback() {
            // OkHttp calls this and onResponse on a background thread, so Failed and Success run
            // off the main thread.
            @Override
            public void onFailure(Call call, IOException e) {
                KLog.e("json----------网络请求访问失败", "onFailure: " + e);
                // Timeouts and refused connections are only logged differently; each IOException
                // here ends in Failed().
                if (e instanceof SocketTimeoutException) {
                    KLog.e("超时超时超时超时超时超时超时超时超时");
                }
                if (e instanceof ConnectException) {
                    KLog.e("35673457437347347373567376超时超时超时超时超时超时超时超时超时");
                }
                callback.Failed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the string is kept and used both for parsing
                // and for Success.
                String result = response.body().string();
                KLog.e("TAG", url);
                KLog.json("json----------网络请求发送参数", String.valueOf(hashMap));
                KLog.json("json----------网络请求回调参数", result);
                KLog.e("TAG", result);
                KLog.e("TAG", "成功" + response);
                Gson mGson = new Gson();
                Bean bean = parse(mGson, result);
                if (bean == null || bean.code == null) {
                    callback.Failed();
                    return;
                }
                String code = bean.code;
                // A response that cannot be parsed or has no code calls Failed(); a code
                // outside "0", "1", "2", "3" and "-1" reaches neither Success nor Failed.
                switch (code) {
                    // Codes "0", "3" and "-1" call Failed first, then toast msg on the first
                    // registered activity; a null or empty msg shows no toast.
                    case "0":
                        callback.Failed();
                        if (bean.msg != null && !bean.msg.isEmpty()) {
                            Activity activity = ActivitiyUtils.getActivity();
                            ToastUtils.showToast1(activity, "", bean.msg);
                        }
                        break;
                    case "3":
                        callback.Failed();
                        if (bean.msg != null && !bean.msg.isEmpty()) {
                            Activity activity = ActivitiyUtils.getActivity();
                            ToastUtils.showToast1(activity, "", bean.msg);
                        }
                        break;
                    case "-1":
                        callback.Failed();
                        if (bean.msg != null && !bean.msg.isEmpty()) {
                            Activity activity = ActivitiyUtils.getActivity();
                            ToastUtils.showToast1(activity, "", bean.msg);
                        }
                        break;
                    case "1":
                        // Success receives the raw reply text, not the Bean, so callers parse the
                        // fields they need themselves.
                        callback.Success(result);
                        break;

                    case "2":
                        // Code "2" clears the login, toasts, starts ChoseIdentityActivity and then
                        // finishes the registered activities; the callback gets neither Success
                        // nor Failed.
                        UserInfoUtils.logout();
                        //账号在其他设备登录，返回登录页面

                        ToastUtils.showToast1(ActivitiyUtils.getActivity(), "", "您的账号已在其他设备登录");
                        // NEW_TASK is needed because context may be the application rather than an
                        // activity; the login screen is started before finishAll, which finishes
                        // only the activities registered at that moment.
                        Intent intent = new Intent(context, ChoseIdentityActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        ActivitiyUtils.finishAll();
                        break;

                }
            }
        });
    }

    /**
     * Same flow as PostAjax, except the map goes into the query string and the request is a GET
     * with no body.
     */
    public void GetAjax(Context contexts, Boolean type, HashMap<String, Object> hashMap, final String url, final Callback callback) {

        context = contexts;
        // urls is reset so the address built by an earlier call on this instance does not prefix
        // the new one.
        urls = "";
        parameters = new JSONObject();

        mOkHttpClent = new OkHttpClient.Builder()
                //添加拦截器
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        return response;
                    }
                })
                //设置超时
                .connectTimeout(4000, TimeUnit.MILLISECONDS)
                .readTimeout(4000, TimeUnit.MILLISECONDS)
                .writeTimeout(4000, TimeUnit.MILLISECONDS)
                .build();

        if (hashMap != null) {
            Set<Map.Entry<String, Object>> entries = hashMap.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                String key = String.valueOf(entry.getKey());
                String value = String.valueOf(entry.getValue());
                // urls is empty only before the first entry, so that entry gets "?" and later ones
                // get "&". With url "base" and {a=1, b=2} this gives "base?a=1&b=2", in HashMap
                // order. Values are URL-encoded; keys are not.
                if (urls.length() > 1) {
                    urls = urls + "&" + key + "=" + Uri.encode(value);
                } else {
                    urls = url + "?" + key + "=" + Uri.encode(value);
                }
            }
        } else {
            urls = url;
        }

        // An empty map runs no loop iteration and leaves urls as "", so this falls back to the
        // bare url: {} with "base" requests "base" unchanged.
        if (urls == null || urls.equals("")) {
            urls = url;

        }
        KLog.e("json___url", "" + urls);

        //发送请求获取响应
        if (type) {
            // type true adds the token header, as in PostAjax.
            request = new Request.Builder()
                    .url(urls)    //请求地址()
                    .addHeader("token", UserInfoUtils.getToken())  //公共header
                    .get()
                    .build();
        } else {
            request = new Request.Builder()
                    .url(urls)    //请求地址()
                    .get()
                    .build();
        }

        //新建Client,处理请求、接受响应
        mOkHttpClent.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Unlike PostAjax, timeouts get no separate log line; Failed is called for every
                // IOException.
                KLog.e("json----------网络请求访问失败", "onFailure: " + e);

                callback.Failed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                KLog.e("TAG", url);
                KLog.json("json----------网络请求发送参数", String.valueOf(hashMap));
                KLog.json("json----------网络请求回调参数", result);
                KLog.e("TAG", result);
                KLog.e("TAG", "成功" + response);
                Gson mGson = new Gson();
                Bean bean = parse(mGson, result);
                if (bean == null || bean.code == null) {
                    callback.Failed();
                    return;
                }
                String code = bean.code;
                // Codes are handled exactly as in PostAjax's switch.
                switch (code) {
                    case "0":
                        callback.Failed();
                        if (bean.msg != null && !bean.msg.isEmpty()) {
                            Activity activity = ActivitiyUtils.getActivity();
                            ToastUtils.showToast1(activity, "", bean.msg);
                        }
                        break;
                    case "3":
                        callback.Failed();
                        if (bean.msg != null && !bean.msg.isEmpty()) {
                            Activity activity = ActivitiyUtils.getActivity();
                            ToastUtils.showToast1(activity, "", bean.msg);
                        }
                        break;
                    case "-1":
                        callback.Failed();
                        if (bean.msg != null && !bean.msg.isEmpty()) {
                            Activity activity = ActivitiyUtils.getActivity();
                            ToastUtils.showToast1(activity, "", bean.msg);
                        }
                        break;
                    case "1":
                        callback.Success(result);
                        break;

                    case "2":
                        UserInfoUtils.logout();
                        //账号在其他设备登录，返回登录页面

                        ToastUtils.showToast1(ActivitiyUtils.getActivity(), "", "您的账号已在其他设备登录");
                        Intent intent = new Intent(context, ChoseIdentityActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        ActivitiyUtils.finishAll();
                        break;

                }
            }
        });
    }

    /**
     * Like PostAjax, but the body is Gson's JSON of the map itself, so values keep their types:
     * {age=3} is sent as {"age":3}, and a null map is sent as the text null.
     */
    public void JsonPostAjax(Context contexts, Boolean type, HashMap<String, Object> hashMap, final String url, final Callback callback) {

        context = contexts;
        parameters = new JSONObject();

        mOkHttpClent = new OkHttpClient.Builder()
                //添加拦截器
                .addInterceptor(new Interceptor() {

                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        return response;
                    }
                })
                //设置超时
                .connectTimeout(4000, TimeUnit.MILLISECONDS)
                .readTimeout(4000, TimeUnit.MILLISECONDS)
                .writeTimeout(4000, TimeUnit.MILLISECONDS)
                .build();

        if (hashMap != null) {
            Set<Map.Entry<String, Object>> entries = hashMap.entrySet();
            try {
                for (Map.Entry<String, Object> entry : entries) {
                    String key = String.valueOf(entry.getKey());
                    String value = String.valueOf(entry.getValue());
                    parameters.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Gson gson = new Gson();
        String json = gson.toJson(hashMap);

        // No charset is given, so OkHttp encodes the string as UTF-8.
        MediaType mediaType = MediaType.parse("application/json");

        RequestBody requestBody = RequestBody.create(mediaType, json);

        KLog.e("tag", "66666: " + json);
        // type true adds the token header from UserInfoUtils.getToken().
        if (type) {
            request = new Request.Builder()
                    .url(url)
                    .addHeader("token", UserInfoUtils.getToken())  //公共header
                    .post(requestBody)                      //参数
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)    //请求地址
                    .post(requestBody)                      //参数
                    .build();
        }

        //新建Client,处理请求、接受响应
        mOkHttpClent.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KLog.e("json----------网络请求访问失败", "onFailure: " + e);
                callback.Failed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                KLog.e("TAG", url);
                KLog.json("json----------网络请求发送参数", String.valueOf(hashMap));
                KLog.json("json----------网络请求回调参数", result);
                KLog.e("TAG", result);
                KLog.e("TAG", "成功" + response);
                Gson mGson = new Gson();
                Bean bean = parse(mGson, result);
                if (bean == null || bean.code == null) {
                    callback.Failed();
                    return;
                }
                String code = bean.code;
                // Codes are handled the same way as in the other two methods.
                switch (code) {
                    case "0":
                        callback.Failed();
                        if (bean.msg != null && !bean.msg.isEmpty()) {
                            Activity activity = ActivitiyUtils.getActivity();
                            ToastUtils.showToast1(activity, "", bean.msg);
                        }
                        break;
                    case "3":
                        callback.Failed();
                        if (bean.msg != null && !bean.msg.isEmpty()) {
                            Activity activity = ActivitiyUtils.getActivity();
                            ToastUtils.showToast1(activity, "", bean.msg);
                        }
                        break;
                    case "-1":
                        callback.Failed();
                        if (bean.msg != null && !bean.msg.isEmpty()) {
                            Activity activity = ActivitiyUtils.getActivity();
                            ToastUtils.showToast1(activity, "", bean.msg);
                        }
                        break;
                    case "1":
                        callback.Success(result);
                        break;

                    case "2":
                        UserInfoUtils.logout();
                        //账号在其他设备登录，返回登录页面

                        ToastUtils.showToast1(ActivitiyUtils.getActivity(), "", "您的账号已在其他设备登录");
                        Intent intent = new Intent(context, ChoseIdentityActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        ActivitiyUtils.finishAll();
                        break;

                }
            }
        });
    }


    /**
     * At most one of the two is called per request, always on OkHttp's background thread; code "2"
     * and any unknown code call neither.
     */
    public interface Callback {
        /**
         * bean is the raw JSON text of a reply whose code was "1".
         */
        void Success(String bean);

        void Failed();
    }

    /** The reply as a Bean; null when it is empty or not a JSON object. */
    public static Bean parse(Gson gson, String result) {
        try {
            return gson.fromJson(result, Bean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
