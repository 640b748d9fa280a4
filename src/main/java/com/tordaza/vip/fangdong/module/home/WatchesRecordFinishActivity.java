package com.tordaza.vip.fangdong.module.home;

/**
 * Shown after the chosen meter readings have been turned into bills (the FragmentWatches
 * fragments of WatchesHoseAllSetActivity).
 */
public class WatchesRecordFinishActivity extends FinishActivity {

    @Override
    protected String title() {
        return "生成账单";
    }

    @Override
    protected String message() {
        return "账单已生成";
    }
}
