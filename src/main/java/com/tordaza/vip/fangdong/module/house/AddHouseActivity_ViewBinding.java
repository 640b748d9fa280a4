/*
 * Binds AddHouseActivity's annotated fields to views found in a given root and wires its click
 * handlers, then undoes both in unbind. Each lookup is a required one, so a missing view or one of
 * the wrong type makes binding throw, with the quoted field description in the message. Five
 * clickable views forward clicks to target.onViewClicked through a debouncing listener that
 * ignores clicks repeated in quick succession. The view2131624804-style fields keep those five
 * views so unbind can detach their listeners, and unbind works only once per instance.
 */
package com.tordaza.vip.fangdong.module.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class AddHouseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private AddHouseActivity target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View view2131624804;
    private View view2131624097;
    private View view2131624098;
    private View view2131624100;
    private View view2131624101;

    @UiThread
    public AddHouseActivity_ViewBinding(AddHouseActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddHouseActivity_ViewBinding(final AddHouseActivity target, View source) {
        this.target = target;

        View view;
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Clickable views are found first and cast afterwards, so the same View can be stored in
        // the field and also given a listener.
        view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
        target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
        view2131624804 = view;
        // Passes the clicked view along, and the activity switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvAddHouse1 = Utils.findRequiredViewAsType(source, R.id.tv_add_house1, "field 'mTvAddHouse1'", TextView.class);
        target.mTvAddHouse2 = Utils.findRequiredViewAsType(source, R.id.tv_add_house2, "field 'mTvAddHouse2'", TextView.class);
        target.mTvAddHouse3 = Utils.findRequiredViewAsType(source, R.id.tv_add_house3, "field 'mTvAddHouse3'", TextView.class);
        target.mTvAddHouse4 = Utils.findRequiredViewAsType(source, R.id.tv_add_house4, "field 'mTvAddHouse4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_house5, "field 'mTvAddHouse5' and method 'onViewClicked'");
        target.mTvAddHouse5 = Utils.castView(view, R.id.tv_add_house5, "field 'mTvAddHouse5'", TextView.class);
        view2131624097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The activity also sets a checked-change listener on this checkbox in initView, and that
        // listener handles the toggle. This click listener runs alongside it.
        view = Utils.findRequiredView(source, R.id.checkbox_add_house, "field 'mCheckboxAddHouse' and method 'onViewClicked'");
        target.mCheckboxAddHouse = Utils.castView(view, R.id.checkbox_add_house, "field 'mCheckboxAddHouse'", CheckBox.class);
        view2131624098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_house21, "field 'mTvAddHouse21' and method 'onViewClicked'");
        target.mTvAddHouse21 = Utils.castView(view, R.id.tv_add_house21, "field 'mTvAddHouse21'", TextView.class);
        view2131624100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_house22, "field 'mTvAddHouse22' and method 'onViewClicked'");
        target.mTvAddHouse22 = Utils.castView(view, R.id.tv_add_house22, "field 'mTvAddHouse22'", TextView.class);
        view2131624101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are bound without listeners.
        target.mLlAddHouse = Utils.findRequiredViewAsType(source, R.id.ll_add_house, "field 'mLlAddHouse'", LinearLayout.class);
        target.mEtAddHosePrefix = Utils.findRequiredViewAsType(source, R.id.et_add_house_prefix, "field 'mEtAddHosePrefix'", EditText.class);
        target.mEtAddRoomTitle = Utils.findRequiredViewAsType(source, R.id.et_add_room_title, "field 'mEtAddRoomTitle'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddHouseActivity target = this.target;
        // A second call throws instead of nulling fields on an object that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so even if a later step throws, this binding is already
        // marked as released.
        this.target = null;

        // The activity's view fields are nulled so it holds no references to the views after
        // unbinding.
        target.mTvToolbarTitle = null;
        target.mToolbar = null;
        target.mTvToolbarRight = null;
        target.mTvAddHouse1 = null;
        target.mTvAddHouse2 = null;
        target.mTvAddHouse3 = null;
        target.mTvAddHouse4 = null;
        target.mTvAddHouse5 = null;
        target.mCheckboxAddHouse = null;
        target.mTvAddHouse21 = null;
        target.mTvAddHouse22 = null;
        target.mLlAddHouse = null;
        target.mEtAddHosePrefix = null;
        target.mEtAddRoomTitle = null;

        // Each listener is removed through the stored field before that field is nulled, since
        // afterwards the view can no longer be reached.
        view2131624804.setOnClickListener(null);
        view2131624804 = null;
        view2131624097.setOnClickListener(null);
        view2131624097 = null;
        view2131624098.setOnClickListener(null);
        view2131624098 = null;
        view2131624100.setOnClickListener(null);
        view2131624100 = null;
        view2131624101.setOnClickListener(null);
        view2131624101 = null;
    }
}
