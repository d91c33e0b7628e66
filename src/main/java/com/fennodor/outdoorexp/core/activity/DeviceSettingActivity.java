/*
 * Shows a device's settings web page inside a WebView and bridges it to the app. onCreate reads
 * the device id, registers a connectivity receiver, configures and loads the page, and installs
 * clients that track progress and catch main-frame load errors. A lost network and a failed
 * main-frame load both lead to the same load-failed dialog. The page calls back through the
 * DeviceJsBridge exposed as "interfaceData" to request user info, report a login error, announce
 * that the device was unbound, or close the screen. onDestroy clears and destroys the WebView,
 * unregisters the receiver and always broadcasts ACTION_UPDATE_DEVICE.
 */
package com.fennodor.outdoorexp.core.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseActivity;

import app.utils.general.common.helper.AppUtils;
import app.broadcast.BroadcastActions;
import app.net.ApiProvider;
import app.session.UserSession;
import app.ui.callback.DeviceSettingFinishListener;
import app.ui.callback.DeviceSettingLogCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置中心页面
 */
public class DeviceSettingActivity extends BaseActivity{
    /**
     * Built per instance from the Retrofit base URL, so the page is served from the API's origin;
     * isSettingsPage compares against this value.
     */
    private final String SETTINGS_PAGE_URL = ApiProvider.retrofit.baseUrl() + "device-settings/manageDevice.html";
    /**
     * Created lazily on the first failure and then reused, so repeated failures never stack
     * dialogs.
     */
    public AlertDialog loadFailedDialog;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.webView)
    public WebView webView;
    /**
     * Taken from the "deviceID" extra; it is sent to the page by getInfor and carried in the
     * unbind broadcast.
     */
    public String deviceId;
    public BroadcastReceiver networkReceiver;

    @Override
    public void onBackPressed() {
        // super is not called; the activity is finished directly, and the page's onBack handler is
        // invoked through a posted script whose result goes to DeviceSettingLogCallback.
        finish();

        //js代码执行
        webView.post(() -> webView.evaluateJavascript("javascript:onBack() ",
                new DeviceSettingLogCallback(this)));

    }

    /**
     * Static so the receiver and the WebViewClient can call it with only the activity. It returns
     * early once the activity is finishing, so no dialog is shown over a closing window.
     */
    public static void showLoadFailedDialog(DeviceSettingActivity deviceSettingActivity) {
        if (deviceSettingActivity.isFinishing()) {
            return;
        }
        //加载失败可能因为网络错误,显示弹窗
        if (deviceSettingActivity.loadFailedDialog == null) {
            deviceSettingActivity.loadFailedDialog = new AlertDialog.Builder(deviceSettingActivity)
                    .setMessage("加载失败。请检查网络")
                    .setPositiveButton("好的", new DeviceSettingFinishListener(deviceSettingActivity))
                    .setCancelable(false).create();
        }
        // The isShowing check keeps a second failure from calling show again while the dialog is
        // up.
        if (!deviceSettingActivity.loadFailedDialog.isShowing()) {
            deviceSettingActivity.loadFailedDialog.show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getStringExtra("deviceID");
        setContentView(R.layout.activity_device_setting);

        // Runs on each connectivity broadcast, and only the no-network case acts. Getting the
        // network back does nothing, so the dialog stays until the user presses its button.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //监听网络变换
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    //网络不为空,是可用的
                } else {
                    showLoadFailedDialog(DeviceSettingActivity.this);
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); //监听网络
        // Registered here and unregistered in onDestroy; the two must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(networkReceiver, intentFilter);//注册

        // webView and progressBar are assigned only from this line on, so the settings, load and
        // clients below must stay after it.
        ButterKnife.bind(this);
        //WebView加载web资源
        //获取WebSettings对象,用于SET一些属性的或加载的内容设置
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true); //允许访问文件
        webSettings.setJavaScriptEnabled(true);//得到WebSettings对象后，先设置支持JavaScript脚本
        webSettings.setUseWideViewPort(true);//支持html的宽度
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//排版适应屏幕
        webSettings.setLoadWithOverviewMode(true);//根据显示区域resize
        webSettings.setBlockNetworkImage(false);//是否从网络上取图片资源
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//将WebView混合内容模式设为“MIXED_CONTENT_COMPATIBILITY_MODE”。
        //从指定网站加载URL
        webView.loadUrl(SETTINGS_PAGE_URL);
        // Shows the bar at 0 of 100 for the load just started; onProgressChanged then advances it
        // and hides it.
        resetLoadState();

        webView.setWebViewClient(new WebViewClient() {
            // Every navigation loads into this same WebView, and returning true stops the default
            // handling; no URL is filtered here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //打开页面在此webView中打开,而不是系统浏览器打开
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //Only care about it if it matches the URL of the main page being loaded (otherwise things like images can cause this too)
                if(request.isForMainFrame()){//如果要加载的是主页面
                    showLoadFailedDialog(DeviceSettingActivity.this);
                    //网页加载失败了,提示用户
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            //监听进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden rather than left full. It is shown again only by
                // resetLoadState, which runs once in onCreate.
                if (newProgress == 100) {
                    //加载完毕进度条消
                    progressBar.setVisibility(View.GONE);
                } else {
                    //更新进度
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // The bridge is reachable from any page this WebView loads; getInfor checks the current
        // URL before replying.
        webView.addJavascriptInterface(new DeviceJsBridge(), "interfaceData");
    }


    //判断当前页面是否属于配置中心
    private boolean isSettingsPage(String url) {
        // Matches on scheme, host and port only, so any path on the settings origin counts.
        // Uri.getPort gives -1 when no port is written, so two URLs without ports compare equal. A
        // null URL means no page and returns false.
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri settings = Uri.parse(SETTINGS_PAGE_URL);
        return settings.getScheme().equalsIgnoreCase(page.getScheme())
                && settings.getHost().equalsIgnoreCase(page.getHost())
                && settings.getPort() == page.getPort();
    }

    //初始化加载状态
    private void resetLoadState() {
        //设置它的缩放倍数(100%)
        webView.setInitialScale(100);
        //显示进度条
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        progressBar.setProgress(0);
    }


    // 定义所有js要执行的方法
    public class DeviceJsBridge {

        /**
         * Bridge methods are called from JavaScript on a WebView thread, not the main thread. Only
         * the exact string "2018" shows the login error dialog; any other code, or null, is
         * ignored.
         */
        @android.webkit.JavascriptInterface
        public void postMessage(String errorCode) {
            if ("2018".equals(errorCode)) {
                showLoginErrorDialog();
            }
        }

        @android.webkit.JavascriptInterface
        public void disconnect() {
            Log.d("DeviceSettingActivity", "disconnect: 设备被解绑了");
            //如果在h5页面解绑定了当前设备
            Intent intent = new Intent(BroadcastActions.ACTION_DELETE_DEVICE);
            // The extra key here is "deviceId", while onCreate reads the id under "deviceID";
            // receivers must use this spelling.
            intent.putExtra("deviceId", deviceId);
            sendBroadcast(intent);
        }
        //接收js跳转
        @JavascriptInterface
        public void finish() {
            // Qualified to reach the activity's finish, because this bridge method has the same
            // name.
            DeviceSettingActivity.this.finish();
        }

        @JavascriptInterface
        public void getInfor() {
            Log.d("DeviceSettingActivity", "getInfor: 调用方法");
            // The JSON is built on the bridge thread. A JSONException is only printed, which
            // leaves the keys put so far, and the object is still sent.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("brand", "OutdoorEXP");
                jsonObject.put("userAccount", UserSession.INSTANCE.getUserName());
                jsonObject.put("deviceId", deviceId);
                jsonObject.put("language", AppUtils.getLanguage());
                jsonObject.put("loginId", UserSession.INSTANCE.getUserId());
                jsonObject.put("refresh",true);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // evaluateJavascript and getUrl must run on the UI thread, so both the check and the
            // reply are posted.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // If the WebView has moved to another origin, the user name and ids are not
                    // sent.
                    if (!isSettingsPage(webView.getUrl())) {
                        return;
                    }
                    // Calls the page's app_test with the JSON written in as an object literal; the
                    // returned value is ignored.
                    webView.evaluateJavascript(new StringBuilder().append("javascript:app_test(").append(jsonObject.toString()).append(") ").toString(), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            });
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before binding assigned the view.
        if (webView != null) {
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            webView.clearSslPreferences();
            webView.clearMatches();
            webView.destroy();
        }
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver); //注销
        }

        // Sent on every destroy, whether or not the page changed anything.
        Intent intent = new Intent(BroadcastActions.ACTION_UPDATE_DEVICE);
        sendBroadcast(intent);
    }

}
