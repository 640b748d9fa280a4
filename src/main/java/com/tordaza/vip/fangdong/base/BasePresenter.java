/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package com.tordaza.vip.fangdong.base;

public interface BasePresenter {
}
