package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Stand-in for the outside Baidu OCR SDK, written from this app's callers: the
 * outcome of one recognition.
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
