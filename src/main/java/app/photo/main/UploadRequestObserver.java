/*
 * Observes a photo request made for a selection of snaps. The presenter keeps the subscription and
 * the last response is held in result. onComplete leaves multi-select, matches the server's
 * returned pic ids against the requested snaps, and chooses the dialog, toast and state update by
 * result code. presenter.view is cast to both BaseFragment and PhotoListFragment, so it must be a
 * PhotoListFragment that is also a BaseFragment.
 */
package app.photo.main;

import android.util.Log;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseFragment;
import com.fennodor.outdoorexp.core.main.photo.PhotoListFragment;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;
import com.fennodor.outdoorexp.model.RequestPhotoResultBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles a photo request result for the given snaps. On 1028 or 2033 the matched snaps are set to
 * photo state 1.
 */
public class UploadRequestObserver implements Observer<RequestPhotoResultBean> {

    public final PhotoListPresenter presenter;
    /**
     * A raw list. Elements are cast to PhotoSnapBean in onComplete, and a wrong type is caught
     * there.
     */
    public final ArrayList snaps;
    public RequestPhotoResultBean result;

    public UploadRequestObserver(PhotoListPresenter presenter, ArrayList snaps) {
        this.presenter = presenter;
        this.snaps = snaps;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Each request replaces the presenter's Disposable.
        presenter.disposable = d;
    }

    @Override
    public void onNext(RequestPhotoResultBean response) {
        // Only the last response is kept, and onComplete reads it.
        result = response;
    }

    /**
     * Unlike onComplete, an error leaves multi-select on and changes no photo state.
     */
    @Override
    public void onError(Throwable e) {
        // Every error closes the waiting dialog with the network error message.
        ((BaseFragment) presenter.view).dismissWaitingDialogDelayed(R.string.network_error);
    }

    /**
     * Leaving multi-select comes first and runs for every code, including the login error and
     * unknown codes.
     */
    @Override
    public void onComplete() {
        ((PhotoListFragment) presenter.view).exitMultiSelect();
        ArrayList<PhotoSnapBean> requestedSnaps;
        Log.d("PhotoListPresenter", "onComplete: 申请成功");
        // A null content list, a null picId or a non-PhotoSnapBean element ends in the catch with
        // an empty list, so no state changes.
        try {
            requestedSnaps = new ArrayList<>();
            List<String> picIds = result.getContent();
            // Matching is by pic id and keeps snap order; e.g. snaps A, B, C with content ["C",
            // "A"] give [A, C], and an id listed twice adds its snap twice.
            for (PhotoSnapBean photoSnapBean : (ArrayList<PhotoSnapBean>) snaps) {
                for (String picId : picIds) {
                    if (photoSnapBean.getPicId().equals(picId)) {
                        requestedSnaps.add(photoSnapBean);
                    }
                }
            }
        } catch (Exception e) {
            requestedSnaps = new ArrayList<>();
        }
        // 2018 means a login error, while 1028 and 2033 show their message and mark the snaps.
        // 1029 only dismisses the dialog, and any other code is shown with its number.
        if (result.getCode() == 2018) {
            ((BaseFragment) presenter.view).dismissWaitingDialog();
            ((BaseFragment) presenter.view).showLoginErrorDialog();
        } else if (result.getCode() == 1028) {
            ((BaseFragment) presenter.view).dismissWaitingDialogDelayed(R.string.download_success);
            ((PhotoListFragment) presenter.view).updatePhotoState(requestedSnaps, 1);
        } else if (result.getCode() == 2033) {
            ((BaseFragment) presenter.view).dismissWaitingDialogDelayed(R.string.file_deleted);
            ((PhotoListFragment) presenter.view).updatePhotoState(requestedSnaps, 1);
        } else if (result.getCode() == 1029) {
            ((BaseFragment) presenter.view).dismissWaitingDialog();
        } else {
            ((BaseFragment) presenter.view).dismissWaitingDialog();
            ((BaseFragment) presenter.view).showToast(APP.context.getString(R.string.request_failed) + ":" + result.getCode());
        }
    }
}
