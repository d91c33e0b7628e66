/*
 * Hosts the photo tab: a ViewPager2 with one PhotoListFragment page per device, plus an "all
 * devices" page at index 0, picked from a popup device list instead of by swiping. The device list
 * is filled first from the cached bind-device response and then from the network in loadDevices.
 * Both paths sort by nick, put the all-devices entry first, hand the list to the adapter and call
 * updateFragments, which reuses pages by device id and keeps selectedDeviceId pointing at a page.
 * Top-bar actions on selected photos go through handleAction to the page of the selected device. A
 * receiver for five broadcast actions is registered in onCreateView and unregistered in
 * onDestroyView.
 */
package com.fennodor.outdoorexp.core.main.photo;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.adapter.DeviceAdapter;
import com.fennodor.outdoorexp.adapter.SnapAdapter;
import com.fennodor.outdoorexp.base.BaseFragment;
import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.dao.DeviceListDaoController;
import com.fennodor.outdoorexp.entity.DeviceBean;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;
import com.fennodor.outdoorexp.model.DeviceResultBean;
import com.fennodor.outdoorexp.net.cache.ApiServiceCache;

import app.broadcast.BroadcastActions;
import app.net.ApiProvider;
import app.session.UserSession;
import app.ui.share.ImageShareHelper;
import app.photo.main.WithdrawRequestObserver;
import app.photo.main.CachedDeviceNickComparator;
import app.photo.main.FetchedDeviceNickComparator;
import app.photo.main.DeviceSelectAdapter;
import app.photo.main.UploadRequestObserver;
import app.photo.main.PhotoListPresenter;
import app.photo.main.PhotoMainReceiver;
import app.photo.main.PhotoPageChangeCallback;
import app.photo.main.PhotoPagerAdapter;
import app.utils.general.common.helper.AppUtils;
import app.storage.prefs.helper.AppPreferences;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import ui.widget.dialog.base.material.MaterialDialog;

public class PhotoMainFragment extends BaseFragment {
    @BindView(R.id.actionbar)
    public RelativeLayout actionbar;
    @BindView(R.id.deviceName)
    public TextView deviceName;
    @BindView(R.id.itemRadioGroup)
    public RadioGroup itemRadioGroup;
    @BindView(R.id.selectedCount)
    public TextView selectedCount;
    @BindView(R.id.selectAllOrNot)
    public Button selectAllOrNot;
    @BindView(R.id.selectTopLayout)
    public RelativeLayout selectTopLayout;
    @BindView(R.id.moreImageView)
    public ImageView moreImageView;
    @BindView(R.id.linearLayout_deviceName)
    public LinearLayout linearLayout_deviceName;
    @BindView(R.id.viewPager2)
    public ViewPager2 viewPager2;
    @Nullable
    public MainActivity mainActivity;
    public FragmentStateAdapter pagerAdapter;
    public DeviceAdapter deviceAdapter;
    public PopupWindow popupWindow;
    public RecyclerView recyclerView;
    /**
     * Id of the device whose page is shown. It starts at the all-devices sentinel, which every
     * list built in this class puts at index 0, and updateFragments falls back to that first page
     * when the device disappears.
     */
    public String selectedDeviceId = "all_device_select_item";
    /**
     * True only from the end of onCreateView until onDestroyView.
     */
    public boolean isViewCreated = false;
    /**
     * Keeps the value that getDeviceTimestamp made for each device id, so a device's page gets the
     * same number every time it is recreated.
     */
    public HashMap<String, Long> deviceTimestamps = new HashMap<>();
    // 每个设备对应的photolistfragment
    public ArrayList<PhotoListFragment> fragments = new ArrayList<>();
    /**
     * A new receiver is created and registered on each onCreateView, and onDestroyView unregisters
     * it, so the two calls pair once per view lifetime.
     */
    public BroadcastReceiver receiver;

    @Override
    public void onDestroyView() {

        super.onDestroyView();


        // disposable holds the subscription that loadDevices stored last. Disposing it stops the
        // device answer from reaching views that are being destroyed.
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        if (mainActivity != null){
            mainActivity = null;
        }
        isViewCreated =false;
        // This matches the registerReceiver in onCreateView. Without it, each recreated view would
        // leave one more receiver registered on the context.
        getContext().unregisterReceiver(receiver);
        Log.d("PhotoMainFragment", "onDestroyView: ");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("PhotoMainFragment", "onCreate: ");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_main_home_photo, container, false);

        // 绑定binding
        ButterKnife.bind(this, view);
        DeviceListDaoController daoController = new DeviceListDaoController();



        // Each choice sets the column count on every page in fragments at the moment of the
        // change. Pages created later by updateFragments are not touched by this listener.
        itemRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.itemOne:

                    {
                        for(PhotoListFragment fragment : fragments){
                            fragment.setSpanCount(1);
                        }
                    }
                    break;
                case R.id.itemTwo:

                    {
                        for(PhotoListFragment fragment : fragments){
                            fragment.setSpanCount(2);
                        }
                    }
                    break;
                case R.id.itemFour:

                    {
                        for(PhotoListFragment photoListFragment : fragments){
                            photoListFragment.setSpanCount(4);
                        }
                    }
                    break;


            }
        });


        // This runs after the listener is set, so the listener fires and applies two columns.
        // fragments is only cleared below, so the pass covers the pages kept from an earlier view
        // of this fragment.
        itemRadioGroup.check(R.id.itemTwo);


        // The popup content is inflated without a parent because it belongs to the PopupWindow and
        // not to this fragment's layout.
        View deviceListMenu = LayoutInflater.from(getContext()).inflate(R.layout.device_list_menu, null);
        recyclerView = deviceListMenu.findViewById(R.id.device_recycle_view);

        deviceAdapter = new DeviceSelectAdapter(this);

        // 初始化设备列表并添加一个全部设备选项
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setDeviceId("all_device_select_item");
        deviceBean.setNick(getString(R.string.all_device));
        ArrayList<DeviceBean> devices = new ArrayList<>();
        devices.add(0, deviceBean);
        deviceAdapter.devices = devices;
        deviceAdapter.notifyDataSetChanged();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(deviceAdapter);

        // The popup spans the full screen width and is 260 dp tall. For example, on a
        // 1080-pixel-wide display it is 1080 px wide.
        popupWindow = new PopupWindow(getContext());
        Context context = getContext();
        Activity activity = getActivity();
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        int[] screenWidthHeight = {screenSize.x, screenSize.y};
        popupWindow.setWidth(screenWidthHeight[0]);
        popupWindow.setHeight(AppUtils.dp2px(context, 260));
        popupWindow.setContentView(deviceListMenu);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // With swiping off, the page changes only through setCurrentItem calls in this class, so
        // the page shown always follows selectedDeviceId.
        viewPager2.setUserInputEnabled(false);
        viewPager2.registerOnPageChangeCallback(new PhotoPageChangeCallback(this));
         pagerAdapter = new PhotoPagerAdapter(this, this);



        // 初始化为显示所有设备相关图片
        fragments.clear();
        fragments.add(PhotoListFragment.newInstance("all_device_select_item", getString(R.string.all_device), this.getDeviceTimestamp("all_device_select_item")));
        viewPager2.setAdapter(pagerAdapter);
        viewPager2.setCurrentItem(0, false);






        if (deviceAdapter.devices.size() == 0) {
            deviceName.setText("");
        }


        // 加载设备
        loadDevices();
        receiver = new PhotoMainReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.ACTION_SNAP_STATE);
        filter.addAction(BroadcastActions.ACTION_UPDATE_DEVICE);
        filter.addAction(BroadcastActions.ACTION_SNAP_CANCEL);
        filter.addAction(BroadcastActions.ACTION_SNAP_PHOTO);
        filter.addAction(BroadcastActions.ACTION_UPDATE_DEVICE_NICK);
        getContext().registerReceiver(receiver, filter);


        this.isViewCreated = true;

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // The activity is re-read on every resume and set to null in onDestroyView. onViewClicked
        // uses it without a null check.
        mainActivity = (MainActivity) getActivity();

        // Fills the list from the cached device response only while the adapter holds no device
        // (the "all devices" entry alone). The steps mirror the cache path of loadDevices.
        if (deviceAdapter.getItemCount() <= 1) {
            DeviceResultBean cache = ApiServiceCache.getInstance(ApiProvider.retrofit).getBindDeviceCache(UserSession.INSTANCE.getUserName(), "OutdoorEXP", UserSession.INSTANCE.getUserId());
            if (cache != null &&  cache.getCode() == 1) {

                ArrayList<DeviceBean> devices = (ArrayList<DeviceBean>) cache.getContent().getDeviceList();
                if (devices != null) {
                    Collections.sort(devices, new CachedDeviceNickComparator(this));
                    ArrayList<DeviceBean> allDevices = new ArrayList<>();
                    allDevices.addAll(devices);
                    {
                        DeviceBean allDeviceItem = new DeviceBean();
                        allDeviceItem.setDeviceId("all_device_select_item");
                        allDeviceItem.setNick(getString(R.string.all_device));
                        // The entry is inserted after sorting, so it stays first whatever its nick
                        // sorts to.
                        allDevices.add(0, allDeviceItem);
                    }

                    // 调用更新方法
                    deviceAdapter.devices = allDevices;
                    deviceAdapter.notifyDataSetChanged();
                    this.updateFragments(allDevices);
                    updateDeviceName();

                }
            }
        }
        Log.d("PhotoMainFragment", "onResume: onresume:");


    }


    /**
     * 初始化设备列表并更新
     */
    public final void loadDevices() {
        // The cache is applied only while the adapter holds the all-devices row alone. After that,
        // the list shown stays until the network answer below replaces it.
        if (deviceAdapter.getItemCount() <= 1) {
            DeviceResultBean cache = ApiServiceCache.getInstance(ApiProvider.retrofit).getBindDeviceCache(UserSession.INSTANCE.getUserName(), "OutdoorEXP", UserSession.INSTANCE.getUserId());
            if (cache != null  &&  cache.getCode() == 1) {

                ArrayList<DeviceBean> devices = (ArrayList<DeviceBean>) cache.getContent().getDeviceList();
                if (devices != null) {
                    // The cache path sorts with String.compareTo on the nick, which is
                    // case-sensitive. For example, "Cam B" comes before "Cam a" because 'B' (66)
                    // is less than 'a' (97). A null nick throws here.
                    Collections.sort(devices, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            DeviceBean device1 = (DeviceBean) o1;
                            DeviceBean device2 = (DeviceBean) o2;
                            return device1.getNick().compareTo(device2.getNick());
                        }
                    });
                    ArrayList<DeviceBean> allDevices = new ArrayList<>();
                    allDevices.addAll(devices);
                    {
                        DeviceBean allDeviceItem = new DeviceBean();
                        allDeviceItem.setDeviceId("all_device_select_item");
                        allDeviceItem.setNick(getString(R.string.all_device));
                        allDevices.add(0, allDeviceItem);
                    }

                    // 调用更新方法
                    deviceAdapter.devices = allDevices;
                    deviceAdapter.notifyDataSetChanged();
                    this.updateFragments(allDevices);
                    updateDeviceName();

                }
            }
        }
        // The network request runs every time, even after a cache fill. It subscribes on the io
        // scheduler and delivers on the main thread, so onNext can update views directly.
        ApiProvider.getApi().getBindDevice(UserSession.INSTANCE.getUserName(), "OutdoorEXP", UserSession.INSTANCE.getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadDevicesObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription is stored so onDestroyView can dispose it. A later loadDevices
                // call overwrites it.
                PhotoMainFragment.this.disposable = disposable;
            }

            @Override
            public void onNext(DeviceResultBean resultBean) {


                // Code 1 rebuilds the list and the pages. Code 2018 only shows the login error
                // dialog, and any other code leaves the current list unchanged.
                if (resultBean.getCode() == 1) {
                    ArrayList<DeviceBean> deviceList = (ArrayList<DeviceBean>)resultBean.getContent().getDeviceList();
                    // The fetched list is sorted in place with FetchedDeviceNickComparator. After
                    // sorting, the all-devices entry goes to index 0, the same as on the cache
                    // path.
                    Collections.sort(deviceList, new FetchedDeviceNickComparator(this));
                    DeviceBean deviceBean = new DeviceBean();
                    deviceBean.setDeviceId("all_device_select_item");
                    deviceBean.setNick(getString(R.string.all_device));
                    resultBean.getContent().getDeviceList().add(0, deviceBean);
                    deviceAdapter.devices = (ArrayList<DeviceBean>)resultBean.getContent().getDeviceList();
                    deviceAdapter.notifyDataSetChanged();
                    updateFragments((ArrayList<DeviceBean>) resultBean.getContent().getDeviceList());
                    updateDeviceName();



                }
                else if (resultBean.getCode() == 2018){
                    showLoginErrorDialog();
                }
            }


            @Override
            public void onError(Throwable e) {

                // Every error dismisses the waiting dialog. Only UnknownHostException shows a
                // message; other errors leave the list as it was, without notice.
                dismissWaitingDialog();

                if (e instanceof UnknownHostException) {
                    showErrorMessage( R.string.disconnect_server);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }











    // 提供一个固定的时间戳
    public final synchronized long getDeviceTimestamp(String deviceId) {
        // 如果映射中没有这个设备ID，创建一个新的映射
        if (!deviceTimestamps.containsKey(deviceId)) {
            Random random = new Random();
            // The value is the uptime in milliseconds plus a random 0–999. For example, an uptime
            // of 50000 and a draw of 345 give 50345. It is stored on the first request, so later
            // calls for the same id return it unchanged, and synchronized keeps the check and put
            // together.
            deviceTimestamps.put(deviceId, SystemClock.elapsedRealtime() + random.nextInt(1000));
        }
        // 返回这个设备ID对应的时间戳
        return deviceTimestamps.get(deviceId);
    }


    /**
     * 更新fragments
     */
    public final void updateFragments(ArrayList<DeviceBean> allDevices) {
        // 临时变量，用于存储更新后的fragments
        ArrayList<PhotoListFragment> tempFragments = new ArrayList<>();

        // 检查每个设备的deviceId是否与现有fragments中的deviceId匹配，如果不匹配，就创建一个新的fragment
        for (DeviceBean deviceBean : allDevices) {
            // Pages are matched by device id. If allDevices repeats an id that already has a page,
            // that same fragment instance is added twice.
            boolean exists = false;
            for (PhotoListFragment fragment : fragments) {
                if (fragment.deviceId.equals(deviceBean.getDeviceId())) {
                    exists = true;
                    tempFragments.add(fragment);
                    break;
                }
            }
            if (!exists) {
                // A new page gets the device's stored timestamp, so a device that drops out and
                // comes back gets the same value again.
                tempFragments.add(PhotoListFragment.newInstance(deviceBean.getDeviceId(), deviceBean.getNick(), getDeviceTimestamp(deviceBean.getDeviceId())));
            }
        }

        // 更新现有的fragments列表
        this.fragments.clear();
        this.fragments.addAll(tempFragments);

        // If the selected device is no longer listed, selection falls back to the first page,
        // which is the all-devices page for every caller in this class. For example, removing
        // "devB" while it is selected resets selectedDeviceId to "all_device_select_item". get(0)
        // throws if allDevices was empty.
        boolean selectedDeviceIsExists = false;
        for (int i = 0; i < fragments.size(); i++) {
            if (selectedDeviceId.equals(fragments.get(i).deviceId)) {
                selectedDeviceIsExists = true;
                break;
            }
        }
        if (!selectedDeviceIsExists) {
            selectedDeviceId = fragments.get(0).deviceId;
        }
        // 更新FragmentStateAdapter的数据
        pagerAdapter.notifyDataSetChanged();
        // The jump is made without animation, after the adapter is notified, so the position
        // refers to the new page list.
        viewPager2.setCurrentItem(findPositionByDeviceId(selectedDeviceId), false);

    }

    /**
     * 绑定控件的点击事件，包括了选择设备过滤器的点击事件，多选中点击取消事件，全选按钮的点击事件等
     */
    @OnClick({R.id.linearLayout_deviceName, R.id.moreImageView, R.id.clickable, R.id.selectAllOrNot})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.selectAllOrNot:

                // findPositionByDeviceId returns 0 when the id is not found, so this index is
                // valid whenever fragments is not empty.
                PhotoListFragment currentFragment = this.fragments.get(findPositionByDeviceId(selectedDeviceId)) ;

                SnapAdapter adapter= currentFragment.snapAdapter;

                // This acts as a toggle: when all photos are selected it clears the selection.
                // Otherwise it rebuilds the selection from every row in photoList except those
                // whose deviceId is "timeItem".
                if (adapter.isAllSelected()) {
                        adapter.selectedIds.clear();

                } else {
                    adapter.selectedIds.clear();
                    for (PhotoSnapBean photo : adapter.photoList) {
                        if (!photo.getDeviceId().equals("timeItem")) {
                            adapter.selectedIds.add(photo.getPicId());
                        }
                    }

                }
                adapter.notifyDataSetChanged();
                break;

            case (R.id.linearLayout_deviceName):
                // An open filter panel is removed before the device popup is toggled, so the two
                // are not shown together.
                if(mainActivity.filterFragment.isVisible()){
                    mainActivity.removeFilterFragment();
                }
                DeviceAdapter deviceSelectAdapter = this.deviceAdapter;
                // The page position doubles as the adapter row because fragments and devices share
                // their order, so the popup highlights the device that is shown.
                deviceSelectAdapter.selectedPosition = this.findPositionByDeviceId(selectedDeviceId);
                deviceSelectAdapter.notifyDataSetChanged();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    for(PhotoListFragment fragment : this.fragments){
                        Log.d("PhotoMainFragment", "onViewClicked: " + fragment.itemId + " haseCode:" + fragment.hashCode());
                    }
                    popupWindow.showAsDropDown(linearLayout_deviceName);
                }
                // ACTION_RESET_FILTER is sent on every tap on the device name, whether the popup
                // opens or closes.
                getActivity().sendBroadcast(new Intent().setAction(BroadcastActions.ACTION_RESET_FILTER));


                break;
            case (R.id.moreImageView):

                // ACTION_RESET_FILTER_UN is sent before the filter panel is toggled, on both
                // opening and closing.
                getActivity().sendBroadcast(new Intent().setAction(BroadcastActions.ACTION_RESET_FILTER_UN));


                if (mainActivity.filterFragment.isVisible()) {
                    mainActivity.removeFilterFragment();

                } else {


                    if (mainActivity.filterFragment != null) {
                        Log.e("Logger", String.valueOf(mainActivity.keepFilterFragment));
                        // When keepFilterFragment is false, a new FilterImageFragment replaces the old
                        // instance before it is added.
                        if (!mainActivity.keepFilterFragment) {
                            mainActivity.filterFragment = new  FilterImageFragment();
                        }
                        // The filter fragment is added into the fragTransaction container of the
                        // activity, not into this fragment's layout.
                        mainActivity.getSupportFragmentManager().beginTransaction().add(R.id.fragTransaction, mainActivity.filterFragment).show(mainActivity.filterFragment).commit();
                    }

                }


                break;
            case R.id.clickable:
                // Leaves multi-select on the page of the selected device only.
                this.fragments.get(findPositionByDeviceId(selectedDeviceId)).exitMultiSelect();
                break;



        }

    }





    /**
     * 对当前设备页中选中的照片执行顶部操作
     * @param id 操作类型
     */
    public void handleAction(int id) {



        // The position lookup falls back to 0, so if the selected id is missing, the action
        // applies to the all-devices page.
        PhotoListFragment fragment = this.fragments.get(findPositionByDeviceId(selectedDeviceId));


        if (fragment != null) {

            // With nothing selected, every action id only shows a toast.
            if (fragment.snapAdapter.getSelectedPhotos().size() == 0){
                fragment.showToast(APP.instance.getString(R.string.no_selected_photos));
            }

            else {
                switch (id) {
                    // Routing by photoState. If any photo has a state other than 1 or 2, all
                    // selected ids go to uploadPhotoRequest. If all have state 2, only a toast is
                    // shown. If all have state 1, the ids go to deleteUploadRequest. A mix of only
                    // 1 and 2 matches no branch: states 2, 1, 1 give counts 1 + 2 = 3, which is
                    // not below 3, and neither count equals 3, so nothing is sent.
                    case 0:
                        PhotoListPresenter photoListPresenter = fragment.photoPresenter;
                        ArrayList<PhotoSnapBean> selectedPhotos = fragment.snapAdapter.getSelectedPhotos();



                        // 统计photoState为2和为1的照片数量
                        int photoState2Count= 0;
                        int photoState1Count = 0;
                        for (PhotoSnapBean photo: selectedPhotos) {
                            if (photo.getPhotoState() == 2) {
                                photoState2Count++;
                            }
                            else if (photo.getPhotoState() == 1) {
                                photoState1Count++;
                            }
                        }


                        // 存在photoState不为2也不为1的照片
                        if (photoState2Count + photoState1Count < selectedPhotos.size()){
                            ((BaseFragment) photoListPresenter.view).showWaitingDialog("");
                            // The id array keeps the selection order, and every selected photo is
                            // sent, including those already in state 1 or 2.
                            int size = selectedPhotos.size();
                            String[] photoIds = new String[size];
                            for (int i = 0; i < size; i++ ){
                                photoIds[i] = selectedPhotos.get(i).getPicId();
                            }

                            // The waiting dialog opened on the page view just before this call
                            // stays up until the observer handles the answer. The observer
                            // receives the presenter and the same selection.
                            ApiProvider.getApi().uploadPhotoRequest(UserSession.INSTANCE.getUserName(), "OutdoorEXP", UserSession.INSTANCE.getUserId(), photoIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                    new UploadRequestObserver(photoListPresenter, selectedPhotos)

                            );


                    }
                        // 全部为photoState==2的照片时弹出提示语system_picture_all_permanently
                        else if (photoState2Count == selectedPhotos.size()){
                            ((BaseFragment) photoListPresenter.view).showToast(APP.instance.getString(R.string.system_picture_all_permanently));
                        }

                        // 全部为photoState==1的照片
                        else if (photoState1Count == selectedPhotos.size()){
                            {
                                ((BaseFragment) photoListPresenter.view).showWaitingDialog("");


                                int size = selectedPhotos.size();
                                String[] photoIds = new String[size];
                                for (int i = 0; i < size; i++ ){
                                    photoIds[i] = selectedPhotos.get(i).getPicId();
                                }

                                // Withdrawal is sent only when every selected photo has state 1,
                                // and its answer goes to WithdrawRequestObserver.
                                ApiProvider.getApi().deleteUploadRequest(UserSession.INSTANCE.getUserName(), "OutdoorEXP", UserSession.INSTANCE.getUserId(), photoIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                        new WithdrawRequestObserver(photoListPresenter, selectedPhotos)
                                );

                            }



                            }

                        break;
                    // The share helper is created on first use and then kept on the page.
                    case 1:
                        // 发送
                        if (fragment.shareHelper==null){
                            fragment.shareHelper = new ImageShareHelper();
                        }
                        // From API 23, storage permissions are checked at runtime. Below that they
                        // are granted at install time, so sharing goes ahead directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (fragment.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                    && fragment.getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            ){
                                fragment.shareSelectedPhotos();
                            }
                            else {

                                // Share and save use different request codes, so the page's
                                // permission result can tell which action to resume.
                                fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PhotoListFragment.REQUEST_READ_WRITE_PERMISSION_SHARE);

                            }
                        }
                        else {
                            fragment.shareSelectedPhotos();
                        }
                        break;

                    // When the "multiDelete" preference is true, the selection is deleted at once
                    // without asking. Its default is false, so the dialog is shown.
                    case 2:
                        // 删除
                        if (AppPreferences.getInstance().getPrefs().getBoolean("multiDelete", false)){
                            // 多选为true
                            fragment.photoPresenter.deletePhotoSnaps(fragment.snapAdapter.getSelectedPhotos());
                            }

                        else {

                            MaterialDialog.Builder builder = new MaterialDialog.Builder(fragment.getContext());
                            builder.setLayout(R.layout.dialog_delete);
                            MaterialDialog dialog = builder.show();
                            TextView textView = dialog.findViewById(R.id.tvTitle);
                            // The dialog_delete layout is shared, and its "don't show" control is
                            // hidden for this prompt.
                            dialog.findViewById(R.id.dontShowDialog).setVisibility(View.GONE);
                            textView.setText(R.string.delete_selected_photos);
                            dialog.findViewById(R.id.btnConfirm).setOnClickListener(v -> fragment.confirmDelete(dialog, v));
                            dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> fragment.toggleSelectAllIcon(dialog, v));
                            dialog.findViewById(R.id.btnViewSelected).setOnClickListener(v -> PhotoListFragment.dismissDialog(dialog, v));
                        }
                        break;

                    // Saving follows the same permission pattern as sharing, with its own request
                    // code.
                    case 3:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (fragment.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                    && fragment.getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            ){
                                fragment.saveSelectedPhotos();
                            }
                            else {

                                fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PhotoListFragment.REQUEST_READ_WRITE_PERMISSION);

                            }
                        }
                        else {
                            fragment.saveSelectedPhotos();
                        }
                        break;


                }
            }

        }

    }



    /**
     * This is a linear search that returns the first matching page, or 0 when none matches or the
     * list is empty. For example, with pages [all, devA, devB], "devB" gives 2 and "devX" gives 0.
     */
    public int findPositionByDeviceId(String deviceId) {


        if (this.fragments.size() == 0) {
            Log.d("PhotoMainFragment", "photoListFragmentList 不能为0");
        }
        for (int i = 0; i < fragments.size(); i++) {
            PhotoListFragment fragment = fragments.get(i);
            if (fragment == null) {
                Log.d("PhotoMainFragment", "findPositionByDeviceID: null");
            }

            if (fragment.deviceId.equals(deviceId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The device list is indexed by page position. Any exception, such as an index past the end,
     * is swallowed and the old name stays shown.
     */
    public final void updateDeviceName() {
        try {
            deviceName.setText(deviceAdapter.devices.get(findPositionByDeviceId(selectedDeviceId)).getNick());
        } catch (Exception e) {
        }

    }


    /**
     * Set when the device list should be reloaded the next time the photo tab is selected;
     * refreshData does that and clears it.
     */
    public boolean pendingRefresh = false;

    /**
     * The flag is cleared before loading, so a broadcast that sets it again during the load is not
     * lost.
     */
    public void refreshData() {
        pendingRefresh = false;
        loadDevices();
    }

    /**
     * A static entry point that only runs loadDevices on the given fragment.
     */
    public static void refreshDevices(PhotoMainFragment fragment) {
        fragment.loadDevices();
    }

    /**
     * The observer of the device request in loadDevices, which sorts the answer by nick.
     */
    public abstract class LoadDevicesObserver implements Observer<DeviceResultBean> {
    }
}
