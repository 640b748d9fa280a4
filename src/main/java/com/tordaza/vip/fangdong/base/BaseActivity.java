package com.tordaza.vip.fangdong.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tordaza.vip.fangdong.view.CusProgressDialog;

/**
 * Base of the app's screens: creates the presenter from initPresenter() and hands it this view,
 * and shows or closes one loading dialog. Subclasses set their own content view in onCreate.
 */
public abstract class BaseActivity<V, P extends RecyclePresenter<V>> extends AppCompatActivity {

    /**
     * Null when initPresenter() returns null (screens without a presenter).
     */
    protected P presenter;
    private CusProgressDialog progressDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.setMvpView((V) this);
        }
    }

    public abstract P initPresenter();

    public void showProgressDialog() {
        showProgressDialog("加载中...");
    }

    /**
     * May be called from any thread (request callbacks come on OkHttp threads); the dialog is
     * handled on the main thread. Nothing is shown once the screen is finishing.
     */
    public void showProgressDialog(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = new CusProgressDialog(BaseActivity.this);
                }
                progressDialog.setMessage(msg);
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        });
    }

    /**
     * May be called from any thread, and when no dialog is showing.
     */
    public void closeProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        closeProgressDialog();
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
