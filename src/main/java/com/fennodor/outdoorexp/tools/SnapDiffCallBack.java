/*
 * DiffUtil calls these by position to work out the row inserts, removes, moves and changes between
 * the two photo lists.
 */
package com.fennodor.outdoorexp.tools;

import androidx.recyclerview.widget.DiffUtil;

import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import java.util.List;

/**
 * Compares two snap lists for DiffUtil: rows are the same photo when their pic ids match, and
 * unchanged when state and thumbnail are also the same.
 */
public class SnapDiffCallBack extends DiffUtil.Callback {
    public List<PhotoSnapBean> oldList;
    public List<PhotoSnapBean> newList;

    public SnapDiffCallBack(List<PhotoSnapBean> oldList, List<PhotoSnapBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity rests on the pic id alone, so a photo whose state changes keeps its row and is
        // rebound rather than removed and reinserted.
        return oldList.get(oldItemPosition).getPicId().equals(newList.get(newItemPosition).getPicId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PhotoSnapBean oldPhoto = oldList.get(oldItemPosition);
        PhotoSnapBean newPhoto = newList.get(newItemPosition);
        // String.valueOf turns a null url into "null", so two null thumbnails count as equal while
        // null against "a.jpg" differs.
        return oldPhoto.getPhotoState() == newPhoto.getPhotoState()
                && String.valueOf(oldPhoto.getPhotoSnapUrl()).equals(String.valueOf(newPhoto.getPhotoSnapUrl()));
    }
}
