/*
 * Countdown that runs while the presenter waits on a request. Each tick stores the time left on
 * the presenter and logs it under the tag "Logger". Expiry closes the presenter's waiting dialog
 * and shows the request-timeout toast.
 */
package app.photo.main;

import android.os.CountDownTimer;
import android.util.Log;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseFragment;

/**
 * Publishes the time left to presenter.remainingMillis on every tick. When it ends, it dismisses
 * the dialog and shows a timeout toast.
 */
public class DeleteTimeoutTimer extends CountDownTimer {

    public final PhotoListPresenter presenter;

    public DeleteTimeoutTimer(PhotoListPresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // PhotoListPresenter's onComplete compares this against 59,000 ms.
        presenter.remainingMillis = millisUntilFinished;
        Log.d("Logger", String.valueOf(millisUntilFinished));
    }

    /**
     * presenter.view must be a BaseFragment, or this cast throws when the timer expires.
     */
    @Override
    public void onFinish() {
        ((BaseFragment) presenter.view).dismissWaitingDialog();
        PhotoListPresenter.showToast(presenter, APP.context.getString(R.string.request_timeout));
    }
}
