/*
 * Connects SnapPhotoViewerActivity to DownLoadImageService by storing the service's binder in
 * activity.downloadBinder on connect and setting it back to null on disconnect. Code using
 * downloadBinder must therefore check it for null.
 */
package app.ui.callback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fennodor.outdoorexp.core.activity.SnapPhotoViewerActivity;
import com.fennodor.outdoorexp.core.downLoadPhoto.DownLoadImageService;

public class PhotoViewerServiceConnection implements ServiceConnection
{
    public final SnapPhotoViewerActivity activity;

    public PhotoViewerServiceConnection(SnapPhotoViewerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        // The cast works only for the ImageDownloadBinder the service returns in this process; any
        // other binder throws a ClassCastException.
        activity.downloadBinder = (DownLoadImageService.ImageDownloadBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        activity.downloadBinder = null;
    }
}
