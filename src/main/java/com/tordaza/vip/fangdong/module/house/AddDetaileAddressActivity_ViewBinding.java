/*
 * Connects AddDetaileAddressActivity to its layout by looking up the five views by id, casting
 * them into the activity's fields and routing clicks on the toolbar's right text to onViewClicked.
 * The constructor does the binding and unbind undoes it, clearing the fields and the click
 * listener; a second unbind throws.
 */
package com.tordaza.vip.fangdong.module.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class AddDetaileAddressActivity_ViewBinding implements Unbinder {
  private AddDetaileAddressActivity target;

  private View tvToolbarRightView;

  @UiThread
  public AddDetaileAddressActivity_ViewBinding(AddDetaileAddressActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDetaileAddressActivity_ViewBinding(final AddDetaileAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtKeyWord = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'mEtKeyWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    tvToolbarRightView = view;
    // DebouncingOnClickListener forwards the click to onViewClicked with the clicked view, whose
    // id picks the case in that method's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.map_rlv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDetaileAddressActivity target = this.target;
    // target is null after the first unbind, so a second call fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtKeyWord = null;
    target.mTvToolbarRight = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mTvToolbarTitle = null;

    // The stored view reference lets unbind remove the click listener that still points at the
    // activity.
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
  }
}
