/*
 * Shows the installed version name and keeps the version code for comparison. The check button
 * calls getLatestVersion. The observer stores the last emitted VersionInforBean and decides in
 * onComplete: code 2018 opens the login error dialog, code 3067 with a higher server version opens
 * the update dialog, and anything else reports the app as current. The update dialog either
 * dismisses itself or sends the user to the Play Store listing. BackKeyListener receives the
 * forced flag for back-key handling.
 */
package com.fennodor.outdoorexp.core.activity.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.model.VersionInforBean;

import app.net.ApiProvider;
import app.ui.about.listener.BackKeyListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;

/**
 * Shows the app's version and checks the server for a newer one, with the same update dialog as
 * the main screen.
 */
public class AboutActivity extends BaseActivity {
    public TextView versionText;
    /**
     * This stays 0 if the package lookup fails, so any positive server code then counts as newer.
     */
    public long versionCode;
    public Boolean forcedUpdate = false;
    public AlertDialog updateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.about_back).setOnClickListener(v -> finish());
        versionText = findViewById(R.id.about_version);
        findViewById(R.id.about_check_update).setOnClickListener(v -> checkVersion());
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionText.setText(getString(R.string.about_version) + " " + info.versionName);
            // getLongVersionCode exists only from API 28; older systems have just the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = info.getLongVersionCode();
            } else {
                versionCode = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void checkVersion() {
        // Both ends of the request, onError and onComplete, dismiss this waiting dialog.
        showWaitingDialog();
        ApiProvider.getApi().getLatestVersion("OutdoorEXP", "OutdoorEXP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VersionInforBean>() {
                    // Holds the last onNext value for onComplete. A stream that completes without
                    // an item leaves it null.
                    public VersionInforBean versionInfo;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the inherited disposable field, and each new
                        // check overwrites the previous one.
                        disposable = d;
                    }

                    @Override
                    public void onNext(VersionInforBean response) {
                        versionInfo = response;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitingDialog();
                        // Only an unknown host gets a message; any other error just closes the
                        // waiting dialog.
                        if (e instanceof UnknownHostException) {
                            showToast(getString(R.string.server_host_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissWaitingDialog();
                        // The codes are checked in order: 2018 first, then 3067 only together with
                        // isNewer. Everything else, including 3067 with an equal or lower version,
                        // shows the already-latest toast.
                        if (versionInfo.getCode() == 2018) {
                            showLoginErrorDialog();
                        } else if (versionInfo.getCode() == 3067 && isNewer(versionInfo)) {
                            showUpdateDialog(versionInfo);
                        } else {
                            showToast(getString(R.string.about_latest));
                        }
                    }
                });
    }

    public boolean isNewer(VersionInforBean versionInfo) {
        try {
            // For example, installed 15 and server "16" gives true, and server "15" gives false. A
            // non-numeric server value also gives false, so no dialog appears.
            return versionCode < Long.parseLong(versionInfo.getContent().getVersionCode());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void showUpdateDialog(VersionInforBean versionInfo) {
        // Only the exact string "true" forces the update; any other value, such as "True", leaves
        // it optional.
        forcedUpdate = versionInfo.getContent().getForcedUpdate().equals("true");
        updateDialog = new AlertDialog.Builder(this)
                .setView(R.layout.activity_version_check)
                .setCancelable(false)
                .setOnKeyListener(new BackKeyListener(this, forcedUpdate))
                .create();
        // show() must come before findViewById, because the dialog's content views exist only once
        // it is shown.
        updateDialog.show();
        TextView textView = updateDialog.findViewById(R.id.descriptionid);
        textView.setText(R.string.version_dialog_change);
        // A forced update cannot be put off
        updateDialog.findViewById(R.id.cancelupdate).setVisibility(forcedUpdate ? View.GONE : View.VISIBLE);
        updateDialog.findViewById(R.id.cancelupdate).setOnClickListener(v -> updateDialog.dismiss());
        updateDialog.findViewById(R.id.loadupdate).setOnClickListener(v -> openStore());
    }

    public void openStore() {
        try {
            Uri uri = Uri.parse("market://details?id=com.fennodor.outdoorexp");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            showToast("The store is not detected");
        }
        // The dialog closes whether or not the store opened, and that includes a forced update.
        updateDialog.dismiss();
    }
}
