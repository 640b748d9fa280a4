/*
 * Serializable pair of public string fields, degrees and id, read and written directly.
 */
package com.tordaza.vip.fangdong.module.home.bean;

import java.io.Serializable;

public class CostSaveBean implements Serializable{
    public String degrees;
    public String id;
}
