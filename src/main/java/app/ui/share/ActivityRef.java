package app.ui.share;

import android.app.Activity;

/**
 * Plain holder whose fields stay null until a caller assigns them.
 */
public class ActivityRef {
    public String label;
    public  Activity activity;

    // Always fails with a NullPointerException
    public final void close () {
        throw null;
    }
}
