/*
 * Wires WatchesSetPriceActivity's annotated fields to its layout views, routes clicks on the
 * toolbar's right text to onViewClicked, and undoes all of this in unbind. ButterKnife.bind(this)
 * in the activity finds this class by name and calls the one-argument constructor, which searches
 * the window's decor view.
 */
package com.tordaza.vip.fangdong.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class WatchesSetPriceActivity_ViewBinding implements Unbinder {
  private WatchesSetPriceActivity target;

  private View viewToolbarRight;

  @UiThread
  public WatchesSetPriceActivity_ViewBinding(WatchesSetPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchesSetPriceActivity_ViewBinding(final WatchesSetPriceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from the layout or the view has the wrong type.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    // The clicked view is kept here so unbind can still remove its listener after the activity's
    // field has been cleared.
    viewToolbarRight = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_water = Utils.findRequiredViewAsType(source, R.id.et_water, "field 'et_water'", EditText.class);
    target.et_eleceric = Utils.findRequiredViewAsType(source, R.id.et_eleceric, "field 'et_eleceric'", EditText.class);
    target.et_coal = Utils.findRequiredViewAsType(source, R.id.et_coal, "field 'et_coal'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchesSetPriceActivity target = this.target;
    // A second unbind call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mTvToolbarRight = null;
    target.et_water = null;
    target.et_eleceric = null;
    target.et_coal = null;

    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
  }
}
