/*
 * Prepares what a picture download needs: a target folder under the public Pictures directory, a
 * DAO controller and a CompositeDisposable that observers such as DownLoadSubscriber add their
 * subscriptions to. The constructor creates the folder up front, and sendResult reports each
 * outcome as an ACTION_DOWNLOAD_SNAP_PHOTO broadcast that DownLoadReceiver filters by picture id.
 */
package app.download;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import app.broadcast.BroadcastActions;

import com.fennodor.outdoorexp.dao.DownLoadSnapDaoController;
import com.fennodor.outdoorexp.entity.DownLoadPhotoSnapBean;

import java.io.File;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 下载辅助：保存目录与结果广播
 */
public class DownLoadHelper {
    /**
     * Needed by sendResult to send the broadcast.
     */
    public Context context;
    //保存的路径
    public String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "OurdoorEXP";
    //数据库操作
    public DownLoadSnapDaoController daoController;
    public CompositeDisposable disposables = new CompositeDisposable();

    public DownLoadHelper(Context context) {
        this.context = context;
        //判断文件文件路径是否存在
        File file = new File(this.savePath);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders, not just the last one.
            file.mkdirs();
        }
        this.daoController = new DownLoadSnapDaoController();
    }

    public enum DownLoadResult {
        downLoadSuccess,
        dowLoadError
    }

    /**
     * The extra keys must match what DownLoadReceiver reads, and any result other than
     * downLoadSuccess is sent as isSuccess false.
     */
    public final void sendResult(DownLoadPhotoSnapBean photo, DownLoadResult result) {
        Intent intent = new Intent(BroadcastActions.ACTION_DOWNLOAD_SNAP_PHOTO);
        intent.putExtra("downLoadPhotoSnapBean", photo);
        intent.putExtra("isSuccess", result == DownLoadResult.downLoadSuccess);
        this.context.sendBroadcast(intent);
    }
}
