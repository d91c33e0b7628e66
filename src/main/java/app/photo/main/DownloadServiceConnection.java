/*
 * Hands the download service's binder to a PhotoListFragment when the bind succeeds and nulls it
 * on disconnect, so users of downloadBinder must check it for null.
 */
package app.photo.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fennodor.outdoorexp.core.downLoadPhoto.DownLoadImageService;
import com.fennodor.outdoorexp.core.main.photo.PhotoListFragment;

public class DownloadServiceConnection implements ServiceConnection {

    public final PhotoListFragment fragment;

    public DownloadServiceConnection(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast expects the service to return an ImageDownloadBinder; any other binder type
        // throws ClassCastException.
        fragment.downloadBinder = (DownLoadImageService.ImageDownloadBinder) iBinder;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        fragment.downloadBinder = null;
    }
}
