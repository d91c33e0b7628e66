/*
 * Holds the adapter only to reach its activity; a tap anywhere on the photo finishes that
 * activity, which closes the whole viewer rather than a single page.
 */
package app.adapter;

import android.widget.ImageView;

import com.fennodor.outdoorexp.adapter.ZoomImageAdapter;
import com.github.chrisbanes.photoview.OnPhotoTapListener;

/**
 * A single tap on a photo page closes the viewer that hosts the adapter, as the original-image
 * pages do.
 */
public class PhotoTapListener implements OnPhotoTapListener {
    public final ZoomImageAdapter adapter;

    public PhotoTapListener(ZoomImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        adapter.activity.finish();
    }
}
