/*
 * Connects a FragmentHouse to the views in its layout. The constructor looks up each required view
 * under source and stores it in the fragment's field. For the two clickable views it installs a
 * debouncing listener that forwards to target.onViewClicked. It also keeps those two views in its
 * own fields so unbind can detach their listeners. unbind must run once, after the constructor,
 * and leaves the fragment's view fields null.
 */
package com.tordaza.vip.fangdong.module.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class FragmentHouse_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks bindings that were already
   * cleared.
   */
  private FragmentHouse target;

  /**
   * Kept only so unbind can remove the click listener from this view; the field below plays the
   * same role for the add-house row.
   */
  private View view2131624596;

  private View view2131624406;

  @UiThread
  public FragmentHouse_ViewBinding(final FragmentHouse target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.tv_house_manager, "field 'mTvHouseManager' and method 'onViewClicked'");
    target.mTvHouseManager = Utils.castView(view, R.id.tv_house_manager, "field 'mTvHouseManager'", TextView.class);
    view2131624596 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been dispatched, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvHouse = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvHouse'", RecyclerView.class);
    target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiperefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_add_huse, "field 'mRlAddHouse' and method 'onViewClicked'");
    target.mRlAddHouse = Utils.castView(view, R.id.rl_add_huse, "field 'mRlAddHouse'", RelativeLayout.class);
    view2131624406 = view;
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
    FragmentHouse target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHouseManager = null;
    target.mRvHouse = null;
    target.mSwiperefresh = null;
    target.mRlAddHouse = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    view2131624596.setOnClickListener(null);
    view2131624596 = null;
    view2131624406.setOnClickListener(null);
    view2131624406 = null;
  }
}
