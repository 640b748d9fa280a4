/*
 * Wires a TenantActivity's view fields to the views in its layout, routes clicks on three of those
 * views to the activity's onViewClicked method, and undoes all of it on unbind. The constructor
 * looks up each id under a root view, casts it to the field's type and stores it on the target.
 * The three clickable views are also held here, so unbind can still detach their listeners after
 * the target's fields are cleared. unbind may run only once after binding, because a second call
 * throws.
 */
package com.tordaza.vip.fangdong.module.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class TenantActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null marks the
   * bindings as cleared.
   */
  private TenantActivity target;

  /**
   * The same view objects as the target's clickable fields, kept so unbind can remove their click
   * listeners.
   */
  private View mIvTenantLookNumView;
  private View mTvTenantRoomNumHouseStatusView;
  private View mRlAddTenantView;

  /**
   * Searches the window's decor view, so every id below must be found somewhere in the activity's
   * inflated content.
   */
  @UiThread
  public TenantActivity_ViewBinding(TenantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each find call is given a description naming the field and method, which appears in the error
   * raised when a required id is not found under source.
   */
  @UiThread
  public TenantActivity_ViewBinding(final TenantActivity target, View source) {
    this.target = target;

    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerview_tenant2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mTvTenantCun = Utils.findRequiredViewAsType(source, R.id.tv_tenant_cun, "field 'mTvTenantCun'", TextView.class);
    target.mTvTenantRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_tenant_room_num, "field 'mTvTenantRoomNum'", TextView.class);
    target.mTvTenantRoomNumHouseType = Utils.findRequiredViewAsType(source, R.id.tv_tenant_room_num_house_type, "field 'mTvTenantRoomNumHouseType'", TextView.class);
    View view;
    // Fetched as a plain View first because one lookup feeds both the typed field and the click
    // listener registration.
    view = Utils.findRequiredView(source, R.id.iv_tenant_look_num, "field 'mIvTenantLookNum' and method 'onViewClicked'");
    target.mIvTenantLookNum = Utils.castView(view, R.id.iv_tenant_look_num, "field 'mIvTenantLookNum'", ImageView.class);
    mIvTenantLookNumView = view;
    // All three listeners call the same onViewClicked, so the activity must tell the sources apart
    // by the clicked view's id; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tenant_room_num_house_status, "field 'mTvTenantRoomNumHouseStatus' and method 'onViewClicked'");
    target.mTvTenantRoomNumHouseStatus = Utils.castView(view, R.id.tv_tenant_room_num_house_status, "field 'mTvTenantRoomNumHouseStatus'", TextView.class);
    mTvTenantRoomNumHouseStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_add_text = Utils.findRequiredViewAsType(source, R.id.tv_add_text, "field 'tv_add_text'", TextView.class);
    target.tv_tenant_room_num_house_rent = Utils.findRequiredViewAsType(source, R.id.tv_tenant_room_num_house_rent, "field 'tv_tenant_room_num_house_rent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_tenant, "field 'mRlAddTenant' and method 'onViewClicked'");
    target.mRlAddTenant = Utils.castView(view, R.id.rl_add_tenant, "field 'mRlAddTenant'", RelativeLayout.class);
    mRlAddTenantView = view;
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
    // Copied to a local so the field can be nulled before the target's views are released.
    TenantActivity target = this.target;
    // A second unbind call, or a call after a failed constructor left target unset, stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToolbarTitle = null;
    target.mTvToolbarRight = null;
    target.mToolbar = null;
    target.mRecyclerView2 = null;
    target.mIvAdd = null;
    target.mTvTenantCun = null;
    target.mTvTenantRoomNum = null;
    target.mTvTenantRoomNumHouseType = null;
    target.mIvTenantLookNum = null;
    target.mTvTenantRoomNumHouseStatus = null;
    target.tv_add_text = null;
    target.tv_tenant_room_num_house_rent = null;
    target.mRlAddTenant = null;

    // Listeners are removed through the views held here because the target's fields were nulled
    // above; this also drops the anonymous listeners' references to the target.
    mIvTenantLookNumView.setOnClickListener(null);
    mIvTenantLookNumView = null;
    mTvTenantRoomNumHouseStatusView.setOnClickListener(null);
    mTvTenantRoomNumHouseStatusView = null;
    mRlAddTenantView.setOnClickListener(null);
    mRlAddTenantView = null;
  }
}
