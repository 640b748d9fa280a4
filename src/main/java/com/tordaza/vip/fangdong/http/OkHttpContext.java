/*
 * Sends form-encoded POST requests, each on a new background thread, and reports the outcome to a
 * CallBack through a Handler made in the constructor. The worker thread builds the form from the
 * parameter map, runs the call synchronously and posts a Message whose what is the HTTP status, or
 * 408 for any exception, and whose obj is an array of the callback and the parsed JSON body or
 * null. handleMessage then calls onSuccess for 200, or shows a Toast and calls onFail for anything
 * else. With no network, onFail runs straight away on the calling thread and no request is sent.
 */
package com.tordaza.vip.fangdong.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tordaza.vip.fangdong.utils.NetworkUtils;
import com.tordaza.vip.fangdong.utils.SpUtils;

import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class OkHttpContext {
    private static final String TAG = "OkHttpContext";
    private Context context;
    /**
     * Set to true and never reassigned in this class, so every failure that goes through onFails
     * shows a Toast.
     */
    private boolean isShowError = true;
    private Handler handler;

    @SuppressLint("HandlerLeak")
    public OkHttpContext(Context context) {
        this.context = context;
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // the object has to be built on a thread with a Looper; handleMessage, the Toast and all
        // callbacks run on that thread.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                MLog.i(TAG, "what  =  " + what);
                // Both worker methods put an array of callback then body here; the body is
                // non-null only when what is 200.
                Object[] result = (Object[]) msg.obj;
                CallBack callBack = (CallBack) result[0];
                JSONObject responseContent = (JSONObject) result[1];
                // 200 calls onSuccess; 408, 404 and 500 have their own messages, and any other
                // status, such as 401 or 502, reaches the default case and calls onFail.
                switch (what) {
                    case 200:
                        callBack.onSuccess(responseContent);
                        break;

                    case 408:
                        String err_request_timed_out = "请求超时-响应码[408]";
                        onFails(err_request_timed_out, callBack);
                        break;

                    case 404:
                        String err_not_exist = "您访问的链接不存在-响应码[404]";
                        onFails(err_not_exist, callBack);
                        break;

                    case 500:
                        String err_server_exception = "服务器异常-响应码[500]";
                        onFails(err_server_exception, callBack);
                        break;

                    default:
                        onFails("请求失败-响应码[" + what + "]", callBack);
                        break;
                }
            }
        };
    }

    /**
     * 普通POST请求
     *
     * @param url
     * @param params
     * @param callBack
     */
    public void httpRequestsPost(final String url, final Map<String, String> params,
                                 final CallBack callBack) {
        if (!NetworkUtils.isHasNetwork()) {
            // Called directly on the caller's thread, skipping onFails, so no Toast appears for
            // this case.
            callBack.onFail("网络不可用，请检查后重试");
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    // A new client for each request, so no connections or pools are shared between
                    // calls.
                    OkHttpClient client = new OkHttpClient();
                    FormBody.Builder builder = new FormBody.Builder();
                    Set<String> keySet = params.keySet();
                    for (String key : keySet) {
                        builder.add(key, params.get(key));
                    }
                    RequestBody formBody = builder.build();
                    Request request = new Request.Builder().url(url).post(formBody).build();
                    // execute blocks this worker thread until the server replies; any I/O
                    // exception it throws goes to the catch below.
                    Response response = client.newCall(request).execute();
                    int code = response.code();
                    // If a 200 body is not a JSON object, the JSONObject constructor below throws,
                    // so the catch reports that case as 408 too.
                    if (200 == code) {
                        // Passed with the message so handleMessage finds the parsed body.
                        // The body is read only once, here.
                        JSONObject json = new JSONObject(response.body().string());
                        Message msg = handler.obtainMessage();
                        msg.what = 200;
                        msg.obj = new Object[]{callBack, json};
                        handler.sendMessage(msg);
                    } else {
                        // The body is not read on this branch, so it is closed here to release the
                        // connection.
                        response.body().close();
                        Message msg = handler.obtainMessage();
                        msg.what = code;
                        msg.obj = new Object[]{callBack, null};
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Every exception, including a null params map or a parse error, is reported
                    // with code 408, so the timeout message is shown whatever the cause.
                    e.printStackTrace();
                    Message msg = handler.obtainMessage();
                    msg.what = 408;
                    msg.obj = new Object[]{callBack, null};
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * 带头部header的POST请求
     *
     * @param url
     * @param params
     * @param callBack
     */
    public void httpRequestsPostHeader(final String url, final Map<String, String> params,
                                       final CallBack callBack) {
        if (!NetworkUtils.isHasNetwork()) {
            callBack.onFail("网络不可用，请检查后重试");
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    FormBody.Builder builder = new FormBody.Builder();
                    Set<String> keySet = params.keySet();
                    for (String key : keySet) {
                        builder.add(key, params.get(key));
                    }
                    RequestBody formBody = builder.build();
                    Request request = new Request.Builder()
                            .url(url)
                            .post(formBody)
                            /**添加头部*/
                            .addHeader("authorization", SpUtils.getString( SpUtils.token, ""))
                            .build();
                    Response response = client.newCall(request).execute();
                    int code = response.code();
                    if (200 == code) {
                        JSONObject json = new JSONObject(response.body().string());
                        Message msg = handler.obtainMessage();
                        msg.what = 200;
                        msg.obj = new Object[]{callBack, json};
                        handler.sendMessage(msg);
                    } else {
                        response.body().close();
                        Message msg = handler.obtainMessage();
                        msg.what = code;
                        msg.obj = new Object[]{callBack, null};
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = handler.obtainMessage();
                    msg.what = 408;
                    msg.obj = new Object[]{callBack, null};
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Runs on the Handler's thread: shows the Toast when isShowError is set, then always calls
     * onFail with the same text.
     */
    private void onFails(String errorMsg, CallBack callBack) {
        if (isShowError) {
            showErrorMsg(errorMsg);
        }
        callBack.onFail(errorMsg);
    }

    /**
     * 显示错误信息
     */
    private void showErrorMsg(String errorMsg) {
        Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
    }
}
