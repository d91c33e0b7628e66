/*
 * Loads and deletes a device's photo snaps for a PhotoListFragment, keeping request state in
 * public fields that DeleteCountDownTimer also reads. On an empty refresh, loadData may first show
 * a cached page; it then always queries the server and either replaces the list or appends to it.
 * applyLocalPhotoPaths points snaps that have an existing downloaded file at that file.
 * deletePhotoSnaps starts waitTimer, sends the pic ids and stores the reply code and ids. On
 * completion it either handles the result at once or defers it to pollTimer. Both requests store
 * their Disposable in the inherited disposable field, so a newer request replaces the older one
 * there.
 */
package app.photo.main;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.adapter.SnapAdapter;
import com.fennodor.outdoorexp.base.BaseFragment;
import com.fennodor.outdoorexp.core.main.photo.PhotoListFragment;
import com.fennodor.outdoorexp.dao.DownLoadSnapDaoController;
import com.fennodor.outdoorexp.entity.DownLoadPhotoSnapBean;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;
import com.fennodor.outdoorexp.model.RequestPhotoResultBean;
import com.fennodor.outdoorexp.model.searchDevicePhotoSnapInfoBean;
import com.fennodor.outdoorexp.net.cache.ApiServiceCache;

import app.net.ApiProvider;
import app.rx.base.SubscriptionHolder;
import app.session.UserSession;

import app.utils.general.common.helper.AppUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class PhotoListPresenter extends SubscriptionHolder {

    /**
     * Expected to be a PhotoListFragment, since the code casts it to both BaseFragment and
     * PhotoListFragment; it must be set before any request.
     */
    public PhotoListView view;

    /**
     * Started for each delete and cancelled by a reply, an error or immediate handling; it must be
     * assigned before deletePhotoSnaps runs, because that method starts it.
     */
    public CountDownTimer waitTimer = null;

    /**
     * Optional timer started only when delete handling is deferred; if it is unset, deferral just
     * re-shows the waiting dialog.
     */
    public CountDownTimer pollTimer = null;

    /**
     * Set to "deletePhotoSnap" by a delete reply; DeleteCountDownTimer switches on this value.
     */
    public String action = "";

    /**
     * Server code from the last delete reply, read later by DeleteCountDownTimer.
     */
    public int resultCode = 0;

    public String deviceId;

    /**
     * Snaps from the latest delete, which a deferred handler matches against resultPicIds.
     */
    public ArrayList<PhotoSnapBean> pendingSnaps = null;

    /**
     * Written by DeleteTimeoutTimer.onTick. It stays 0 until a tick arrives.
     */
    public long remainingMillis = 0;

    /**
     * Pic ids returned by the last delete reply; null until a reply arrives.
     */
    public List<String> resultPicIds = null;

    /**
     * Must be set before either load path runs, since both call applyLocalPhotoPaths.
     */
    public DownLoadSnapDaoController downloadSnapDao;

    /**
     * Layout and toast from the most recent showToast call; each call replaces both.
     */
    public View loadingView = null;

    public Toast toast = null;

    /**
     * Builds a new custom toast on each call: it inflates the loading layout with no parent, puts
     * the text in loading_text, centres it and shows it for the long duration.
     */
    public static void showToast(PhotoListPresenter presenter, String content) {
        presenter.loadingView = LayoutInflater.from(APP.context).inflate(R.layout.layout_loading_view, null);
        TextView txtContent = presenter.loadingView.findViewById(R.id.loading_text);
        txtContent.setText(content);
        presenter.toast = new Toast(APP.context);
        presenter.toast.setView(presenter.loadingView);
        presenter.toast.setGravity(Gravity.CENTER, 0, 0);
        presenter.toast.setDuration(Toast.LENGTH_LONG);
        presenter.toast.show();
    }

    /**
     * Sends a delete for the given snaps and reports the result either in onComplete or later
     * through pollTimer and DeleteCountDownTimer, which read the stored fields.
     */
    public void deletePhotoSnaps(ArrayList<PhotoSnapBean> photoSnapBeans) {
        // Ids keep the list order; an empty list sends an empty array.
        final String[] picIds = new String[photoSnapBeans.size()];
        for (int i = 0; i < photoSnapBeans.size(); i++) {
            picIds[i] = photoSnapBeans.get(i).getPicId();
        }

        // Cancelling first stops a timer still running from an earlier delete, so the start below
        // restarts the full countdown.
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        waitTimer.start();
        // Stored so a deferred handler can match the returned ids against the same snaps.
        pendingSnaps = photoSnapBeans;

        ApiProvider.getApi()
                .deletePhotoSnap(UserSession.INSTANCE.getUserName(),
                        "OutdoorEXP",
                        UserSession.INSTANCE.getUserId(),
                        picIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RequestPhotoResultBean>() {


                    // Reply kept from onNext for use in onComplete.
                    private RequestPhotoResultBean result;

                    @Override
                    public void onSubscribe(Disposable d) {
                        PhotoListPresenter.this.disposable = d;
                    }

                    @Override
                    public void onNext(RequestPhotoResultBean response) {
                        result = response;
                        // Copies the code, ids and action into presenter fields, so a later
                        // DeleteCountDownTimer finish can handle the result after this observer is
                        // done.
                        resultCode = result.getCode();
                        resultPicIds = result.getContent();
                        action = "deletePhotoSnap";
                        Log.d("Logger", "onNext");
                        // A reply stops the wait timer so that it does not fire while the reply is
                        // being handled.
                        if (waitTimer != null) {
                            waitTimer.cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error cancels the wait timer and closes the dialog; only an
                        // unknown-host error also shows the network error message.
                        if (waitTimer != null) {
                            waitTimer.cancel();
                        }
                        ((BaseFragment) view).dismissWaitingDialog();
                        if (e instanceof UnknownHostException) {
                            ((BaseFragment) view).dismissWaitingDialogDelayed(R.string.network_error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Below 1000 * 59 = 59,000 ms remaining, handling is deferred. The dialog
                        // is shown again and pollTimer starts if set. While remainingMillis is
                        // still 0, this branch is taken. Both branches end by leaving multi-select
                        // and clearing the selection.
                        if (remainingMillis < 1000 * 59) {
                            Log.d("Logger", "hideWaitingDialog");
                            ((BaseFragment) view).dismissWaitingDialog();
                            ((BaseFragment) view).showWaitingDialog("");
                            if (pollTimer != null) {
                                pollTimer.start();
                            }
                        } else {
                            // With at least 59,000 ms left the result is handled here; for
                            // example, 60,000 ms remaining takes this branch.
                            if (waitTimer != null) {
                                waitTimer.cancel();
                            }
                            Log.d("PhotoListPresenter", "onComplete: 删除申请成功");
                            ArrayList<PhotoSnapBean> deleteSnaps;
                            try {
                                deleteSnaps = new ArrayList<>();
                                List<String> picIds = result.getContent();
                                // Matches against the argument list captured by this observer,
                                // using the same pair rule as DeleteCountDownTimer: a snap is
                                // added once for each time its id appears in the reply.
                                for (PhotoSnapBean photoSnapBean : photoSnapBeans) {
                                    for (String picId : picIds) {
                                        if (photoSnapBean.getPicId().equals(picId)) {
                                            deleteSnaps.add(photoSnapBean);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A failure while matching, such as a null id list, leaves the
                                // removal list empty.
                                deleteSnaps = new ArrayList<>();
                            }

                            // Code 2018 shows the login error, 1028 toasts success and removes the
                            // matched snaps, 1029 toasts the in-progress text, and any other code
                            // toasts the failure text followed by the code.
                            if (result.getCode() == 2018) {
                                ((BaseFragment) view).dismissWaitingDialog();
                                ((BaseFragment) view).showLoginErrorDialog();
                            } else if (result.getCode() == 1028) {
                                showToast(PhotoListPresenter.this, APP.context.getString(R.string.delete_success));
                                ((PhotoListFragment) view).removeSnaps(deleteSnaps);
                            } else if (result.getCode() == 1029) {
                                showToast(PhotoListPresenter.this, APP.context.getString(R.string.delete_in_progress));
                            } else {
                                showToast(PhotoListPresenter.this, APP.context.getString(R.string.request_failed) + ":" + result.getCode());
                            }
                        }
                        ((PhotoListFragment) view).exitMultiSelect();
                        ((PhotoListFragment) view).clearSelection();
                    }
                });
    }

    /**
     * Fetches one page of snaps for deviceId matching the filters, sending today's date formatted
     * as yyyy-MM-dd. A refresh replaces the shown list; a non-refresh appends the page.
     */
    public void loadData(String snapTime, int count, boolean isRefresh, int isHd, int[] aiTypes, int dateRange, String timeRange, String tempRange, int[] moonPhases) {
        searchDevicePhotoSnapInfoBean result = null;

        // The cache is checked only for a refresh while the adapter is empty, so cached data never
        // overwrites items already shown.
        if (((PhotoListFragment) view).snapAdapter.getItemCount() == 0 && isRefresh) {
            Log.d("PhotoListPresenter", "loadData: 寻找缓存");
            result = ApiServiceCache.getInstance(ApiProvider.retrofit)
                    .searchDevicePhotoSnapInfoCache(
                            UserSession.INSTANCE.getUserName(),
                            "OutdoorEXP",
                            UserSession.INSTANCE.getUserId(),
                            deviceId,
                            snapTime,
                            count,
                            isHd,
                            aiTypes,
                            dateRange,
                            AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"),
                            timeRange,
                            tempRange,
                            moonPhases
                    );
            // Only code 2021 counts as a usable page, both here and in the network reply; an
            // endFlag of 1 tells the list that no more pages follow.
            if (result != null && result.getCode() == 2021) {
                ArrayList<PhotoSnapBean> caches = (ArrayList<PhotoSnapBean>) result.getContent().getInfoArrayList();
                if (caches != null) {
                    Log.d("PhotoListPresenter", "loadData: 找到缓存");
                    applyLocalPhotoPaths(caches);
                    ((PhotoListFragment) view).updateList(result.getContent().getInfoArrayList(), result.getContent().getEndFlag() == 1);
                }
            }

        }


        // The server request runs even after a cache hit, so its page replaces the cached one when
        // it arrives.
        ApiProvider.getApi()
                .searchDevicePhotoSnapInfo(UserSession.INSTANCE.getUserName(),
                        "OutdoorEXP",
                        UserSession.INSTANCE.getUserId(),
                        deviceId,
                        snapTime,
                        count,
                        isHd,
                        aiTypes,
                        dateRange,
                        AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"),
                        timeRange,
                        tempRange,
                        moonPhases)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<searchDevicePhotoSnapInfoBean>() {
                    // Reply kept from onNext for use in onComplete.
                    private searchDevicePhotoSnapInfoBean result;

                    @Override
                    public void onSubscribe(Disposable d) {
                        PhotoListPresenter.this.disposable = d;
                    }

                    @Override
                    public void onNext(searchDevicePhotoSnapInfoBean response) {
                        result = response;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error stops whichever indicator matches the request, marking a
                        // load-more as failed.
                        if (isRefresh) {
                            ((PhotoListFragment) view).refreshLayout.finishRefresh();
                        } else {
                            ((PhotoListFragment) view).refreshLayout.finishLoadMore(false);
                        }
                        if (e instanceof UnknownHostException) {
                            ((BaseFragment) view).dismissWaitingDialogDelayed(R.string.network_error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        ((PhotoListFragment) view).refreshLayout.finishRefresh();
                        // A load-more that brings no page ends here; a page ends it below.
                        if (!isRefresh && result.getCode() != 2021) ((PhotoListFragment) view).refreshLayout.finishLoadMore(false);
                        // On 2021 the page first gets local paths; a refresh then replaces the
                        // list and a load-more appends it.
                        if (result.getCode() == 2021) {
                            ArrayList<PhotoSnapBean> photos = (ArrayList<PhotoSnapBean>) result.getContent().getInfoArrayList();
                            applyLocalPhotoPaths(photos);
                            if (isRefresh) {
                                ((PhotoListFragment) view).updateList(result.getContent().getInfoArrayList(), result.getContent().getEndFlag() == 1);
                            } else {
                                // Append the next page to the adapter and finish loading more
                                boolean noMoreData = result.getContent().getEndFlag() == 1;
                                PhotoListFragment fragment = (PhotoListFragment) view;
                                SnapAdapter adapter = fragment.snapAdapter;
                                ArrayList<PhotoSnapBean> nextPage = (ArrayList<PhotoSnapBean>) result.getContent().getInfoArrayList();
                                // New items go after the existing ones, and listBuilder.build then
                                // rebuilds the whole list, which replaces the adapter's photoList.
                                adapter.photoList.addAll(adapter.photoList.size(), nextPage);
                                adapter.photoList = adapter.listBuilder.build(adapter.photoList);
                                adapter.notifyDataSetChanged();
                                adapter.notifyDataSetChanged();
                                // Stops the load-more footer with no delay, reporting success and
                                // the no-more-data flag taken from endFlag.
                                fragment.refreshLayout.finishLoadMore(0, true, noMoreData);
                            }
                        } else if (result.getCode() == 2018) {
                            ((BaseFragment) view).dismissWaitingDialog();
                            ((BaseFragment) view).showLoginErrorDialog();
                        } else {
                            // Any other code shows the server's message in a toast.
                            showToast(PhotoListPresenter.this, result.getData().getMsg());
                        }
                    }
                });
    }

    /**
     * For each snap whose picId has a download record whose file still exists, sets its URL to
     * that file's absolute path and its state to 2. Snaps with no record or no file are left
     * unchanged, and the snaps are modified in place.
     */
    public final void applyLocalPhotoPaths(List<PhotoSnapBean> photos) {
        for (PhotoSnapBean photo : photos) {
            DownLoadPhotoSnapBean download = downloadSnapDao.getDownLoadSnapByID(photo.getPicId());
            if (download != null) {
                File file = new File(download.getFilePath());
                if (file.exists()) {
                    Log.d("PhotoListPresenter", "updatePhotoSnapState: 替换原图路径:" + download.getPicId());
                    photo.setPhotoUrl(file.getAbsolutePath());
                    photo.setPhotoState(2);
                }
            }
        }
    }
}
