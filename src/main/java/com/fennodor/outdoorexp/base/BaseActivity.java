/*
 * Base for the app's activities: centered toasts, a waiting dialog, a login-expired dialog and the
 * logout sequence. onCreate sets a transparent status bar, opens the "setting" preferences and
 * registers a receiver for ACTION_LOGIN_OUT that finishes the activity unless it is LoginActivity
 * or ActivityPhoneLogin; onDestroy unregisters it and drops RxJava subscriptions. goLogin sends
 * that broadcast, so one call closes every open subclass except the login screens. Subclasses
 * overriding onCreate or onDestroy must call super, since prefsEditor, compositeDisposable and the
 * receiver exist only after onCreate.
 */
package com.fennodor.outdoorexp.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import app.broadcast.BroadcastActions;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin;
import com.fennodor.outdoorexp.core.login.LoginActivity;
import com.fennodor.outdoorexp.core.push.PushTool;
import com.fennodor.outdoorexp.widget.TipsDialog;
import com.fennodor.outdoorexp.widget.WaitingNoCancelDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseActivity extends AppCompatActivity implements WaitingNoCancelDialog.ErrorMessageListener {
    public Toast toast;
    public WaitingNoCancelDialog waitingDialog;
    public TipsDialog tipsDialog;
    /**
     * The single tracked request; cancelRequest and onDestroy dispose it.
     */
    public Disposable disposable;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void showErrorMessage(@StringRes int resId) {
        showToast(getResources().getString(resId));
    }

    public void cancelRequest(){
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }
    /**
     * commit writes synchronously, so islogin is false before the login screen starts. The login
     * activity is started before the broadcast and its receiver ignores the broadcast, so it
     * survives while the others finish.
     */
    public void goLogin(){
        prefsEditor.putBoolean("islogin",false);
        prefsEditor.commit();
        Log.d("BaseActivity", "goLogin: goligin");
        Log.d("BaseActivity", "goLogin: chn");
        Intent intent=new Intent(this, ActivityPhoneLogin.class);

        APP.onLogout();
        startActivity(intent);
        //结束所有activity
        sendBroadcast(new Intent(BroadcastActions.ACTION_LOGIN_OUT));
        //将上传Token标志设为false
        PushTool.tokenUploaded=false;
    }
    /**
     * Skips finishing or destroyed activities so dismiss never runs on a window that is being torn
     * down.
     */
    public void dismissWaitingDialog(){
        if(isFinishing()){
            return;
        }
        if(waitingDialog!=null){
            if(waitingDialog.isShowing()){
                if (!isFinishing() && !isDestroyed()) {
                    waitingDialog.dismiss();
                }
            }
        }
    }
    /**
     * One TipsDialog is created lazily and reused; the isShowing check keeps several failing
     * requests from stacking copies. Confirming it runs goLogin.
     */
    public void showLoginErrorDialog(){
        if(isFinishing()){
            return;
        }
        dismissWaitingDialog();
        isFinishing();
        if(tipsDialog==null) {
            tipsDialog=new TipsDialog(this,getString(R.string.please_login));
            tipsDialog.confirmListener = new TipsDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    goLogin();
                }
            };
        }
        if(!tipsDialog.isShowing()) {
            Log.d("BaseActivity", "showLoginErrorDialog: showLoginacgoenig");
            tipsDialog.show();

        }
    }
    /**
     * The previous toast is cancelled so a new message replaces it at once instead of queuing
     * behind it; showLongToast shares the same field.
     */
    public void showToast(String msg){
        if(isFinishing()){
            return;
        }
        if(toast==null){
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }else {
            toast.cancel();
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    public void showLongToast(String msg){
        if(isFinishing()){
            return;
        }
        if(toast==null){
            toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);

            toast.setGravity(Gravity.CENTER, 0, 0);
        }else {
            toast.cancel();
            toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    /**
     * Lazily builds one dialog per activity and never shows it twice at once.
     */
    public void showWaitingDialog(){
        if(isFinishing()){
            return;
        }
        if(waitingDialog==null){
            waitingDialog=new WaitingNoCancelDialog(this);
        }
        if(!waitingDialog.isShowing()){
            if (!isFinishing()) {
                waitingDialog.show();
            }
        }
    }

    public BroadcastReceiver logoutReceiver;
    public CompositeDisposable compositeDisposable;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        Window window = getWindow();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets the window draw the status bar background, so the transparent color set next takes
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; it gives dark status icons over a
        // layout that now extends under the bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        //获得当前共享

        prefs=getSharedPreferences("setting",Context.MODE_PRIVATE);
        // The private "setting" file is the same file BaseFragment uses, so the
        // islogin flag is shared.
        prefsEditor=prefs.edit();

        compositeDisposable=new CompositeDisposable();
        logoutReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is checked again even though the filter admits only this one.
                if(intent.getAction().equals(BroadcastActions.ACTION_LOGIN_OUT)) {
                    if((BaseActivity.this instanceof LoginActivity)||(BaseActivity.this instanceof ActivityPhoneLogin)) {
                        Log.d("BaseActivity", "onReceive: 这是登录界面不用退出");
                    }else{
                        Log.d("BaseActivity", "onReceive: finish:"+BaseActivity.this.getClass().getSimpleName());
                        BaseActivity.this.finish();
                    }
                }
            }
        };
        IntentFilter filter=new IntentFilter();
        filter.addAction(BroadcastActions.ACTION_LOGIN_OUT);
        registerReceiver(logoutReceiver,filter);

        this.overridePendingTransition(R.anim.activity_anim_in_from_side,R.anim.activity_anim_out_to_side);




    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // empties the composite without marking it disposed
        compositeDisposable.clear();
        cancelRequest();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(logoutReceiver);
        this.overridePendingTransition(0, R.anim.rotate_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Logger", "BaseActivityonResume");
    }
}
