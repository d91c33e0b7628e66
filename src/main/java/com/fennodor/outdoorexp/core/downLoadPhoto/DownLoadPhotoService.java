/*
 * Downloads photos into the app's save folder with three workers that share one queue. Each start
 * command queues one photo and sets every idle worker running on the executor. A worker polls
 * until the queue is empty. For each photo it builds a download record, fetches the URL with
 * OkHttp into a file named after the picture id and reports success or error through its
 * DownLoadHelper. On success it also triggers a media scan, stores the record and asks the server
 * to delete the photo. onDestroy only raises the workers' stop flags.
 */
package com.fennodor.outdoorexp.core.downLoadPhoto;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.entity.DownLoadPhotoSnapBean;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import app.download.DownLoadHelper;
import app.download.DownLoadHelper.DownLoadResult;
import app.download.DownLoadSubscriber;
import app.net.ApiProvider;
import app.session.UserSession;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadPhotoService extends Service {
    /**
     * The three workers poll this queue concurrently, and each poll hands a photo to exactly one
     * of them, so no photo is downloaded twice.
     */
    public LinkedBlockingDeque<PhotoSnapBean> photoQueue = new LinkedBlockingDeque<>();
    public PhotoDownloadBinder binder = new PhotoDownloadBinder();
    public PhotoDownloadWorker firstWorker;
    public PhotoDownloadWorker secondWorker;
    public PhotoDownloadWorker thirdWorker;
    public ExecutorService executor;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("DownLoadPhotoService", "onCreate: ");
        // These names only appear in the log lines.
        firstWorker = new PhotoDownloadWorker("1号");
        secondWorker = new PhotoDownloadWorker("2号");
        thirdWorker = new PhotoDownloadWorker("3号");
        executor = Executors.newCachedThreadPool();
    }


    /**
     * Queues the photo the intent carries under "PhotoSnapBean" and sets every idle worker on the
     * queue.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing "PhotoSnapBean" extra yields null, and offer then throws NullPointerException
        // because the deque rejects null elements.
        photoQueue.offer(intent.getParcelableExtra("PhotoSnapBean"));
        // Example: one photo with all three workers idle gives three executes; one worker takes
        // the photo, and the other two find the queue empty and exit at once.
        for (PhotoDownloadWorker worker : new PhotoDownloadWorker[]{firstWorker, secondWorker, thirdWorker}) {
            if (worker.stopped) {
                executor.execute(worker);
            }
        }
        // With START_NOT_STICKY, a service killed while no start commands are pending is not
        // recreated, so queued photos are not resumed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each worker sees its flag before its next poll, so a download already in progress still
        // finishes.
        firstWorker.stopped = true;
        secondWorker.stopped = true;
        thirdWorker.stopped = true;
    }

    public class PhotoDownloadWorker implements Runnable {
        public String threadName;
        public boolean stopped;
        public DownLoadHelper downloader;

        public PhotoDownloadWorker(String threadName) {
            this.threadName = threadName;
            stopped = true;
            // Every worker has its own helper, whose savePath and daoController are used for each
            // download.
            downloader = new DownLoadHelper(DownLoadPhotoService.this);
        }

        @Override
        public void run() {
            stopped = false;

            while (!stopped) {
                PhotoSnapBean photoSnapBean = photoQueue.poll();
                if (photoSnapBean == null) {
                    Log.d("DownLoadPhotoService", "run: " + threadName + ":队列取完,结束");
                    break;
                } else {
                    Log.d("DownLoadPhotoService", "run: queuesize:" + photoQueue.size());
                }
                Log.d("DownLoadPhotoService", "run: " + threadName + ":开始下载:" + photoSnapBean.getPicId());
                // This error result is what every early branch and every failure reports; only a
                // complete copy reports success.
                DownLoadResult result = DownLoadResult.dowLoadError;
                DownLoadPhotoSnapBean photoSnapDownloaded = null;
                InputStream inputStream = null;
                FileOutputStream outputStream = null;

                File file = null;

                String photoUrl = "";
                // The record is built before any network work so that every outcome reports the
                // same photo data, tagged with the current session's user name.
                photoSnapDownloaded = new DownLoadPhotoSnapBean(photoSnapBean.getPicId(),
                        photoSnapBean.getDeviceId(),
                        photoSnapBean.getBrand(),
                        photoSnapBean.getPhotoSnapName(),
                        photoSnapBean.getPhotoSnapRand(),
                        photoSnapBean.getPhotoSnapTime(),
                        photoSnapBean.getPhotoSnapUrl(),
                        "",
                        "",
                        UserSession.getUserName(),
                        photoSnapBean.getPhotoState()
                );

                try {
                    photoUrl = photoSnapBean.getPhotoUrl();
                    // With no URL or no picture id, an error is reported and nothing is fetched;
                    // the loop then moves on to the next photo.
                    if (photoUrl == null || "".equals(photoUrl)) {
                        downloader.sendResult(photoSnapDownloaded, result);
                    } else {
                        String photoSnapId = photoSnapBean.getPicId();
                        if (photoSnapId == null || "".equals(photoSnapId)) {
                            downloader.sendResult(photoSnapDownloaded, result);
                        } else {
                            // Example: picId "A7" gives savePath/A7.jpg; an existing file is
                            // deleted first, so a repeated download replaces it.
                            file = new File(downloader.savePath + File.separator + photoSnapId + ".jpg");
                            if (file.exists()) {
                                file.delete();
                            }
                            OkHttpClient client = new OkHttpClient();
                            Request request = new Request.Builder().url(photoUrl).build();
                            // execute is synchronous and blocks this worker thread until the
                            // response headers arrive.
                            Response response = client.newCall(request).execute();
                            if (response != null && response.isSuccessful()) {
                                inputStream = response.body().byteStream();
                                outputStream = new FileOutputStream(file);
                                byte[] buf = new byte[1024];
                                int len = -1;

                                // read returns -1 at the end of the stream; each chunk of up to
                                // 1024 bytes is written as soon as it is read.
                                while ((len = inputStream.read(buf)) != -1) {
                                    outputStream.write(buf, 0, len);
                                }
                                response.body().close();
                                // The path is set before success is reported, and the catch block
                                // uses it to tell whether success was already reported.
                                photoSnapDownloaded.setFilePath(file.getAbsolutePath());
                                downloader.sendResult(photoSnapDownloaded, DownLoadResult.downLoadSuccess);
                                // let the media scanner pick up the new file
                                APP.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                                downloader.daoController.insertDownLoadPhotoSnapBean(photoSnapDownloaded);
                                // The delete request runs on the io scheduler, and its result
                                // reaches this worker's helper through a DownLoadSubscriber on the
                                // main thread.
                                ApiProvider.getApi().deleteCellCamM1Photo(UserSession.getUserName(),"OutdoorEXP",UserSession.getUserId(),photoSnapBean.getDeviceId(),photoSnapBean.getPicId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DownLoadSubscriber(downloader));
                            } else {
                                // A failed response is closed without reading its body, and the
                                // error result is reported.
                                response.close();
                                downloader.sendResult(photoSnapDownloaded, result);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions, such as a network failure in execute() or a write error, are
                    // reported as an error and the partial file removed, unless success was
                    // already reported (the file path is set then).
                    e.printStackTrace();
                    if (photoSnapDownloaded.getFilePath() == null) {
                        if (file != null) file.delete();
                        downloader.sendResult(photoSnapDownloaded, result);
                    }
                } finally {
                    // Runs for every photo, even after an exception, so the streams of one
                    // download never carry over to the next; a failure while closing is only
                    // logged.
                    try {

                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                Log.d("DownLoadPhotoService", "run: " + threadName + ":结束下载:" + photoSnapBean.getPicId());
            }
            // Marks the worker idle so that the next onStartCommand can hand it to the executor
            // again.
            stopped = true;
        }
    }

    public class PhotoDownloadBinder extends Binder {
    }
}
