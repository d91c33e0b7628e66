/*
 * Passes a download outcome broadcast to the callback of one DownLoadState, but only when the
 * broadcast's picture id equals the state's photo id. The callback is cleared after it fires, so a
 * later broadcast for the same picture calls nothing.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.broadcast.BroadcastActions;

import com.fennodor.outdoorexp.entity.DownLoadPhotoSnapBean;

/**
 * 图片下载完成广播
 */
public class DownLoadReceiver extends BroadcastReceiver {
    public final DownLoadState state;

    public DownLoadReceiver(DownLoadState state) {
        this.state = state;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(BroadcastActions.ACTION_DOWNLOAD_SNAP_PHOTO)) {
            DownLoadPhotoSnapBean photo = intent.getParcelableExtra("downLoadPhotoSnapBean");
            // A broadcast without the flag counts as a failure.
            boolean isSuccess = intent.getBooleanExtra("isSuccess", false);
            // A missing photo extra, no photo being watched, or a callback that was already used
            // all end the handling without any effect.
            if (photo == null || this.state.photo == null || this.state.callback == null)
                return;
            //保证下载成功广播的对应页面
            if (photo.getPicId().equals(this.state.photo.getPicId())) {
                this.state.callback.onResult(photo, isSuccess);
                this.state.callback = null;
            }
        }
    }
}
