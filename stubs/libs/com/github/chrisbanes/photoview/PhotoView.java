// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoView (not served): only the members the app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that can be zoomed by setScale and that reports single taps on its photo.
 */
public class PhotoView extends ImageView {

    private static final float DEFAULT_MIN_SCALE = 1.0f;

    private OnPhotoTapListener mPhotoTapListener;

    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onPhotoTap(e.getX(), e.getY());
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * Fixed at 1 here. In the library the minimum scale defaults to 1 and can be changed with
     * setMinimumScale.
     */
    public float getMinimumScale() {
        return DEFAULT_MIN_SCALE;
    }

    /**
     * Zooms the photo about the view's centre; 1 shows it as the scale type fits it.
     */
    public void setScale(float scale) {
        // Scales the whole view, not the image matrix as the library does. This stub has no pinch
        // or double-tap zoom either.
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Tells the listener where the tap landed on the shown photo; a tap beside it is not a photo
     * tap.
     */
    private boolean onPhotoTap(float x, float y) {
        Drawable drawable = getDrawable();
        if (mPhotoTapListener == null || drawable == null) {
            return false;
        }
        RectF displayRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = getImageMatrix();
        matrix.mapRect(displayRect);
        displayRect.offset(getPaddingLeft(), getPaddingTop());
        if (!displayRect.contains(x, y)) {
            return false;
        }
        mPhotoTapListener.onPhotoTap(this, (x - displayRect.left) / displayRect.width(),
                (y - displayRect.top) / displayRect.height());
        return true;
    }
}
