/*
 * Binds the room-number management screen's views to fields of RoomNumberManagerActivity and sends
 * clicks on seven views to its single onViewClicked handler. The constructor looks up each view
 * under the given root, casts it when the activity has a typed field for it, and attaches a
 * DebouncingOnClickListener that forwards the clicked view. It keeps a private reference to every
 * clickable view so that unbind can detach the listeners later. unbind is meant to run once after
 * binding; it clears the activity's fields and listeners, and a second call throws.
 */
package com.tordaza.vip.fangdong.module.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaza.vip.fangdong.R;

public class RoomNumberManagerActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it stays set until unbind, and null marks the bindings as cleared.
     */
    private RoomNumberManagerActivity target;

    /**
     * References to the clickable views, kept only so unbind can remove their listeners; two of
     * them (the edit icon and the add row) have no field on the activity.
     */
    private View tvToolbarRightView;
    private View rbChoseAllView;
    private View tvReleaseView;
    private View tvSetView;
    private View tvDeleteView;
    private View ivRoomNumEditView;
    private View rlAddHuseView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set before this constructor runs.
     */
    @UiThread
    public RoomNumberManagerActivity_ViewBinding(RoomNumberManagerActivity target) {
        // Passing target for both arguments means lookups search the whole window rather than a
        // sub-view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomNumberManagerActivity_ViewBinding(final RoomNumberManagerActivity target, View source) {
        this.target = target;

        // Reused for each clickable id: it holds the raw view long enough to cast it, store it and
        // attach its listener.
        View view;
        target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", TextView.class);
        // findRequiredView throws if the id is absent under source; the description string names
        // both the field and the method so the error says what needed the view.
        view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
        target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
        tvToolbarRightView = view;
        // The debouncing listener suppresses rapid repeat taps before calling target.onViewClicked
        // with the tapped view, so the handler has to switch on view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_config, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvRoomNumHouseName = Utils.findRequiredViewAsType(source, R.id.tv_room_num_house_name, "field 'mTvRoomNumHouseName'", TextView.class);
        target.tv_room_num_house_area = Utils.findRequiredViewAsType(source, R.id.tv_room_num_house_area, "field 'tv_room_num_house_area'", TextView.class);
        target.mSwiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwiperefresh'", SwipeRefreshLayout.class);
        target.img_house = Utils.findRequiredViewAsType(source, R.id.img_house, "field 'img_house'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rb_chose_all, "field 'rb_chose_all' and method 'onViewClicked'");
        target.rb_chose_all = Utils.castView(view, R.id.rb_chose_all, "field 'rb_chose_all'", CheckBox.class);
        rbChoseAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_release, "field 'tv_release' and method 'onViewClicked'");
        target.tv_release = Utils.castView(view, R.id.tv_release, "field 'tv_release'", TextView.class);
        tvReleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set, "field 'tv_set' and method 'onViewClicked'");
        target.tv_set = Utils.castView(view, R.id.tv_set, "field 'tv_set'", TextView.class);
        tvSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // Only the click is bound here; the activity has no field for this view, so nothing is
        // cast.
        view = Utils.findRequiredView(source, R.id.iv_room_num_edit, "method 'onViewClicked'");
        ivRoomNumEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_huse, "method 'onViewClicked'");
        rlAddHuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call super, as marked by CallSuper.
     */
    @Override
    @CallSuper
    public void unbind() {
        RoomNumberManagerActivity target = this.target;
        // Guards against a second unbind, which would otherwise null fields of an activity that
        // may have been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field nulling below, so any later call fails at the guard even if one
        // of the steps after this line throws.
        this.target = null;

        target.mTvToolbarTitle = null;
        target.mTvToolbarRight = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mTvRoomNumHouseName = null;
        target.tv_room_num_house_area = null;
        target.mSwiperefresh = null;
        target.img_house = null;
        target.rb_chose_all = null;
        target.tv_release = null;
        target.tv_set = null;
        target.tv_delete = null;
        target.ll_bottom = null;

        // Removing each listener drops the anonymous listener objects, which capture target, so
        // the views no longer keep the activity reachable.
        tvToolbarRightView.setOnClickListener(null);
        tvToolbarRightView = null;
        rbChoseAllView.setOnClickListener(null);
        rbChoseAllView = null;
        tvReleaseView.setOnClickListener(null);
        tvReleaseView = null;
        tvSetView.setOnClickListener(null);
        tvSetView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        ivRoomNumEditView.setOnClickListener(null);
        ivRoomNumEditView = null;
        rlAddHuseView.setOnClickListener(null);
        rlAddHuseView = null;
    }
}
