/*
 * Binds a RoomConfigActivity to its layout. One constructor uses the activity's decor view as the
 * lookup root and the other accepts any root. Both find every required view, cast it to the
 * declared type and store it in the activity's fields. Nine clickable views each get a debouncing
 * listener that calls the single target.onViewClicked: the toolbar's right text, six numbered
 * rows, the config row and the picture row. Because they share one handler, the activity must tell
 * them apart by view id. unbind may run once, after the constructor, and nulls every view field
 * and listener.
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

public class RoomConfigActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private RoomConfigActivity target;

  /**
   * This and the eight view fields after it exist only so unbind can clear the click listeners.
   * Each is assigned just before its listener is installed.
   */
  private View view2131624804;

  private View view2131624397;

  private View view2131624185;

  private View view2131624187;

  private View view2131624189;

  private View view2131624191;

  private View view2131624193;

  private View view2131624200;

  private View view2131624195;

  @UiThread
  public RoomConfigActivity_ViewBinding(RoomConfigActivity target) {
    // Looks views up under the window's decor view, so it must run after the activity's content
    // view is set. Otherwise the required views are missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomConfigActivity_ViewBinding(final RoomConfigActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view. A missing id or a view of another
    // class throws IllegalStateException, whose message names the field taken from the description
    // string.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Views that are both a field and a click target are found first as plain Views and then cast.
    // The uncast View is the one kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    view2131624804 = view;
    // Every listener in this constructor passes the clicked view to the same onViewClicked, so
    // adding a new clickable view needs a matching id case in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first group binds text views 11, 13 and 14, the edit text 12 and an image view; none of
    // these are click targets.
    target.mTvAddHouseNum11 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num11, "field 'mTvAddHouseNum11'", TextView.class);
    target.mEtAddHouseNum12 = Utils.findRequiredViewAsType(source, R.id.et_add_house_num12, "field 'mEtAddHouseNum12'", EditText.class);
    target.mTvAddHouseNum13 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num13, "field 'mTvAddHouseNum13'", TextView.class);
    target.mIvAddHouseNum = Utils.findRequiredViewAsType(source, R.id.iv_add_house_num, "field 'mIvAddHouseNum'", ImageView.class);
    target.mTvAddHouseNum14 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num14, "field 'mTvAddHouseNum14'", TextView.class);
    target.mTvAddHouseNum21 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num21, "field 'mTvAddHouseNum21'", TextView.class);
    // The numbered rows pair text views 21 to 26 with clickable layouts 1 to 6 in order; each
    // layout forwards its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_add_house_num1, "field 'mLlAddHouseNum1' and method 'onViewClicked'");
    target.mLlAddHouseNum1 = Utils.castView(view, R.id.ll_add_house_num1, "field 'mLlAddHouseNum1'", LinearLayout.class);
    view2131624397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddHouseNum22 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num22, "field 'mTvAddHouseNum22'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num2, "field 'mLlAddHouseNum2' and method 'onViewClicked'");
    target.mLlAddHouseNum2 = Utils.castView(view, R.id.ll_add_house_num2, "field 'mLlAddHouseNum2'", LinearLayout.class);
    view2131624185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddHouseNum23 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num23, "field 'mTvAddHouseNum23'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num3, "field 'mLlAddHouseNum3' and method 'onViewClicked'");
    target.mLlAddHouseNum3 = Utils.castView(view, R.id.ll_add_house_num3, "field 'mLlAddHouseNum3'", LinearLayout.class);
    view2131624187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddHouseNum24 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num24, "field 'mTvAddHouseNum24'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num4, "field 'mLlAddHouseNum4' and method 'onViewClicked'");
    target.mLlAddHouseNum4 = Utils.castView(view, R.id.ll_add_house_num4, "field 'mLlAddHouseNum4'", LinearLayout.class);
    view2131624189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddHouseNum25 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num25, "field 'mTvAddHouseNum25'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num5, "field 'mLlAddHouseNum5' and method 'onViewClicked'");
    target.mLlAddHouseNum5 = Utils.castView(view, R.id.ll_add_house_num5, "field 'mLlAddHouseNum5'", LinearLayout.class);
    view2131624191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field keeps the name tv_add_house_num26 in the activity, unlike its neighbours.
    // Renaming it there means updating both the assignment here and the line in unbind.
    target.tv_add_house_num26 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num26, "field 'tv_add_house_num26'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num6, "field 'mLlAddHouseNum6' and method 'onViewClicked'");
    target.mLlAddHouseNum6 = Utils.castView(view, R.id.ll_add_house_num6, "field 'mLlAddHouseNum6'", LinearLayout.class);
    view2131624193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The config row is clickable and also kept as a RelativeLayout field.
    view = Utils.findRequiredView(source, R.id.rl_add_house_config, "field 'mRlAddHouseConfig' and method 'onViewClicked'");
    target.mRlAddHouseConfig = Utils.castView(view, R.id.rl_add_house_config, "field 'mRlAddHouseConfig'", RelativeLayout.class);
    view2131624200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtAddHouseNumDes = Utils.findRequiredViewAsType(source, R.id.et_add_house_num_des, "field 'mEtAddHouseNumDes'", EditText.class);
    // The field mRecyclerviewHot is bound to the id recyclerview_tenant1. Because the two names
    // differ, renaming either needs this line changed.
    target.mRecyclerviewHot = Utils.findRequiredViewAsType(source, R.id.recyclerview_tenant1, "field 'mRecyclerviewHot'", RecyclerView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    // The four radio buttons and their group are bound separately, so the activity can read both
    // the group's checked id and each button.
    target.mRbAddHouseNum1 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num1, "field 'mRbAddHouseNum1'", RadioButton.class);
    target.mRbAddHouseNum2 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num2, "field 'mRbAddHouseNum2'", RadioButton.class);
    target.mRbAddHouseNum3 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num3, "field 'mRbAddHouseNum3'", RadioButton.class);
    target.mRbAddHouseNum4 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num4, "field 'mRbAddHouseNum4'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.et_add_house_name = Utils.findRequiredViewAsType(source, R.id.et_add_house_name, "field 'et_add_house_name'", EditText.class);
    // The picture row has a click handler but no field in the activity, so only its View is kept,
    // and only for unbind.
    view = Utils.findRequiredView(source, R.id.rl_add_house_pic, "method 'onViewClicked'");
    view2131624195 = view;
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
    RoomConfigActivity target = this.target;
    // Throws IllegalStateException on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field drops the activity's references to the layout's views. Any later
    // use of these fields in the activity sees null.
    target.mTvToolbarTitle = null;
    target.mToolbar = null;
    target.mTvToolbarRight = null;
    target.mTvAddHouseNum11 = null;
    target.mEtAddHouseNum12 = null;
    target.mTvAddHouseNum13 = null;
    target.mIvAddHouseNum = null;
    target.mTvAddHouseNum14 = null;
    target.mTvAddHouseNum21 = null;
    target.mLlAddHouseNum1 = null;
    target.mTvAddHouseNum22 = null;
    target.mLlAddHouseNum2 = null;
    target.mTvAddHouseNum23 = null;
    target.mLlAddHouseNum3 = null;
    target.mTvAddHouseNum24 = null;
    target.mLlAddHouseNum4 = null;
    target.mTvAddHouseNum25 = null;
    target.mLlAddHouseNum5 = null;
    target.tv_add_house_num26 = null;
    target.mLlAddHouseNum6 = null;
    target.mRlAddHouseConfig = null;
    target.mRecyclerView = null;
    target.mEtAddHouseNumDes = null;
    target.mRecyclerviewHot = null;
    target.mIvAdd = null;
    target.mRbAddHouseNum1 = null;
    target.mRbAddHouseNum2 = null;
    target.mRbAddHouseNum3 = null;
    target.mRbAddHouseNum4 = null;
    target.mRadioGroup = null;
    target.et_add_house_name = null;

    // Each stored view loses its listener, which captured target, so the views no longer keep the
    // activity reachable.
    view2131624804.setOnClickListener(null);
    view2131624804 = null;
    view2131624397.setOnClickListener(null);
    view2131624397 = null;
    view2131624185.setOnClickListener(null);
    view2131624185 = null;
    view2131624187.setOnClickListener(null);
    view2131624187 = null;
    view2131624189.setOnClickListener(null);
    view2131624189 = null;
    view2131624191.setOnClickListener(null);
    view2131624191 = null;
    view2131624193.setOnClickListener(null);
    view2131624193 = null;
    view2131624200.setOnClickListener(null);
    view2131624200 = null;
    view2131624195.setOnClickListener(null);
    view2131624195 = null;
  }
}
