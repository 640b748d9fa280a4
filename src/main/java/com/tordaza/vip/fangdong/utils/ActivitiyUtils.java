/*
 * Keeps a static list of activities and offers helpers around it: screens register through
 * addActivity and leave through removeActivity, getActivity hands out the first one registered,
 * and finishAll closes each one still open. Other helpers start an activity, send one of three
 * action-only broadcasts named in ConstantUtils, and inflate the shared empty-data view.
 */
package com.tordaza.vip.fangdong.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class ActivitiyUtils {

    /**
     * Order is registration order, and entries stay until removeActivity is called; finishAll does
     * not remove them.
     */
    public static List<Activity> activitys = new ArrayList<>();

    /**
     * 直接调转到指定界面
     */
    public static void toActivity(Context context, Class<?> calss) {
        Intent intent = new Intent(context, calss);
        // FLAG_ACTIVITY_NEW_TASK lets context be a non-Activity context, such as the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 集合中存入activity对象
     *
     * @param activity
     */
    public static void addActivity(Activity activity) {
        activitys.add(activity);
    }

    public static Activity getActivity() {
        // The first entry is the oldest still registered; with an empty list get(0) throws
        // IndexOutOfBoundsException.
        Activity activity = activitys.get(0);
        return activity;
    }

    /**
     * 从集合中移除activity
     *
     * @param activity
     */
    public static void removeActivity(Activity activity) {
        activitys.remove(activity);
    }

    /**
     * 销毁所有activity
     */

    public static void finishAll() {
        for (Activity a : activitys) {
            // Activities already finishing are skipped so finish() is not called on them again.
            if (!a.isFinishing()) {
                a.finish();
            }
        }
    }

    /**
     * 发送广播
     *
     * @param contexts
     */

    public static void sendRecerver(Context contexts) {
        Intent intent2 = new Intent();
        intent2.setAction(ConstantUtils.add_house_success_recerver);
        contexts.sendBroadcast(intent2);
    }

    /**
     * 发送广播
     *
     * @param contexts
     */

    public static void sendRecerverHead(Context contexts) {
        Intent intent2 = new Intent();
        intent2.setAction(ConstantUtils.modify_head_recerver);
        contexts.sendBroadcast(intent2);
    }

    public static void sendRecerverDelRoom(Context contexts) {
        Intent intent2 = new Intent();
        intent2.setAction(ConstantUtils.recerver_delete_room);
        contexts.sendBroadcast(intent2);
    }

    public static View getEmptyView(){
        // Inflated from the application context with no parent, so it uses the application's theme
        // rather than an activity's.
        View view = View.inflate(BaseApplication.getContext(), R.layout.empty_no_data, null);
        return view;
    }
}
