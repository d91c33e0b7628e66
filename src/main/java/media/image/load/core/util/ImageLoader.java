/*
 * Glide.with(context) ties each load to that context's lifecycle, and into() replaces any earlier
 * load on the same view.
 */
package media.image.load.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into views through Glide.
 */
public class ImageLoader {
    public static void load(Context context, Drawable drawable, ImageView imageView) {
        Glide.with(context).load(drawable).into(imageView);
    }
}
