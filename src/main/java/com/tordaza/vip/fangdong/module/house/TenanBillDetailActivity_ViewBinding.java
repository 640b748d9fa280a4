/*
 * Binds TenanBillDetailActivity to its views. The constructor looks up each required view by id
 * and stores it in the activity's fields. Seven clickable views get a DebouncingOnClickListener
 * that forwards to target.onViewClicked, and each of those seven is also kept in a field here so
 * that unbind can detach its listener later. unbind may run only once after construction: it nulls
 * the activity's fields and removes the listeners, and a second call throws IllegalStateException.
 */
package com.tordaza.vip.fangdong.module.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class TenanBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound until unbind. unbind sets it to null, and a later unbind call
   * detects a repeat by finding it null.
   */
  private TenanBillDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The activity keeps its own
   * TextView-typed field for the same view.
   */
  private View tvTenantClearBillBelow1View;

  private View tvTenantClearBillBelow2View;

  private View tvTenantClearBillBelow3View;

  private View tvTenantClearBillBelow4View;

  private View tvTenantClearBillPhoneView;

  /**
   * tv_toolbar_right and tv_tenant_clear_bill_phone2 have no field in the activity, so these two
   * references are the only ones held for unbind.
   */
  private View tvToolbarRightView;

  private View tvTenantClearBillPhone2View;

  @UiThread
  public TenanBillDetailActivity_ViewBinding(TenanBillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenanBillDetailActivity_ViewBinding(final TenanBillDetailActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view: the view is looked up once, cast into the
    // activity field, remembered here and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description names the field in that error message.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTenantClearBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_tenant_clear_bill_status, "field 'mTvTenantClearBillStatus'", TextView.class);
    target.mTvTenantClearBillDate1 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_clear_bill_date1, "field 'mTvTenantClearBillDate1'", TextView.class);
    target.mTvTenantClearBillDate2 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_clear_bill_date2, "field 'mTvTenantClearBillDate2'", TextView.class);
    target.mTvTenantClearBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_tenant_clear_bill_money, "field 'mTvTenantClearBillMoney'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_tenant_clear_bill_data, "field 'mLlDate'", LinearLayout.class);
    // findRequiredView and castView are used as a pair instead of findRequiredViewAsType because
    // the same untyped View is also needed for the listener and the unbind reference.
    view = Utils.findRequiredView(source, R.id.tv_tenant_clear_bill_below1, "field 'mTvTenantClearBillBelow1' and method 'onViewClicked'");
    target.mTvTenantClearBillBelow1 = Utils.castView(view, R.id.tv_tenant_clear_bill_below1, "field 'mTvTenantClearBillBelow1'", TextView.class);
    tvTenantClearBillBelow1View = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, so a fast double tap reaches onViewClicked once. The activity tells the
    // callers apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tenant_clear_bill_below2, "field 'mTvTenantClearBillBelow2' and method 'onViewClicked'");
    target.mTvTenantClearBillBelow2 = Utils.castView(view, R.id.tv_tenant_clear_bill_below2, "field 'mTvTenantClearBillBelow2'", TextView.class);
    tvTenantClearBillBelow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tenant_clear_bill_below3, "field 'mTvTenantClearBillBelow3' and method 'onViewClicked'");
    target.mTvTenantClearBillBelow3 = Utils.castView(view, R.id.tv_tenant_clear_bill_below3, "field 'mTvTenantClearBillBelow3'", TextView.class);
    tvTenantClearBillBelow3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tenant_clear_bill_below4, "field 'mTvTenantClearBillBelow4' and method 'onViewClicked'");
    target.mTvTenantClearBillBelow4 = Utils.castView(view, R.id.tv_tenant_clear_bill_below4, "field 'mTvTenantClearBillBelow4'", TextView.class);
    tvTenantClearBillBelow4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tenant_clear_bill_phone, "field 'mTvTenantClearBillPhone' and method 'onViewClicked'");
    // Although the name starts with tv, this view is cast to ImageView. The layout element must
    // therefore be an ImageView, or castView throws.
    target.mTvTenantClearBillPhone = Utils.castView(view, R.id.tv_tenant_clear_bill_phone, "field 'mTvTenantClearBillPhone'", ImageView.class);
    tvTenantClearBillPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTenantClearBillTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_clear_bill_title1, "field 'mTvTenantClearBillTitle1'", TextView.class);
    target.mTvTenantClearBillTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_clear_bill_title2, "field 'mTvTenantClearBillTitle2'", TextView.class);
    target.mTvTenantClearBillTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_clear_bill_title3, "field 'mTvTenantClearBillTitle3'", TextView.class);
    target.mTvTenantClearBillDate3 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_clear_bill_date3, "field 'mTvTenantClearBillDate3'", TextView.class);
    target.mTvTenantClearBillMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_clear_bill_money1, "field 'mTvTenantClearBillMoney1'", TextView.class);
    target.mTvTenantClearBillMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_clear_bill_money2, "field 'mTvTenantClearBillMoney2'", TextView.class);
    target.mLlTenantClearBillMoney = Utils.findRequiredViewAsType(source, R.id.ll_tenant_clear_bill_money, "field 'mLlTenantClearBillMoney'", LinearLayout.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mTvTenantClearBillCun = Utils.findRequiredViewAsType(source, R.id.tv_tenant_clear_bill_cun, "field 'mTvTenantClearBillCun'", TextView.class);
    target.mIvTenantClearBillEd = Utils.findRequiredViewAsType(source, R.id.iv_tenant_clear_bill_ed, "field 'mIvTenantClearBillEd'", ImageView.class);
    // Only a listener is attached here, so the description mentions just the method; no activity
    // field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "method 'onViewClicked'");
    tvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tenant_clear_bill_phone2, "method 'onViewClicked'");
    tvTenantClearBillPhone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Steps run in a fixed order. The null check and the clearing of target come first, so a
   * repeated call throws before touching anything. Then the activity fields are nulled, and then
   * every stored view loses its listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    TenanBillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mTvTenantClearBillStatus = null;
    target.mTvTenantClearBillDate1 = null;
    target.mTvTenantClearBillDate2 = null;
    target.mTvTenantClearBillMoney = null;
    target.mRecyclerView = null;
    target.mIvAdd = null;
    target.mLlDate = null;
    target.mTvTenantClearBillBelow1 = null;
    target.mTvTenantClearBillBelow2 = null;
    target.mTvTenantClearBillBelow3 = null;
    target.mTvTenantClearBillBelow4 = null;
    target.mTvTenantClearBillPhone = null;
    target.mTvTenantClearBillTitle1 = null;
    target.mTvTenantClearBillTitle2 = null;
    target.mTvTenantClearBillTitle3 = null;
    target.mTvTenantClearBillDate3 = null;
    target.mTvTenantClearBillMoney1 = null;
    target.mTvTenantClearBillMoney2 = null;
    target.mLlTenantClearBillMoney = null;
    target.mLl = null;
    target.mTvTenantClearBillCun = null;
    target.mIvTenantClearBillEd = null;

    // Removing the listener drops the anonymous DebouncingOnClickListener, which captured the
    // final target parameter. Without this, each view would keep the activity reachable.
    tvTenantClearBillBelow1View.setOnClickListener(null);
    tvTenantClearBillBelow1View = null;
    tvTenantClearBillBelow2View.setOnClickListener(null);
    tvTenantClearBillBelow2View = null;
    tvTenantClearBillBelow3View.setOnClickListener(null);
    tvTenantClearBillBelow3View = null;
    tvTenantClearBillBelow4View.setOnClickListener(null);
    tvTenantClearBillBelow4View = null;
    tvTenantClearBillPhoneView.setOnClickListener(null);
    tvTenantClearBillPhoneView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
    tvTenantClearBillPhone2View.setOnClickListener(null);
    tvTenantClearBillPhone2View = null;
  }
}
