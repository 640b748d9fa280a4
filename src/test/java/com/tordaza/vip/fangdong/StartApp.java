package com.tordaza.vip.fangdong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the host's part and no more. Starts the stand-in server, launches the
 * manifest's launcher screen, prints what it shows, then runs the main looper until stopped.
 * Run with `mvn -q test-compile exec:exec@run-app`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws InterruptedException {
        Screens.server();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = Screens.open(launch);
        List<String> texts = new ArrayList<>();
        Screens.texts(screen.getWindow().getDecorView(), texts);
        System.out.println(screen.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        while (!screen.isDestroyed()) {
            Screens.idle();
            Thread.sleep(50);
        }
    }
}
