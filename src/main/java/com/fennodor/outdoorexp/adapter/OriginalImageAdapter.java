/*
 * Shows downloaded photos one per item in zoomable PhotoViews, loaded from each bean's file path
 * with Glide. A view that leaves the window is reset to its minimum scale. A single tap on a photo
 * finishes the hosting activity.
 */
package com.fennodor.outdoorexp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.entity.DownLoadPhotoSnapBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.OnPhotoTapListener;

import java.util.ArrayList;

public class OriginalImageAdapter extends RecyclerView.Adapter {
    public ArrayList<DownLoadPhotoSnapBean> photos;
    public BaseActivity activity;

    /**
     * photos starts empty, and the caller fills it and notifies the adapter.
     */
    public OriginalImageAdapter(BaseActivity activity) {
        this.activity = activity;
        photos = new ArrayList<DownLoadPhotoSnapBean>();
    }

    /**
     * Reached through onCreateViewHolder, which ignores viewType, so every item inflates
     * item_original_image.
     */
    @NonNull
    public PhotoViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_original_image, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        // A file that fails to load shows original_photo_default, which is also the placeholder
        // during loading.
        Glide.with(activity)
                .load(photos.get(position).getFilePath())
                .apply(new RequestOptions().placeholder(R.drawable.original_photo_default).error(R.drawable.original_photo_default))
                .into(photoHolder.photoView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * Resetting the scale on detach means that a photo zoomed in, scrolled away and brought back
     * starts unzoomed. The same holds for a holder reused for another photo.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        // super runs first, and then the scale is reset. The cast holds because PhotoViewHolder is
        // the only holder type this adapter creates.
        super.onViewDetachedFromWindow(photoViewHolder);
        photoViewHolder.photoView.setScale(photoViewHolder.photoView.getMinimumScale());
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);
            // Only a single tap on the image finishes the activity. Pinch and drag gestures are
            // left to PhotoView for zooming.
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView imageView, float x, float y) {
                    if (activity instanceof BaseActivity) {
                        activity.finish();
                    }
                }
            });
        }
    }
}
