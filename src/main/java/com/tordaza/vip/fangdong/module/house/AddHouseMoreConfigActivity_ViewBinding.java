/*
 * Connects the widgets of AddHouseMoreConfigActivity's layout to that activity's fields, and
 * routes clicks on nine of them to its onViewClicked method. The constructor looks up every view
 * by id under a root view. Each clickable view is also kept in a field of this object, so that
 * unbind can detach its listener after the activity's own fields have been cleared. unbind undoes
 * the bindings and may run only once per instance.
 */
package com.tordaza.vip.fangdong.module.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class AddHouseMoreConfigActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards is how a second unbind call is detected.
   */
  private AddHouseMoreConfigActivity target;

  /**
   * The clickable views are stored here as well as on the activity. unbind nulls the activity's
   * fields first, and still needs these references to remove each click listener.
   */
  private View tvToolbarRightView;

  private View llAddHouseNum2View;

  private View llAddHouseNum3View;

  private View llAddHouseNum4View;

  private View llAddHouseNum5View;

  private View llAddHouseNum6View;

  private View rlAddHousePicView;

  private View rlBatchAddConfigView;

  private View rlAddHouseConfigView;

  @UiThread
  public AddHouseMoreConfigActivity_ViewBinding(AddHouseMoreConfigActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // is found. It must be called after setContentView, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHouseMoreConfigActivity_ViewBinding(final AddHouseMoreConfigActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent under source or the view found is not the given class.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // For views that take a click, lookup and cast are separate steps. The uncast View can then be
    // stored and given its listener, and the message names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    tvToolbarRightView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run its
    // re-enable post. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same handler, and the activity tells them apart by
        // p0.getId().
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvAddHouseNum11 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num11, "field 'mTvAddHouseNum11'", TextView.class);
    target.mTvAddHouseNum22 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num22, "field 'mTvAddHouseNum22'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num2, "field 'mLlAddHouseNum2' and method 'onViewClicked'");
    target.mLlAddHouseNum2 = Utils.castView(view, R.id.ll_add_house_num2, "field 'mLlAddHouseNum2'", LinearLayout.class);
    llAddHouseNum2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddHouseNum23 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num23, "field 'mTvAddHouseNum23'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num3, "field 'mLlAddHouseNum3' and method 'onViewClicked'");
    target.mLlAddHouseNum3 = Utils.castView(view, R.id.ll_add_house_num3, "field 'mLlAddHouseNum3'", LinearLayout.class);
    llAddHouseNum3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddHouseNum24 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num24, "field 'mTvAddHouseNum24'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num4, "field 'mLlAddHouseNum4' and method 'onViewClicked'");
    target.mLlAddHouseNum4 = Utils.castView(view, R.id.ll_add_house_num4, "field 'mLlAddHouseNum4'", LinearLayout.class);
    llAddHouseNum4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddHouseNum25 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num25, "field 'mTvAddHouseNum25'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num5, "field 'mLlAddHouseNum5' and method 'onViewClicked'");
    target.mLlAddHouseNum5 = Utils.castView(view, R.id.ll_add_house_num5, "field 'mLlAddHouseNum5'", LinearLayout.class);
    llAddHouseNum5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddHouseNum26 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num26, "field 'mTvAddHouseNum26'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num6, "field 'mLlAddHouseNum6' and method 'onViewClicked'");
    target.mLlAddHouseNum6 = Utils.castView(view, R.id.ll_add_house_num6, "field 'mLlAddHouseNum6'", LinearLayout.class);
    llAddHouseNum6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAddHouseNum = Utils.findRequiredViewAsType(source, R.id.iv_add_house_num, "field 'mIvAddHouseNum'", ImageView.class);
    target.mTvAddHouseNum14 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num14, "field 'mTvAddHouseNum14'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_house_pic, "field 'mRlAddHousePic' and method 'onViewClicked'");
    target.mRlAddHousePic = Utils.castView(view, R.id.rl_add_house_pic, "field 'mRlAddHousePic'", RelativeLayout.class);
    rlAddHousePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBatchUseNum = Utils.findRequiredViewAsType(source, R.id.tv_batch_use_num, "field 'mTvBatchUseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_batch_add_config, "field 'mRlBatchAddConfig' and method 'onViewClicked'");
    target.mRlBatchAddConfig = Utils.castView(view, R.id.rl_batch_add_config, "field 'mRlBatchAddConfig'", RelativeLayout.class);
    rlBatchAddConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_house_config, "field 'mRlAddHouseConfig' and method 'onViewClicked'");
    target.mRlAddHouseConfig = Utils.castView(view, R.id.rl_add_house_config, "field 'mRlAddHouseConfig'", RelativeLayout.class);
    rlAddHouseConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The id recyclerview_tenant1 is bound to the field mRecyclerviewHot; the two names differ, so
    // search by id when changing the layout.
    target.mRecyclerviewHot = Utils.findRequiredViewAsType(source, R.id.recyclerview_tenant1, "field 'mRecyclerviewHot'", RecyclerView.class);
    target.mRbAddHouseNum1 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num1, "field 'mRbAddHouseNum1'", RadioButton.class);
    target.mRbAddHouseNum2 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num2, "field 'mRbAddHouseNum2'", RadioButton.class);
    target.mRbAddHouseNum3 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num3, "field 'mRbAddHouseNum3'", RadioButton.class);
    target.mRbAddHouseNum4 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num4, "field 'mRbAddHouseNum4'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // The four radio buttons and their group are bound as plain fields with no listener from this
    // binding.
    target.mEtAddHouseNumDes = Utils.findRequiredViewAsType(source, R.id.et_add_house_num_des, "field 'mEtAddHouseNumDes'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHouseMoreConfigActivity target = this.target;
    // A second call fails fast here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the bindings already count as released.
    this.target = null;

    // Once the activity's view fields are null, the activity no longer holds the view tree. Any
    // later use of these fields inside the activity throws NullPointerException.
    target.mTvToolbarTitle = null;
    target.mTvToolbarRight = null;
    target.mToolbar = null;
    target.mTvAddHouseNum11 = null;
    target.mTvAddHouseNum22 = null;
    target.mLlAddHouseNum2 = null;
    target.mTvAddHouseNum23 = null;
    target.mLlAddHouseNum3 = null;
    target.mTvAddHouseNum24 = null;
    target.mLlAddHouseNum4 = null;
    target.mTvAddHouseNum25 = null;
    target.mLlAddHouseNum5 = null;
    target.mTvAddHouseNum26 = null;
    target.mLlAddHouseNum6 = null;
    target.mIvAddHouseNum = null;
    target.mTvAddHouseNum14 = null;
    target.mRlAddHousePic = null;
    target.mTvBatchUseNum = null;
    target.mRlBatchAddConfig = null;
    target.mRlAddHouseConfig = null;
    target.mRecyclerView = null;
    target.mRecyclerviewHot = null;
    target.mRbAddHouseNum1 = null;
    target.mRbAddHouseNum2 = null;
    target.mRbAddHouseNum3 = null;
    target.mRbAddHouseNum4 = null;
    target.mRadioGroup = null;
    target.mEtAddHouseNumDes = null;

    // Removing each listener drops the anonymous listener and, with it, the reference the view
    // held to the activity through target.
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
    llAddHouseNum2View.setOnClickListener(null);
    llAddHouseNum2View = null;
    llAddHouseNum3View.setOnClickListener(null);
    llAddHouseNum3View = null;
    llAddHouseNum4View.setOnClickListener(null);
    llAddHouseNum4View = null;
    llAddHouseNum5View.setOnClickListener(null);
    llAddHouseNum5View = null;
    llAddHouseNum6View.setOnClickListener(null);
    llAddHouseNum6View = null;
    rlAddHousePicView.setOnClickListener(null);
    rlAddHousePicView = null;
    rlBatchAddConfigView.setOnClickListener(null);
    rlBatchAddConfigView = null;
    rlAddHouseConfigView.setOnClickListener(null);
    rlAddHouseConfigView = null;
  }
}
