/*
 * Turns an EditText into a six-character password field: a length filter caps the text,
 * applyInputType picks keyboard and masking from passwordType and the visible flag, and a
 * TextWatcher hands each edit to the single listener. Text set through setPassword or
 * clearPassword passes the same watcher, so changes made in code are reported like typing.
 * Changing the visibility or the type re-applies the input type at once.
 */
package com.tordaza.vip.fangdong.view.SavePassword;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Pay-password input of six characters (digits by default), hidden as typed. The listener hears
 * every change and, once all six are in, the finished password.
 */
public class GridPasswordView extends EditText implements PasswordView {

    private static final int PASSWORD_LENGTH = 6;

    /**
     * Only one listener is held; setting another replaces it, and null silences all reports.
     */
    private OnPasswordChangedListener listener;
    private PasswordType passwordType = PasswordType.NUMBER;
    /**
     * False at start, so input begins masked.
     */
    private boolean visible;

    public interface OnPasswordChangedListener {
        /**
         * The whole current input after each change.
         */
        void onTextChanged(String psw);

        /**
         * The input once it has reached six characters.
         */
        void onInputFinish(String psw);
    }

    public GridPasswordView(Context context) {
        super(context);
        init();
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The filter cuts longer input to six characters, pasted text included, so the watcher
        // never sees more than six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        applyInputType();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a listener, edits are simply not reported; nothing is queued for a
                // listener set later.
                if (listener == null) {
                    return;
                }
                String psw = s.toString();
                listener.onTextChanged(psw);
                // Fires on every change that leaves exactly six characters, so replacing one
                // character of a full password fires onInputFinish again.
                if (psw.length() == PASSWORD_LENGTH) {
                    listener.onInputFinish(psw);
                }
            }
        });
    }

    /**
     * Keyboard and masking from the password type; shown in clear when made visible.
     */
    private void applyInputType() {
        int type;
        // For digits, visibility only drops the password variation, leaving a plain number
        // keyboard with clear digits.
        if (passwordType == PasswordType.NUMBER) {
            type = InputType.TYPE_CLASS_NUMBER | (visible ? 0 : InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else if (visible || passwordType == PasswordType.TEXTVISIBLE) {
            type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        } else if (passwordType == PasswordType.TEXTWEB) {
            type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
        } else {
            type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        }
        setInputType(type);
        // Setting the input type can move the caret, so it is put back after the last character.
        setSelection(length());
    }

    @Override
    public void setPassword(String password) {
        // Goes through the watcher, so a six-character value also triggers onInputFinish.
        setText(password);
    }

    @Override
    public void clearPassword() {
        // Reports an empty string through onTextChanged and never onInputFinish.
        setText("");
    }

    @Override
    public void setPasswordVisibility(boolean isVisibility) {
        visible = isVisibility;
        applyInputType();
    }

    @Override
    public void togglePasswordVisibility() {
        // Flips the stored flag rather than reading the current keyboard, so it stays in step with
        // setPasswordVisibility.
        setPasswordVisibility(!visible);
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPasswordType(PasswordType type) {
        // Takes effect immediately, keeping the current visibility flag.
        passwordType = type;
        applyInputType();
    }

    @Override
    public String getPassWord() {
        return getText().toString();
    }
}
