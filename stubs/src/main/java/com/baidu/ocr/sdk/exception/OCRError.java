package com.baidu.ocr.sdk.exception;

/**
 * Stand-in for the outside Baidu OCR SDK, written from this app's callers: a
 * failed recognition.
 */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
