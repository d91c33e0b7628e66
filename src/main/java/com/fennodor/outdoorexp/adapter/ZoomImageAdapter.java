/*
 * Feeds a list of zoomable PhotoView pages, one per PhotoSnapBean in photos. Binding loads the
 * full photo URL with Glide, falling back to the snap URL, and attaches a tap listener built from
 * this adapter. updatePhotoState and removePhoto find the first entry with a matching picId and
 * notify only that position. Detaching a page resets its zoom, so a recycled page starts unzoomed.
 */
package com.fennodor.outdoorexp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import app.adapter.PhotoTapListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ZoomImageAdapter extends RecyclerView.Adapter {
    public BaseActivity activity;
    public ArrayList<PhotoSnapBean> photos;
    public ZoomImageAdapter( BaseActivity activity) {
        this.activity=activity;
        photos=new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
    /**
     * Changes the stored bean, not the argument, and does nothing if no picId matches.
     */
    public void updatePhotoState(PhotoSnapBean photo,int newState){
        for(int i=0;i<photos.size();i++){
            PhotoSnapBean snap=photos.get(i);
            if(snap.getPicId().equals(photo.getPicId())){
                snap.setPhotoState(newState);
                this.notifyItemChanged(i);
                break;
            }
        }
    }
    /**
     * Stops right after the removal, so the loop index is still valid and notifyItemRemoved gets
     * the removed position; no match leaves the list untouched.
     */
    public void removePhoto(PhotoSnapBean photo){
        for(int i=0;i<photos.size();i++){
            if(photos.get(i).getPicId().equals(photo.getPicId())){
                photos.remove(i);
                this.notifyItemRemoved(i);
                break;
            }
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ZoomViewHolder zoomHolder=(ZoomViewHolder) holder;
        // A null or empty full URL falls back to the snap URL; both use the same large placeholder
        // and error image.
        String url=((photos.get(position).getPhotoUrl()==null)||(photos.get(position).getPhotoUrl().equals("")))?photos.get(position).getPhotoSnapUrl():photos.get(position).getPhotoUrl();
        Glide.with(activity).load(url).apply(new RequestOptions().placeholder(R.drawable.big_photo_default).error(R.drawable.big_photo_default)).into(zoomHolder.photoView);
        zoomHolder.photoView.setOnPhotoTapListener(new PhotoTapListener(this));
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ZoomViewHolder zoomHolder=(ZoomViewHolder) holder;
        super.onViewDetachedFromWindow(zoomHolder);
        zoomHolder.photoView.setScale(zoomHolder.photoView.getMinimumScale());
    }

    @NonNull
    public ZoomViewHolder inflateHolder(@NonNull ViewGroup viewGroup){
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_preview_item,viewGroup,false);
        return new ZoomViewHolder(itemView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return inflateHolder(viewGroup);
    }


    public class ZoomViewHolder extends RecyclerView.ViewHolder{
        public PhotoView photoView;

        public ZoomViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView=itemView.findViewById(R.id.photo_view);

        }
    }
}
