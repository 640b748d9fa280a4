/*
 * Empty default request hooks; subclasses override only the events they need.
 */
package com.tordaza.vip.fangdong.http;

import org.json.JSONObject;

public class CallBack {
	public void onStart() {};
	public void onSuccess(JSONObject result) {};
	public void onFail(String errorMsg) {};
	public void onLoading(long total, long process) {};
}
