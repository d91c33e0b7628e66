/*
 * Shows the signed-in user's devices in a pull-to-refresh list, with an empty view in place of the
 * list when there are none. onResume, a pull-to-refresh and the nick-update broadcast each call
 * loadDevices. loadDevices first fills an empty adapter from the cached answer and then asks the
 * server, and both paths sort by nick and switch between list and empty view. The broadcast
 * receiver is registered in onCreateView and unregistered in onDestroyView, so those two calls
 * must stay paired. Both add-device buttons open the device-ID entry screen.
 */
package com.fennodor.outdoorexp.core.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.adapter.DeviceInforAdapter;
import com.fennodor.outdoorexp.base.BaseFragment;
import com.fennodor.outdoorexp.core.main.account.addDevice.AddDeviceStep1withInputDeviceIDActivity;
import com.fennodor.outdoorexp.entity.DeviceStausBean;
import com.fennodor.outdoorexp.model.DeviceStatusInforBean;
import com.fennodor.outdoorexp.net.cache.ApiServiceCache;

import app.session.UserSession;
import app.broadcast.BroadcastActions;
import app.net.ApiProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MyDeviceFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    public ConstraintLayout emptyView;

    /**
     * Created in onCreateView; loadDevices reads its item count to decide whether the cache is
     * worth showing, and both result paths replace its contents through setDevices.
     */
    public DeviceInforAdapter adapter;

    /**
     * Kept in a field so onDestroyView unregisters the same instance that onCreateView registered.
     */
    public BroadcastReceiver receiver;

    /**
     * Works in up to two steps: a cached answer when the list is empty, then a server request. The
     * request runs every time, even after a cache hit, so a cached list is replaced once the
     * server answers. Both steps pass the same user name, the "OutdoorEXP" string and user id.
     */
    public final void loadDevices() {
        // Show the cached device list while nothing is displayed yet
        if(adapter.getItemCount()==0){
            // The cache is looked up with the same three arguments as the server call below; a
            // null result means nothing is cached and only the server request fills the list.
            DeviceStatusInforBean cache = ApiServiceCache.getInstance(ApiProvider.retrofit).getAllDeviceStatusInfoCache(UserSession.INSTANCE.getUserName(), "OutdoorEXP", UserSession.INSTANCE.getUserId());
            if(cache!=null){
                // Only codes 2037 and 2038 are treated as carrying a device list; a cached answer
                // with any other code leaves the screen unchanged.
                if(cache.getCode()==2037||cache.getCode()==2038) {
                    ArrayList<DeviceStausBean> devices = (ArrayList<DeviceStausBean>) cache.getContent().getDeviceList();
                    if (devices != null) {
                        // Sorts the list in place with String.compareTo on the nick, which is
                        // case-sensitive: "Zeta" sorts before "alpha" because upper-case letters
                        // come before lower-case ones.
                        Collections.sort(devices, new Comparator<DeviceStausBean>() {
                            @Override
                            public int compare(DeviceStausBean first, DeviceStausBean second) {
                                return first.getNick().compareTo(second.getNick());
                            }
                        });
                        // The adapter still gets the list when it is empty, so stale rows are
                        // cleared while the empty view is shown.
                        if (devices.size() == 0) {
                            recyclerview.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerview.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }
                        adapter.setDevices(devices);
                    }
                }
            }


        }



        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // below can touch the views directly.
        ApiProvider.getApi().getAllDeviceStatusInfo(UserSession.INSTANCE.getUserName(), "OutdoorEXP", UserSession.INSTANCE.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceStatusInforBean>() {
                    // Holds the last value from onNext; onComplete reads it after the stream ends.
                    public DeviceStatusInforBean statusInfo;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable=d;
                    }

                    @Override
                    public void onNext(DeviceStatusInforBean deviceStatusInfoBean) {
                        statusInfo=deviceStatusInfoBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // finishRefresh is called here and in onComplete, so the pull-to-refresh
                        // indicator stops whichever way the request ends.
                        refreshLayout.finishRefresh();
                        // Only unknown-host failures show a message; any other error only reaches
                        // refreshLayout.finishRefresh().
                        if (e instanceof UnknownHostException) {
                            showErrorMessage(R.string.NetException);
                        }
                    }

                    @Override
                    public void onComplete() {
                        refreshLayout.finishRefresh();
                        Log.d("MyDeviceFragment", "onComplete: code:"+statusInfo.getCode());
                        // Code 2018 shows the login error dialog and leaves the list as it was.
                        // Any code other than 2018, 2037 and 2038 changes nothing on screen, nor
                        // does an answer without a device list.
                        if (statusInfo.getCode() == 2018) {
                            showLoginErrorDialog();
                        } else if ((statusInfo.getCode() == 2037||statusInfo.getCode() == 2038) && statusInfo.getContent().getDeviceList() != null) {
                            // Uses the same nick ordering as the cache path, so the list keeps its
                            // order when the server answer replaces the cached one.
                            Collections.sort((ArrayList<DeviceStausBean>) statusInfo.getContent().getDeviceList(), new Comparator<DeviceStausBean>() {
                                @Override
                                public int compare(DeviceStausBean first, DeviceStausBean second) {
                                    return first.getNick().compareTo(second.getNick());
                                }
                            });
                            if (statusInfo.getContent().getDeviceList().size() == 0) {
                                recyclerview.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                recyclerview.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }
                            // Replaces whatever the adapter held, including a list shown earlier
                            // from the cache.
                            adapter.setDevices((ArrayList<DeviceStausBean>) statusInfo.getContent().getDeviceList());
                        }
                    }
                });



    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // ButterKnife.bind fills the @BindView fields and wires the add-device click handler, so
        // it has to run before recyclerview, refreshLayout or emptyView is used below.
        View view = inflater.inflate(R.layout.fragment_my_device, container, false);
        ButterKnife.bind(this, view);

        // The adapter gets this fragment's context and the fragment itself.
        adapter=new DeviceListAdapter(getContext(),this) {
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        // A pull gesture reloads; the indicator it starts is stopped by finishRefresh in the
        // request callbacks.
        refreshLayout.setOnRefreshListener(layout->{
            loadDevices();
        });


        // On a nick-update broadcast the list is reloaded, so a renamed device moves to its new
        // place in the nick order.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals(BroadcastActions.ACTION_UPDATE_DEVICE_NICK)){
                   refreshDevices(MyDeviceFragment.this);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_UPDATE_DEVICE_NICK);
        // Each onCreateView registers a new receiver on the context; onDestroyView unregisters it.
        getContext().registerReceiver(receiver, intentFilter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getContext().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads; the cache step only applies while the adapter is
        // still empty, such as on first display.
        loadDevices();
    }



    /**
     * Static entry point the broadcast receiver uses to reload the given fragment.
     */
    public static void refreshDevices(MyDeviceFragment fragment) {
        fragment.loadDevices();
    }

    /**
     * Both button ids fall through to the same branch and open the same screen.
     */
    @OnClick({R.id.add_device_button, R.id.add_device_button_alt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_device_button:
            case R.id.add_device_button_alt:
                Intent intent = new Intent(getContext(), AddDeviceStep1withInputDeviceIDActivity.class);
                getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The device list adapter; the firmware update result reaches this fragment through fragment.
     */
    public class DeviceListAdapter extends DeviceInforAdapter {
        public final MyDeviceFragment fragment = MyDeviceFragment.this;

        public DeviceListAdapter(Context context, BaseFragment baseFragment) {
            super(context, baseFragment);
        }
    }
}
