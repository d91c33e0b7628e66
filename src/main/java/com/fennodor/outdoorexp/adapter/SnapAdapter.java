/*
 * Shows a grid of photo snaps mixed with date header rows, all held in photoList; an entry whose
 * device id is "timeItem" is a header and every other entry is a photo. getItemViewType picks the
 * row kind, onCreateViewHolder builds a header TextView or inflates the photo cell, and
 * onBindViewHolder sizes each cell from the measured parent width and the span count. Selection is
 * kept as picture ids in selectedIds. While selectMode is on, every photo bind calls
 * refreshSelectionBar, which prunes stale ids and pushes the count and the selected beans to the
 * parent PhotoMainFragment and MainActivity.
 */
package com.fennodor.outdoorexp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.photo.PhotoListFragment;
import com.fennodor.outdoorexp.core.main.photo.PhotoMainFragment;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import app.adapter.ItemClickListener;
import app.adapter.ItemLongClickListener;
import app.adapter.SnapListBuilder;
import app.adapter.SnapSpanSizeLookup;
import app.model.bean.CounterSet;

import app.utils.general.common.helper.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public abstract class SnapAdapter extends RecyclerView.Adapter {
    public Context context;
    public boolean selectMode = false;//是否选择模式
    /**
     * Rows in display order; header rows and photo rows share this list, so an adapter position
     * indexes both kinds.
     */
    public ArrayList<PhotoSnapBean> photoList;
    /**
     * Selected picture ids, matched by picId against photoList entries. Ids of photos that have
     * left the list stay here until refreshSelectionBar prunes them.
     */
    public ArrayList<String> selectedIds;
    public class SnapViewHolder extends RecyclerView.ViewHolder {
        public SnapViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Photo cell from R.layout.item_photo; the four views are looked up once and reused on every
     * rebind.
     */
    public class PhotoHolder extends SnapViewHolder {
        public ImageView photoImage;//图片
        public ImageView stateIcon;//新的或者遗漏的标志图标
        public ImageView typeIcon;//(抓拍/自拍)标志图标
        public ImageView selectIcon;//是否被选中的标志
        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            photoImage=itemView.findViewById(R.id.photo_image);
            stateIcon=itemView.findViewById(R.id.state_icon);
            typeIcon=itemView.findViewById(R.id.type_icon);
            selectIcon=itemView.findViewById(R.id.select_icon);
        }
    }
    /**
     * Header row; the item view itself is the TextView created in onCreateViewHolder, hence the
     * cast.
     */
    public class TimeHolder extends SnapViewHolder {
        public TextView timeText;
        public TimeHolder(@NonNull View itemView) {
            super(itemView);
            timeText=(TextView)itemView;
        }
    }
    /**
     * Walks photoList rather than selectedIds, so the result follows display order and leaves out
     * ids no longer in the list; cost is list size times selection size.
     */
    public ArrayList<PhotoSnapBean> getSelectedPhotos(){
        ArrayList<PhotoSnapBean> selectedPhotos=new ArrayList<>();
        for(PhotoSnapBean photo:photoList){
            if(selectedIds.contains(photo.getPicId())){
                selectedPhotos.add(photo);
            }
        }
        return selectedPhotos;
    }
    /**
     * Counts only non-header rows and compares that with the number of selected photos. Example:
     * two headers and five photos with all five selected gives 5 == 5, so true. With no photos
     * both sides are 0, so an empty list reports all selected.
     */
    public final boolean isAllSelected(){
        int count=0;
        for(PhotoSnapBean photo:photoList){
            if (!photo.getDeviceId().equals("timeItem")) {
                count++;
            }
        }
        if(getSelectedPhotos().size()==count){
            return true;
        }
        return false;
    }
    public final void refreshSelectionBar() {
        if(selectedIds.size()>0) {
            // Walks backwards so a removal never shifts an index still to be visited; an id is
            // kept only if some row carries that picId.
            for (int i=selectedIds.size()-1;i>=0;i--) {
                String id = selectedIds.get(i);
                boolean found = false;
                for (PhotoSnapBean snap : photoList) {
                    if (snap.getPicId().equals(id)) {
                        found = true;
                        break;
                    }
                }
                if (!found)
                    selectedIds.remove(id);
            }
        }
        // Computed after pruning so stale ids don't inflate the count or block the all-selected
        // state.
        boolean allSelected=isAllSelected();
        int count=selectedIds.size();
        // this adapter is expected to be PhotoListFragment's subclass
        PhotoListFragment.PhotoAdapter photoAdapter=(PhotoListFragment.PhotoAdapter) this;
        // Nothing is updated unless the list fragment sits inside a PhotoMainFragment.
        Fragment fragment=photoAdapter.listFragment.getParentFragment();
        if(fragment instanceof PhotoMainFragment){
            PhotoMainFragment mainFragment=(PhotoMainFragment) fragment;
            // Read from the list fragment's snapAdapter and handed to MainActivity once the labels
            // are set.
            ArrayList<PhotoSnapBean> selectedPhotos=photoAdapter.listFragment.snapAdapter.getSelectedPhotos();
            if(allSelected){
                mainFragment.selectAllOrNot.setText(mainFragment.getString(R.string.deselect_all));
            }else{
                mainFragment.selectAllOrNot.setText(mainFragment.getString(R.string.select_all));
            }
            if(count==0){
                mainFragment.selectedCount.setText(mainFragment.getString(R.string.select_photo));
            }else{
                // For Chinese the sentence is built inline with the count in the middle; other
                // languages put the number before the photos_selected string.
                String lang= AppUtils.getLanguage();
                if(lang.equals("zh")) {
                    mainFragment.selectedCount.setText("选了"+count+"张照片");
                }else{
                    mainFragment.selectedCount.setText(count+mainFragment.getString(R.string.photos_selected));
                }
            }
            Context context=mainFragment.getContext();
            if(context instanceof MainActivity){
                ((MainActivity)context).processPhotoSnaps(selectedPhotos);
            }
        }
    }

    /**
     * Starts with empty photoList and selectedIds; spanCount drives both the view type and the
     * cell size.
     */
    public SnapAdapter(Context context,int spanCount){
        super();
        this.context=context;
        this.spanCount=spanCount;
        new CounterSet();
        selectedIds=new ArrayList<>();
        photoList=new ArrayList<>();
        listBuilder = new SnapListBuilder();
    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }
    /**
     * Parent width in pixels, recorded in onCreateViewHolder each time a photo cell is inflated
     * and divided by spanCount to size cells.
     */
    public int viewWidth;
    public int spanCount;

    // 0 is the date header; photo types follow the span count
    @Override
    public int getItemViewType(int position) {
        // Only spans 1 and 2 get their own type; any other span count, 3 included, maps to type 4.
        if(photoList.get(position).getDeviceId().equals("timeItem")){
            return 0;
        }
        if(spanCount==1){
            return 1;
        }else if(spanCount==2){
            return 2;
        }else {
            return 4;
        }
    }
    public SnapListBuilder listBuilder;
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Log.d("ImageAdapter", "onAttachedToRecyclerView: ");
        // Span sizes are customized only for a GridLayoutManager; any other manager lays rows out
        // by its own rules.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new SnapSpanSizeLookup(this));
            // Forces a relayout so rows already shown pick up the new span sizes.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Header rows take the else branch, where the snap time string in yyyyMMddHHmmss form is
        // reformatted to yyyy-MM-dd.
        if(holder instanceof PhotoHolder) {
            // Example: viewWidth 1080 with spanCount 2 gives a 540 wide cell 303 high, since
            // 540*9/16 truncates 303.75; spanCount 4 gives a 270 square.
            int itemWidth = viewWidth / spanCount;
            int itemHeight;
            int defaultIconResId;
            // Any span other than 4 gets a 16:9 cell with the image stretched to fill it; span 4
            // gets a square, center-cropped cell.
            if (spanCount != 4) {
                itemHeight = itemWidth * 9 / 16;
                ((PhotoHolder) holder).photoImage.setScaleType(ImageView.ScaleType.FIT_XY);
                defaultIconResId = R.drawable.photo_default_small;
            } else {
                itemHeight = itemWidth;
                ((PhotoHolder) holder).photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                defaultIconResId = R.drawable.photo_default_small_square;
            }
            // Only the height is set; the width is left to the grid.
            ViewGroup.LayoutParams lp=holder.itemView.getLayoutParams();
            lp.height = itemHeight;
            // State 2 shows the missing badge, 1 the new badge, anything else hides it; every
            // branch sets visibility because holders are recycled.
            if (photoList.get(position).getPhotoState() == 2) {
                PhotoHolder photoHolder=(PhotoHolder) holder;
                photoHolder.stateIcon.setVisibility(View.VISIBLE);
                photoHolder.stateIcon.setImageResource(R.mipmap.missing_icon);
            } else if (photoList.get(position).getPhotoState() == 1) {
                PhotoHolder photoHolder=(PhotoHolder) holder;
                photoHolder.stateIcon.setVisibility(View.VISIBLE);
                photoHolder.stateIcon.setImageResource(R.mipmap.new_icon);
            } else {
                ((PhotoHolder) holder).stateIcon.setVisibility(View.GONE);
            }
            // Snap type 1 shows the type badge; any other value hides it.
            if (photoList.get(position).getSnapType() == 1) {
                ((PhotoHolder) holder).typeIcon.setVisibility(View.VISIBLE);
            } else {
                ((PhotoHolder) holder).typeIcon.setVisibility(View.GONE);
            }

            // The placeholder and error image match the cell shape chosen above.
            Glide.with(context).load(photoList.get(position).getPhotoSnapUrl()).apply(new RequestOptions().placeholder(defaultIconResId).error(defaultIconResId)).into(((PhotoHolder) holder).photoImage);
            // The select marker is hidden explicitly outside select mode so a recycled cell never
            // keeps an old mark.
            if (selectMode) {
                if (selectedIds.contains(photoList.get(position).getPicId())) {
                    ((PhotoHolder) holder).selectIcon.setVisibility(View.VISIBLE);
                } else {
                    ((PhotoHolder) holder).selectIcon.setVisibility(View.GONE);
                }
                // Runs on every photo bind while selecting, so the bar and MainActivity see the
                // current selection after each scroll or notify.
                refreshSelectionBar();
            } else {
                ((PhotoHolder) holder).selectIcon.setVisibility(View.GONE);
            }

            // Both listeners capture the position at bind time; a later rebind replaces them.
            holder.itemView.setOnClickListener(new ItemClickListener(this, position));

            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, position));
        }else{
            ((TimeHolder)holder).timeText.setText(AppUtils.formatDate(photoList.get(position).getPhotoSnapTime(),"yyyyMMddHHmmss","yyyy-MM-dd"));
        }
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Types 1, 2 and 4 share the same photo layout; the type only keeps them in separate
        // recycling pools.
        if (viewType != 0) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false);
            // Refreshed on each photo inflation, so cells bound later use the latest measured
            // width.
            viewWidth=viewGroup.getMeasuredWidth();
            return new PhotoHolder(itemView);
        } else {
            // The header is built in code: 4dp padding converted to pixels, 18sp text, black.
            TextView timeText=new TextView(viewGroup.getContext());
            int padding= AppUtils.dp2px(viewGroup.getContext(),4);
            timeText.setPadding(padding,padding,padding,padding);
            timeText.setTextSize(18);
            timeText.setTextColor(Color.parseColor("#000000"));
            return new TimeHolder(timeText);
        }
    }
}
