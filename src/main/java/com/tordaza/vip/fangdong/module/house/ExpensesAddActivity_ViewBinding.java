/*
 * Fills the view fields of an ExpensesAddActivity from its layout, sends clicks on three of those
 * views to the activity's onViewClicked, and unbind reverses both. The constructor finds each view
 * by id under a source view and casts it to the field's type. Utils throws, naming the quoted
 * field, when a view is missing or of the wrong type. The three clickable views are also kept here
 * so unbind can detach their listeners, and unbind may run only once per binding because a second
 * call throws.
 */
package com.tordaza.vip.fangdong.module.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class ExpensesAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is also how a repeated
   * unbind call is detected.
   */
  private ExpensesAddActivity target;

  /**
   * Held only so unbind can remove the listener set on this view; expensesAddView and
   * expensesUnitView below serve the same purpose.
   */
  private View toolbarRightView;

  private View expensesAddView;

  private View expensesUnitView;

  @UiThread
  public ExpensesAddActivity_ViewBinding(ExpensesAddActivity target) {
    // Searches the whole window, so it must run after the activity's content view is set, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpensesAddActivity_ViewBinding(final ExpensesAddActivity target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Found as a plain View first because the same object both fills the field and receives the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    toolbarRightView = view;
    // The debouncing listener ignores any click that arrives before the main thread has re-enabled
    // it after the previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which has to tell the sources apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mTvExpensesName = Utils.findRequiredViewAsType(source, R.id.tv_expenses_name, "field 'mTvExpensesName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_expenses_add, "field 'mTvExpensesAdd' and method 'onViewClicked'");
    target.mTvExpensesAdd = Utils.castView(view, R.id.tv_expenses_add, "field 'mTvExpensesAdd'", TextView.class);
    expensesAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtExpensesPrice = Utils.findRequiredViewAsType(source, R.id.et_expenses_price, "field 'mEtExpensesPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_expenses_unit, "field 'mTvExpensesUnit' and method 'onViewClicked'");
    target.mTvExpensesUnit = Utils.castView(view, R.id.tv_expenses_unit, "field 'mTvExpensesUnit'", TextView.class);
    expensesUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtExpensesNum = Utils.findRequiredViewAsType(source, R.id.et_expenses_num, "field 'mEtExpensesNum'", EditText.class);
    target.mTvExpensesAddHint = Utils.findRequiredViewAsType(source, R.id.tv_expenses_add_hint, "field 'mTvExpensesAddHint'", TextView.class);
    target.mLlExpensesStartNum = Utils.findRequiredViewAsType(source, R.id.ll_expenses_add_start_num, "field 'mLlExpensesStartNum'", LinearLayout.class);
    target.mLlExpensesAdd = Utils.findRequiredViewAsType(source, R.id.ll_expenses_add, "field 'mLlExpensesAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpensesAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mTvToolbarRight = null;
    target.mIvAdd = null;
    target.mTvExpensesName = null;
    target.mTvExpensesAdd = null;
    target.mEtExpensesPrice = null;
    target.mTvExpensesUnit = null;
    target.mEtExpensesNum = null;
    target.mTvExpensesAddHint = null;
    target.mLlExpensesStartNum = null;
    target.mLlExpensesAdd = null;

    // Removing the listeners drops their reference to the activity, so these views no longer keep
    // it reachable.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    expensesAddView.setOnClickListener(null);
    expensesAddView = null;
    expensesUnitView.setOnClickListener(null);
    expensesUnitView = null;
  }
}
