/*
 * Shows a centred, wrap-content tip dialog with the message given at construction and one confirm
 * button wired to TipsDialogClickListener. The message is copied into the view only in onCreate,
 * so changing the field afterwards does not update the shown text.
 */
package com.fennodor.outdoorexp.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.fennodor.outdoorexp.R;

import app.ui.dialog.TipsDialogClickListener;

public class TipsDialog extends AlertDialog {

    public TextView messageView;
    public ConfirmListener confirmListener;
    public String message;

    public TipsDialog(@NonNull Context context, String msg) {
        super(context, R.style.Theme_Dialog_Translucent);
        this.message = msg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_tip_base);

        messageView = findViewById(R.id.tv_message);
        messageView.setText(message);
        findViewById(R.id.btn_confirm).setOnClickListener(new TipsDialogClickListener(this));

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);

        // The last call wins over the earlier setCancelable(true). A Dialog cancels on outside
        // touch only while it is cancelable, so neither back nor an outside tap closes it, and
        // dismissal is left to code such as the confirm button's listener.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface ConfirmListener{
        void onConfirm();
    }
}
