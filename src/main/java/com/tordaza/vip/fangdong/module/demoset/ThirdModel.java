package com.tordaza.vip.fangdong.module.demoset;

/**
 * A third-level row under a fee; the cost-setting screens only create empty lists of it.
 */
public class ThirdModel {
}
