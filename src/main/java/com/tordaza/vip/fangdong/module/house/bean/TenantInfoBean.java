package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;

/**
 * Tenant details that ExpensesSetActivity reads from its optional "bean" extra; no caller puts
 * it and no member of it is read.
 */
public class TenantInfoBean implements Serializable {
}
