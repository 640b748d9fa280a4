/*
 * Connects TenantBillExpenseEditActivity to its layout. The constructor looks up each bound view
 * by id, casts it to the field's type and assigns it. It also attaches a debounced click listener
 * to the toolbar's right text that calls onViewClicked. unbind reverses this by nulling every
 * field and removing the listener, and a second call throws.
 */
package com.tordaza.vip.fangdong.module.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class TenantBillExpenseEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private TenantBillExpenseEditActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are nulled.
   */
  private View tvToolbarRightView;

  @UiThread
  public TenantBillExpenseEditActivity_ViewBinding(TenantBillExpenseEditActivity target) {
    // Searches the activity window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenantBillExpenseEditActivity_ViewBinding(final TenantBillExpenseEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Fetched as a plain View first because it serves both the field and the click listener; the
    // description names both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    tvToolbarRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on save reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mEtBillEditPrice = Utils.findRequiredViewAsType(source, R.id.et_bill_edit_price, "field 'mEtBillEditPrice'", EditText.class);
    target.mTvExpensesUnit = Utils.findRequiredViewAsType(source, R.id.tv_expenses_unit, "field 'mTvExpensesUnit'", TextView.class);
    // Cast to TextView, matching the field's declared type.
    target.mEtBillEditStart = Utils.findRequiredViewAsType(source, R.id.et_bill_edit_start, "field 'mEtBillEditStart'", TextView.class);
    target.mEtBillEditEnd = Utils.findRequiredViewAsType(source, R.id.et_bill_edit_end, "field 'mEtBillEditEnd'", EditText.class);
    target.mTvBillEditDosage = Utils.findRequiredViewAsType(source, R.id.tv_bill_edit_dosage, "field 'mTvBillEditDosage'", TextView.class);
    target.mTvBillEditTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_edit_total_money, "field 'mTvBillEditTotalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TenantBillExpenseEditActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mTvToolbarRight = null;
    target.mIvAdd = null;
    target.mEtBillEditPrice = null;
    target.mTvExpensesUnit = null;
    target.mEtBillEditStart = null;
    target.mEtBillEditEnd = null;
    target.mTvBillEditDosage = null;
    target.mTvBillEditTotalMoney = null;

    // Removing the listener stops the view from calling back into the activity once it is unbound.
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
  }
}
