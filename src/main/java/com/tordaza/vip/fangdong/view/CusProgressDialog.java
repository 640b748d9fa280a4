/*
 * Centered progress dialog with a single message line, built from a fixed layout and, by default,
 * a fixed style.
 */
package com.tordaza.vip.fangdong.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.tordaza.vip.fangdong.R;

public class CusProgressDialog extends Dialog {
    private TextView msgView;

    public CusProgressDialog(Context context) {
        this(context, R.style.farrywen_sdk_progress_dialog);
    }

    /**
     * Sets gravity on the window's attribute object before setting the content. The message view
     * is looked up once here and reused by setMessage.
     */
    public CusProgressDialog(Context context, int themeResId) {
        super(context,themeResId);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        setContentView(R.layout.fsdk_cusprogress_dialog);
        msgView = (TextView) findViewById(R.id
                .cusProgress_note);
    }

    /**
     * Does nothing when the layout has no view with the note ID.
     */
    public void setMessage(String msg){
        if(msgView!=null)
            msgView.setText(msg);


    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }



}
