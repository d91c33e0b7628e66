/*
 * Mutable holder shared between a page and its DownLoadReceiver: the page sets photo and callback,
 * and the receiver reads them and nulls callback after calling it.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.fennodor.outdoorexp.entity.DownLoadPhotoSnapBean;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;

/**
 * 下载回调状态
 */
public class DownLoadState {
    public BroadcastReceiver receiver;
    //回调
    public DownLoadCallback callback;
    //下载的内容
    public PhotoSnapBean photo;
    // 上下文
    public Context context;
    public interface DownLoadCallback {
        void onResult(DownLoadPhotoSnapBean downLoadPhotoSnapBean, boolean isSuccess);
    }
}
