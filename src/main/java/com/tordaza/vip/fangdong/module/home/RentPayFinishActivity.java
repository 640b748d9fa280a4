package com.tordaza.vip.fangdong.module.home;

/**
 * Shown after the move-out settlement has been paid (OutRentPayActivity).
 */
public class RentPayFinishActivity extends FinishActivity {

    @Override
    protected String title() {
        return "支付成功";
    }

    @Override
    protected String message() {
        return "退租结算支付成功";
    }
}
