/*
 * Connects AppointmentManageActivity to its layout. It looks up each @BindView id in the given
 * root view and assigns it to the matching field. It routes clicks on the toolbar's right text and
 * on both tab containers to onViewClicked. unbind reverses all of this once.
 */
package com.tordaza.vip.fangdong.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class AppointmentManageActivity_ViewBinding implements Unbinder {
  private AppointmentManageActivity target;

  /**
   * Each clickable view is kept in one of these fields so unbind can remove its click listener.
   */
  private View view2131624804;

  private View view2131624154;

  private View view2131624157;

  @UiThread
  public AppointmentManageActivity_ViewBinding(AppointmentManageActivity target) {
    // Uses the activity window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentManageActivity_ViewBinding(final AppointmentManageActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // This view is both stored in a field and given a click handler. The quoted text names both in
    // the error ButterKnife raises when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    view2131624804 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so
    // onViewClicked is not entered twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.lv_appointment = Utils.findRequiredViewAsType(source, R.id.lv_appointment, "field 'lv_appointment'", ListView.class);
    target.tv_nothandle = Utils.findRequiredViewAsType(source, R.id.tv_nothandle, "field 'tv_nothandle'", TextView.class);
    target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_handle = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'tv_handle'", TextView.class);
    target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
    // The tab containers have no field in the activity. They are found only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_handle, "method 'onViewClicked'");
    view2131624157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nothandle, "method 'onViewClicked'");
    view2131624154 = view;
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
    AppointmentManageActivity target = this.target;
    // A second call throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mTvToolbarRight = null;
    target.mToolbar = null;
    target.lv_appointment = null;
    target.tv_nothandle = null;
    target.tv_line1 = null;
    target.tv_handle = null;
    target.tv_line2 = null;

    // Removing the listeners breaks the references from the views back to the activity through the
    // handlers.
    view2131624804.setOnClickListener(null);
    view2131624804 = null;
    view2131624157.setOnClickListener(null);
    view2131624157 = null;
    view2131624154.setOnClickListener(null);
    view2131624154 = null;
  }
}
