/*
 * Shows a non-cancelable, centred, wrap-content waiting dialog with no control wired to any
 * listener, so only calling code can dismiss it. ErrorMessageListener passes a string resource id
 * for an error message.
 */
package com.fennodor.outdoorexp.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.fennodor.outdoorexp.R;

public class WaitingNoCancelDialog extends AlertDialog {

    /**
     * Stays null until onCreate runs setupWindow. It is then bound to the looper of the thread
     * creating the dialog.
     */
    public Handler handler;

    public WaitingNoCancelDialog(@NonNull Context context) {
        super(context, R.style.Theme_Dialog_Translucent);
    }


    public final void setupWindow() {
        setCancelable(false);
        handler = new Handler();
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout_progress_backgroud_no_cancel);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContext();
        setupWindow();
    }

    @Override
    public void show() {
        super.show();
    }

    public interface ErrorMessageListener {
        void showErrorMessage(@StringRes int msgId);
    }
}
