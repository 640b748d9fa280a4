/*
 * Base for full-screen popups whose content is supplied by a subclass. The constructor asks
 * initPopView for the content view, then wraps it in a focusable PopupWindow with a translucent
 * dark background that closes on outside taps. Subclasses receive their clicks through onClick and
 * use showPopView and dismiss to open and close the window.
 */
package com.tordaza.vip.fangdong.view.SavePassword;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopWindow的基类
 */
public abstract class BasePopView implements View.OnClickListener {

    // 必须使用此字段
    public View popView;
    // 必须使用此字段
    public PopupWindow pop;
    protected Activity activity;
    protected LayoutInflater inflater;

    // 根据布局名的xml，创建出PopWindow的视图
    protected abstract View initPopView(LayoutInflater inflater);

    public BasePopView(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // initPopView runs inside this constructor before the subclass constructor body, so
        // subclass fields it assigns must not have initialisers, or those would overwrite the
        // values afterwards.
        popView = initPopView(inflater);
        // 设置为matchparent,以填充的方式显示
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // Alpha 0xb0 gives a mostly opaque black dimming layer behind the content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(dw);
    }

    /**
     * 将窗口固定在父布局的右下角
     */
    public void showPopView() {
        // The isShowing check stops repeated calls from showing the same window twice.
        if (!pop.isShowing()) {
            pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.RIGHT|Gravity.BOTTOM, 0,
                    0);
        }
    }

    /**
     * 关闭pop视图的方法
     */
    public void dismiss() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }


}
