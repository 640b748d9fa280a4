/*
 * Binds the views of the add-room screen to fields of AddRonnNumActivity and sends clicks on nine
 * of those views to the activity's onViewClicked method, following the Butter Knife view-binding
 * pattern. The constructor looks up each view by id under a source view, casts it and stores it in
 * the activity's field. For clickable views it also keeps the view in a field of this class so the
 * listener can be removed later. unbind is meant to run once after binding: it nulls the
 * activity's fields and detaches all nine listeners, and a second call throws.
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

public class AddRonnNumActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, which is how it detects a
     * repeated call.
     */
    private AddRonnNumActivity target;

    /**
     * Each of these nine fields holds a view that was given a click listener. They are kept only
     * so unbind can detach those listeners.
     */
    private View mTvToolbarRightView;
    private View mLlAddHouseNum1View;
    private View mLlAddHouseNum2View;
    private View mLlAddHouseNum3View;
    private View mLlAddHouseNum4View;
    private View mLlAddHouseNum5View;
    private View mLlAddHouseNum6View;
    private View mRlAddHouseConfigView;
    /**
     * The view at rl_add_house_pic is bound only for its click and has no activity field, so this
     * is the only reference to it.
     */
    private View mRlAddHousePicView;

    @UiThread
    public AddRonnNumActivity_ViewBinding(AddRonnNumActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity layout. The content view must already be set, because any id that is not
        // found makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddRonnNumActivity_ViewBinding(final AddRonnNumActivity target, View source) {
        this.target = target;

        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The view is fetched once as a plain View so that the same instance can be cast into the
        // activity field, remembered for unbind and given the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
        target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
        mTvToolbarRightView = view;
        // Butter Knife's debouncing listener ignores a click that arrives before the previous
        // click's reset has run, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same activity method with the clicked view, so
                // onViewClicked must tell them apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        target.mTvAddHouseNum11 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num11, "field 'mTvAddHouseNum11'", TextView.class);
        target.mEtAddHouseNum12 = Utils.findRequiredViewAsType(source, R.id.et_add_house_num12, "field 'mEtAddHouseNum12'", EditText.class);
        target.mTvAddHouseNum13 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num13, "field 'mTvAddHouseNum13'", TextView.class);
        target.mIvAddHouseNum = Utils.findRequiredViewAsType(source, R.id.iv_add_house_num, "field 'mIvAddHouseNum'", ImageView.class);
        target.mTvAddHouseNum14 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num14, "field 'mTvAddHouseNum14'", TextView.class);
        target.mTvAddHouseNum21 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num21, "field 'mTvAddHouseNum21'", TextView.class);
        // The six ll_add_house_num rows repeat the toolbar pattern: each is cast to LinearLayout,
        // stored for unbind and wired to onViewClicked. The TextView bound just after each row has
        // no listener of its own.
        view = Utils.findRequiredView(source, R.id.ll_add_house_num1, "field 'mLlAddHouseNum1' and method 'onViewClicked'");
        target.mLlAddHouseNum1 = Utils.castView(view, R.id.ll_add_house_num1, "field 'mLlAddHouseNum1'", LinearLayout.class);
        mLlAddHouseNum1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvAddHouseNum22 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num22, "field 'mTvAddHouseNum22'", TextView.class);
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
        target.tv_add_house_num26 = Utils.findRequiredViewAsType(source, R.id.tv_add_house_num26, "field 'tv_add_house_num26'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_add_house_num6, "field 'mLlAddHouseNum6' and method 'onViewClicked'");
        target.mLlAddHouseNum6 = Utils.castView(view, R.id.ll_add_house_num6, "field 'mLlAddHouseNum6'", LinearLayout.class);
        mLlAddHouseNum6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The config row must be a RelativeLayout in the layout, or castView throws here.
        view = Utils.findRequiredView(source, R.id.rl_add_house_config, "field 'mRlAddHouseConfig' and method 'onViewClicked'");
        target.mRlAddHouseConfig = Utils.castView(view, R.id.rl_add_house_config, "field 'mRlAddHouseConfig'", RelativeLayout.class);
        mRlAddHouseConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here through et_add_house_name the views are plain fields with no click handling,
        // so unbind only nulls them.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtAddHouseNumDes = Utils.findRequiredViewAsType(source, R.id.et_add_house_num_des, "field 'mEtAddHouseNumDes'", EditText.class);
        target.mRecyclerviewHot = Utils.findRequiredViewAsType(source, R.id.recyclerview_tenant1, "field 'mRecyclerviewHot'", RecyclerView.class);
        target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        target.mRbAddHouseNum1 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num1, "field 'mRbAddHouseNum1'", RadioButton.class);
        target.mRbAddHouseNum2 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num2, "field 'mRbAddHouseNum2'", RadioButton.class);
        target.mRbAddHouseNum3 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num3, "field 'mRbAddHouseNum3'", RadioButton.class);
        target.mRbAddHouseNum4 = Utils.findRequiredViewAsType(source, R.id.rb_add_house_num4, "field 'mRbAddHouseNum4'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.et_add_house_name = Utils.findRequiredViewAsType(source, R.id.et_add_house_name, "field 'et_add_house_name'", EditText.class);
        // The description names only the click method, since this view gets no activity field.
        view = Utils.findRequiredView(source, R.id.rl_add_house_pic, "method 'onViewClicked'");
        mRlAddHousePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the target before anything else. A second call therefore finds null and throws,
     * instead of calling setOnClickListener on view fields that are already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddRonnNumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field that the constructor assigned on the activity is nulled here exactly once,
        // so the activity holds no view references after unbinding.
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

        // Detaching each anonymous listener drops its reference to the activity. Nulling the view
        // field afterwards means this binding object keeps no views either.
        mTvToolbarRightView.setOnClickListener(null);
        mTvToolbarRightView = null;
        mLlAddHouseNum1View.setOnClickListener(null);
        mLlAddHouseNum1View = null;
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
        mRlAddHouseConfigView.setOnClickListener(null);
        mRlAddHouseConfigView = null;
        mRlAddHousePicView.setOnClickListener(null);
        mRlAddHousePicView = null;
    }
}
