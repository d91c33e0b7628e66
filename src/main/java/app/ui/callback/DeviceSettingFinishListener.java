/*
 * Dialog button listener that finishes DeviceSettingActivity for any button, since `which` is
 * never checked.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.fennodor.outdoorexp.core.activity.DeviceSettingActivity;

public class DeviceSettingFinishListener implements DialogInterface.OnClickListener
{
    public final DeviceSettingActivity activity;

    public DeviceSettingFinishListener(DeviceSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
