/*
 * Shows a non-cancelable waiting dialog, centred and 90% of the screen width. Its btn_find button
 * is wired to WaitingDialogDismissListener. All window setup happens in setupWindow, which
 * onCreate calls, because the content view and window attributes have to be set once the dialog is
 * being created.
 */
package com.fennodor.outdoorexp.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.fennodor.outdoorexp.R;

import app.ui.dialog.WaitingDialogDismissListener;

public class WaitingDialog extends AlertDialog {

    public WaitingDialog(@NonNull Context context) {
        super(context, R.style.Theme_Dialog_Translucent);
    }

    public final void setupWindow() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout_progress_backgroud);
        findViewById(R.id.btn_find).setOnClickListener(new WaitingDialogDismissListener(this));

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Width is 90% of the display width in pixels. For example, 1080 px gives 972, and the
        // cast truncates any fraction.
        params.width = (int) (metrics.widthPixels * 0.9);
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
