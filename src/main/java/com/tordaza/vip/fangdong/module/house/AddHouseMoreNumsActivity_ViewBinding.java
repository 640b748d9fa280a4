/*
 * Connects an activity's toolbar title, toolbar, right-hand toolbar text, expandable list and
 * swipe-refresh layout to the matching views under a root view. It also sends clicks on the
 * right-hand text to the activity's onViewClicked. The one-argument constructor uses the window's
 * decor view as that root. unbind clears every field it set and detaches the listener, and it may
 * run only once per binding.
 */
package com.tordaza.vip.fangdong.module.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class AddHouseMoreNumsActivity_ViewBinding implements Unbinder {
  private AddHouseMoreNumsActivity target;

  private View mTvToolbarRightView;

  @UiThread
  public AddHouseMoreNumsActivity_ViewBinding(AddHouseMoreNumsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHouseMoreNumsActivity_ViewBinding(final AddHouseMoreNumsActivity target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // Looked up as a plain View first because the same instance is both stored as a field and
    // given the click listener; the quoted text names both uses in the error raised when the id is
    // missing.
    View view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    // Kept so unbind can remove the listener after the activity fields are cleared.
    mTvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.view_exlist = Utils.findRequiredViewAsType(source, R.id.view_exlist, "field 'view_exlist'", ExpandableListView.class);
    target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwiperefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHouseMoreNumsActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mTvToolbarRight = null;
    target.mToolbar = null;
    target.view_exlist = null;
    target.mSwiperefresh = null;

    mTvToolbarRightView.setOnClickListener(null);
    mTvToolbarRightView = null;
  }
}
