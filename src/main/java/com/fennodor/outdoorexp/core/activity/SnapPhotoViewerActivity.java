/*
 * Shows a list of snap photos in a swipeable full-screen pager and offers a menu for the current
 * page: save, delete, details, apply for or withdraw the HD original, and share. The list comes
 * from ParcelableCache under the intent's "key" extra. The field position tracks the shown page,
 * and every menu action takes its photo from photoSnapList at that index. Each server call runs on
 * the io scheduler and reports on the main thread, and the observers defined here store their
 * Disposable in the inherited disposable field. onCreate binds the image download service,
 * registers the download receiver and builds the timers; onPause and onDestroy cancel or release
 * them.
 */
package com.fennodor.outdoorexp.core.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.adapter.ZoomImageAdapter;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.core.downLoadPhoto.DownLoadImageService;
import com.fennodor.outdoorexp.core.downLoadPhoto.DownLoadPhotoService;
import com.fennodor.outdoorexp.dao.DownLoadSnapDaoController;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;
import com.fennodor.outdoorexp.model.BaseEntity;
import com.fennodor.outdoorexp.model.RequestPhotoResultBean;

import app.broadcast.BroadcastActions;
import app.net.ApiProvider;
import app.ui.share.ImageShareHelper;
import app.ui.share.ParcelableCache;
import app.ui.share.ShareImageTask;
import app.ui.callback.PhotoViewerTimeoutTimer;
import app.ui.callback.PhotoViewerDownLoadCallback;
import app.ui.callback.PhotoViewerRequestTimer;
import app.ui.callback.PhotoViewerRetryTimer;
import app.ui.callback.PhotoViewerServiceConnection;
import app.ui.callback.SnapPhotoObserver;
import app.download.DownLoadReceiver;
import app.download.DownLoadState;
import app.session.UserSession;
import app.storage.prefs.helper.AppPreferences;
import app.utils.general.common.helper.AppUtils;

import media.image.load.core.util.ImageLoader;
import ui.widget.dialog.base.material.MaterialDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * The activity passes itself to its service connection, download callback, timers, share task and
 * SnapPhotoObserver, and keeps its state in public fields rather than behind accessors.
 */
public class SnapPhotoViewerActivity extends BaseActivity {
    /**
     * Created in onCreate with this activity. It is given photoSnapList as its photos list, so the
     * pager pages and photoSnapList indexes refer to the same entries.
     */
    public ZoomImageAdapter adapter;

    /**
     * Read from ParcelableCache with an unchecked cast and never copied. onCreate indexes it at
     * position right away, so the cached list must have an entry there.
     */
    public ArrayList<PhotoSnapBean> photoSnapList;
    /**
     * Index of the page being shown. It starts from the "position" intent extra, with 0 as the
     * default, and onPageSelected updates it. The save, delete, detail, HD and share actions all
     * read their photo from photoSnapList at this index.
     */
    public int position;

    /**
     * This class never assigns it. savePhoto does nothing while it is null.
     */
    public DownLoadImageService.ImageDownloadBinder downloadBinder;
    /**
     * Created once in onCreate and used for both bindService and unbindService, so the unbind in
     * onDestroy releases the same binding.
     */
    public ServiceConnection downloadServiceConnection;
    /**
     * Holds the context, the receiver built from it, the photo whose download is being followed
     * and the callback to notify. The receiver is created from this same object, so later changes
     * to photo and callback reach it without registering it again.
     */
    public DownLoadState downloadState;
    /**
     * Created on demand by the share click or by onResume, so it can be null before the first
     * share.
     */
    public ImageShareHelper shareHelper;
    /**
     * Set when the share chooser is launched. onResume clears it and deletes the temporary share
     * image, so cleanup runs once per share.
     */
    public boolean pendingShare = false;
    /**
     * Created in onCreate as a 180000 ms countdown ticking every 1000 ms. deletePhoto restarts it
     * for each delete, and the delete result, onPause and onDestroy cancel it.
     */
    public CountDownTimer deleteTimer = null;
    /**
     * Created in onCreate as a 3000 ms countdown ticking every 1000 ms, which gives about three
     * ticks per run.
     */
    public CountDownTimer retryTimer = null;
    public CountDownTimer pollTimer = null;
    /**
     * This class never assigns it after the initial 0. The delete result handler compares it with
     * 59000 ms to choose between handling the response now and waiting in the poll timer.
     */
    public long remainingMillis = 0;
    /**
     * State of the checkbox in the HD confirmation dialog. It is reset to false each time the
     * dialog opens and saved as the "ApplyHD" preference on confirm. As a boxed Boolean, it is
     * unboxed each time it is toggled with !.
     */
    public Boolean applyHDChecked = false;
    /**
     * State of the checkbox in the delete confirmation dialog. On confirm it is saved as the
     * "delete" preference, and when that preference is true, later deletes skip the dialog.
     */
    public Boolean deleteChecked = false;
    /**
     * Written in onNext by the withdraw and delete observers. pendingAction records which call
     * produced it: "deleteUploadRequestByPidId" or "deletePhotoSnap". This class does not read
     * either field back.
     */
    public int resultCode = 0;
    public String pendingAction = "";
    /**
     * The photo of the most recent withdraw, delete or HD application, set before its request is
     * sent.
     */
    public PhotoSnapBean currentPhoto = null;
    /**
     * Both fields are replaced on every showCustomToast call and keep only the latest toast.
     */
    public View toastView = null;
    public Toast customToast = null;
    /**
     * ButterKnife fills these view fields in onCreate after setContentView, so they are null
     * before that point.
     */
    @BindView(R.id.image_viewpager2)
    public ViewPager2 imageViewpager2;
    @BindView(R.id.apply_hd_img)
    public ImageView applyHDImg;
    @BindView(R.id.apply_hd_text)
    public TextView applyHDText;
    @BindView(R.id.layout_menu)
    public LinearLayout layoutMenu;
    /**
     * updateButtonState casts child 0 of this layout to ImageView and child 1 to TextView, so the
     * layout must keep that child order.
     */
    @BindView(R.id.apply_HD_layout)
    public LinearLayout applyHDLayout;
    /**
     * The HD badge. updateButtonState shows it only when the photo state is 2 and the snap type is
     * not 1.
     */
    @BindView(R.id.tv_hd)
    public TextView tv_hd;

    /**
     * 向服务器发送照片上传申请的请求
     * picIDs 照片ID数组
     */
    public static void sendPhotoRequest(SnapPhotoViewerActivity activity, String[] picIDs, PhotoSnapBean bean) {
        // Static, with the activity passed in explicitly. applyOriginalPhoto calls it only after
        // the login check returns code 2019. Like every request here, it sends the user name, the
        // fixed brand "OutdoorEXP" and the user id, and SnapPhotoObserver handles the result for
        // this activity and bean.
        String userAccount = UserSession.getUserName();
        String brand = "OutdoorEXP";
        String loginId = UserSession.getUserId();

        // The request runs on an io thread, and its callbacks come back on the main thread, where
        // they may touch views and show dialogs.
        ApiProvider.getApi().uploadPhotoRequest(userAccount,brand,loginId, picIDs)

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new SnapPhotoObserver(activity, bean));
    }

    /**
     * 撤销照片的上传申请
     */
    public final void withdrawHDRequest(final PhotoSnapBean bean) {
        // Withdraws the HD request for a single photo. onNext stores the response and onComplete
        // acts on its code.
        String[] picId = {bean.getPicId()};
        currentPhoto = bean;

        String userAccount = UserSession.getUserName();
        String brand = "OutdoorEXP";
        String loginId = UserSession.getUserId();

        ApiProvider.getApi().deleteUploadRequest(userAccount,brand,loginId, picId)

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<RequestPhotoResultBean>() {
                    private RequestPhotoResultBean response;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Replaces the inherited disposable with this request's subscription, so
                        // the field always refers to the most recently started request.
                        disposable = d;
                    }

                    @Override
                    public void onNext(RequestPhotoResultBean value) {
                        response = value;
                        // Records the result for the timers and other helpers given this activity,
                        // before onComplete handles it.
                        resultCode = response.getCode();
                        pendingAction = "deleteUploadRequestByPidId";
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any error the waiting dialog is dismissed. A network message is shown
                        // only for UnknownHostException; other errors show nothing.
                        dismissWaitingDialog();
                        if (e instanceof UnknownHostException)
                            showErrorMessage(R.string.http_network_failed);
                    }

                    @Override
                    public void onComplete() {
                        Log.d("ImageViewerActivity", "onComplete: 申请成功");
                        // Outcomes by response code: 2018 asks the user to log in again, 3072
                        // means the request was withdrawn, and 3073 shows its own message. Any
                        // other code shows the failure text followed by the code, for example
                        // "…:500".
                        if (response.getCode() == 2018) {
                            showLoginErrorDialog();
                        } else if (response.getCode() == 3072) {
                            showCustomToast(APP.context.getString(R.string.applyHDPhotoText8));
                            // Marks the photo as not applied (state 0) in the adapter, then
                            // broadcasts ACTION_SNAP_STATE with the bean and state 0 to any
                            // registered receivers.
                            adapter.updatePhotoState(bean, 0);
                            Intent intent = new Intent();
                            intent.setAction(BroadcastActions.ACTION_SNAP_STATE);
                            intent.putExtra("PhotoSnapBean", bean);
                            intent.putExtra("state", 0);
                            sendBroadcast(intent);
                            // Redraws from the page shown now rather than from bean, because the
                            // user may have swiped to another photo while the request was in
                            // flight.
                            final int state = photoSnapList.get(position).getPhotoState();
                            int snapType = photoSnapList.get(position).getSnapType();
                            updateButtonState(state, snapType);
                        } else if (response.getCode() == 3073) {
                            showCustomToast(APP.context.getString(R.string.applyHDPhotoText6));
                        } else {
                            showCustomToast(APP.context.getString(R.string.common_fail) + ":" + response.getCode());
                        }
                    }
                });
    }

    /**
     * 删除照片
     * @param bean 照片对象
     */
    public final void deletePhoto(final PhotoSnapBean bean) {
        // Cancelling before start stops any countdown left from an earlier delete, so each delete
        // restarts from the full 180000 ms.
        if(deleteTimer != null) {
            deleteTimer.cancel();
        }

        // 开启时长计时器
        deleteTimer.start();

        // Deletes a single photo on the server. The observer stores the response in onNext, and
        // onComplete either handles it or hands it to the poll timer.
        currentPhoto = bean;

        String userAccount = UserSession.getUserName();
        String brand = "OutdoorEXP";
        String loginId = UserSession.getUserId();
        String[] picId = {bean.getPicId()};

        ApiProvider.getApi().deletePhotoSnap(userAccount,brand,loginId, picId)

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<RequestPhotoResultBean>() {

                    private RequestPhotoResultBean response;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                        Log.d("Logger", "onSubscribe");
                    }

                    @Override
                    public void onNext(RequestPhotoResultBean value) {
                        response = value;
                        resultCode = response.getCode();
                        pendingAction = "deletePhotoSnap";

                        Log.d("Logger", "onNext");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The delete countdown is stopped and the waiting dialog closed on any
                        // error. Only UnknownHostException shows the network message.
                        if (deleteTimer != null) deleteTimer.cancel();
                        dismissWaitingDialog();
                        if (e instanceof UnknownHostException)
                            showErrorMessage(R.string.http_network_failed);

                        Log.d("Logger", "onError");
                    }


                    @SuppressLint("WrongConstant")
                    @Override
                    public void onComplete() {
                        // The delete result is handled here only while remainingMillis is at least
                        // 59 * 1000 = 59000 ms. Below that, the waiting dialog is reopened and the
                        // poll timer started, and the response is kept only in resultCode and
                        // pendingAction. From 59000 ms on, the countdown is stopped and the code
                        // is handled below.
                        if (remainingMillis < 59 * 1000) {
                            // 显示等待对话框
                            dismissWaitingDialog();
                            showWaitingDialog();
                            // 开启轮询计时器
                            if(pollTimer != null) pollTimer.start();
                        } else {
                            // This request has finished, so its countdown is no longer needed.
                            if (deleteTimer != null) {
                                deleteTimer.cancel();
                            }

                            Log.d("Logger", "onComplete");
                            Log.d("ImageViewerActivity", "onComplete: 删除成功");
                            // Outcomes by response code: 2018 asks the user to log in again, 1028
                            // means the photo was deleted, and 1029 shows its own message. Any
                            // other code shows the failure text followed by the code.
                            if (response.getCode() == 2018) {
                                showLoginErrorDialog();
                            } else if (response.getCode() == 1028) {
                                showCustomToast(APP.context.getString(R.string.applyHDPhotoText4));
                                // Removes the photo from the pager, then broadcasts
                                // ACTION_DELETE_SNAP_PHOTO with the bean to any registered
                                // receivers.
                                adapter.removePhoto(bean);
                                Intent intent = new Intent();
                                intent.setAction(BroadcastActions.ACTION_DELETE_SNAP_PHOTO);
                                intent.putExtra("PhotoSnapBean", bean);
                                sendBroadcast(intent);
                                // Skips the redraw when position is past the end of the list. For
                                // example, with 3 photos, position 2, and the list shrunk to 2,
                                // the check 2 > 2 fails and no entry is read.
                                if(photoSnapList.size()>position){
                                    int state = photoSnapList.get(position).getPhotoState();
                                    int snapType = photoSnapList.get(position).getSnapType();
                                    updateButtonState(state, snapType);
                                }
                            } else if (response.getCode() == 1029) {
                                showCustomToast(APP.context.getString(R.string.applyHDPhotoText5));
                            } else {
                                showCustomToast(APP.context.getString(R.string.common_fail) + ":" + response.getCode());
                            }
                        }
                    }
                });

    }

    /**
     * 保存缩略图到手机相册
     */
    public final void savePhoto() {
        // The photo is queued, and the toast shown, only once the download service is bound.
        if (downloadBinder != null) {
            // The photo on the current page is offered to the service's photoQueue.
            PhotoSnapBean bean = photoSnapList.get(position);
            DownLoadImageService service = downloadBinder.getService();
            service.photoQueue.offer(bean);
            // The same downloadTask instance goes back to the service executor only when its
            // stopped flag is set.
            DownLoadImageService.ImageDownloadTask task = service.downloadTask;
            // 下载任务停止时重新提交到线程池
            if (task.stopped) {
                service.executor.execute(task);
            }
            showCustomToast((APP.context.getString(R.string.snapPhotoText1)));
        }
    }

    /**
     * 更新按钮状态
     *
     * @param photoState 照片状态
     * @param snapType 照片类型
     */
    public final void updateButtonState(int photoState, int snapType) {

        // Redraws the HD button row. photoState is the photo state: 0 shows the apply label in red, 1
        // the applied label, and 2 disables the row and shows the HD badge; any other value leaves
        // these views as they are. snapType is the snap type and is applied afterwards, so its
        // enabled flag overrides the one set from photoState. Type 1 disables and greys the row; any
        // other type enables it.
        Log.d("ImageViewerActivity", "initButtonState: state:" + photoState);
        Log.d("ImageViewerActivity", "initButtonState: state1:" + snapType);

        // States 0 and 1 reload the icon without a filter and use red text. State 0 also tints the
        // icon red; state 1 leaves it untinted.
        if (photoState == 0) {
            ((ImageView) applyHDLayout.getChildAt(0)).setImageResource(R.drawable.ic_apply_hd);
            ((TextView) applyHDLayout.getChildAt(1)).setText(getString(R.string.apply_HD));
            applyHDLayout.setEnabled(true);

            // Loading a fresh drawable from resources drops any grey filter that an earlier
            // state-2 or type-1 call put on the icon.
            applyHDImg.setImageDrawable(APP.context.getResources().getDrawable(R.drawable.ic_apply_hd));
            Drawable drawable = applyHDImg.getDrawable();
            drawable.setColorFilter(APP.context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            applyHDImg.setImageDrawable(drawable);
            applyHDText.setTextColor(APP.context.getResources().getColor(R.color.red));
            tv_hd.setVisibility(View.GONE);

        } else if (photoState == 1) {
            ((ImageView) applyHDLayout.getChildAt(0)).setImageResource(R.drawable.ic_apply_hd);
            ((TextView) applyHDLayout.getChildAt(1)).setText(getString(R.string.apply_HD_be_applied));
            applyHDLayout.setEnabled(true);
            applyHDImg.setImageDrawable(APP.context.getResources().getDrawable(R.drawable.ic_apply_hd));
            applyHDText.setTextColor(APP.context.getResources().getColor(R.color.red));
            tv_hd.setVisibility(View.GONE);
        } else if (photoState == 2) {
            ((ImageView) applyHDLayout.getChildAt(0)).setImageResource(R.drawable.ic_apply_hd);
            applyHDLayout.setEnabled(false);

            Drawable drawable = applyHDImg.getDrawable();
            drawable.setColorFilter(APP.context.getResources().getColor(R.color.colorTextThirdaryGrey), PorterDuff.Mode.SRC_ATOP);
            applyHDImg.setImageDrawable(drawable);
            applyHDText.setTextColor(APP.context.getResources().getColor(R.color.colorTextThirdaryGrey));
            tv_hd.setVisibility(View.VISIBLE);
        }

        // For example, state 2 with type 1 ends with the row disabled and grey and the badge
        // hidden, even though the state branch had shown the badge.
        if (snapType == 1) {
            applyHDLayout.setEnabled(false);
            Drawable drawable = applyHDImg.getDrawable();
            drawable.setColorFilter(APP.context.getResources().getColor(R.color.colorTextThirdaryGrey), PorterDuff.Mode.SRC_ATOP);
            applyHDImg.setImageDrawable(drawable);
            applyHDText.setTextColor(APP.context.getResources().getColor(R.color.colorTextThirdaryGrey));
            tv_hd.setVisibility(View.GONE);
        } else {
            applyHDLayout.setEnabled(true);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the share chooser started by shareImage. Its return closes the waiting
        // dialog that shareImage opened.
        if (requestCode == 0) {
            dismissWaitingDialog();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the activity handles configuration changes itself instead of being
        // recreated. Landscape hides the menu and the system bars; portrait restores them.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUi();
        } else {
            showSystemUi();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 提取照片列表
        String key = getIntent().getStringExtra("key");
        ParcelableCache cache = ParcelableCache.getInstance();
        Object cached;
        // The cache's map is read while holding the cache's own monitor. The entry is read, not
        // removed, so the cache keeps holding the list.
        synchronized (cache) {
            cached = cache.cache.get(key);
        }
        photoSnapList = (ArrayList<PhotoSnapBean>) cached;
        // 提取当前照片下标
        position = getIntent().getIntExtra("position", 0);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // inflated content.
        setContentView(R.layout.activity_image_viewer2);

        ButterKnife.bind(this);
        // The HD badge leads to the originals downloaded to the phone.
        tv_hd.setOnClickListener(v -> startActivity(new Intent(this, OriginalListActivity.class)));

        adapter = new ZoomImageAdapter(this);
        adapter.photos = photoSnapList;
        adapter.notifyDataSetChanged();

        imageViewpager2.setAdapter(adapter);
        // Jumps to the requested page without animation. The initial button row is drawn by the
        // direct call further down instead of by this callback.
        imageViewpager2.setCurrentItem(position, false);
        imageViewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int selectedPosition) {
                super.onPageSelected(selectedPosition);
                Log.d("ImageViewerActivity", "onPageSelected: " + selectedPosition);
                // position is updated before anything else, so the menu actions always act on the
                // page being shown.
                position = selectedPosition;
                // When the list has become empty, the viewer closes instead of reading an entry
                // that does not exist.
                if (photoSnapList.size() == 0) {
                    finish();
                }else{
                    updateButtonState(photoSnapList.get(selectedPosition).getPhotoState(),photoSnapList.get(selectedPosition).getSnapType());
                    // Another page whose original is still on the server fetches it to the phone.
                    if (downloadState.photo != photoSnapList.get(selectedPosition) && photoSnapList.get(selectedPosition).getPhotoState() == 2 && photoSnapList.get(selectedPosition).getPhotoUrl().startsWith("http"))
                        startService(new Intent(SnapPhotoViewerActivity.this, DownLoadPhotoService.class).putExtra("PhotoSnapBean", photoSnapList.get(selectedPosition)));
                    // Every selection points the shared download state at the new page and gives
                    // it a fresh callback, so the receiver reports only for the page being shown.
                    downloadState.photo = photoSnapList.get(selectedPosition);
                    downloadState.callback = new PhotoViewerDownLoadCallback(SnapPhotoViewerActivity.this);
                }
            }
        });

        DownLoadSnapDaoController daoController = new DownLoadSnapDaoController();
        // Reads the list directly at position, so an empty list or an out-of-range position fails
        // here.
        updateButtonState(photoSnapList.get(position).getPhotoState(),photoSnapList.get(position).getSnapType());

        // 启动下载服务
        downloadServiceConnection = new PhotoViewerServiceConnection(this);
        // BIND_AUTO_CREATE starts the service if it is not running. onDestroy unbinds it with the
        // same connection object.
        bindService(new Intent(this, DownLoadImageService.class), downloadServiceConnection, BIND_AUTO_CREATE);

        // 建立广播接收器
        downloadState = new DownLoadState();
        downloadState.context = this;
        downloadState.receiver = new DownLoadReceiver(downloadState);
        // A finished download of the shown photo's original is reported to this page.
        downloadState.photo = photoSnapList.get(position);
        downloadState.callback = new PhotoViewerDownLoadCallback(this);
        // The first page's original, when it is still on the server, is fetched to the phone.
        if (downloadState.photo.getPhotoState() == 2 && downloadState.photo.getPhotoUrl().startsWith("http"))
            startService(new Intent(this, DownLoadPhotoService.class).putExtra("PhotoSnapBean", downloadState.photo));
        IntentFilter intentFilter = new IntentFilter(BroadcastActions.ACTION_DOWNLOAD_SNAP_PHOTO);
        // Registered on this activity through downloadState.context. onDestroy unregisters it
        // through the same context.
        downloadState.context.registerReceiver(downloadState.receiver, intentFilter);

        // Applies the same orientation rule as onConfigurationChanged, so the first layout matches
        // the starting orientation.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUi();
        } else {
            showSystemUi();
        }

        // 删除计时器
        if(deleteTimer == null) {
            // 60 * 3 * 1000 = 180000 ms ticking every 1000 ms, which gives about 180 ticks per
            // run.
            deleteTimer = new PhotoViewerTimeoutTimer(this, 60 * 3 * 1000, 1000);
        }

        if(retryTimer == null) {
            // 1000 * 3 = 3000 ms ticking every 1000 ms.
            retryTimer = new PhotoViewerRetryTimer(this, 1000 * 3, 1000);
        }

        //轮询计时器
        if(pollTimer == null) {
            // 500 ms ticking every 100 ms, which gives about five ticks per run. deletePhoto
            // starts it when a result arrives with under 59000 ms left.
            pollTimer = new PhotoViewerRequestTimer(this, 500, 100);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 关闭服务
        unbindService(downloadServiceConnection);
        // 关闭广播接收器
        downloadState.context.unregisterReceiver(downloadState.receiver);
        // The timers are cancelled and set to null so they stop ticking against a destroyed
        // activity.
        if(pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (deleteTimer != null) {
            deleteTimer.cancel();
            deleteTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The delete and poll timers stop while the activity is paused; deletePhoto restarts the
        // delete timer on the next delete. retryTimer is left running.
        if (deleteTimer != null) deleteTimer.cancel();
        if(pollTimer != null) pollTimer.cancel();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers no results and counts as cancelled.
        if (grantResults.length == 0) return;
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePhoto();
            } else {
                // When the permission is denied, a dialog offers to open this app's details page
                // in the system settings. The negative button only closes the dialog.
                AlertDialog.Builder confirm = new AlertDialog.Builder(this);
                confirm.setMessage("保存图片需要读写权限，请转到设置")
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The settings action gets a package URI for this app, so the
                                // details page for this app opens directly.
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // 不处理
                            }
                        })
                        .create()
                        .show();
            }
        } else if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareImage();
            } else {
                AlertDialog.Builder confirm = new AlertDialog.Builder(this);
                confirm.setMessage("共享图片需要读写权限，请转到设置")
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // 不处理
                            }
                        })
                        .create()
                        .show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // German labels get 11-point text; every other language gets 12.
        if (AppUtils.getLanguage().equals("de")) {
            applyHDText.setTextSize(11);
        } else
            applyHDText.setTextSize(12);

        // Coming back from the share chooser deletes the temporary image that shareImage wrote.
        if (pendingShare) {
            pendingShare = false;
            if (shareHelper == null)
                shareHelper = new ImageShareHelper();
            shareHelper.deleteShareTempImage(this);
        }

        PhotoSnapBean bean = photoSnapList.get(position);
    }

    @OnClick({R.id.download_photo, R.id.delete_photo, R.id.view_detail, R.id.apply_HD_layout, R.id.btn_close, R.id.share_photo})
    public void onViewClicked(View view) {
        // Clicks that AppUtils.isValidClick rejects are ignored.
        if(AppUtils.isValidClick(view))
            switch (view.getId()) {
                case R.id.download_photo:
                    // 缩略图保存到相册
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // 申请读写权限
                            String[] permissions = {
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                            };
                            requestPermissions(permissions, 1);
                        } else {
                            savePhoto();
                        }
                    } else {
                        savePhoto();
                    }
                    break;
                case R.id.delete_photo:
                    Log.d("ImageViewerActivity", "onClick: 删除缩略图");
                    // 获取删除照片对象
                    final PhotoSnapBean bean = photoSnapList.get(position);
                    // 判断复选框是否选中
                    boolean delete = AppPreferences.getInstance().getPrefs().getBoolean("delete", false);
                    // 删除照片
                    if (delete) {
                        deletePhoto(bean);
                    } else {
                        // The confirm dialog's checkbox icon is switched between on and off
                        // images, and deleteChecked follows it. The positive button hands the bean
                        // to onDeleteConfirmed, and the negative button only closes the dialog.
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                        builder.setLayout(R.layout.dialog_land_custom_text_input);
                        final MaterialDialog dialog = builder.show();
                        // Each dialog's box starts unticked, as the layout shows it.
                        deleteChecked = false;
                        TextView title = dialog.findViewById(R.id.dialog_custom_text_title);
                        title.setText(R.string.common_confirm_to_delete);

                        View tip = dialog.findViewById(R.id.dialog_land_custom_text_content);
                        tip.setVisibility(View.GONE);

                        dialog.findViewById(R.id.dialog_text_check_button).setOnClickListener(v -> {
                            if (deleteChecked) {
                                ImageLoader.load(getApplicationContext(), getApplicationContext().getResources().getDrawable(R.drawable.ic_checkbox_off), dialog.findViewById(R.id.dialog_text_check_button));
                            } else {
                                ImageLoader.load(getApplicationContext(), getApplicationContext().getResources().getDrawable(R.drawable.ic_checkbox_on), dialog.findViewById(R.id.dialog_text_check_button));
                            }
                            deleteChecked = ! deleteChecked;
                        });

                        dialog.findViewById(R.id.dialog_custom_text_positive)
                                .setOnClickListener(v -> onDeleteConfirmed(bean, dialog, v));
                        dialog.findViewById(R.id.dialog_custom_text_negative)
                                .setOnClickListener(v -> dialog.dismiss());
                    }
                    break;
                case R.id.view_detail:
                    Log.d("ImageViewerActivity", "onClick: 查看详情");
                    // Opens the detail screen with the current photo in the "PhotoSnapBean" extra.
                    Intent intent = new Intent(SnapPhotoViewerActivity.this, SnapDetailActivity.class);
                    intent.putExtra("PhotoSnapBean", photoSnapList.get(position));
                    startActivity(intent);
                    break;
                case R.id.apply_HD_layout:
                    // A photo in state 1 is withdrawn with withdrawHDRequest. For other states, the
                    // "ApplyHD" preference decides whether the confirmation dialog is skipped.
                    boolean applyHDDialog = AppPreferences.getInstance().getPrefs().getBoolean("ApplyHD", false);
                    final PhotoSnapBean bean2 = photoSnapList.get(position);
                    if (bean2.getPhotoState() == 1) {
                        withdrawHDRequest(bean2);
                    } else if (applyHDDialog) {
                        applyOriginalPhoto(bean2);
                    } else {
                        // Builds the HD confirmation dialog. Its title joins two texts with blank
                        // lines, and its checkbox toggles applyHDChecked. The positive button goes
                        // to onApplyHDConfirmed and the negative button only closes the dialog.
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                        builder.setLayout(R.layout.dialog_custom_text_input);

                        final MaterialDialog dialog = builder.show();
                        // Each dialog's box starts unticked, as the layout shows it.
                        applyHDChecked = false;
                        TextView title = dialog.findViewById(R.id.dialog_custom_text_title);
                        title.setText(APP.context.getString(R.string.applyOriginPhotoText1) + "\n\n" + APP.context.getString(R.string.applyOriginPhotoText2) + "\n");

                        dialog.findViewById(R.id.dialog_text_check_button).setOnClickListener(v -> {
                            if (applyHDChecked) {
                                ImageLoader.load(getApplicationContext(), getApplicationContext().getResources().getDrawable(R.drawable.ic_checkbox_off), dialog.findViewById(R.id.dialog_text_check_button));
                            } else {
                                ImageLoader.load(getApplicationContext(), getApplicationContext().getResources().getDrawable(R.drawable.ic_checkbox_on), dialog.findViewById(R.id.dialog_text_check_button));
                            }
                            applyHDChecked = ! applyHDChecked;
                        });


                        dialog.findViewById(R.id.dialog_custom_text_positive)
                                .setOnClickListener(v -> onApplyHDConfirmed(dialog, v));
                        dialog.findViewById(R.id.dialog_custom_text_negative)
                                .setOnClickListener(v -> dialog.dismiss());
                    }
                    break;
                case R.id.share_photo:
                    // The helper is created before the permission check, so it already exists when
                    // onRequestPermissionsResult calls shareImage after a grant.
                    if (shareHelper == null)
                        shareHelper = new ImageShareHelper();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // 申请读写权限
                            String[] permissions = {
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            };
                            // Code 2 routes the grant result back to shareImage.
                            requestPermissions(permissions, 2);
                        } else {
                            shareImage();
                        }
                    } else {
                        shareImage();
                    }
                    break;
                case R.id.btn_close:
                    onBackPressed();
                    break;
            }
    }

    public void onApplyHDConfirmed(MaterialDialog dialog, View v) {
        final AppPreferences preferences = AppPreferences.getInstance();
        // Storing the checkbox as "ApplyHD" means that once it is ticked, later clicks call
        // applyOriginalPhoto without this dialog.
        preferences.getPrefs().putBoolean("ApplyHD", applyHDChecked);
        final PhotoSnapBean bean = photoSnapList.get(position);
        // State 0 applies for the original and state 1 withdraws the request. Any other state
        // sends nothing and only closes the dialog.
        if (photoSnapList.get(position).getPhotoState() == 0) {
            applyOriginalPhoto(bean);
        } else if (photoSnapList.get(position).getPhotoState() == 1) {
            withdrawHDRequest(bean);
        }
        dialog.dismiss();
    }

    public void onDeleteConfirmed(PhotoSnapBean bean, MaterialDialog dialog, View v) {
        final AppPreferences preferences = AppPreferences.getInstance();
        // Saves the checkbox state first, so a ticked box also skips the dialog for later deletes,
        // then deletes and closes the dialog.
        preferences.getPrefs().putBoolean("delete", deleteChecked);
        deletePhoto(bean);
        dialog.dismiss();
    }

    public final void hideSystemUi() {
        // Hides the bottom menu and enters sticky immersive mode, hiding the status and navigation
        // bars. From M on it also lays the content out under the status bar with dark status
        // icons.
        layoutMenu.setVisibility(View.GONE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(uiOptions);
    }

    public final void showSystemUi() {
        layoutMenu.setVisibility(View.VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        // Below M the flags are reset to 0, which clears the immersive flags. From M on, the
        // layout-fullscreen and light-status-bar flags are kept so the layout does not jump when
        // the bars return.
        int uiOptions = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 此函数使修改全面屏沉浸手机的状态栏前景色
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(uiOptions);
    }

    public final void shareImage() {
        // The waiting dialog opened here closes in onError, or in onActivityResult when the
        // chooser returns with request code 0.
        showWaitingDialog();
        PhotoSnapBean bean = photoSnapList.get(position);
        ArrayList<PhotoSnapBean> list = new ArrayList<>();
        list.add(bean);
        // The share list holds only the current photo. The task's list of files is passed to
        // buildShareIntent; the resulting intent is started with request code 0.
        Observable.create(new ShareImageTask(shareHelper, list, this))

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<ArrayList<File>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failure closes the dialog. Only UnknownHostException shows the network
                        // message.
                        dismissWaitingDialog();
                        if (e instanceof UnknownHostException)
                            showErrorMessage(R.string.http_network_failed);
                    }

                    @Override
                    public void onNext(ArrayList<File> shareList) {
                        // Once the chooser is started, onResume deletes the temporary image.
                        pendingShare = true;
                        startActivityForResult(shareHelper.buildShareIntent(SnapPhotoViewerActivity.this, shareList), 0);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void showCustomToast(String text) {
        // Each call inflates a new view and creates a new centered long toast with the application
        // context. Earlier toasts are not cancelled, so messages can queue one after another.
        toastView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.dialog_land_toast, null);
        TextView title = toastView.findViewById(R.id.dialog_custom_text_title);

        title.setText(text);
        customToast = new Toast(this.getApplicationContext());
        customToast.setView(toastView);
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.setDuration(Toast.LENGTH_LONG);
        customToast.show();
    }

    /**
     * 申请原图
     */
    public final void applyOriginalPhoto(final PhotoSnapBean bean) {
        Log.d("ImageViewerActivity", "upLoadPhotoRequest: 申请原图");

        String[] picIDs = {
                bean.getPicId()
        };
        // The waiting dialog stays up during the login check; onNext and onError each close it.
        showWaitingDialog();

        currentPhoto = bean;
        // This takes two steps. checkAccountLogin runs first, and only code 2019 goes on to
        // sendPhotoRequest with this photo's id. Code 2018 asks for login; any other code just
        // closes the waiting dialog.
        ApiProvider.getApi().checkAccountLogin(UserSession.getUserName(),"OutdoorEXP",UserSession.getUserId())

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Unlike the other requests, any error here, not only
                        // UnknownHostException, shows the network failure message.
                        dismissWaitingDialog();
                        showErrorMessage(R.string.http_network_failed);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull BaseEntity response) {
                        // picIDs and bean are captured for this observer, so the upload request
                        // sends the photo chosen when the apply started, even if the user has
                        // swiped to another page since.
                        dismissWaitingDialog();
                        if (response.getCode() == 2018) {
                            showLoginErrorDialog();
                        } else if (response.getCode() == 2019) {
                            sendPhotoRequest(SnapPhotoViewerActivity.this, picIDs, bean);
                        }
                    }
                });
    }

}
