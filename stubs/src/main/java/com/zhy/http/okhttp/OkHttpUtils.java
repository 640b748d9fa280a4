package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * Stand-in for the outside okhttputils library, written from this app's callers: form posts
 * handed on to okhttp3 (see RequestCall).
 */
public class OkHttpUtils {

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
