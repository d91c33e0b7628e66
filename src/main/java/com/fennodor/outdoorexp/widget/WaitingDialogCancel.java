/*
 * Shows a non-cancelable, centred, wrap-content waiting dialog with the cancel layout. Its
 * btn_find button is wired to WaitingCancelDismissListener. Back presses and outside taps do
 * nothing, so the button's listener or calling code has to close it.
 */
package com.fennodor.outdoorexp.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.fennodor.outdoorexp.R;

import app.ui.dialog.WaitingCancelDismissListener;

public class WaitingDialogCancel extends AlertDialog {

    public WaitingDialogCancel(@NonNull Context context) {
        super(context, R.style.Theme_Dialog_Translucent);
    }

    public final void setupWindow() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout_progress_backgroud_cancel);
        findViewById(R.id.btn_find).setOnClickListener(new WaitingCancelDismissListener(this));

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
}
