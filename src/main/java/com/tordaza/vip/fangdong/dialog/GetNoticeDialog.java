/*
 * Shows a notice in the BottomDialog style with a title, a plain text body and cancel and confirm
 * buttons whose clicks go to a caller-supplied callback. The constructor only stores the title
 * string; onCreate inflates the layout, applies the title and wires both buttons to one
 * click-handling class. Register a callback with setClicklistener before the dialog can be tapped,
 * because the handler calls it with no null check.
 */
package com.tordaza.vip.fangdong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tordaza.vip.fangdong.R;

public class GetNoticeDialog extends Dialog {

    private Context context;
    private String string;
    /**
     * Stays null unless setClicklistener is called; setting it again replaces the earlier
     * callback.
     */
    private ClickListenerInterface clickListenerInterface;
    private TextView dialog_title;
    private Button button_cancel;
    private Button button_ok;
    private TextView dialog_body;

    public interface ClickListenerInterface {

        public void doConfirm();

        public void doCancel();
    }

    public GetNoticeDialog(Context context, String string) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.string = string;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_getnotice, null);
        setContentView(view);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        // Applied here rather than in the constructor because the title view exists only after
        // setContentView.
        dialog_title.setText(string);
        dialog_body = (TextView) findViewById(R.id.dialog_body);
        this.button_cancel = (Button) view.findViewById(R.id.dialog_cancel);
        this.button_ok = (Button) view.findViewById(R.id.dialog_ok);
        button_cancel.setOnClickListener(new clickListener());
        button_ok.setOnClickListener(new clickListener());
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Dispatches on the tapped view's id; the dialog stays open unless the callback
            // dismisses it.
            switch (id) {
                case R.id.dialog_cancel:
                    clickListenerInterface.doCancel();
                    break;
                case R.id.dialog_ok:
                    clickListenerInterface.doConfirm();
                    break;
                default:
                    break;
            }
        }

    }
}
