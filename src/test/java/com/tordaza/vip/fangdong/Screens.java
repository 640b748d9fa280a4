package com.tordaza.vip.fangdong;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordaza.vip.fangdong.module.house.RoomNumberManagerActivity;
import com.tordaza.vip.fangdong.module.house.bean.HouseListGson;
import com.tordaza.vip.fangdong.module.login.LoginCodeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.Store;

import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start do to the app as a person would: open, tap, wait, read. */
public final class Screens {

    private Screens() {
    }

    public static StandInServer server() {
        try {
            return StandInServer.start();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /**
     * Logs in through the SMS-code screen as the given role ("master" or "manager"; a butler's
     * account must exist on the server) and returns the main screen that the login opens.
     */
    public static Activity logIn(String role, String phone) {
        StandInServer server = server();
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginCodeActivity.class).putExtra("type", role));
        type(login, R.id.login_account_et, phone);
        tap(login, R.id.tv_getcode);
        waitFor(() -> server.smsCode(phone) != null);
        type(login, R.id.login_pwd_et, server.smsCode(phone));
        tap(login, R.id.login);
        waitFor(login::isFinishing);
        return next(login);
    }

    /** Opens the screen that this intent names, as the system does. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rooms screen as the houses tab opens it for a building (check "1" approved, "2" not). */
    public static Activity rooms(Store.Building building, String check) {
        String bean = "{\"id\":" + building.id + ",\"name\":\"" + building.towerName + "\",\"buildName\":\"" + building.buildName + "\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomNumberManagerActivity.class)
                .putExtra("bean", new Gson().fromJson(bean, HouseListGson.DataBean.class))
                .putExtra("houseid", "" + building.id)
                .putExtra("imgurl", "")
                .putExtra("check", check);
        Activity rooms = open(intent);
        waitFor(() -> !((SwipeRefreshLayout) rooms.findViewById(R.id.swiperefresh)).isRefreshing());
        return rooms;
    }

    /** Opens the screen that the given one started last. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            // A permission request or a system screen (dialer, gallery): not one of the app's.
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
        }
        return open(intent);
    }

    /** Taps a view and lets the main thread run what it posted. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (answers from the server arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views of a view tree, in order. */
    public static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
