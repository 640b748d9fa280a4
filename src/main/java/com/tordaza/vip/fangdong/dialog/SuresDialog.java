/*
 * Presents a dialog in the BottomDialog theme with a title, a text body and two buttons, cancel
 * and confirm, each handing its click to a callback set by the caller. The title string waits in a
 * field until onCreate builds the view from dialog_sures and shows it. Because the click handler
 * calls the callback unguarded, setClicklistener has to run before the user can tap either button.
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

public class SuresDialog extends Dialog {

    private Context context;
    private String string;
    /**
     * Holds the latest callback passed to setClicklistener; null before that.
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

    public SuresDialog(Context context, String string) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.string = string;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null parent is passed because the dialog has none yet; setContentView then attaches
        // the view, so findViewById on the dialog finds its children.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sures, null);
        setContentView(view);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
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
            // Only the two button ids are handled; doCancel or doConfirm decides whether the
            // dialog closes, since nothing here dismisses it.
            int id = v.getId();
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
