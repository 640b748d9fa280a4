package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the outside Baidu OCR SDK, written from this app's callers: the
 * SDK's camera screen is not in this build: it closes at once with RESULT_CANCELED, so the caller
 * keeps its manual entry. Needs an <activity> entry in the manifest.
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
