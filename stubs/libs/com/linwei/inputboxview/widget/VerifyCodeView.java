// Stand-in for com.linwei.inputboxview.widget.VerifyCodeView (not served): a code input that reports to the app's CodeInputListener.
package com.linwei.inputboxview.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import app.passwordmask.CodeInputListener;

/**
 * Takes the digits of an SMS code. Every change goes to the listener's onInputChanged; once all
 * four digits are in, the code goes to onInputComplete.
 */
public class VerifyCodeView extends EditText {

    /** The SMS codes the app checks have four digits. */
    private static final int CODE_LENGTH = 4;

    private CodeInputListener inputListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputListener == null) {
                    return;
                }
                inputListener.onInputChanged(s, s.toString());
                if (s.length() == CODE_LENGTH) {
                    inputListener.onInputComplete(s, s.toString());
                }
            }
        });
    }

    public void setInputListener(CodeInputListener inputListener) {
        this.inputListener = inputListener;
    }
}
