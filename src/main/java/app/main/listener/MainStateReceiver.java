/*
 * Broadcast receiver that updates the main activity's filter state from four filter and snap
 * actions. Then, for any received intent, it asks the activity to check for a pending update when
 * a network is active. The two reset actions set keepFilterFragment: false for ACTION_RESET_FILTER
 * and true for its _UN variant. The two snap actions overwrite filterImageBean.
 */
package app.main.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.fennodor.outdoorexp.core.main.MainActivity;

import app.broadcast.BroadcastActions;
import app.model.bean.FilterImageBean;

public class MainStateReceiver extends BroadcastReceiver {

    public final MainActivity activity;

    public MainStateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(BroadcastActions.ACTION_RESET_FILTER)) {
            // The snap actions replace filterImageBean with the intent's extra, which is null if
            // the sender put none.
            Log.d("MainActivity", "onReceive: 收到设置取消选中筛选按钮广播");
            activity.keepFilterFragment = Boolean.FALSE;
        } else if (intent.getAction().equals(BroadcastActions.ACTION_RESET_FILTER_UN)) {
            Log.d("MainActivity", "onReceive: 收到设置取消选中筛选按钮广播");
            activity.keepFilterFragment = Boolean.TRUE;
        } else if (intent.getAction().equals(BroadcastActions.ACTION_SNAP_PHOTO)) {
            Log.d("MainActivity", "onReceive: 收到筛选配置更新snap的广播");
            activity.filterImageBean = (FilterImageBean) intent.getSerializableExtra("filterImageBean");
        } else if (intent.getAction().equals(BroadcastActions.ACTION_SNAP_CANCEL)) {
            Log.d("MainActivity", "onReceive: 收到设置取消选中筛选按钮广播");
            activity.filterImageBean = (FilterImageBean) intent.getSerializableExtra("filterImageBean");
        }

        // This check runs after the action branches, so an intent with none of the four actions
        // still triggers it.
        ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which skips the
        // update check.
        if (info != null && info.isAvailable()) {
            MainActivity.checkPendingUpdate(activity);
        }
    }
}
