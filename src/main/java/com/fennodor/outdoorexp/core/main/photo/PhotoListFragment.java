/*
 * Shows one device's snapshot photos in a grid with pull to refresh and load more, and gets each
 * page through a PhotoListPresenter that calls back into updateList, removeSnaps and
 * updatePhotoState. Filter fields set by applyFilterBean or resetFilterAndLoad go into every
 * first-page loadData call, so refresh and resume reuse the last filter. A broadcast receiver
 * registered in onCreateView edits the adapter's photoList in place for state changes, single
 * deletions and device removal, and reloads on filter broadcasts. Multi-select feeds two paths:
 * sharing through an RxJava task run off the main thread, and saving through the bound download
 * service's binder.
 */
package com.fennodor.outdoorexp.core.main.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.adapter.SnapAdapter;
import com.fennodor.outdoorexp.base.BaseFragment;
import com.fennodor.outdoorexp.core.downLoadPhoto.DownLoadImageService;
import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.dao.DownLoadSnapDaoController;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;
import com.fennodor.outdoorexp.tools.SnapDiffCallBack;
import com.fennodor.outdoorexp.widget.EmptyRecyclerView;

import app.broadcast.BroadcastActions;
import app.model.bean.CounterSet;
import app.model.bean.FilterImageBean;
import app.adapter.SnapSpanSizeLookup;
import app.ui.share.ImageShareHelper;
import app.ui.share.SnapPositionTracker;
import app.ui.share.ShareImageTask;
import app.photo.main.DownloadServiceConnection;
import app.photo.main.DeleteTimeoutTimer;
import app.photo.main.PhotoListPresenter;
import app.photo.main.PhotoListView;
import app.photo.main.DeleteCountDownTimer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import app.utils.general.common.helper.AppUtils;
import app.storage.prefs.helper.AppPreferences;
import ui.widget.dialog.base.material.MaterialDialog;
import media.image.load.core.util.ImageLoader;

/**
 * Implements PhotoListView so the presenter, which gets this fragment as its view, can push pages,
 * removals and state changes back into the list.
 */
public class PhotoListFragment extends BaseFragment implements PhotoListView{


    @BindView(R.id.photoListRecyclerView)
    public EmptyRecyclerView photoListRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Owns photoList, the list that every handler below edits; after each edit the list is passed
     * through listBuilder.build and the result replaces it before the adapter is notified.
     */
    public SnapAdapter snapAdapter;

    @BindView(R.id.photoListEmptyView)
    public LinearLayout emptyView;
    /**
     * Set both by newInstance and again from the arguments in onCreate; it must be non-null by
     * onCreateView, which calls equals on it.
     */
    public String deviceId;

    /**
     * When true, the next onResume loads a first page and clears it; onCreateView sets it again so
     * each new view loads once.
     */
    public boolean needsRefresh = true;

    /**
     * Passed to the adapter's constructor; the grid manager itself is built with 4 spans, and
     * setSpanCount later pushes a new value into the adapter together with a SnapSpanSizeLookup.
     */
    public int spanCount = 2;
    public GridLayoutManager layoutManager;

    /**
     * Copied into snapAdapter.selectMode by exitMultiSelect.
     */
    public boolean multiSelect = false;
    public boolean pendingShare = false;
    /**
     * Chooses, on refresh and on resume, between reloading with the stored filter fields and
     * calling resetFilterAndLoad; both applyFilterBean and resetFilterAndLoad set it to true, so
     * after the first load the stored fields are always reused.
     */
    public boolean filterApplied = false;
    /**
     * Boxed flag flipped by toggleSelectAllIcon and written to preferences under "multiDelete" by
     * confirmDelete.
     */
    public Boolean multiDeleteChecked = false;
    /**
     * A new presenter is built for each view in onCreateView, so it is null before the first
     * onCreateView.
     */
    public PhotoListPresenter photoPresenter;

    // 云图过滤参数
    public int filterDateRange = 0;
    /**
     * Either "" for no range or two values joined by "/", as built in applyFilterBean.
     */
    public String filterTimeRange = "";
    public int filterImageType = 0;
    /**
     * Same form as filterTimeRange: "" or two values joined by "/".
     */
    public String filterTempRange = "";
    /**
     * Null until the first applyFilterBean or resetFilterAndLoad; {-1} is the value both use for
     * no pic type filter.
     */
    public int[] filterPicTypes = null;
    /**
     * Only resetFilterAndLoad reassigns this, and always to {-1}.
     */
    public int[] filterSourceIds = {-1}; //来源暂时为空
    /**
     * Cursor for every first-page load; applyFilterBean may replace it with a date-based value,
     * and resetFilterAndLoad puts this default back. Load more instead uses the last item's snap
     * time.
     */
    public String snapStartTime = "42200101000000";

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so each view has exactly one
     * live receiver.
     */
    public BroadcastReceiver snapReceiver; //广播接收器

    public CounterSet photoFilter;

    /**
     * Created in onCreate and given the rebuilt photoList after each updateList.
     */
    public SnapPositionTracker snapTracker;

    /**
     * Created lazily by shareSelectedPhotos or onResume, whichever needs it first.
     */
    public ImageShareHelper shareHelper;


    /**
     * Bound in onCreate and unbound in onDestroy; the same instance must be passed to both calls.
     */
    public ServiceConnection serviceConnection;

    /**
     * Read only by saveSelectedPhotos, which queues nothing while it is null.
     */
    public DownLoadImageService.ImageDownloadBinder downloadBinder;

    /**
     * Stores the three values as arguments so they survive the framework recreating the fragment,
     * and also sets deviceId and itemId directly so they are usable before onCreate runs.
     */
    public static PhotoListFragment newInstance(String deviceID,String deviceNick,long itemID){
        PhotoListFragment fragment = new PhotoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceID",deviceID);
        bundle.putString("deviceNick",deviceNick);
        bundle.putLong("itemID",itemID);
        fragment.setArguments(bundle);

        fragment.deviceId = deviceID;
        fragment.itemId = itemID;
        return fragment;
    }

    /**
     * Read back from the arguments in onCreate; in this class it is only written to the log.
     */
    public long itemId;

    /**
     * The public no-argument constructor is what the framework uses to recreate a fragment, so
     * state must come from the arguments in onCreate rather than from constructor parameters.
     */
    public PhotoListFragment() {
        Log.d("PhotoListFragment", "PhotoListFragment: create");
        this.photoFilter = new CounterSet();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deviceId = getArguments().getString("deviceID");
            String deviceNick = getArguments().getString("deviceNick");
            itemId = getArguments().getLong("itemID");
        }
        snapTracker = new SnapPositionTracker();
        Log.d("PhotoListFragment", "onCreate: deviceID:" + itemId);



        //绑定下载服务的service
        serviceConnection = new DownloadServiceConnection(this);

        Intent bindIntent = new Intent(getContext(), DownLoadImageService.class);
        getContext().bindService(bindIntent,serviceConnection,Context.BIND_AUTO_CREATE);//建立连接


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("PhotoListFragment", "onCreateView: :deviceID:"+deviceId);
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_snaplist, container, false);
        ButterKnife.bind(this, view);

        needsRefresh = true;
        // The presenter's fields are filled in directly, so view and deviceId must be set before
        // any loadData call.
        photoPresenter = new PhotoListPresenter();
        photoPresenter.view = this;
        photoPresenter.deviceId = deviceId;
        // Example: a deviceId of "all_device_select_item" reaches the presenter as "", while the
        // fragment's own deviceId keeps the original value.
        if (deviceId.equals("all_device_select_item")) {
            photoPresenter.deviceId = "";
        }
        photoPresenter.downloadSnapDao = new DownLoadSnapDaoController();
        // Each timer gets the presenter as its first argument and is created only if the presenter
        // does not already hold one.
        if (photoPresenter.waitTimer == null) {
            photoPresenter.waitTimer = new DeleteTimeoutTimer(photoPresenter, 60000L, 1000L);
        }
        if (photoPresenter.pollTimer == null) {
            photoPresenter.pollTimer = new DeleteCountDownTimer(photoPresenter, 500L, 100L);
        }

        // Dispatches on the intent action; every branch that edits photoList rebuilds it through
        // listBuilder.build and calls notifyDataSetChanged.
        snapReceiver   = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //更新状态
                if (intent.getAction().equals(BroadcastActions.ACTION_SNAP_STATE)){
                    PhotoSnapBean snapBean = intent.getParcelableExtra("PhotoSnapBean");
                    int photoState = intent.getIntExtra("state", 0);
                    for (int i = 0; i < snapAdapter.photoList.size(); i++) {
                        PhotoSnapBean bean = snapAdapter.photoList.get(i);
                        if (bean.getPicId().equals(snapBean.getPicId())) {
                            bean.setPhotoState(photoState);
                            snapAdapter.photoList = snapAdapter.listBuilder.build(snapAdapter.photoList);
                            snapAdapter.notifyDataSetChanged();
                            break;
                        }
                    }

                    Log.d("PhotoListFragment", "onReceive: 收到更新状态的广播");

                } else if (intent.getAction().equals(BroadcastActions.ACTION_DELETE_SNAP_PHOTO)){
                    PhotoSnapBean snapBean = intent.getParcelableExtra("PhotoSnapBean");
                    for (int i = 0; i < snapAdapter.photoList.size(); i++) {
                        if (snapAdapter.photoList.get(i).getPicId().equals(snapBean.getPicId())) {
                            snapAdapter.photoList.remove(i);
                            snapAdapter.photoList = snapAdapter.listBuilder.build(snapAdapter.photoList);
                            snapAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    Log.d("PhotoListFragment", "onReceive: 收到删除的广播");

                }else if (intent.getAction().equals(BroadcastActions.ACTION_DELETE_DEVICE)){
                    // Walks the list backwards so a removal never shifts an index still to be
                    // visited; for example, with three items all from this device, indexes 2, 1
                    // and 0 are removed in turn.
                    String deviceId = intent.getStringExtra("deviceId");
                    int size = snapAdapter.photoList.size();
                    while (--size >= 0) {
                        if (snapAdapter.photoList.get(size).getDeviceId().equals(deviceId)) {
                            snapAdapter.photoList.remove(size);
                        }
                    }
                    snapAdapter.photoList = snapAdapter.listBuilder.build(snapAdapter.photoList);
                    snapAdapter.notifyDataSetChanged();
                    Log.d("PhotoListFragment", "onReceive: 收到删除设备的广播");
                }
                else if (intent.getAction().equals(BroadcastActions.ACTION_SNAP_PHOTO)){//更新list
                    Log.d("PhotoListFragment", "onReceive: 收到筛选配置更新snap的广播");
                    FilterImageBean filterImageBean = (FilterImageBean) intent.getSerializableExtra("filterImageBean");
                    if (filterImageBean!=null){
                        applyFilterBean(filterImageBean);
                    }



                }else if (intent.getAction().equals(BroadcastActions.ACTION_INIT_SNAP_PHOTO)){
                    Log.d("PhotoListFragment", "onReceive: 收到初始化snap的广播");
                    FilterImageFragment fragment = ((MainActivity)getActivity()).filterFragment;
                    FilterImageFragment.isFilterShown = true;
                    resetFilterAndLoad();

                }else if (intent.getAction().equals(BroadcastActions.ACTION_SNAP_CANCEL)){
                    Log.d("PhotoListFragment", "onReceive: 收到初始化snap的广播");
                    FilterImageFragment fragment = ((MainActivity)getActivity()).filterFragment;
                    FilterImageFragment.isFilterShown = true;
                    resetFilterAndLoad();

                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(BroadcastActions.ACTION_SNAP_STATE);
        intentFilter.addAction(BroadcastActions.ACTION_SNAP_PHOTO);
        intentFilter.addAction(BroadcastActions.ACTION_INIT_SNAP_PHOTO);
        intentFilter.addAction(BroadcastActions.ACTION_SNAP_CANCEL);
        intentFilter.addAction(BroadcastActions.ACTION_DELETE_SNAP_PHOTO);
        intentFilter.addAction(BroadcastActions.ACTION_DELETE_DEVICE);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        getContext().registerReceiver(snapReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        // An anonymous subclass of the inner PhotoAdapter, so the adapter carries a reference back
        // to this fragment.
        snapAdapter = new PhotoAdapter(getContext(), spanCount) {



        };


        // The grid has 4 spans; setSpanCount's SnapSpanSizeLookup is what changes how many spans
        // an item takes.
        layoutManager = new GridLayoutManager(getContext(), 4);
        Log.d("PhotoListFragment", "onCreateView: setlayoutmanager");
        photoListRecyclerView.setLayoutManager(layoutManager);

        photoListRecyclerView.setAdapter(snapAdapter);

        photoListRecyclerView.setEmptyView(emptyView);

        // Pull to refresh always asks for a first page; with filterApplied it reuses the stored
        // fields, otherwise it resets them first.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                if (filterApplied) {
                    photoPresenter.loadData(snapStartTime, 40, true, filterImageType, filterSourceIds, filterDateRange, filterTimeRange, filterTempRange, filterPicTypes);
                }else {
                    resetFilterAndLoad();
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Load more pages from the snap time of the last item in the list with the
                // first-page flag false; with an empty list no request is made.
                if (snapAdapter.photoList.size() > 0) {
                    PhotoSnapBean lastItem = snapAdapter.photoList.get(snapAdapter.photoList.size()-1);

                    photoPresenter.loadData(lastItem.getPhotoSnapTime(), 40, false, filterImageType, filterSourceIds, filterDateRange, filterTimeRange, filterTempRange, filterPicTypes);
                }


            }
        });

        // The footer's load more is off while the list does not fill the screen, and once no more
        // data is reported the footer stays after the last item.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);






        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unbindService(serviceConnection);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("PhotoListFragment", "onDestroyView: deviceID:" + itemId);
        Objects.requireNonNull(getContext()).unregisterReceiver(snapReceiver);
    }

    /*
     * 云图过滤
     */

    public void applyFilterBean(FilterImageBean filterImageBean) {
        ArrayList<Object> timeValues = new ArrayList<>();
        ArrayList<Object> temperatureValues = new ArrayList<>();
        ArrayList<Integer> imageTypes = new ArrayList<>();
        ArrayList<Integer> picTypes = new ArrayList<>();

        // 拍摄时间段
        if (filterImageBean.dateRanges != null) {
            Set<Integer> selectedDateRanges = filterImageBean.dateRanges;
            Iterator<Integer> it = selectedDateRanges.iterator();
            // Only the last element the set's iterator yields survives as filterDateRange; an empty
            // set means 0. A null set leaves both filterDateRange and snapStartTime unchanged.
            if(filterImageBean.dateRanges.size() > 0) {
                while (it.hasNext()) {
                    filterDateRange = it.next();
                }
            } else {
                filterDateRange = 0;
            }

            // Keeps all but the last six characters of the string returned for day offset 0 and
            // appends "235959"; without a date range the default start value is put back.
            if (filterDateRange != 0)
                snapStartTime = AppUtils.getDateAfterDays(0).substring(0, AppUtils.getDateAfterDays(0).length() - 6) + "235959";
            else
                snapStartTime = "42200101000000";
        }

        // 时间范围
        if (filterImageBean.timeValues != null) {
            // Values are taken in the map's iteration order and cast to String, so a value of
            // another type throws a ClassCastException.
            Set entrySet = filterImageBean.timeValues.entrySet();
            Iterator it = entrySet.iterator();
            timeValues.clear();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String value = (String) entry.getValue();
                timeValues.add(value);
            }

            // Fewer than two values clears the time range; otherwise the first two the iterator
            // yields are joined with "/", and any further values are ignored.
            if (timeValues.size() >= 2)
                filterTimeRange = timeValues.get(0) + "/" + timeValues.get(1);
            else
                filterTimeRange = "";

        }

        // 温度范围
        if (filterImageBean.temperatureValues != null) {
            // Collected the same way as the time values, with the same String cast.
            Set entrySet = filterImageBean.temperatureValues.entrySet();
            Iterator it = entrySet.iterator();
            temperatureValues.clear();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String value = (String) entry.getValue();
                temperatureValues.add(value);
            }
            // The temperature range is set only from exactly two non-empty values. One value, or more than two,
            // leaves the previous filterTempRange in place. A null value makes requireNonNull throw a
            // NullPointerException.
            if (temperatureValues.size() == 0) {
                filterTempRange = "";
            }
            if (temperatureValues.size() == 2 && (Objects.requireNonNull(temperatureValues.get(0)).toString().isEmpty() || Objects.requireNonNull(temperatureValues.get(1)).toString().isEmpty())) {
                filterTempRange = "";
            }

            if (temperatureValues.size() == 2 && !Objects.requireNonNull(temperatureValues.get(0)).toString().isEmpty() && !Objects.requireNonNull(temperatureValues.get(1)).toString().isEmpty()) {
                if (!temperatureValues.get(0).toString().isEmpty() && !temperatureValues.get(1).toString().isEmpty())
                    filterTempRange = temperatureValues.get(0) + "/" + temperatureValues.get(1);
            }
        }

        // 复选框类型
        if (filterImageBean.picTypes != null) {
            // Copies the selected pic types into an int array in the set's iteration order; a null
            // element would throw when unboxed.
            Set<Integer> selectedTypes = filterImageBean.picTypes;
            Iterator<Integer> it = selectedTypes.iterator();
            picTypes.clear();
            while (it.hasNext()) {
                picTypes.add(it.next());
            }
            // An empty pic type selection becomes {-1}, the same value resetFilterAndLoad uses for
            // no pic type filter.
            if (picTypes.size() == 0) {
                filterPicTypes = new int[]{-1};
            } else {
                filterPicTypes = new int[picTypes.size()];
                for (int i = 0; i < picTypes.size(); i++) {
                    filterPicTypes[i] = picTypes.get(i);
                }
            }
        }

        // 影像类型
        if (filterImageBean.imageTypes != null) {
            // Only the count and, for a single entry, its value decide filterImageType.
            Set<Integer> selectedTypes = filterImageBean.imageTypes;
            Iterator<Integer> it = selectedTypes.iterator();
            imageTypes.clear();
            while (it.hasNext()) {
                imageTypes.add(it.next());
            }
            // A single picture type 0 maps to filterImageType 1 and type 1 maps to 2; any other single
            // value keeps the previous filterImageType. Zero or several selected types mean 0.
            if (imageTypes.size() == 1) {
                if (imageTypes.get(0) == 0) {
                    filterImageType = 1;
                } else if (imageTypes.get(0) == 1) {
                    filterImageType = 2;
                }
            } else {
                filterImageType = 0;
            }
        }

        // Always a first-page load from snapStartTime, even when only some parts of the bean were
        // set, because every stored field is passed again.
        photoPresenter.loadData(snapStartTime, 40, true, filterImageType, filterSourceIds, filterDateRange, filterTimeRange, filterTempRange, filterPicTypes);
        FilterImageFragment filterFragment = ((MainActivity)getActivity()).filterFragment;
        filterApplied = true;
    }

    /**
     * Puts every filter field back to its default, then loads a first page; filterApplied becomes
     * true so later refreshes reuse these defaults without resetting again.
     */
    public final void resetFilterAndLoad() {
        snapStartTime = "42200101000000";
        filterDateRange = 0;
        filterTimeRange = "";
        filterImageType = 0;
        filterTempRange = "";
        filterPicTypes = new int[]{-1};
        filterSourceIds = new int[]{-1};

        // The literals equal the values just written to the fields, so this call matches what a
        // later refresh with the stored fields sends.
        photoPresenter.loadData("42200101000000", 40, true, 0, filterSourceIds, 0, "", "", filterPicTypes);
        filterApplied = true;
    }

    /**
     * Before onCreateView has built the grid and adapter only the field changes, and the adapter
     * picks it up from its constructor; afterwards the adapter and span lookup are updated and the
     * whole list redrawn.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        if (layoutManager != null && snapAdapter != null) {
            snapAdapter.spanCount = spanCount;
            layoutManager.setSpanSizeLookup(new SnapSpanSizeLookup(snapAdapter));
            snapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only when the parent is a PhotoMainFragment: swaps the activity's select menu and tab
     * bar, swaps the parent's top bar and action bar, and turns pull to refresh off while
     * selecting.
     */
    public final void setSelectMode(boolean selectMode){
        if (getParentFragment() instanceof PhotoMainFragment) {
            PhotoMainFragment photoMainFragment = (PhotoMainFragment) getParentFragment();
            if (photoMainFragment.getContext() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) photoMainFragment.getContext();
                if (selectMode) {
                    mainActivity.selectModelMenu.setVisibility(View.VISIBLE);
                    mainActivity.tabLayout.setVisibility(View.GONE);
                } else {
                    mainActivity.selectModelMenu.setVisibility(View.GONE);
                    mainActivity.tabLayout.setVisibility(View.VISIBLE);
                }
            }
            if (selectMode){
                photoMainFragment.selectTopLayout.setVisibility(View.VISIBLE);
                photoMainFragment.actionbar.setVisibility(View.GONE);
            }else {
                photoMainFragment.selectTopLayout.setVisibility(View.GONE);
                photoMainFragment.actionbar.setVisibility(View.VISIBLE);
            }
            refreshLayout.setEnableRefresh(!selectMode);
        }
    }

    /**
     * Because selectMode is set to false just before, the selectedIds check is always true, so the
     * selection is always cleared here.
     */
    public void exitMultiSelect() {
        multiSelect = false;
        setSelectMode(false);
        snapAdapter.selectMode = multiSelect;
        if (!snapAdapter.selectMode) {
            snapAdapter.selectedIds.clear();
        }
        snapAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==0)
        {
            dismissWaitingDialog();
        }
    }

    /**
     * Replaces the whole list with the new page, rebuilds it, applies a DiffUtil update and then a
     * full redraw, and hands the rebuilt list to snapTracker.
     */
    public void updateList(List<PhotoSnapBean> photos, boolean isLastPage) {
        // The presenter must pass an ArrayList; any other List type throws a ClassCastException
        // here.
        ArrayList<PhotoSnapBean> newPhotos = (ArrayList<PhotoSnapBean>) photos;
        snapAdapter.photoList.clear();
        snapAdapter.photoList.addAll(newPhotos);
        snapAdapter.photoList = snapAdapter.listBuilder.build(snapAdapter.photoList);
        DiffUtil.calculateDiff(new SnapDiffCallBack(snapAdapter.photoList, newPhotos)).dispatchUpdatesTo(snapAdapter);

        snapTracker.processPositions(snapAdapter.photoList);
        snapAdapter.notifyDataSetChanged();

        // isLastPage (endFlag 1) is passed on as finishLoadMore's success flag. finishRefresh always
        // runs, so the header is released whichever gesture started the load.
        if (isLastPage) {
            refreshLayout.finishLoadMore(true);
        }
        else {
            refreshLayout.finishLoadMore(false);
        }
        refreshLayout.finishRefresh(true);

    }

    public void removeSnaps(ArrayList<PhotoSnapBean> removeSnaps) {
        // Walks backwards and compares each position against every bean to remove; the inner break
        // stops after a removal, so the now-stale index is not read again. For example, removing
        // picIds B and D from A, B, C, D removes index 3 first, then index 1.
        int size = snapAdapter.photoList.size();
        while (--size >= 0) {
            for (PhotoSnapBean bean : removeSnaps) {
                if (snapAdapter.photoList.get(size).getPicId().equals(bean.getPicId())) {
                    snapAdapter.photoList.remove(size);
                    break;
                }
            }
        }
        // One rebuild and redraw cover all removals, unlike updatePhotoState which rebuilds on
        // each match.
        snapAdapter.photoList = snapAdapter.listBuilder.build(snapAdapter.photoList);
        snapAdapter.notifyDataSetChanged();
    }

    public void updatePhotoState(ArrayList<PhotoSnapBean> photos, int state) {
        // For each position the first matching bean sets the state; the list is rebuilt and
        // redrawn on every match, and the loop then carries on through the list that build
        // returned.
        for (int i = 0; i < snapAdapter.photoList.size(); i++) {
            for (PhotoSnapBean bean : photos) {
                PhotoSnapBean current = snapAdapter.photoList.get(i);
                if (current.getPicId().equals(bean.getPicId())) {
                    current.setPhotoState(state);
                    snapAdapter.photoList = snapAdapter.listBuilder.build(snapAdapter.photoList);
                    snapAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }



    public void clearSelection() {
        // Redraws even when nothing was selected, so any selection marks already on screen are
        // refreshed.
        if (!snapAdapter.selectedIds.isEmpty()) {
            snapAdapter.selectedIds.clear();
        }
        snapAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            if (filterApplied) {
                photoPresenter.loadData(snapStartTime, 40, true, filterImageType, filterSourceIds, filterDateRange, filterTimeRange, filterTempRange, filterPicTypes);
            }else {
                resetFilterAndLoad();
            }
            needsRefresh = false;
        }
        // pendingShare is set once the share chooser starts. Returning here after the share deletes
        // the temporary share images.
        if (pendingShare) {
            pendingShare = false;
            if (shareHelper == null) {
                shareHelper = new ImageShareHelper();
            }
            shareHelper.deleteShareTempImage(getContext());
        }

    }

    /**
     * Shows the waiting dialog, builds the share files on an IO thread and starts the chooser on
     * the main thread; the subscription is kept in the inherited disposable field.
     */
    public final void shareSelectedPhotos(){
        showWaitingDialog("");
        if (shareHelper == null) {
            shareHelper = new ImageShareHelper();
        }
        FragmentActivity activity = getActivity();
        ArrayList<PhotoSnapBean> photos = snapAdapter.getSelectedPhotos();
        Observable.create(new ShareImageTask(shareHelper, photos, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ArrayList<File> files) {
                        // The task emits the list of downloaded files. Request code 0 is what
                        // onActivityResult uses to dismiss the waiting dialog.
                        // Once the chooser is started, onResume deletes the temporary share images.
                        pendingShare = true;
                        startActivityForResult(shareHelper.buildShareIntent(getContext(), files), 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error closes the dialog, but only an UnknownHostException shows
                        // the network message; the selection is kept so the user can try again.
                        dismissWaitingDialog();
                        if (e instanceof UnknownHostException) {
                            showErrorMessage(R.string.network_error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the chooser has been started, ending multi-select and
                        // clearing the selection.
                        exitMultiSelect();
                        clearSelection();
                    }
                });
    }

    /**
     * Called directly or after the storage permission is granted; on success the selected photos
     * are queued on the service and multi-select ends.
     */
    public final void saveSelectedPhotos(){
        // With a null binder nothing is queued, and the selection stays for another try.
        if (downloadBinder != null) {

            downloadBinder.addList(snapAdapter.getSelectedPhotos());
            showCustomToast(APP.context.getString(R.string.download_task_added));
            exitMultiSelect();
            clearSelection();
        }
    }

    /**
     * The icon is chosen from the value before the flip: false shows the selected icon and then
     * becomes true, and true shows the deselected icon and becomes false.
     */
    public void toggleSelectAllIcon(MaterialDialog materialDialog, View v) {
        if (!multiDeleteChecked) {
            ImageLoader.load(getContext(), getContext().getResources().getDrawable(R.drawable.ic_multi_delete_selected), materialDialog.findViewById(R.id.select_all_icon));
        } else {
            ImageLoader.load(getContext(), getContext().getResources().getDrawable(R.drawable.ic_multi_delete_deselected), materialDialog.findViewById(R.id.select_all_icon));
        }
        multiDeleteChecked = !multiDeleteChecked;
    }

    /**
     * The checkbox value is saved before the delete request, so it is stored even though the
     * presenter does the deleting.
     */
    public void confirmDelete(MaterialDialog materialDialog, View v) {
        AppPreferences.getInstance().getPrefs().putBoolean("multiDelete", multiDeleteChecked);
        photoPresenter.deletePhotoSnaps(snapAdapter.getSelectedPhotos());
        materialDialog.dismiss();
    }

    /**
     * Static because it uses only the dialog it is given.
     */
    public static void dismissDialog(MaterialDialog materialDialog, View v) {
        materialDialog.dismiss();
    }

    /**
     * Permission request codes; both differ from 0, the code used for the share chooser's activity
     * result.
     */
    static final int REQUEST_READ_WRITE_PERMISSION = 1;
    static final int REQUEST_READ_WRITE_PERMISSION_SHARE = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers no results and counts as cancelled.
        if (grantResults.length == 0) return;
        if (requestCode == REQUEST_READ_WRITE_PERMISSION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                saveSelectedPhotos();
            }else {
                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setMessage("保存图片需要读写权限，请转到设置")
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                // NEW_TASK is added because the intent is started from a Context
                                // rather than from an activity's own startActivity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                // The settings page is opened for this app's own package name.
                                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                intent.setData(uri);
                                getContext().startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create();
                dialog.show();
            }
        }else if (requestCode == REQUEST_READ_WRITE_PERMISSION_SHARE){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                shareSelectedPhotos();
            }else {
                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setMessage("共享图片需要读写权限，请转到设置")
                        .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                intent.setData(uri);
                                getContext().startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create();
                dialog.show();
            }
        }
    }

    /**
     * The adapter of this list; its selection bar and long press reach the fragment through
     * listFragment.
     */
    public class PhotoAdapter extends SnapAdapter {
        public final PhotoListFragment listFragment = PhotoListFragment.this;

        /**
         * Passes both values straight to SnapAdapter; the spanCount given here is the fragment's
         * value at construction.
         */
        public PhotoAdapter(Context context, int spanCount) {
            super(context, spanCount);
        }
    }
}
