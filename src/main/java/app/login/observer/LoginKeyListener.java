package app.login.observer;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.fennodor.outdoorexp.core.login.LoginActivity;

public class LoginKeyListener implements DialogInterface.OnKeyListener {

        public final Boolean dismissOnBack;

        public LoginKeyListener(LoginActivity activity, Boolean dismissOnBack) {
            this.dismissOnBack = dismissOnBack;
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // A null dismissOnBack throws here when it is unboxed.
            return keyCode == KeyEvent.KEYCODE_BACK && dismissOnBack;
        }

    }
