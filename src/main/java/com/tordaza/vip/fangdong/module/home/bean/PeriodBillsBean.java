package com.tordaza.vip.fangdong.module.home.bean;

/**
 * A periodic bill entry for a tenant-registration request. Callers only create it
 * (ExpensesSetActivity, AddBean); no member of it is read or set, so it has none.
 */
public class PeriodBillsBean {
}
