package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the outside okhttputils library, written from this app's callers: collects the
 * url, headers, form fields and files of one POST.
 */
public class PostFormBuilder {

    private String mUrl;
    private Map<String, String> mHeaders = new LinkedHashMap<>();
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private final List<RequestCall.FileInput> mFiles = new ArrayList<>();

    public PostFormBuilder url(String url) {
        mUrl = url;
        return this;
    }

    /** Replaces the headers given so far. */
    public PostFormBuilder headers(Map<String, String> headers) {
        mHeaders = new LinkedHashMap<>(headers);
        return this;
    }

    public PostFormBuilder addHeader(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        mFiles.add(new RequestCall.FileInput(name, filename, file));
        return this;
    }

    public RequestCall build() {
        return new RequestCall(mUrl, mHeaders, mParams, mFiles);
    }
}
