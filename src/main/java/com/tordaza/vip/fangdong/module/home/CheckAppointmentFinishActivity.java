package com.tordaza.vip.fangdong.module.home;

/**
 * Shown after the butler has confirmed a visit date for a house application
 * (CheckAppoitmentActivity); the "date" extra is the date that was sent.
 */
public class CheckAppointmentFinishActivity extends FinishActivity {

    @Override
    protected String title() {
        return "预约成功";
    }

    @Override
    protected String message() {
        return "已确认预约\n预约时间：" + getIntent().getStringExtra("date");
    }
}
