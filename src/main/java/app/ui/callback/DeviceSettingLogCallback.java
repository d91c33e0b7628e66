/*
 * ValueCallback that writes each string it receives to the debug log under the tag "Loggerre". The
 * activity passed to the constructor is not kept.
 */
package app.ui.callback;

import android.util.Log;
import android.webkit.ValueCallback;

import com.fennodor.outdoorexp.core.activity.DeviceSettingActivity;

public class DeviceSettingLogCallback implements ValueCallback<String>
{
    public DeviceSettingLogCallback(DeviceSettingActivity deviceSettingActivity)
    {
    }

    @Override
    public void onReceiveValue(String value)
    {
        Log.d("Loggerre", value);
    }
}
