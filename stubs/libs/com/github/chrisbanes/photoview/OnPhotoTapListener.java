// Stand-in for PhotoView's com.github.chrisbanes.photoview.OnPhotoTapListener (not served).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * A single tap on the photo. x and y are where it landed on the shown photo, as fractions of its
 * width and height (0 to 1).
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
