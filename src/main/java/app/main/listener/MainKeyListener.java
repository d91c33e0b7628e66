/*
 * Dialog key listener that consumes the back key whenever blockBack is true.
 */
package app.main.listener;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.fennodor.outdoorexp.core.main.MainActivity;

public class MainKeyListener implements DialogInterface.OnKeyListener {

        public final Boolean blockBack;

        public MainKeyListener(MainActivity activity, Boolean blockBack) {
            this.blockBack = blockBack;
        }

        /**
         * True tells the dialog the key is handled, so back never reaches the dialog's own
         * handling; any other key falls through to default handling.
         */
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // A null blockBack throws here when it is unboxed.
            return keyCode == KeyEvent.KEYCODE_BACK && blockBack;
        }

    }
