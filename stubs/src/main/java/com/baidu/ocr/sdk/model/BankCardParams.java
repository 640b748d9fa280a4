package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * Stand-in for the outside Baidu OCR SDK, written from this app's callers: the
 * image of a bank card to recognize.
 */
public class BankCardParams {

    private File mImageFile;

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }
}
