/*
 * Binds the toolbar title, toolbar, right-hand toolbar text, expandable list and swipe-refresh
 * layout of AddHouseMoreNumsAgainActivity to views found under a root view. A tap on the
 * right-hand text invokes the activity's onViewClicked, which returns the checked rooms. Binding
 * from the activity alone searches its window's decor view. unbind nulls the same fields, detaches
 * the listener, and throws if called again.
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

public class AddHouseMoreNumsAgainActivity_ViewBinding implements Unbinder {
  private AddHouseMoreNumsAgainActivity target;

  private View mTvToolbarRightView;

  @UiThread
  public AddHouseMoreNumsAgainActivity_ViewBinding(AddHouseMoreNumsAgainActivity target) {
    // The decor view holds the whole content layout, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHouseMoreNumsAgainActivity_ViewBinding(final AddHouseMoreNumsAgainActivity target,
      View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // findRequiredView fails with the quoted description when the layout lacks this id, so the
    // layout set in onCreate must contain it.
    View view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    mTvToolbarRightView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so
    // the result is not built and finish called twice.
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
    AddHouseMoreNumsAgainActivity target = this.target;
    // target doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mTvToolbarRight = null;
    target.mToolbar = null;
    target.view_exlist = null;
    target.mSwiperefresh = null;

    // Removing the listener lets the view stop referencing the activity through the anonymous
    // class.
    mTvToolbarRightView.setOnClickListener(null);
    mTvToolbarRightView = null;
  }
}
