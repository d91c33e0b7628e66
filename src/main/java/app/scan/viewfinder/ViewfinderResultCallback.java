package app.scan.viewfinder;

import com.fennodor.outdoorexp.tools.zxing.view.ViewfinderView;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Each point passed to foundPossibleResultPoint is appended to viewfinderView.resultPoints; nothing here clears that list
 * or limits its size.
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

    public final ViewfinderView viewfinderView;

    public ViewfinderResultCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.resultPoints.add(point);
    }
}
