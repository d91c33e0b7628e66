/*
 * Saves batches of photos to the device gallery, one at a time, on a background thread. A bound
 * client gets the binder and passes a list to addList. addList appends the list to the shared
 * photoQueue and, if the single ImageDownloadTask is idle, hands it to the thread pool. The task
 * drains the queue, fetching each file through Glide and saving it with ImageShareHelper, then
 * marks itself idle when the queue is empty. Destroying the service raises the stop flag.
 */
package com.fennodor.outdoorexp.core.downLoadPhoto;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import app.ui.share.ImageShareHelper;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

public class DownLoadImageService extends Service {
    /**
     * Filled from binder calls and read by the task's thread; LinkedBlockingDeque rejects null
     * elements, so a list that contains null makes addAll throw NullPointerException.
     */
    public LinkedBlockingDeque<PhotoSnapBean> photoQueue = new LinkedBlockingDeque<>();
    public ImageShareHelper downloader;
    public ImageDownloadBinder binder = new ImageDownloadBinder();
    public ImageDownloadTask downloadTask;
    public ExecutorService executor;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("DownLoadImageService", "onBind: onbind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadTask = new ImageDownloadTask();
        // A cached pool only starts a thread when none is idle; since there is one task object,
        // the stopped flag decides whether another execute is issued.
        executor = Executors.newCachedThreadPool();
        downloader = new ImageShareHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loop checks the flag before each poll, so a photo that is already being fetched and
        // saved still completes.
        downloadTask.stopped = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    public class ImageDownloadBinder extends Binder {
        public DownLoadImageService getService() {
            return DownLoadImageService.this;
        }

        /**
         * Queues the photos and hands a stopped task back to the executor, so they are saved to
         * the gallery one after another.
         */
        public void addList(List<PhotoSnapBean> photos) {
            photoQueue.addAll(photos);
            if (downloadTask.stopped) {
                executor.execute(downloadTask);
            }
        }
    }

    public class ImageDownloadTask implements Runnable {
        public boolean stopped = true;

        @Override
        public void run() {
            stopped = false;
            while (!stopped) {
                PhotoSnapBean photoSnapBean = photoQueue.poll();
                // An empty queue ends the run, and the stopped = true below lets the next addList
                // hand the task to the executor again.
                if (photoSnapBean == null)
                    break;
                try {
                    String photoUrl;
                    if (photoSnapBean.getPhotoUrl() != null && !photoSnapBean.getPhotoUrl().equals(""))
                        photoUrl = photoSnapBean.getPhotoUrl();
                    else {
                        // A null or empty full URL falls back to the snapshot URL; for example,
                        // photoUrl "" and snapshot URL s gives s.
                        photoUrl = photoSnapBean.getPhotoSnapUrl();
                    }
                    // fetch the image as a file at its original size
                    FutureTarget<File> futureTarget = Glide.with(DownLoadImageService.this).asFile().load(photoUrl).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    // Blocks this worker thread until Glide has the file; a failed load arrives as
                    // ExecutionException, is logged, and the loop moves on to the next photo
                    // without the clear call.
                    File file = futureTarget.get();
                    downloader.saveImageToGallery(DownLoadImageService.this, photoSnapBean.getPhotoSnapTime(), file);
                    // the copy is made, so the request's resources go back to Glide
                    Glide.with(DownLoadImageService.this).clear(futureTarget);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            stopped = true;
        }
    }
}
