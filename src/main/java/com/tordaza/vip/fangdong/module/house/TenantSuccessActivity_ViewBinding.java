/*
 * Connects TenantSuccessActivity's fields to the views of its layout and wires the
 * tv_tenant_success click to onViewClicked. The constructor looks up each view through the
 * required-view helpers, which fail if a view is missing. unbind reverses the work by nulling
 * every field and detaching the click listener, and it can run only once.
 */
package com.tordaza.vip.fangdong.module.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class TenantSuccessActivity_ViewBinding implements Unbinder {
  private TenantSuccessActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View view2131624489;

  @UiThread
  public TenantSuccessActivity_ViewBinding(TenantSuccessActivity target) {
    // Without an explicit root view, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenantSuccessActivity_ViewBinding(final TenantSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tenant_success, "field 'mTvTenantSuccess' and method 'onViewClicked'");
    target.mTvTenantSuccess = Utils.castView(view, R.id.tv_tenant_success, "field 'mTvTenantSuccess'", TextView.class);
    view2131624489 = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTenantSucc1 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_succ1, "field 'mTvTenantSucc1'", TextView.class);
    target.mTvTenantSucc2 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_succ2, "field 'mTvTenantSucc2'", TextView.class);
    target.mTvTenantSucc3 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_succ3, "field 'mTvTenantSucc3'", TextView.class);
    target.mTvTenantSucc4 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_succ4, "field 'mTvTenantSucc4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TenantSuccessActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTenantSuccess = null;
    target.mTvTenantSucc1 = null;
    target.mTvTenantSucc2 = null;
    target.mTvTenantSucc3 = null;
    target.mTvTenantSucc4 = null;

    view2131624489.setOnClickListener(null);
    view2131624489 = null;
  }
}
