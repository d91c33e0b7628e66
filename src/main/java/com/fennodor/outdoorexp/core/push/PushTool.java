/*
 * Gets a device push token and uploads it to the app server together with the current user's name,
 * id and language through ApiProvider. getToken is the entry point: it does nothing if an upload
 * has already succeeded, and otherwise, on Huawei or Honor devices only, fetches an HMS token on a
 * background thread and passes it to uploadToken. uploadToken is also called directly by the push
 * receivers with their own provider tags. getGoogleToken follows the same pattern through Firebase
 * when Play services is available.
 */
package com.fennodor.outdoorexp.core.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.fennodor.outdoorexp.model.BaseEntity;

import app.net.ApiProvider;
import app.session.UserSession;
import app.utils.general.common.helper.AppUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PushTool {
    public static final String TAG = "PushTool";
    /**
     * Holds the subscription of the latest upload by this instance; each call to uploadToken
     * overwrites it.
     */
    public Disposable disposable;
    public static final String HUAWEI = "HUAWEI";
    public static final String Google="Google";

    /**
     * The flag is static, so every PushTool instance shares it. It becomes true only after a
     * successful upload and is false again when the process restarts.
     */
    public static boolean tokenUploaded=false;
    public void uploadToken(String token,String provider) {
        // The request runs on the io scheduler, and its result is delivered on the main thread.
        ApiProvider.getApi().uploadDeviceToken(UserSession.getUserName(), "OutdoorEXP",
                UserSession.getUserId(), token,
                provider, AppUtils.getLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // Only code 1 counts as success; any other code leaves the flag false, so
                        // a later getToken call tries again.
                        if (entity.getCode() == 1) {
                        tokenUploaded=true;

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an IllegalStateException leads to disposing the subscription; any
                        // other error just ends the stream without further action.
                        if (e instanceof IllegalStateException) {
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public void getToken(Context context){
        Log.d("Logger1",String.valueOf(tokenUploaded));
        // After any upload has succeeded in this process, later calls do nothing.
        if(tokenUploaded){
            return;
        }
        Log.d("Logger1",String.valueOf(Build.BRAND));
        // The brand is lowercased so that "HUAWEI" or "Honor" both match; devices of other brands
        // get no token from this method.
        if (Build.BRAND.toLowerCase().equals("huawei")||Build.BRAND.toLowerCase().equals("honor")) {
            getHuaWeiToken( context);
        }
    };

   public  void getHuaWeiToken(Context context){
       // The brand check is repeated here so that callers who skip getToken are still limited to
       // Huawei and Honor devices.
       if (Build.BRAND.toLowerCase().equals("huawei")||Build.BRAND.toLowerCase().equals("honor")) {
           // HMS getToken blocks while it waits for the token, so the call runs on a new thread
           // rather than on the caller's thread.
           new Thread() {
               @Override
               public void run() {
                   try {
                       AGConnectServicesConfig agConnectServicesConfig;
                       // The app id is read from the AppGallery Connect services configuration
                       // under the key "client/app_id".
                       agConnectServicesConfig= AGConnectServicesConfig.fromContext(context);
                       String appId=agConnectServicesConfig.getString("client/app_id");
                       Log.e(TAG, "getHuaWeiAppId:"+appId);
                       String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                       Log.e(TAG, "getHuaWeiToken:" + token);
                       // An empty token is not uploaded. An ApiException is printed and dropped,
                       // so no retry is made from here.
                       if(!TextUtils.isEmpty(token)) {
                           uploadToken(token,HUAWEI);
                       }
                   } catch (ApiException e) {
                       e.printStackTrace();
                   }
               }
           }.start();
       }

   }
   /**
    * Checks Play services availability against the version the client library needs, then asks
    * Firebase for the instance id asynchronously.
    */
   private void getGoogleToken(Context context){
       int googleApiAvailability= GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context,
               GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
       if(googleApiAvailability==ConnectionResult.SUCCESS){
           Log.d(TAG, "getGoogleToken: google play可用，尝试获取token");
           Task<InstanceIdResult> task=FirebaseInstanceId.getInstance().getInstanceId();
           OnCompleteListener<InstanceIdResult> complete=new OnCompleteListener<InstanceIdResult>() {

               @Override
               public void onComplete(@NonNull Task<InstanceIdResult> task) {
                   if (!task.isSuccessful()) {
                       Log.e(TAG, "get google token failed:" +task.getException());
                       return;
                   }
                   String token = task.getResult().getToken();
                   Log.e(TAG, "get google token succeecd :" +token);
                   uploadToken(token,Google);
               }
           };
           // The listener runs on the main thread. A failed task is logged and returns early; a
           // successful one uploads its token tagged "Google".
           task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, complete);
       }else{
           Log.w(TAG, "getGoogleToken: google play不可用");
       }
   };


}
