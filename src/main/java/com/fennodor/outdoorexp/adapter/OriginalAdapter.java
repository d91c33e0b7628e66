/*
 * Shows downloaded photos as a grid of square thumbnails and tracks a multi-select state for them.
 * Selection is a map keyed by picId, changed by taps while the owning OriginalListActivity has
 * menuVisible set; the check overlay appears only in that mode. A long press outside that mode
 * opens the menu through the activity. Each tap is passed to the subclass's onPhotoClicked along
 * with the current mode, index and list.
 */
package com.fennodor.outdoorexp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.activity.OriginalListActivity;
import com.fennodor.outdoorexp.dao.DownLoadSnapDaoController;
import com.fennodor.outdoorexp.entity.DownLoadPhotoSnapBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.utils.general.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class OriginalAdapter extends RecyclerView.Adapter {
    public ArrayList<DownLoadPhotoSnapBean> photos;
    public OriginalListActivity activity;
    public final DownLoadSnapDaoController daoController;
    /**
     * Keys are the picIds of selected photos. Values are always true, so only the presence of a
     * key matters.
     */
    public HashMap<String, Boolean> selectedPhotos;
    public Context context;

    public OriginalAdapter(Context context, OriginalListActivity activity) {
        this.context = context;
        this.activity = activity;
        photos = new ArrayList<DownLoadPhotoSnapBean>();
        selectedPhotos = new HashMap<String, Boolean>();
        daoController = new DownLoadSnapDaoController();
    }

    /**
     * Compares counts only, so the result is correct only while selectedPhotos holds ids from the
     * current list. With 3 photos and 3 keys it returns true. An empty list returns false.
     */
    public boolean isAllSelected() {
        if (photos.size() == 0) return false;
        else if (selectedPhotos.size() == photos.size()) return true;
        else return false;
    }

    @NonNull
    public OriginalViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_original_photo, parent, false);
        OriginalViewHolder holder = new OriginalViewHolder(view);
        // square cells, four per row, with five 4dp gaps
        int width = (parent.getMeasuredWidth() - AppUtils.dp2px(parent.getContext(), 4) * 5) / 4;
        // Only the height is set here; the width comes from the item layout. The params exist
        // because inflate was given the parent.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = width;
        return holder;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OriginalViewHolder originalHolder = (OriginalViewHolder) holder;
        DownLoadPhotoSnapBean bean = photos.get(position);
        // A missing or unreadable file shows the default drawable, which is also the placeholder
        // while loading.
        Glide.with(context)
                .load(photos.get(position).getFilePath())
                .apply(new RequestOptions().placeholder(R.drawable.original_photo_default).error(R.drawable.original_photo_default))
                .into(originalHolder.photoView);

        // The overlay is set on every bind: visible with a checked or unchecked icon in menu mode,
        // and gone otherwise. This is needed because holders are reused across rows and modes.
        if (activity.menuVisible) {
            originalHolder.checkView.setVisibility(View.VISIBLE);
            if (selectedPhotos.containsKey(bean.getPicId())) {
                originalHolder.checkView.setImageResource(R.drawable.ic_original_checked);
            } else {
                originalHolder.checkView.setImageResource(R.drawable.ic_original_unchecked);
            }
        } else {
            originalHolder.checkView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * Called after each tap. When inSelectMode is true, the selection has already been toggled and
     * the grid redrawn before the call.
     */
    public abstract void onPhotoClicked(boolean inSelectMode, int position, ArrayList<DownLoadPhotoSnapBean> photos);

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public ImageView checkView;

        public OriginalViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_original_photo);
            checkView = itemView.findViewById(R.id.iv_original_check);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before the refresh below, which leaves the holder without a position.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // In menu mode, a tap toggles the photo's picId: a present key is removed and
                    // an absent one is added, so two taps restore the original state.
                    if (activity.menuVisible) {
                        DownLoadPhotoSnapBean bean = photos.get(position);
                        if (selectedPhotos.containsKey(bean.getPicId())) {
                            selectedPhotos.remove(bean.getPicId());
                        } else {
                            selectedPhotos.put(bean.getPicId(), true);
                        }
                        notifyDataSetChanged();
                        onPhotoClicked(true, position, photos);
                    } else {
                        onPhotoClicked(false, getAdapterPosition(), photos);
                    }
                }
            });
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press only enters menu mode and does nothing further once the menu is
                    // open. Returning true consumes the press, so the click listener does not also
                    // toggle the photo.
                    if (!activity.menuVisible) {
                        getAdapterPosition();
                        OriginalListActivity listActivity =
                                ((OriginalListActivity.OriginalListAdapter) OriginalAdapter.this).activity;
                        if (!listActivity.menuVisible) {
                            listActivity.toggleMenu();
                        }
                        notifyDataSetChanged();
                    }
                    return true;
                }
            });
        }
    }
}
