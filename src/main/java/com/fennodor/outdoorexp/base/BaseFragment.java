/*
 * Fragment counterpart of BaseActivity: toasts on the application context, a waiting dialog on the
 * host activity, a server-side logout call, and forwarding of the login-expired dialog to a
 * hosting BaseActivity. viewDestroyed is reset in onCreateView and set in onDestroyView, and the
 * toast and dismiss helpers return early once it is set, so late network callbacks don't touch a
 * view that is gone. prefs, prefsEditor and the first toast are created only in onCreateView, so
 * logout's success path needs the view to have been created. Subclasses overriding onCreateView or
 * onDestroyView must call super to keep this state.
 */
package com.fennodor.outdoorexp.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.chn.activity.ActivityPhoneLogin;
import com.fennodor.outdoorexp.core.push.PushTool;
import com.fennodor.outdoorexp.model.doLogOutResultBean;
import com.fennodor.outdoorexp.widget.WaitingNoCancelDialog;

import app.broadcast.BroadcastActions;
import app.net.ApiProvider;
import app.session.UserSession;
import app.ui.dialog.WaitingNoCancelTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.UnknownHostException;

public class BaseFragment extends Fragment implements WaitingNoCancelDialog.ErrorMessageListener {
    public WaitingNoCancelDialog waitingDialog;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public boolean viewDestroyed;
    @Override
    public void showErrorMessage(@StringRes int resId) {
        // Uses APP.context rather than getContext, so the toast does not need the fragment to be
        // attached.
        if(viewDestroyed){
            return;
        }
        if(toast==null){
            toast = Toast.makeText(APP.context, resId, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }else {
            toast.cancel();
            toast = Toast.makeText(APP.context, resId, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
    public Disposable disposable;

    /**
     * The subscription is stored in disposable, so onDestroyView can cancel it. Result code 1000
     * only logs the message. Any other code clears islogin and runs the same sequence as
     * BaseActivity.goLogin. Errors other than UnknownHost and Connect show a failed request.
     */
    public void logout(){
            showWaitingDialog("");
            ApiProvider.getApi().doLogOut(UserSession.getUserName(), UserSession.getUserId(), "OutdoorEXP").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<doLogOutResultBean>() {
                        // Holds the last onNext value for onComplete; the non-1000 path reads it,
                        // so it assumes one value arrived before completion.
                        public doLogOutResultBean result;

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(doLogOutResultBean t) {
                            result = t;
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissWaitingDialog();
                            // Both unreachable-server exceptions share one message; every other
                            // error gets the generic failure text.
                            if(e instanceof UnknownHostException){
                                showErrorMessage(R.string.cannot_access_server);
                            }else if(e instanceof ConnectException){
                                showErrorMessage(R.string.cannot_access_server);
                            }else{
                                showErrorMessage(R.string.http_network_failed);
                            }
                        }

                        @Override
                        public void onComplete() {
                            dismissWaitingDialog();
                            if (result.getCode() == 1000) {
                                Log.d("BaseFragment", result.getData().getMsg());
                            } else {
                                prefsEditor.putBoolean("islogin",false);
                                prefsEditor.commit();
                                Intent intent=new Intent(getContext(), ActivityPhoneLogin.class);
                                APP.onLogout();
                                startActivity(intent);
                                //结束所有activity
                                getActivity().sendBroadcast(new Intent(BroadcastActions.ACTION_LOGIN_OUT));
                                //将上传Token标志设为false
                                PushTool.tokenUploaded=false;
                            }
                        }
                    });
        }
    public void dismissWaitingDialog(){
        if(viewDestroyed){
            return;
        }
        if(waitingDialog!=null){
            if(waitingDialog.isShowing()){
                if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    waitingDialog.dismiss();
                }
            }
        }
    }
    /**
     * After 500 ms, posts a WaitingNoCancelTask to the dialog's handler, passing the dialog, this
     * fragment as its ErrorMessageListener and the message id; nothing is posted unless the dialog
     * is showing.
     */
    public void dismissWaitingDialogDelayed(@StringRes int resId){
        if(getActivity().isFinishing()){
            return;
        }
        if(waitingDialog!=null){
            if(waitingDialog.isShowing()){
                if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                   waitingDialog.handler.postDelayed(new WaitingNoCancelTask(waitingDialog,this,resId),500L);
                }
            }
        }
    }

    public Toast toast;
    public Toast customToast = null;
    public View toastView = null;
    /**
     * Builds a fresh long toast from R.layout.common_toast on each call; it is kept apart from the
     * toast field, so showToast's cancel never affects it.
     */
    public void showCustomToast(String msg) {
        toastView = LayoutInflater.from(getContext()).inflate(R.layout.common_toast, null);
        TextView text = toastView.findViewById(R.id.msg);
        text.setText(msg);
        customToast = new Toast(getContext());
        customToast.setView(toastView);
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.setDuration(Toast.LENGTH_LONG);
        customToast.show();
    }
    /**
     * Delegates so the host's single TipsDialog is reused; a host that is not a BaseActivity gets
     * no dialog.
     */
    public void showLoginErrorDialog(){
        if(getActivity()==null){
            return;
        }
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).showLoginErrorDialog();
        }
    }

    public void showToast(String msg){
        // Null messages are dropped.
        if(msg==null){
            return;
        }
       if(viewDestroyed){
           return;
       }
        if(toast==null){
            toast = Toast.makeText(APP.context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }else {
            toast.cancel();
            toast = Toast.makeText(APP.context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    /**
     * The dialog is created against the host activity once and reused on later calls.
     */
    public void showWaitingDialog(String msg){
        if(getActivity().isFinishing()){
            return;
        }
        if(waitingDialog==null){
            waitingDialog=new WaitingNoCancelDialog(getActivity());
        }
        if(!waitingDialog.isShowing()){
            if (!getActivity().isFinishing()) {
                waitingDialog.show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An empty toast is created up front, so the first showToast already takes the
        // cancel-and-replace path.
        toast=Toast.makeText(getContext(),"",Toast.LENGTH_SHORT);
        prefs=getContext().getSharedPreferences("setting",Context.MODE_PRIVATE);
        prefsEditor=prefs.edit();
        viewDestroyed=false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed=true;
        // Disposes the logout subscription so its callbacks never run after the view is gone.
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
