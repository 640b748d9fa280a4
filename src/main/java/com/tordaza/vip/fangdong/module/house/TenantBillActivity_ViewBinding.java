/*
 * Binds TenantBillActivity's annotated view fields to the views in its layout, and routes clicks
 * on the look icon, the add-bill row and the settlement row to onViewClicked. The constructor
 * looks up every field by id and throws at once if a required view is missing or has the wrong
 * type. unbind reverses this work: it nulls the fields and detaches the three click listeners
 * whose views it kept. The activity triggers binding by calling ButterKnife.bind after
 * setContentView, and unbind can succeed only once.
 */
package com.tordaza.vip.fangdong.module.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class TenantBillActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as cleared.
   */
  private TenantBillActivity target;

  /**
   * These three views are kept so that unbind can detach the listeners the constructor sets.
   */
  private View ivTenantBillLookView;
  private View rlAddTenantView;
  private View rlTenantBillView;

  @UiThread
  public TenantBillActivity_ViewBinding(TenantBillActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenantBillActivity_ViewBinding(final TenantBillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTenantBillName1 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_bill_name1, "field 'mTvTenantBillName1'", TextView.class);
    target.mTvTenantBillName2 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_bill_name2, "field 'mTvTenantBillName2'", TextView.class);
    target.mTvTenantBillPhone = Utils.findRequiredViewAsType(source, R.id.tv_tenant_bill_phone, "field 'mTvTenantBillPhone'", TextView.class);
    // Views with click handlers are first found untyped, so the same View can be stored for unbind
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_tenant_bill_look, "field 'mIvTenantBillLook' and method 'onViewClicked'");
    target.mIvTenantBillLook = Utils.castView(view, R.id.iv_tenant_bill_look, "field 'mIvTenantBillLook'", ImageView.class);
    ivTenantBillLookView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
    // rapid taps start at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_tenant, "field 'mRlAddTenant' and method 'onViewClicked'");
    target.mRlAddTenant = Utils.castView(view, R.id.rl_add_tenant, "field 'mRlAddTenant'", RelativeLayout.class);
    rlAddTenantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_tenant_bill, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvTenantBill1 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_bill1, "field 'mTvTenantBill1'", TextView.class);
    target.mTvTenantBill2 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_bill2, "field 'mTvTenantBill2'", TextView.class);
    target.mTvTenantBill3 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_bill3, "field 'mTvTenantBill3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tenant_bill, "field 'mRlTenantBill' and method 'onViewClicked'");
    target.mRlTenantBill = Utils.castView(view, R.id.rl_tenant_bill, "field 'mRlTenantBill'", RelativeLayout.class);
    rlTenantBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TenantBillActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mTvToolbarRight = null;
    target.mToolbar = null;
    target.mTvTenantBillName1 = null;
    target.mTvTenantBillName2 = null;
    target.mTvTenantBillPhone = null;
    target.mIvTenantBillLook = null;
    target.mRlAddTenant = null;
    target.mRecyclerview = null;
    target.mTvTenantBill1 = null;
    target.mTvTenantBill2 = null;
    target.mTvTenantBill3 = null;
    target.mRlTenantBill = null;
    target.mSwipeRefresh = null;

    // Clearing the listeners removes the views' references to the activity.
    ivTenantBillLookView.setOnClickListener(null);
    ivTenantBillLookView = null;
    rlAddTenantView.setOnClickListener(null);
    rlAddTenantView = null;
    rlTenantBillView.setOnClickListener(null);
    rlTenantBillView = null;
  }
}
