/*
 * Receives broadcasts for PhotoMainFragment and reacts by action. Device binding and nickname
 * updates both reload the device list through refreshDevices. The snap photo and snap cancel
 * actions switch the more icon between its selected and plain drawables. Any other action is
 * ignored.
 */
package app.photo.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.broadcast.BroadcastActions;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.main.photo.PhotoMainFragment;

public class PhotoMainReceiver extends BroadcastReceiver {
    public final PhotoMainFragment fragment;

    public PhotoMainReceiver(PhotoMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // ACTION_UPDATE_DEVICE and ACTION_UPDATE_DEVICE_NICK take the same path and differ only in
        // the logged message.
        if (intent.getAction().equals(BroadcastActions.ACTION_UPDATE_DEVICE)) {
            Log.d("PhotoMainFragment", "onReceive: 收到绑定设备的广播,重新获取一次我的设备");
            PhotoMainFragment.refreshDevices(fragment);
        } else if (intent.getAction().equals(BroadcastActions.ACTION_UPDATE_DEVICE_NICK)) {
            Log.d("PhotoMainFragment", "onReceive: 收到更新了昵称的广播,重新获取一次我的设备");
            PhotoMainFragment.refreshDevices(fragment);
        } else if (intent.getAction().equals(BroadcastActions.ACTION_SNAP_PHOTO)) {
            Log.d("PhotoMainFragment", "onReceive: 收到设置选中筛选按钮广播");
            fragment.moreImageView.setImageResource(R.drawable.more_selected);
        } else if (intent.getAction().equals(BroadcastActions.ACTION_SNAP_CANCEL)) {
            Log.d("PhotoMainFragment", "onReceive: 收到设置取消选中筛选按钮广播");
            fragment.moreImageView.setImageResource(R.drawable.dash_more);
        }
    }
}
