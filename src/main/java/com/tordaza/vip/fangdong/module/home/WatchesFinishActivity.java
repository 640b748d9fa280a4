package com.tordaza.vip.fangdong.module.home;

/**
 * Shown after this month's meter readings of a building have been saved
 * (WatchesExpensesSetActivity).
 */
public class WatchesFinishActivity extends FinishActivity {

    @Override
    protected String title() {
        return "抄表完成";
    }

    @Override
    protected String message() {
        return "本月抄表读数已保存";
    }
}
