package com.tordaza.vip.fangdong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordaza.vip.fangdong.R;

/**
 * Explanation dialog: a title from the constructor, a body the caller fills through
 * findViewById(R.id.dialog_body) after show(), and one OK button routed to the listener. Uses
 * SuresDialog's layout with its cancel button hidden.
 */
public class TipsDialog extends Dialog {

    private final String title;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {

        void doConfirm();
    }

    public TipsDialog(Context context, String title) {
        super(context, R.style.BottomDialog);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sures);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
        findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm();
                }
            }
        });
    }

    /**
     * Callers set it right after show(); until then OK does nothing.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
