/*
 * Hosts four pages in a ViewPager2 that only the TabLayout can switch, plus a separate filter
 * fragment that back presses and pauses remove. onCreate builds the fragment list and the custom
 * tab views, then hands this activity to the pager adapter and to the tab and page listeners,
 * which share its public fields. setTabSelected changes a tab's colour and icon using the position
 * stored as that tab view's tag. onResume registers a broadcast receiver that onPause unregisters,
 * and reads stored preferences to decide whether fetchVersionInfo runs. fetchVersionInfo's result
 * can lead to showUpdateDialog, whose store button calls openStore.
 */
package com.fennodor.outdoorexp.core.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.core.activity.StartUpActivity;
import com.fennodor.outdoorexp.core.main.account.AccountMainFragment;
import com.fennodor.outdoorexp.core.main.fragment.MessageMainFragment;
import com.fennodor.outdoorexp.core.main.fragment.MyDeviceFragment;
import com.fennodor.outdoorexp.core.main.photo.FilterImageFragment;
import com.fennodor.outdoorexp.core.main.photo.PhotoMainFragment;
import com.fennodor.outdoorexp.core.push.PushTool;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;
import com.fennodor.outdoorexp.model.VersionInforBean;
import com.tencent.bugly.crashreport.CrashReport;

import ui.widget.dialog.base.material.MaterialDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import app.storage.prefs.helper.AppPreferences;
import app.utils.general.common.helper.AppUtils;
import app.model.bean.FilterImageBean;
import app.session.UserSession;
import app.broadcast.BroadcastActions;
import app.main.listener.MainKeyListener;
import app.main.listener.MainPageChangeListener;
import app.main.listener.MainPagerAdapter;
import app.main.listener.MainStateReceiver;
import app.main.listener.MainTabConfigurator;
import app.main.listener.MainTabSelectedListener;
import app.net.ApiProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    @BindView(R.id.viewPager2)
    public ViewPager2 viewPager2;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.selectModelMenu)
    public LinearLayout selectModelMenu;
    /**
     * The Current tab.
     */
    public int currentTab=0;

    /**
     * Pager pages in tab order: the list index matches the tab positions used by createTabView and
     * setTabSelected. filterFragment is not in this list.
     */
    public ArrayList<Fragment> fragments;
    public PhotoMainFragment photoFragment;
    public MyDeviceFragment deviceFragment;
    public AccountMainFragment accountFragment;
    public MessageMainFragment messageFragment;
    /**
     * Created in onCreate but not a pager page; onKeyDown and onPause take it down through
     * removeFilterFragment.
     */
    public FilterImageFragment filterFragment;

    public Boolean keepFilterFragment=true;

    /**
     * A new receiver is created in each onResume and unregistered in the following onPause, so the
     * two calls must stay paired.
     */
    public BroadcastReceiver stateReceiver;

    /**
     * Set by showUpdateDialog from the server's forced-update flag. When true, the cancel button
     * is hidden, and the flag is also passed to the dialog's key listener.
     */
    public Boolean forcedUpdate;

    /**
     * Built once by showUpdateDialog and reused on later calls; openStore and the cancel button
     * dismiss it.
     */
    public MaterialDialog updateDialog = null;

    public FilterImageBean filterImageBean;

    /**
     * Installed version code, filled by loadVersionCode and compared with the stored and server
     * codes; it stays 0 until loadVersionCode has run.
     */
    public long versionCode;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        Log.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The order of the adds below fixes page positions 0 to 3, which must match the tab setup
        // further down.
        fragments=new ArrayList<Fragment>();
       photoFragment =new PhotoMainFragment();
       deviceFragment =new MyDeviceFragment();
       accountFragment =new AccountMainFragment();
       messageFragment=new MessageMainFragment();
       filterFragment=new FilterImageFragment();
        fragments.add(photoFragment);
        fragments.add(deviceFragment);
        fragments.add(accountFragment);
        fragments.add(messageFragment);

        // A limit of 5 is more than the four pages, so every page stays created beside the current
        // one.
        viewPager2.setOffscreenPageLimit(5);
        // Pages are switched only through the tabs
        viewPager2.setUserInputEnabled(false);
        viewPager2.setAdapter(new MainPagerAdapter(this, this));
        viewPager2.registerOnPageChangeCallback(new MainPageChangeListener(this));
        // getTabAt(0) to getTabAt(3) below only return tabs after attach has created one per
        // adapter item, so attach must come first.
        new TabLayoutMediator(tabLayout, viewPager2, true, false, new MainTabConfigurator(this)).attach();

        // Each custom view stores its position as its tag for setTabSelected, and starts with the
        // icon that setTabSelected uses for the unselected state.
        tabLayout.getTabAt(0).setCustomView(createTabView(0, R.string.photo, R.drawable.photo_item_selected_122));
        tabLayout.getTabAt(1).setCustomView(createTabView(1, R.string.device, R.drawable.device_item_selected_122));
        tabLayout.getTabAt(2).setCustomView(createTabView(2, R.string.account, R.drawable.pesonal_item_selected_122));
        tabLayout.getTabAt(3).setCustomView(createTabView(3, R.string.message, R.drawable.message_item_selected_122));

        tabLayout.addOnTabSelectedListener(new MainTabSelectedListener(this));
        // The tab and the pager are both set to currentTab so they start in agreement.
        tabLayout.selectTab(tabLayout.getTabAt(currentTab));
        viewPager2.setCurrentItem(currentTab);
        // Storage permissions are requested at runtime only from API 23 on. requestPermissions
        // returns at once, so the rest of setup runs before the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},1);
            }
        }

        ArrayList<String> list=new ArrayList<>();
        for (int i=0;i<10;i++){
            list.add("item:"+i);
        }

        // Remove from the end so the indices of the remaining items stay valid
        for(int i=list.size()-1;i>=0;i--){
            Log.d(TAG, "onCreate: "+i+"::"+list.get(i));
            list.remove(i);
        }

        // Crash reports are tagged with the account only when one is logged in.
        if (null != UserSession.loginAccount) {
            CrashReport.setUserId(UserSession.loginAccount);
        }
        new PushTool().getToken(this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change starts the start-up activity and then broadcasts
        // ACTION_CONFIG_CHANGED to other receivers.
        startActivity(new Intent(this, StartUpActivity.class));
        sendBroadcast(new Intent(BroadcastActions.ACTION_CONFIG_CHANGED));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed by returning true. It closes a visible filter fragment, else
        // leaves photo multi-select, else sends the app to the home screen, so back never finishes
        // this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (filterFragment.isVisible()){
                removeFilterFragment();
            }else {
                boolean backHandled = false;
                // Back first leaves the photo selection mode
                RelativeLayout relativeLayout = photoFragment.selectTopLayout;
                if (relativeLayout != null && relativeLayout.getVisibility() == View.VISIBLE) {

                    // Looks up the child page for the selected device and leaves its multi-select;
                    // findPositionByDeviceId must give a valid index into photoFragment.fragments.
                    photoFragment.fragments.get(photoFragment.findPositionByDeviceId(photoFragment.selectedDeviceId)).exitMultiSelect();
                    backHandled = true;
                }
                // Otherwise go to the home screen instead of closing the activity
                if (!backHandled) {
                    Intent homeIntent = new Intent();
                    homeIntent.setAction(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(homeIntent);
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; the filter fragment is also removed here so it
        // does not outlast a pause.
        unregisterReceiver(stateReceiver);
        removeFilterFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The filter covers filter-reset broadcasts, snap cancel and snap photo broadcasts, and
        // connectivity changes.
        stateReceiver = new MainStateReceiver(this);

        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_RESET_FILTER);
        intentFilter.addAction(BroadcastActions.ACTION_RESET_FILTER_UN);
        intentFilter.addAction(BroadcastActions.ACTION_SNAP_CANCEL);
        intentFilter.addAction(BroadcastActions.ACTION_SNAP_PHOTO);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(stateReceiver,intentFilter);

        // An update check runs only when an earlier fetchVersionInfo stored ForceUpgrade as
        // "true", the stored lastVersionCode is above the installed one, and the network is up.
        // Example: stored 12, installed 10, network available, so fetchVersionInfo runs; with
        // stored 10 nothing happens.
        String forceUpgrade = AppPreferences.getInstance().getPrefs().getString("ForceUpgrade","");
        if (forceUpgrade!=null&&forceUpgrade.equals("true")) {
            Integer lastVersionCode = AppPreferences.getInstance().getPrefs().getInt("lastVersionCode", 0);
            if (lastVersionCode != null) {
                // Must run before the comparison so versionCode holds the installed code rather
                // than 0.
                loadVersionCode();
                if (lastVersionCode > versionCode&& AppUtils.isNetworkAvailable(APP.context)) {
                    this.fetchVersionInfo();
                }
            }
        }
    }

    @OnClick({R.id.shareLayout, R.id.deleteLayout, R.id.saveLayout})
    public void onViewClicked(View view) {
        // Only clicks that AppUtils.isValidClick accepts are handled. Share, delete and save map
        // to handleAction 1, 2 and 3, and other ids do nothing.
        if (AppUtils.isValidClick(view)) {
            int viewId = view.getId();
            if (viewId != R.id.deleteLayout) {
                if (viewId != R.id.saveLayout) {
                    if (viewId == R.id.shareLayout) {
                        photoFragment.handleAction(1);
                    }
                } else {
                    photoFragment.handleAction(3);
                }
            } else {
                photoFragment.handleAction(2);
            }
        }
    }
    /**
     * Inflated with the application context and no parent. The tag carries the position so
     * setTabSelected can choose the icon from the view alone.
     */
    public final View createTabView(int position, @StringRes int resId, int drawable) {
        Context context = getApplicationContext();
        View tabView = LayoutInflater.from(context).inflate(R.layout.tab_home_text, null);
        TextView tv = tabView.findViewById(R.id.tv_tab);
        tv.setText(resId);
        ImageView imgTab = tabView.findViewById(R.id.img_tab);
        imgTab.setImageResource(drawable);
        tabView.setTag(position);
        return tabView;
    }

    /**
     * A selected tab gets the first colour and the *_active_* icon; an unselected tab gets the
     * other colour and the *_selected_* icon. For positions outside 0 to 3, only the colour
     * changes.
     */
    public static void setTabSelected(MainActivity activity, TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        TextView tv = customView.findViewById(R.id.tv_tab);
        ImageView imgTab = customView.findViewById(R.id.img_tab);
        tv.setSelected(selected);
        imgTab.setSelected(selected);
        // The tab position is stored as the view tag
        if (selected) {
            tv.setTextColor(Color.parseColor("#FF4D00"));
            // The cast needs the Integer tag set by createTabView; a custom view built elsewhere
            // without that tag would fail here.
            int position = (Integer) customView.getTag();
            if (position == 0) {
                imgTab.setImageResource(R.drawable.photo_item_active_122);
            } else if (position == 1) {
                imgTab.setImageResource(R.drawable.device_item_active_122);
            } else if (position == 2) {
                imgTab.setImageResource(R.drawable.pesonal_item_active_122);
            } else if (position == 3) {
                imgTab.setImageResource(R.drawable.message_item_active_122);
            }
        } else {
            tv.setTextColor(Color.parseColor("#999999"));
            int position = (Integer) customView.getTag();
            if (position == 0) {
                imgTab.setImageResource(R.drawable.photo_item_selected_122);
            } else if (position == 1) {
                imgTab.setImageResource(R.drawable.device_item_selected_122);
            } else if (position == 2) {
                imgTab.setImageResource(R.drawable.pesonal_item_selected_122);
            } else if (position == 3) {
                imgTab.setImageResource(R.drawable.message_item_selected_122);
            }
        }
    }

    /**
     * Requests the latest version on an IO thread and handles the result on the main thread.
     * onNext stores the version code and forced flag that onResume and checkPendingUpdate check
     * later, and onComplete picks what to show from the response code.
     */
    public final void fetchVersionInfo(){
        ApiProvider.getApi()
                .getLatestVersion("OutdoorEXP", "OutdoorEXP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionInforBean>() {

                    public VersionInforBean versionInfo;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(VersionInforBean versionInfor) {
                        versionInfo = versionInfor;
                        try { // a code that is no int is left to showUpdateDialog's own parsing
                            AppPreferences.getInstance().getPrefs().putInt("lastVersionCode", Integer.parseInt(versionInfor.getContent().getVersionCode()));
                        } catch (NumberFormatException e) {
                        }
                        // Stored as received, so onResume's check passes only when the server
                        // sends exactly "true".
                        AppPreferences.getInstance().getPrefs().putString("ForceUpgrade",versionInfor.getContent().getForcedUpdate());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitingDialog();
                        // Only an unknown host shows a message; every error closes the waiting
                        // dialog.
                        if (e instanceof UnknownHostException) {
                            showErrorMessage(R.string.server_host_error);
                        }

                    }

                    @Override
                    public void onComplete() {
                        // versionInfo is set only in onNext, so this needs onNext to have run.
                        // Code 2018 shows the login error, 3067 goes to showUpdateDialog, and any
                        // other code only closes the waiting dialog.
                        if (versionInfo.getCode() == 2018) {
                            dismissWaitingDialog();
                            showLoginErrorDialog();
                            return;
                        }

                        if (versionInfo.getCode() == 3067) {
                            showUpdateDialog(MainActivity.this, versionInfo);
                        }else {
                            dismissWaitingDialog();
                        }

                    }
                });
    }

    public static void showUpdateDialog(MainActivity activity, VersionInforBean versionInfo) {

        // If the server code does not parse, the -1 stays below the installed code, so no dialog
        // is shown.
        long serverVersionCode=-1;
        try {
            serverVersionCode = Long.parseLong(versionInfo.getContent().getVersionCode());
        }catch (NumberFormatException e){
            // keeps -1 when the server version code is not a number
        }

        // The dialog appears only for a newer server build. Example: installed 10 and server "12"
        // shows it; server "10" or "abc" does not.
        if (activity.versionCode<serverVersionCode){
            Log.d(TAG, String.valueOf(activity.versionCode));
            Log.d(TAG, String.valueOf(serverVersionCode));
            activity.dismissWaitingDialog();
            // Any value other than exactly "true" is treated as an optional update.
            activity.forcedUpdate = versionInfo.getContent().getForcedUpdate().equals("true");
            if (activity.updateDialog==null){
                MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.setLayout(R.layout.activity_version_check);
                builder.cancelable=false;
                activity.updateDialog= builder.build();
            }
            TextView textView = activity.updateDialog.findViewById(R.id.descriptionid);
            // A forced update hides the cancel button; an optional one shows both buttons.
            if (activity.forcedUpdate){
                activity.updateDialog.findViewById(R.id.cancelupdate).setVisibility(View.GONE);
            }else {
                activity.updateDialog.findViewById(R.id.cancelupdate).setVisibility(View.VISIBLE);
                activity.updateDialog.findViewById(R.id.loadupdate).setVisibility(View.VISIBLE);
            }

            // For this one manufacturer, a different text is shown and the store button is hidden.
            // Elsewhere the dialog is shown only when Google Play services report SUCCESS.
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")){
                textView.setText(activity.getResources().getString(R.string.version_dialog_change_huawei));
                activity.updateDialog.findViewById(R.id.loadupdate).setVisibility(View.GONE);
                activity.updateDialog.show();
            } else {
                int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                if (status == ConnectionResult.SUCCESS) {
                    textView.setText(activity.getResources().getString(R.string.version_dialog_change));
                    activity.updateDialog.show();
                }
            }
            // Listeners are set again on each call because the dialog instance is reused between
            // calls.
            activity.updateDialog.findViewById(R.id.loadupdate).setOnClickListener(v -> activity.openStore(v));

            activity.updateDialog.findViewById(R.id.cancelupdate).setOnClickListener(v -> activity.updateDialog.dismiss());

            activity.updateDialog.setOnKeyListener( new MainKeyListener(activity, activity.forcedUpdate));
        }

    }

    /**
     * Opens this app's details page in the store package in a new task; if starting it throws, a
     * toast is shown instead. The dialog is dismissed either way, so updateDialog must already be
     * built.
     */
    public void openStore(View view) {
        try {
            Uri uri = Uri.parse("market://details?id=com.fennodor.outdoorexp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }catch (Exception e){
            showToast("The store is not detected");
        }
        updateDialog.dismiss();
    }

    public final void loadVersionCode() {
        String versionName = "";
        try {
            // getLongVersionCode is used from API 28 on, where the int versionCode field is
            // deprecated. If the lookup fails, versionCode keeps its previous value.
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
                versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).getLongVersionCode();
            }else {
                versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only while the isShow flag is set, and clears the flag after starting a fetch. When
     * offline or when the stored code is not newer, it does nothing and leaves the flag set for a
     * later call.
     */
    public static void checkPendingUpdate(MainActivity activity) {
        if (!AppPreferences.getInstance().getPrefs().getBoolean("isShow",false)){
            return;
        }

        Integer lastVersionCode = AppPreferences.getInstance().getPrefs().getInt("lastVersionCode",0);
        if (lastVersionCode!=null){
            activity.loadVersionCode();
            if (lastVersionCode>activity.versionCode){
                if (AppUtils.isNetworkAvailable(APP.context)){
                    activity.loadVersionCode();
                    activity.fetchVersionInfo();
                    AppPreferences.getInstance().getPrefs().putBoolean("isShow",false);
                }
            }
        }
    }

    public void processPhotoSnaps(ArrayList<PhotoSnapBean> photoSnaps) {
       for (PhotoSnapBean photoSnapBean : photoSnaps){
            if (photoSnapBean.getPhotoState()==2){
                continue;
            }
            if (photoSnapBean.getPhotoState()!=2){

            }
       }
    }

    /**
     * commit() only schedules the removal; the fragment is gone once the transaction runs on the
     * main thread.
     */
    public void removeFilterFragment(){
        if (filterFragment!=null)
        getSupportFragmentManager().beginTransaction().remove(filterFragment).commit();
    }

}
