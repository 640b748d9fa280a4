/*
 * Binds four views of an IdCardSuccessActivity to its fields and clears them again with Butter
 * Knife. A constructor looks each view up by resource id under a root view, which is either the
 * activity's window decor view or a view passed in. unbind() nulls the same four fields. Each
 * lookup is required, so a layout missing any of these ids fails when binding, not later when the
 * field is used.
 */
package com.tordaza.vip.fangdong.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class IdCardSuccessActivity_ViewBinding implements Unbinder {
  private IdCardSuccessActivity target;

  @UiThread
  public IdCardSuccessActivity_ViewBinding(IdCardSuccessActivity target) {
    // Uses the whole window as the search root, so views anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardSuccessActivity_ViewBinding(IdCardSuccessActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvIdcSuccessName = Utils.findRequiredViewAsType(source, R.id.tv_idc_success_name, "field 'mTvIdcSuccessName'", TextView.class);
    target.mTvIdcSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_idc_success_num, "field 'mTvIdcSuccessNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardSuccessActivity target = this.target;
    // A second unbind() throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mToolbar = null;
    target.mTvIdcSuccessName = null;
    target.mTvIdcSuccessNum = null;
  }
}
