package com.yuyh.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for the outside BubblePopupWindow library, written from this app's callers: a plain
 * PopupWindow holding the given view, closed by a touch outside. The arrow offset is not drawn.
 */
public class BubblePopupWindow extends PopupWindow {

    public BubblePopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setBubbleView(View view) {
        setContentView(view);
    }

    /** Gravity.BOTTOM: below the anchor; otherwise at that gravity in the anchor's window. */
    public void show(View anchor, int gravity, float bubbleOffset) {
        if (gravity == Gravity.BOTTOM) {
            showAsDropDown(anchor);
        } else {
            showAtLocation(anchor, gravity, 0, 0);
        }
    }
}
