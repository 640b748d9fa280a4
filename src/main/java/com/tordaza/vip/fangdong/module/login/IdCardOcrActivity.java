package com.tordaza.vip.fangdong.module.login;

import android.os.Bundle;

import java.util.Random;

/**
 * Real-name verification as started from the profile tab and the registration-success screen. The
 * ID card recognition service is not available, so this is IdCardActivity's manual form (name, ID
 * number, two ID photos); it also supplies the random names used for uploaded files.
 */
public class IdCardOcrActivity extends IdCardActivity {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * Returns length random lower-case letters and digits.
     */
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // IdCardActivity switches on the "type" extra when leaving; FragmentMine sends none, and
        // its screen should then just close, which is type "2".
        if (getIntent().getStringExtra("type") == null) {
            getIntent().putExtra("type", "2");
        }
        super.onCreate(savedInstanceState);
    }
}
