/*
 * Connects SettlementActivity's view fields to the views in its layout by id, and routes clicks on
 * the confirm button and the two detail labels to onViewClicked. Construction does every lookup
 * and listener setup at once. unbind reverses it by nulling every field and detaching each
 * listener, and it may be called only once.
 */
package com.tordaza.vip.fangdong.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  /**
   * Click views are kept so unbind can remove their listeners.
   */
  private View toolbarRightView;

  private View depositDetaileView;

  private View rentDetaileView;

  @UiThread
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    // With only the activity given, views are looked up from its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, if the id is missing or the view has
    // the wrong type.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    toolbarRightView = view;
    // The debouncing listener ignores further clicks until the handled one has been processed, so
    // a quick double tap on confirm is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    target.tv_deposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tv_deposit'", TextView.class);
    target.tv_water = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tv_water'", TextView.class);
    target.tv_electric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'tv_electric'", TextView.class);
    target.tv_gas = Utils.findRequiredViewAsType(source, R.id.tv_gas, "field 'tv_gas'", TextView.class);
    target.tv_all_cost = Utils.findRequiredViewAsType(source, R.id.tv_all_cost, "field 'tv_all_cost'", TextView.class);
    target.tv_rent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tv_rent'", TextView.class);
    target.rv_cost = Utils.findRequiredViewAsType(source, R.id.rv_cost, "field 'rv_cost'", RecyclerView.class);
    target.rv_add_cost = Utils.findRequiredViewAsType(source, R.id.rv_add_cost, "field 'rv_add_cost'", RecyclerView.class);
    // The detail labels are kept only to hold listeners; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_deposit_detaile, "method 'onViewClicked'");
    depositDetaileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rent_detaile, "method 'onViewClicked'");
    rentDetaileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mTvToolbarRight = null;
    target.tv_all_money = null;
    target.tv_deposit = null;
    target.tv_water = null;
    target.tv_electric = null;
    target.tv_gas = null;
    target.tv_all_cost = null;
    target.tv_rent = null;
    target.rv_cost = null;
    target.rv_add_cost = null;

    // Listeners are removed so the views no longer reference the activity.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    depositDetaileView.setOnClickListener(null);
    depositDetaileView = null;
    rentDetaileView.setOnClickListener(null);
    rentDetaileView = null;
  }
}
