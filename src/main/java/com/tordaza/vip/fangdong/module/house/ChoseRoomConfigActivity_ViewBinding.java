/*
 * Wires a ChoseRoomConfigActivity's view fields to layout views by id, and sends clicks from nine
 * of those views to the activity's single onViewClicked(View), which has to tell them apart by id.
 * The two-argument constructor does every lookup and attaches every listener. unbind reverses both
 * steps. Each clickable view is also kept in a private field here, so unbind can detach its
 * listener after the activity's fields are cleared. Binding must happen after the activity's
 * layout is in place, and unbind may run only once.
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

public class ChoseRoomConfigActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ChoseRoomConfigActivity target;

  /**
   * Keeps the toolbar's right text view as a plain View only so unbind can remove its click
   * listener. The eight fields below do the same for the other clickable views.
   */
  private View mTvToolbarRightView;
  private View mLlAddHouseNum2View;
  private View mLlAddHouseNum3View;
  private View mLlAddHouseNum4View;
  private View mLlAddHouseNum5View;
  private View mLlAddHouseNum6View;
  private View mRlAddHousePicView;
  private View mRlBatchAddConfigView;
  private View mRlAddHouseConfigView;

  @UiThread
  public ChoseRoomConfigActivity_ViewBinding(ChoseRoomConfigActivity target) {
    // Looks views up under the window's decor view, so the activity must have set its content view
    // first, or the first required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseRoomConfigActivity_ViewBinding(final ChoseRoomConfigActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, holding it between lookup, cast, storage in
    // a private field and listener attachment.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent under source or the view is not of the given class. Renaming or removing any of these
    // ids in the layout therefore makes binding fail at startup.
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
    // For a clickable view, lookup and cast are two steps, so the uncast View can be stored for
    // unbind. The description names both the field and the method so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    mTvToolbarRightView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method with the clicked view. Adding another clickable
        // id here also needs a matching branch in the activity's onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Display-only views get no listener and no private copy. They are only assigned here and
    // nulled in unbind.
    target.mTvAddHouseNum11 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num11, "field 'mTvAddHouseNum11'", TextView.class);
    target.mTvAddHouseNum22 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num22, "field 'mTvAddHouseNum22'", TextView.class);
    // The five LinearLayouts ll_add_house_num2 to ll_add_house_num6 repeat the toolbar pattern:
    // required lookup, cast, store the raw view, attach a debounced click that forwards to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_add_house_num2, "field 'mLlAddHouseNum2' and method 'onViewClicked'");
    target.mLlAddHouseNum2 = Utils.castView(view, R.id.ll_add_house_num2, "field 'mLlAddHouseNum2'", LinearLayout.class);
    mLlAddHouseNum2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddHouseNum23 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num23, "field 'mTvAddHouseNum23'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num3, "field 'mLlAddHouseNum3' and method 'onViewClicked'");
    target.mLlAddHouseNum3 = Utils.castView(view, R.id.ll_add_house_num3, "field 'mLlAddHouseNum3'", LinearLayout.class);
    mLlAddHouseNum3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddHouseNum24 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num24, "field 'mTvAddHouseNum24'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num4, "field 'mLlAddHouseNum4' and method 'onViewClicked'");
    target.mLlAddHouseNum4 = Utils.castView(view, R.id.ll_add_house_num4, "field 'mLlAddHouseNum4'", LinearLayout.class);
    mLlAddHouseNum4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddHouseNum25 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num25, "field 'mTvAddHouseNum25'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num5, "field 'mLlAddHouseNum5' and method 'onViewClicked'");
    target.mLlAddHouseNum5 = Utils.castView(view, R.id.ll_add_house_num5, "field 'mLlAddHouseNum5'", LinearLayout.class);
    mLlAddHouseNum5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddHouseNum26 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num26, "field 'mTvAddHouseNum26'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_house_num6, "field 'mLlAddHouseNum6' and method 'onViewClicked'");
    target.mLlAddHouseNum6 = Utils.castView(view, R.id.ll_add_house_num6, "field 'mLlAddHouseNum6'", LinearLayout.class);
    mLlAddHouseNum6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvAddHouseNum = Utils.findRequiredViewAsType(source, R.id.iv_add_house_num, "field 'mIvAddHouseNum'", ImageView.class);
    target.mTvAddHouseNum14 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num14, "field 'mTvAddHouseNum14'", TextView.class);
    // The three RelativeLayout rows (picture, batch config, house config) follow the same click
    // pattern and share the same handler.
    view = Utils.findRequiredView(source, R.id.rl_add_house_pic, "field 'mRlAddHousePic' and method 'onViewClicked'");
    target.mRlAddHousePic = Utils.castView(view, R.id.rl_add_house_pic, "field 'mRlAddHousePic'", RelativeLayout.class);
    mRlAddHousePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBatchUseNum = Utils.findRequiredViewAsType(source, R.id.tv_batch_use_num, "field 'mTvBatchUseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_batch_add_config, "field 'mRlBatchAddConfig' and method 'onViewClicked'");
    target.mRlBatchAddConfig = Utils.castView(view, R.id.rl_batch_add_config, "field 'mRlBatchAddConfig'", RelativeLayout.class);
    mRlBatchAddConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_house_config, "field 'mRlAddHouseConfig' and method 'onViewClicked'");
    target.mRlAddHouseConfig = Utils.castView(view, R.id.rl_add_house_config, "field 'mRlAddHouseConfig'", RelativeLayout.class);
    mRlAddHouseConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // This field name does not match the id recyclerview_tenant1 it is bound to, so search the
    // layout by the id, not the field name.
    target.mRecyclerviewHot = Utils.findRequiredViewAsType(source, R.id.recyclerview_tenant1, "field 'mRecyclerviewHot'", RecyclerView.class);
    // The four radio buttons and their group are bound with no listener. Any check-change handling
    // has to be attached by the activity itself.
    target.mRbAddHouseNum1 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num1, "field 'mRbAddHouseNum1'", RadioButton.class);
    target.mRbAddHouseNum2 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num2, "field 'mRbAddHouseNum2'", RadioButton.class);
    target.mRbAddHouseNum3 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num3, "field 'mRbAddHouseNum3'", RadioButton.class);
    target.mRbAddHouseNum4 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num4, "field 'mRbAddHouseNum4'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // Last lookup. When the constructor returns, all 28 activity fields listed in unbind are
    // non-null.
    target.mEtAddHouseNumDes = Utils.findRequiredViewAsType(source, R.id.et_add_house_num_des, "field 'mEtAddHouseNumDes'", EditText.class);
  }

  /**
   * Clears every binding made by the constructor. The activity must not touch these view fields
   * afterwards, because they will be null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChoseRoomConfigActivity target = this.target;
    // A second call, or a call on an instance whose target was already cleared, fails here instead
    // of hitting null stored views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step threw, a repeat call
    // would still be rejected.
    this.target = null;

    // After these assignments, activity code that reads any of its bound view fields gets null and
    // will throw a NullPointerException on use.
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

    // Listeners are removed from the stored views, so a click after unbind no longer reaches the
    // activity. These fields are always non-null here because the constructor assigns all nine
    // before it returns.
    mTvToolbarRightView.setOnClickListener(null);
    mTvToolbarRightView = null;
    mLlAddHouseNum2View.setOnClickListener(null);
    mLlAddHouseNum2View = null;
    mLlAddHouseNum3View.setOnClickListener(null);
    mLlAddHouseNum3View = null;
    mLlAddHouseNum4View.setOnClickListener(null);
    mLlAddHouseNum4View = null;
    mLlAddHouseNum5View.setOnClickListener(null);
    mLlAddHouseNum5View = null;
    mLlAddHouseNum6View.setOnClickListener(null);
    mLlAddHouseNum6View = null;
    mRlAddHousePicView.setOnClickListener(null);
    mRlAddHousePicView = null;
    mRlBatchAddConfigView.setOnClickListener(null);
    mRlBatchAddConfigView = null;
    mRlAddHouseConfigView.setOnClickListener(null);
    mRlAddHouseConfigView = null;
  }
}
