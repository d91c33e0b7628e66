/*
 * Shows a non-cancelable, centred, wrap-content waiting dialog using the no_cancel2 layout and the
 * default dialog theme rather than the translucent style. The protected constructor means
 * instances come from subclasses or from this package, and they can only be closed by calling
 * dismiss.
 */
package com.fennodor.outdoorexp.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.fennodor.outdoorexp.R;

public class WaitingNoCancelDialog2 extends AlertDialog {

    protected WaitingNoCancelDialog2(Context context) {
        super(context);
    }

    public final void setupWindow() {
        setCancelable(false);
        new Handler();
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout_progress_backgroud_no_cancel2);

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
