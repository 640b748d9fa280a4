package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;

/**
 * Stand-in for the outside Baidu OCR SDK, written from this app's callers: the
 * cloud recognition is not in this build, so every request ends in onError (on the main thread)
 * and the screens keep their manual entry.
 */
public class OCR {

    private static OCR sInstance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    public void recognizeBankCard(BankCardParams params, final OnResultListener<BankCardResult> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError("Bank card recognition is not available in this build"));
            }
        });
    }
}
