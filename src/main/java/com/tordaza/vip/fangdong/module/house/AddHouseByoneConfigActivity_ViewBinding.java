/*
 * Connects an AddHouseByoneConfigActivity to the views in its layout. The constructor looks up
 * each view by resource id and stores it in the activity's field. It also attaches click handlers
 * to nine views, and every one of them forwards to the activity's single onViewClicked method.
 * References to the clickable views are kept here so that unbind can later detach their listeners
 * and clear each field it set on the activity. Construct it once after the layout exists, and call
 * unbind once when the views are no longer needed.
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

/**
 * Holds the bound activity until unbind runs; a null target marks the binding as already cleared.
 */
public class AddHouseByoneConfigActivity_ViewBinding implements Unbinder {
  private AddHouseByoneConfigActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners. The activity also holds most
   * of these views in its own fields, but the picture row has no field there.
   */
  private View tvToolbarRightView;
  private View llAddHouseNum1View;
  private View llAddHouseNum2View;
  private View llAddHouseNum3View;
  private View llAddHouseNum4View;
  private View llAddHouseNum5View;
  private View llAddHouseNum6View;
  private View rlAddHouseConfigView;
  private View rlAddHousePicView;

  @UiThread
  public AddHouseByoneConfigActivity_ViewBinding(AddHouseByoneConfigActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    // The content must already be set, because each required lookup throws when its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHouseByoneConfigActivity_ViewBinding(final AddHouseByoneConfigActivity target,
      View source) {
    // Stored before any lookup so that unbind can later tell whether the binding is still live.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // Fetched as a plain View first because the same view both fills a typed field and needs a
    // listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    // Kept so unbind can detach this listener later.
    tvToolbarRightView = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a fast double tap reaches onViewClicked once. The activity tells the sources apart by the id
    // of clickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvAddHouseNum11 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num11, "field 'mTvAddHouseNum11'", TextView.class);
    target.mEtAddHouseNum12 = Utils.findRequiredViewAsType(source, R.id.et_add_house_num12, "field 'mEtAddHouseNum12'", EditText.class);
    target.mTvAddHouseNum13 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num13, "field 'mTvAddHouseNum13'", TextView.class);
    target.mIvAddHouseNum = Utils.findRequiredViewAsType(source, R.id.iv_add_house_num, "field 'mIvAddHouseNum'", ImageView.class);
    target.mTvAddHouseNum14 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num14, "field 'mTvAddHouseNum14'", TextView.class);
    target.mTvAddHouseNum21 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num21, "field 'mTvAddHouseNum21'", TextView.class);
    // Rows 1 to 6 repeat the same steps: fill a typed field, save the reference, and route its
    // clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_add_house_num1, "field 'mLlAddHouseNum1' and method 'onViewClicked'");
    target.mLlAddHouseNum1 = Utils.castView(view, R.id.ll_add_house_num1, "field 'mLlAddHouseNum1'", LinearLayout.class);
    llAddHouseNum1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvAddHouseNum22 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num22, "field 'mTvAddHouseNum22'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num2, "field 'mLlAddHouseNum2' and method 'onViewClicked'");
    target.mLlAddHouseNum2 = Utils.castView(view, R.id.ll_add_house_num2, "field 'mLlAddHouseNum2'", LinearLayout.class);
    llAddHouseNum2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvAddHouseNum23 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num23, "field 'mTvAddHouseNum23'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num3, "field 'mLlAddHouseNum3' and method 'onViewClicked'");
    target.mLlAddHouseNum3 = Utils.castView(view, R.id.ll_add_house_num3, "field 'mLlAddHouseNum3'", LinearLayout.class);
    llAddHouseNum3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvAddHouseNum24 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num24, "field 'mTvAddHouseNum24'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num4, "field 'mLlAddHouseNum4' and method 'onViewClicked'");
    target.mLlAddHouseNum4 = Utils.castView(view, R.id.ll_add_house_num4, "field 'mLlAddHouseNum4'", LinearLayout.class);
    llAddHouseNum4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvAddHouseNum25 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num25, "field 'mTvAddHouseNum25'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num5, "field 'mLlAddHouseNum5' and method 'onViewClicked'");
    target.mLlAddHouseNum5 = Utils.castView(view, R.id.ll_add_house_num5, "field 'mLlAddHouseNum5'", LinearLayout.class);
    llAddHouseNum5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_add_house_num26 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num26, "field 'tv_add_house_num26'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num6, "field 'mLlAddHouseNum6' and method 'onViewClicked'");
    target.mLlAddHouseNum6 = Utils.castView(view, R.id.ll_add_house_num6, "field 'mLlAddHouseNum6'", LinearLayout.class);
    llAddHouseNum6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The config row follows the same pattern as the numbered rows, so it is also handled by
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_add_house_config, "field 'mRlAddHouseConfig' and method 'onViewClicked'");
    target.mRlAddHouseConfig = Utils.castView(view, R.id.rl_add_house_config, "field 'mRlAddHouseConfig'", RelativeLayout.class);
    rlAddHouseConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtAddHouseNumDes = Utils.findRequiredViewAsType(source, R.id.et_add_house_num_des, "field 'mEtAddHouseNumDes'", EditText.class);
    // The field mRecyclerviewHot is filled from the view whose id is recyclerview_tenant1.
    target.mRecyclerviewHot = Utils.findRequiredViewAsType(source, R.id.recyclerview_tenant1, "field 'mRecyclerviewHot'", RecyclerView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mRbAddHouseNum1 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num1, "field 'mRbAddHouseNum1'", RadioButton.class);
    target.mRbAddHouseNum2 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num2, "field 'mRbAddHouseNum2'", RadioButton.class);
    target.mRbAddHouseNum3 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num3, "field 'mRbAddHouseNum3'", RadioButton.class);
    target.mRbAddHouseNum4 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num4, "field 'mRbAddHouseNum4'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.et_add_house_name = Utils.findRequiredViewAsType(source, R.id.et_add_house_name, "field 'et_add_house_name'", EditText.class);
    // This row is looked up only for its click listener. No field on the activity receives it,
    // which is why the description names only the method.
    view = Utils.findRequiredView(source, R.id.rl_add_house_pic, "method 'onViewClicked'");
    rlAddHousePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and nulls the field before any clearing. A second call
    // therefore hits the null check and throws instead of running twice.
    AddHouseByoneConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to the view tree means any later access to these fields
    // in the activity sees null.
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

    // Listeners are removed so the views no longer hold the anonymous handlers that capture the
    // activity; the saved references are then released.
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
    llAddHouseNum1View.setOnClickListener(null);
    llAddHouseNum1View = null;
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
    rlAddHouseConfigView.setOnClickListener(null);
    rlAddHouseConfigView = null;
    rlAddHousePicView.setOnClickListener(null);
    rlAddHousePicView = null;
  }
}
