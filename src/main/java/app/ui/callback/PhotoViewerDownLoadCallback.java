/*
 * Callback from DownLoadState for the snap photo viewer. It reads the photo being downloaded from
 * the activity's downloadState and, on success, refreshes the adapter and the buttons.
 */
package app.ui.callback;

import com.fennodor.outdoorexp.APP;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.activity.SnapPhotoViewerActivity;
import com.fennodor.outdoorexp.entity.DownLoadPhotoSnapBean;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import app.download.DownLoadState;

/**
 * Told when the original of the photo on the viewer's current page has been downloaded. The page
 * then shows the downloaded file with the HD state; a failure only shows a toast.
 */
public class PhotoViewerDownLoadCallback implements DownLoadState.DownLoadCallback {
    public final SnapPhotoViewerActivity activity;

    public PhotoViewerDownLoadCallback(SnapPhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(DownLoadPhotoSnapBean downLoadPhotoSnapBean, boolean isSuccess) {
        if (isSuccess) {
            // The photo is taken from downloadState, not from downLoadPhotoSnapBean, so
            // downloadState must still point at the photo that was downloaded.
            PhotoSnapBean photo = activity.downloadState.photo;
            photo.setPhotoUrl(downLoadPhotoSnapBean.getFilePath());
            // State 2 goes to both the adapter and updateButtonState, so the page and the buttons
            // show the same state.
            activity.adapter.updatePhotoState(photo, 2);
            activity.updateButtonState(2, photo.getSnapType());
            activity.showCustomToast(APP.context.getString(R.string.download_success));
        } else {
            activity.showCustomToast(APP.context.getString(R.string.common_fail));
        }
    }
}
