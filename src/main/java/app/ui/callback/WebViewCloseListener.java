/*
 * Dialog button listener that finishes WebViewActivity for any button, since `which` is never
 * read.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.fennodor.outdoorexp.core.activity.WebViewActivity;

public class WebViewCloseListener implements DialogInterface.OnClickListener
{
    public final WebViewActivity activity;

    public WebViewCloseListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
