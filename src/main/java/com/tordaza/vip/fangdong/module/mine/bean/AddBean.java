/*
 * Holds one PeriodBillsBean in a public field; AddBean here is a void method that sets it, not a
 * constructor.
 */
package com.tordaza.vip.fangdong.module.mine.bean;

import com.tordaza.vip.fangdong.module.home.bean.PeriodBillsBean;

public class AddBean {

    public PeriodBillsBean ExpenseConfigReqDto;

    public void AddBean(PeriodBillsBean expenseConfigReqDto) {
        ExpenseConfigReqDto = expenseConfigReqDto;
    }
}
