package com.tordaza.vip.fangdong.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the app's tab and page fragments: creates the presenter from initPresenter() and hands
 * it this view. Subclasses inflate their own view in onCreateView.
 */
public abstract class BaseFragment<V, P extends RecyclePresenter<V>> extends Fragment {

    /**
     * Null when initPresenter() returns null (fragments without a presenter).
     */
    protected P presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.setMvpView((V) this);
        }
    }

    public abstract P initPresenter();

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
