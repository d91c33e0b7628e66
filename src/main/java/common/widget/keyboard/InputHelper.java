/*
 * with() gives a helper bound to one activity, whose input method service and window it uses to
 * show and hide the keyboard.
 */
package common.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helper of a screen. editText is the field a screen types into first: it is set
 * on the class before setup().
 */
public class InputHelper {
    /**
     * Static, so one field is shared by every helper, and setup() uses whatever was set last.
     */
    public static EditText editText;
    public final Activity activity;

    public InputHelper(Activity activity) {
        this.activity = activity;
    }

    public static InputHelper with(Activity activity) {
        return new InputHelper(activity);
    }

    /**
     * Focuses editText and opens the keyboard for it.
     */
    public void setup() {
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request the system may decline.
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        View view = activity.getCurrentFocus();
        // Hiding needs a window token, so with nothing focused the decor view's token is used.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
