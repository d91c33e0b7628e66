/*
 * Dialog key listener that consumes the back key when blockBack is true, so the dialog stays open;
 * other keys, and back when blockBack is false, pass through.
 */
package app.ui.about.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.fennodor.outdoorexp.core.activity.about.AboutActivity;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    public final Boolean blockBack;

    public BackKeyListener(AboutActivity activity, Boolean blockBack) {
        this.blockBack = blockBack;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && this.blockBack;
    }

}
