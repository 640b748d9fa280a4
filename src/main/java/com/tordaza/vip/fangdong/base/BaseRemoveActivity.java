package com.tordaza.vip.fangdong.base;

import android.os.Bundle;

import com.tordaza.vip.fangdong.utils.ActivitiyUtils;

/**
 * A BaseActivity that is also kept in ActivitiyUtils' list while it lives, so
 * ActivitiyUtils.finishAll() closes it: used by the steps of a flow (login, add a bank card,
 * meter settings...) that are all removed together when the flow ends, leaving the plain
 * BaseActivity screen the flow started from.
 */
public abstract class BaseRemoveActivity<V, P extends RecyclePresenter<V>> extends BaseActivity<V, P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitiyUtils.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivitiyUtils.removeActivity(this);
        super.onDestroy();
    }
}
