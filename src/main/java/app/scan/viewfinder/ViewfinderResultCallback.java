package app.scan.viewfinder;

import com.fennodor.outdoorexp.tools.zxing.view.ViewfinderView;

import f.f.d.p;
import f.f.d.q;

/**
 * Each point passed to a is appended to viewfinderView.resultPoints; nothing here clears that list
 * or limits its size.
 */
public final class ViewfinderResultCallback implements q {

    public final ViewfinderView viewfinderView;

    public ViewfinderResultCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void a(p point) {
        viewfinderView.resultPoints.add(point);
    }
}
