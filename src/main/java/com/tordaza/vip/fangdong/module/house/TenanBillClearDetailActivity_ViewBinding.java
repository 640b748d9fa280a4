/*
 * Looks up the views of the TenanBillClearDetailActivity layout by id, stores them in the
 * activity's fields, and sends clicks on seven of them to the activity's onViewClicked. All of
 * this happens once, in the constructor. unbind later reverses it: it clears every activity field
 * it set and removes the listeners it installed. The seven clickable views are also kept in this
 * object's own fields, because two of them have no field on the activity and unbind needs all
 * seven to detach their listeners. Whoever creates the binding must keep that same instance so
 * unbind can be called on it.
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

public class TenanBillClearDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null here is how unbind detects a
   * second call.
   */
  private TenanBillClearDetailActivity target;

  /**
   * Clickable views are held apart from the activity's fields so unbind can still reach them after
   * it has nulled those fields.
   */
  private View viewBelow1;

  private View viewBelow2;

  private View viewBelow3;

  private View viewBelow4;

  private View viewPhone;

  /**
   * viewToolbarRight and viewPhone2 are the only references kept to those two views, since the
   * activity has no fields for them.
   */
  private View viewToolbarRight;

  private View viewPhone2;

  @UiThread
  public TenanBillClearDetailActivity_ViewBinding(TenanBillClearDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found;
    // the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws when the id is absent from source, and its quoted description
   * goes into the error message. The AsType and castView forms also throw when the view is not the
   * expected class. A layout change that drops or retypes one of these ids therefore breaks at
   * construction, not later.
   */
  @UiThread
  public TenanBillClearDetailActivity_ViewBinding(final TenanBillClearDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTenantClearBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_tenant_clear_bill_status, "field 'mTvTenantClearBillStatus'", TextView.class);
    target.mTvTenantClearBillDate1 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_clear_bill_date1, "field 'mTvTenantClearBillDate1'", TextView.class);
    target.mTvTenantClearBillDate2 = Utils.findRequiredViewAsType(source, R.id.tv_tenant_clear_bill_date2, "field 'mTvTenantClearBillDate2'", TextView.class);
    target.mTvTenantClearBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_tenant_clear_bill_money, "field 'mTvTenantClearBillMoney'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_tenant_clear_bill_data, "field 'mLlDate'", LinearLayout.class);
    // Each clickable view is fetched once, cast for its field, remembered for unbind and then
    // given a listener; the local view variable is reused for all seven.
    view = Utils.findRequiredView(source, R.id.tv_tenant_clear_bill_below1, "field 'mTvTenantClearBillBelow1' and method 'onViewClicked'");
    target.mTvTenantClearBillBelow1 = Utils.castView(view, R.id.tv_tenant_clear_bill_below1, "field 'mTvTenantClearBillBelow1'", TextView.class);
    viewBelow1 = view;
    // The debouncing listener ignores further clicks until its re-enable has run on the main
    // thread, so a fast double tap reaches onViewClicked once; onViewClicked tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tenant_clear_bill_below2, "field 'mTvTenantClearBillBelow2' and method 'onViewClicked'");
    target.mTvTenantClearBillBelow2 = Utils.castView(view, R.id.tv_tenant_clear_bill_below2, "field 'mTvTenantClearBillBelow2'", TextView.class);
    viewBelow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tenant_clear_bill_below3, "field 'mTvTenantClearBillBelow3' and method 'onViewClicked'");
    target.mTvTenantClearBillBelow3 = Utils.castView(view, R.id.tv_tenant_clear_bill_below3, "field 'mTvTenantClearBillBelow3'", TextView.class);
    viewBelow3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tenant_clear_bill_below4, "field 'mTvTenantClearBillBelow4' and method 'onViewClicked'");
    target.mTvTenantClearBillBelow4 = Utils.castView(view, R.id.tv_tenant_clear_bill_below4, "field 'mTvTenantClearBillBelow4'", TextView.class);
    viewBelow4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tenant_clear_bill_phone, "field 'mTvTenantClearBillPhone' and method 'onViewClicked'");
    // Cast to ImageView despite the field's name; the layout must declare this id as an ImageView,
    // or castView throws.
    target.mTvTenantClearBillPhone = Utils.castView(view, R.id.tv_tenant_clear_bill_phone, "field 'mTvTenantClearBillPhone'", ImageView.class);
    viewPhone = view;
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
    // Only a click handler is bound for this view and for the second phone view; neither is stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "method 'onViewClicked'");
    viewToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tenant_clear_bill_phone2, "method 'onViewClicked'");
    viewPhone2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call at most once, when the activity no longer needs its views; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    TenanBillClearDetailActivity target = this.target;
    // Nulling this.target before the fields means a repeated call hits this exception instead of
    // clearing the fields again.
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

    // Removing the listeners detaches the anonymous classes, which capture target, from the views.
    // All seven fields are non-null here, because the constructor either set each one or threw.
    viewBelow1.setOnClickListener(null);
    viewBelow1 = null;
    viewBelow2.setOnClickListener(null);
    viewBelow2 = null;
    viewBelow3.setOnClickListener(null);
    viewBelow3 = null;
    viewBelow4.setOnClickListener(null);
    viewBelow4 = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewPhone2.setOnClickListener(null);
    viewPhone2 = null;
  }
}
