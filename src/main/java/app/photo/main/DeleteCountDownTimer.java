/*
 * Finishes a photo delete once the countdown runs out, using results that a PhotoListPresenter has
 * already stored. It reads the presenter's action, resultCode, resultPicIds and pendingSnaps, so
 * those fields must be set before the timer finishes. It picks the pending snaps whose picId was
 * returned, reports the outcome according to the result code, and resets the fragment's selection
 * state.
 */
package app.photo.main;

import android.os.CountDownTimer;
import android.util.Log;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseFragment;
import com.fennodor.outdoorexp.core.main.photo.PhotoListFragment;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import java.util.ArrayList;
import java.util.List;

public class DeleteCountDownTimer extends CountDownTimer {

    /**
     * Presenter whose public fields carry the delete result; its view is cast to both BaseFragment
     * and PhotoListFragment, so it must be both.
     */
    public final PhotoListPresenter presenter;

    public DeleteCountDownTimer(PhotoListPresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.d("Logger-", String.valueOf(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        ((BaseFragment) presenter.view).dismissWaitingDialog();
        // Only the "deletePhotoSnap" action is handled; any other action, including the initial
        // empty string, just closes the waiting dialog above.
        switch (presenter.action) {
            case "deletePhotoSnap":
                Log.d("PhotoListPresenter", "onComplete: 删除申请成功");
                ArrayList<PhotoSnapBean> deleteSnaps;
                try {
                    deleteSnaps = new ArrayList<>();
                    List<String> picIds = presenter.resultPicIds;
                    // Every snap is checked against every returned id, so pending A,B,C with ids
                    // [C,A] gives [A,C] in pending order, and a snap whose id is returned twice is
                    // added twice.
                    for (PhotoSnapBean photoSnapBean : presenter.pendingSnaps) {
                        for (String picId : picIds) {
                            if (photoSnapBean.getPicId().equals(picId)) {
                                deleteSnaps.add(photoSnapBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while matching, such as a null id list, falls back to an empty
                    // list so the result branches below still run.
                    deleteSnaps = new ArrayList<>();
                }
                // Code 2018 shows the login error, 1028 toasts success and removes the matched
                // snaps, and 1029 or any other code only toasts; in all cases multi-select is then
                // left and the selection cleared.
                if (presenter.resultCode == 2018) {
                    ((BaseFragment) presenter.view).dismissWaitingDialog();
                    ((BaseFragment) presenter.view).showLoginErrorDialog();
                } else if (presenter.resultCode == 1028) {
                    PhotoListPresenter.showToast(presenter, APP.context.getString(R.string.delete_success));
                    ((PhotoListFragment) presenter.view).removeSnaps(deleteSnaps);
                } else if (presenter.resultCode == 1029) {
                    PhotoListPresenter.showToast(presenter, "application failed");
                } else {
                    // The failure text is followed by a colon and the raw code, e.g. ":500".
                    PhotoListPresenter.showToast(presenter, APP.context.getString(R.string.request_failed) + ":" + presenter.resultCode);
                }
                ((PhotoListFragment) presenter.view).exitMultiSelect();
                ((PhotoListFragment) presenter.view).clearSelection();
                break;
        }
    }
}
