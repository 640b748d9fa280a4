/*
 * execute builds the request on the calling thread, posts onBefore and then enqueues the call. A
 * non-2xx code or a parse exception becomes onError, a parsed body goes to onResponse, and each id
 * passed back is 0.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the outside okhttputils library, written from this app's callers: sends one POST
 * through a shared OkHttpClient (multipart when files were added, else a form body) and reports
 * to the Callback on the main thread. A request that cannot be built (no url) goes to onError.
 */
public class RequestCall {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String mUrl;
    private final Map<String, String> mHeaders;
    private final Map<String, String> mParams;
    private final List<FileInput> mFiles;

    public RequestCall(String url, Map<String, String> headers, Map<String, String> params,
                       List<FileInput> files) {
        mUrl = url;
        mHeaders = headers;
        mParams = params;
        mFiles = files;
    }

    private Request buildRequest() {
        if (mUrl == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        RequestBody body;
        if (mFiles.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FileInput input : mFiles) {
                String type = URLConnection.getFileNameMap().getContentTypeFor(input.filename);
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(input.name, input.filename, RequestBody.create(mediaType, input.file));
            }
            body = multipart.build();
        }
        Request.Builder builder = new Request.Builder().url(mUrl).post(body);
        for (Map.Entry<String, String> header : mHeaders.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            // A missing url reaches onError here, unlike okhttputils, which throws the
            // IllegalArgumentException out of build().
            request = buildRequest();
        } catch (final RuntimeException e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e, 0);
                }
            });
            return;
        }
        // Because this is posted, onBefore runs after execute returns, even on the main thread,
        // whereas okhttputils calls it directly before enqueueing.
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, 0);
            }
        });
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(main, callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is: " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, 0);
                        }
                    });
                } catch (Exception e) {
                    sendError(main, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(Handler main, final Callback<?> callback, final Call call, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
            }
        });
    }

    /** One file part: form field name, file name sent, and the file. */
    public static class FileInput {
        final String name;
        final String filename;
        final File file;

        public FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
