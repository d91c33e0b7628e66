/*
 * Pairs a label with an Activity; close() finishes that Activity.
 */
package app.ui.share;

import android.app.Activity;

public class ActivityRef {
    public String label;
    public  Activity activity;

    public final void close () {
        activity.finish();
    }
}
