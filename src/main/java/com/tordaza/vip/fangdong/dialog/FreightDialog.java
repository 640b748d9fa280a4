/*
 * Shows a dialog in the BottomDialog style with a title, an editable body field and cancel and
 * confirm buttons, and forwards each button click to a callback the caller supplies. The title
 * passed to the constructor is kept until onCreate inflates the layout and sets it.
 * setClicklistener must be called before a button is tapped, because the click handler calls the
 * callback directly.
 */
package com.tordaza.vip.fangdong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tordaza.vip.fangdong.R;

public class FreightDialog extends Dialog {

    private Context context;
    private String string;
    /**
     * Null until setClicklistener runs; onClick dereferences it without a check.
     */
    private ClickListenerInterface clickListenerInterface;
    private TextView dialog_title;
    private Button button_cancel;
    private Button button_ok;
    private EditText dialog_body;

    public interface ClickListenerInterface {

        public void doConfirm();

        public void doCancel();
    }

    public FreightDialog(Context context, String string) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.string = string;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and then set as the content, so lookups through the dialog or
        // through view find the same widgets.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_freight, null);
        setContentView(view);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        dialog_title.setText(string);
        dialog_body = (EditText) findViewById(R.id.dialog_body);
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
            // Neither branch dismisses the dialog, so closing it is left to doCancel or doConfirm;
            // clicks from any other id are ignored.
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
