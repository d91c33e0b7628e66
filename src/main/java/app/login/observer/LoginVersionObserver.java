/*
 * Receives a version-info response for the login screen and stores its version code and
 * force-upgrade flag in app preferences. onSubscribe hands the Disposable to the activity and
 * onNext does the writing. onError dismisses the activity's waiting dialog and reports only
 * unknown-host failures, and onComplete does nothing.
 */
package app.login.observer;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.login.LoginActivity;
import com.fennodor.outdoorexp.model.VersionInforBean;

import app.storage.prefs.helper.AppPreferences;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public class LoginVersionObserver implements Observer<VersionInforBean> {

        public final LoginActivity activity;

        public LoginVersionObserver(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Stored on the activity so the request can be cancelled from there.
            activity.disposable = d;
        }

        @Override
        public void onNext(VersionInforBean versionInforBean) {
            // A version code that is not a plain decimal int is not stored; the force-upgrade flag
            // below is written all the same.
            AppPreferences versionPreferences = AppPreferences.getInstance();
            try {
                int lastVersionCode = Integer.parseInt(versionInforBean.getContent().getVersionCode());
                versionPreferences.getPrefs().putInt("lastVersionCode", lastVersionCode);
            } catch (NumberFormatException e) {
            }
            AppPreferences upgradePreferences = AppPreferences.getInstance();
            String isForceUpgrade = versionInforBean.getContent().getForcedUpdate();
            // Stored as the raw string, with no parsing, under the key ForceUpgrade.
            upgradePreferences.getPrefs().putString("ForceUpgrade", isForceUpgrade);
        }

        @Override
        public void onError(Throwable e) {
            activity.dismissWaitingDialog();
            // Any other error dismisses the dialog without showing a message.
            if (e instanceof UnknownHostException) {
                activity.showErrorMessage(R.string.network_not_good);
            }
        }

        @Override
        public void onComplete() {

        }


    }
