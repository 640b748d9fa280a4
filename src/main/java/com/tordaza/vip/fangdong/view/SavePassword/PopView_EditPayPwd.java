/*
 * Bottom-anchored popup for entering a six-digit payment password in a GridPasswordView. The base
 * constructor calls initPopView, which inflates the layout, finds the views and wires the
 * listeners. When the sixth character arrives the popup closes and the password goes to the
 * registered OnPopEditPayListener. showPopView replaces the base class's full-screen window with
 * one only as tall as its content each time it is shown.
 */
package com.tordaza.vip.fangdong.view.SavePassword;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;

/**
 * 修改支付密码的Popwindow
 */

public class PopView_EditPayPwd extends BasePopView {

    /**
     * Assigned in initPopView during the super constructor; they have no initialisers, so those
     * assignments survive.
     */
    private ImageView img_cancel;
    private GridPasswordView gpv_pay_pwd;
    private TextView bt_forget_pwd;
    /**
     * Must be set through setOnPopEditPayListener before six characters are typed, since
     * onTextChanged calls it without a null check.
     */
    OnPopEditPayListener listener;

    public PopView_EditPayPwd(Activity activity) {
        super(activity);
    }
    public void setOnPopEditPayListener(OnPopEditPayListener listener){
        this.listener=listener;
    }
    @Override
    protected View initPopView(LayoutInflater infalter) {
        View popView = infalter.inflate(R.layout.popview_edit_pay_pwd, null);
        img_cancel = (ImageView) popView.findViewById(R.id.img_cancel);
        gpv_pay_pwd= (GridPasswordView) popView.findViewById(R.id.gpv_pay_pwd);
        bt_forget_pwd= (TextView) popView.findViewById(R.id.bt_forget_pwd);
        gpv_pay_pwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Completion is detected here at length 6 rather than in onInputFinish, which does
                // nothing; the popup is dismissed before the listener receives the password.
                if (psw.length()==6){
                    dismiss();
                    listener.editFinish(psw);
                }
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });
        img_cancel.setOnClickListener(this);
        bt_forget_pwd.setOnClickListener(this);
        return popView;
    }
    /**
     * Empties the grid without closing the popup.
     */
    public void clear(){
        gpv_pay_pwd.clearPassword();
    }
    /**
     * 将窗口固定在父布局的右下角
     */
    @Override
    public void showPopView() {
        // A fresh window is built on every call, replacing the base class's window, so background,
        // focus and outside-touch settings are applied again to the new instance.
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(dw);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);

        // ADJUST_RESIZE lets the window resize when the soft keyboard opens so the input stays in
        // view.
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.RIGHT | Gravity.BOTTOM, 0,
                0);
    }

    private void showKeyBoard(){
        InputMethodManager imm = (InputMethodManager) BaseApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        pop.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_cancel:
                dismiss();
                // Clearing after dismissal means the next showing starts with an empty grid.
                gpv_pay_pwd.clearPassword();
                break;
        }
    }

    public interface OnPopEditPayListener{
        void editFinish(String psw);
    };

}
