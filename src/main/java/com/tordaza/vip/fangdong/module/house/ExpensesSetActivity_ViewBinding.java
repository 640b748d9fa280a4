/*
 * Fills the view fields of an ExpensesSetActivity from its layout and routes clicks on the save
 * text, the cycle text and the add text to its onViewClicked, then reverses both in unbind. Each
 * view is found by id under a source view and cast to the field type. Utils throws with the quoted
 * field name if a view is missing or of another type. The three clickable views are kept here only
 * so unbind can detach their listeners, and unbind throws if called a second time.
 */
package com.tordaza.vip.fangdong.module.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class ExpensesSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ExpensesSetActivity target;

  private View toolbarRightView;

  private View cycleView;

  private View expensesAddView;

  @UiThread
  public ExpensesSetActivity_ViewBinding(ExpensesSetActivity target) {
    // Looks up views in the whole window, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpensesSetActivity_ViewBinding(final ExpensesSetActivity target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    toolbarRightView = view;
    // Each debouncing listener ignores clicks that arrive before it has been re-enabled after the
    // previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    // The field mTvCycle is bound to the tv_tenant_add_remind_time id, the same id onViewClicked
    // uses to open the cycle picker.
    view = Utils.findRequiredView(source, R.id.tv_tenant_add_remind_time, "field 'mTvCycle' and method 'onViewClicked'");
    target.mTvCycle = Utils.castView(view, R.id.tv_tenant_add_remind_time, "field 'mTvCycle'", TextView.class);
    cycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCycleTime = Utils.findRequiredViewAsType(source, R.id.ll_cycle_time, "field 'mLlCycleTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_expenses_add, "field 'mTvExpensesAdd' and method 'onViewClicked'");
    target.mTvExpensesAdd = Utils.castView(view, R.id.tv_expenses_add, "field 'mTvExpensesAdd'", TextView.class);
    expensesAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLExpenses = Utils.findRequiredViewAsType(source, R.id.ll_expenses, "field 'mLLExpenses'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpensesSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mTvToolbarRight = null;
    target.mCheckbox = null;
    target.mTvCycle = null;
    target.mLlCycleTime = null;
    target.mTvExpensesAdd = null;
    target.mRecyclerView = null;
    target.mLLExpenses = null;

    // Detaching the listeners releases the reference to the activity that these views held through
    // them.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    cycleView.setOnClickListener(null);
    cycleView = null;
    expensesAddView.setOnClickListener(null);
    expensesAddView = null;
  }
}
