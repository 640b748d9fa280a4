/*
 * Binds ConfigActivity's title, done text, toolbar and option list by id, and forwards done-text
 * clicks to onViewClicked through a debounced listener. unbind nulls those fields, detaches the
 * listener, and throws if it is called again.
 */
package com.tordaza.vip.fangdong.module.house;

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

public class ConfigActivity_ViewBinding implements Unbinder {
  private ConfigActivity target;

  /**
   * Kept only so unbind can remove the done text's click listener.
   */
  private View mTvToolbarRightView;

  @UiThread
  public ConfigActivity_ViewBinding(ConfigActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException naming the field,
    // which stops the activity from starting.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    mTvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerViewConfig = Utils.findRequiredViewAsType(source, R.id.recyclerView_config, "field 'mRecyclerViewConfig'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigActivity target = this.target;
    // Clearing target first makes a repeat unbind fail here, before it reaches the already-nulled
    // listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mTvToolbarRight = null;
    target.mToolbar = null;
    target.mRecyclerViewConfig = null;

    mTvToolbarRightView.setOnClickListener(null);
    mTvToolbarRightView = null;
  }
}
