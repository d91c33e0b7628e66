/*
 * Handles the server's answer to a withdraw request for a set of selected photos in the photo
 * list. onSubscribe hands the Disposable to the presenter and onNext only keeps the result.
 * onComplete leaves multi-select, matches the kept result's ids against the selected photos, and
 * picks the view's reaction by result code. onError only closes the waiting dialog and shows the
 * network error. The presenter's view is cast to both BaseFragment and PhotoListFragment, so it
 * must be both.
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
 * Observer for withdrawing the upload request of photos. It keeps the response from onNext and
 * acts on it only in onComplete.
 */
public class WithdrawRequestObserver implements Observer<RequestPhotoResultBean> {
    public final PhotoListPresenter presenter;
    /**
     * Raw list that onComplete casts to ArrayList<PhotoSnapBean>, so it must hold only
     * PhotoSnapBean items. Any other item throws ClassCastException inside the try, and the catch
     * turns that into an empty success list.
     */
    public final ArrayList photos;
    /**
     * Set by onNext and read by onComplete, so onComplete relies on onNext having run first.
     */
    public RequestPhotoResultBean response;

    public WithdrawRequestObserver(PhotoListPresenter presenter, ArrayList photos) {
        this.presenter = presenter;
        this.photos = photos;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored on the presenter so the request can be disposed from there.
        this.presenter.disposable = d;
    }

    @Override
    public void onNext(RequestPhotoResultBean result) {
        response = result;
    }

    @Override
    public void onError(Throwable e) {
        ((BaseFragment) (presenter.view)).dismissWaitingDialog();
        ((BaseFragment) (presenter.view)).showErrorMessage(R.string.request_net_bad);
    }

    @Override
    public void onComplete() {
        ((PhotoListFragment) (presenter.view)).exitMultiSelect();
        Log.d("PhotoListPresenter", "onComplete: 删除申请成功");
        ArrayList<PhotoSnapBean> photosSuccess;
        try {
            // Keeps the selected photos whose picId appears in the response content. A photo whose
            // id appears twice in the content is added twice.
            photosSuccess = new ArrayList<>();
            List<String> picIds = response.getContent();
            for (PhotoSnapBean photoSnapBean : (ArrayList<PhotoSnapBean>) photos) {
                for (String picId : picIds) {
                    // getPicId is called on each selected photo, so a photo with a null picId
                    // throws here and the catch empties the whole list.
                    if (photoSnapBean.getPicId().equals(picId)) {
                        photosSuccess.add(photoSnapBean);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while matching, such as missing content, leaves the success list
            // empty.
            photosSuccess = new ArrayList<>();
        }
        // Only code 3072 passes the matched photos to updatePhotoState. Every other code only
        // closes the dialog, then shows the login dialog for 2018 or a toast with the code for
        // unlisted codes.
        if (response.getCode() == 2018) {
            ((BaseFragment) (presenter.view)).dismissWaitingDialog();
            ((BaseFragment) (presenter.view)).showLoginErrorDialog();
        } else if (response.getCode() == 3072)
        {
            ((BaseFragment) (presenter.view)).dismissWaitingDialogDelayed(R.string.delete_success);
            ((PhotoListFragment) (presenter.view)).updatePhotoState(photosSuccess, 0);
        } else if (response.getCode() == 3073) {
            ((BaseFragment) (presenter.view)).dismissWaitingDialog();
        } else {
            ((BaseFragment) (presenter.view)).dismissWaitingDialog();
            ((BaseFragment) (presenter.view)).showToast(APP.context.getString(R.string.error_5001) + ":" + response.getCode());
        }
    }
}
