/*
 * Shows the signed-in user's downloaded photos in a four-column grid and lets the user select and
 * delete them. init loads the records from DownLoadSnapDaoController, drops those whose file is
 * gone, and hands the list to the adapter. A photo click then either refreshes the selection count
 * or opens OriginalViewerActivity. The adapter's photos list and its selectedPhotos map, keyed by
 * picture id, are the shared state that onViewClicked, updateSelectionCount and updateAllButton
 * read and change. Edit and Cancel show or hide the menus through toggleMenu, and each time they
 * clear the selection.
 */
package com.fennodor.outdoorexp.core.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennodor.outdoorexp.R;

import com.fennodor.outdoorexp.adapter.EvenItemDecoration;
import com.fennodor.outdoorexp.adapter.OriginalAdapter;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.dao.DownLoadSnapDaoController;
import com.fennodor.outdoorexp.entity.DownLoadPhotoSnapBean;

import app.session.UserSession;
import app.ui.share.ParcelableCache;

import java.io.File;
import java.util.ArrayList;
import app.utils.general.common.helper.AppUtils;

public class OriginalListActivity extends BaseActivity {
    @BindView(R.id.title)
    public TextView title;
    public OriginalAdapter adapter;
    public DownLoadSnapDaoController daoController;
    public GridLayoutManager layoutManager;
    /**
     * True while topMenu and bottomMenu are shown; after init, only toggleMenu changes it.
     */
    public boolean menuVisible;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.selectCountTv)
    public TextView selectCountTv;
    @BindView(R.id.topMenu)
    public LinearLayout topMenu;
    @BindView(R.id.allTv)
    public TextView allTv;
    @BindView(R.id.bottomMenu)
    public ConstraintLayout bottomMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_original_list);
        // bind must come after setContentView, because it finds the views in the layout just set,
        // and before init, which uses them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        title.setText(R.string.original_image);
        menuVisible = false;

        daoController = new DownLoadSnapDaoController();
        // When inSelectMode is true, only the count label is refreshed. When false, the viewer opens
        // at that position. The list itself stays in ParcelableCache, and only the returned key is
        // put in the Intent.
        adapter = new OriginalListAdapter(this, OriginalListActivity.this) {
            @Override
            public void onPhotoClicked(boolean inSelectMode, int position, ArrayList<DownLoadPhotoSnapBean> images) {
                if (inSelectMode) {
                    updateSelectionCount();
                } else {
                    Intent intent = new Intent(OriginalListActivity.this, OriginalViewerActivity.class);
                    intent.putExtra("key", ParcelableCache.getInstance().cacheParcelables(images));
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        };
        // Four columns, matching the column count also passed to EvenItemDecoration below.
        layoutManager = new GridLayoutManager(this, 4);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
        recyclerview.addItemDecoration(new EvenItemDecoration(AppUtils.dp2px(this, 4), 4));

        // The cast assumes getDownLoadList returns an ArrayList; any other List type makes this
        // line throw ClassCastException.
        ArrayList<DownLoadPhotoSnapBean> allPhotos = (ArrayList<DownLoadPhotoSnapBean>) daoController.getDownLoadList(UserSession.getUserName(), "OutdoorEXP");
        // Missing files are collected first and removed afterwards, because removing from
        // allPhotos inside the for-each loop would throw ConcurrentModificationException.
        ArrayList<DownLoadPhotoSnapBean> removePhotos = new ArrayList<>();
        for (DownLoadPhotoSnapBean photo : allPhotos) {
            File file = new File(photo.getFilePath());
            if (!file.exists()) {
                removePhotos.add(photo);
            }
        }
        for (DownLoadPhotoSnapBean photo : removePhotos) {
            allPhotos.remove(photo);
        }
        // adapter.photos is this very list, and the delete case later removes items from it
        // directly.
        adapter.photos = allPhotos;
        adapter.notifyDataSetChanged();
    }

    public void updateSelectionCount() {
        // The count is the number of keys in selectedPhotos, so three selected photos give
        // "Selected 3".
        selectCountTv.setText("Selected " + adapter.selectedPhotos.size());
        updateAllButton(adapter.isAllSelected()); // 更新按钮状态
    }

    public final void updateAllButton(boolean isAllSelected) {
        if (isAllSelected) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first; the icon goes in the top slot, above the text.
            Drawable drawable = getDrawable(R.drawable.icon_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            allTv.setCompoundDrawables(null, drawable, null, null);
            allTv.setText("Cancel All");
        } else {
            Drawable drawable = getDrawable(R.drawable.icon_unselected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            allTv.setCompoundDrawables(null, drawable, null, null);
            allTv.setText("Select All");
        }
    }

    /**
     * Hides both menus when they are shown and shows them otherwise. The count label is refreshed
     * only on opening, so it is current when it appears.
     */
    public final void toggleMenu() {
        if (menuVisible) {
            topMenu.setVisibility(View.GONE);
            bottomMenu.setVisibility(View.GONE);
            menuVisible = false;
        } else {
            topMenu.setVisibility(View.VISIBLE);
            bottomMenu.setVisibility(View.VISIBLE);
            menuVisible = true;
            updateSelectionCount();
        }
    }

    @OnClick({R.id.editButton, R.id.cancelButton, R.id.deleteButton, R.id.allTv, R.id.moreButton, R.id.backButton})
    public void onViewClicked(View view) {
        // moreButton is routed here but has no case, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.allTv:
                // Select All works as a toggle. If every photo is already selected, the map is
                // cleared. Otherwise the map is rebuilt with one entry per picture id, so two
                // photos with the same id count as one.
                if (adapter.isAllSelected()) {
                    adapter.selectedPhotos.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.selectedPhotos.clear();
                    for (DownLoadPhotoSnapBean photo : adapter.photos) {
                        adapter.selectedPhotos.put(photo.getPicId(), Boolean.TRUE);
                    }
                    adapter.notifyDataSetChanged();
                }
                selectCountTv.setText("Selected " + adapter.selectedPhotos.size());
                updateAllButton(adapter.isAllSelected());
                break;
            case R.id.deleteButton: {
                // Delete the files and records of the selected photos, then drop them from the list
                ArrayList<DownLoadPhotoSnapBean> deletePhotos = new ArrayList<>();
                // This first pass removes each selected photo from disk and from the database and
                // only collects it. The list itself changes in the second loop, so the indices in
                // this loop stay valid.
                for (int i = 0; i < adapter.photos.size(); i++) {
                    if (adapter.selectedPhotos.containsKey(adapter.photos.get(i).getPicId())) {
                        deletePhotos.add(adapter.photos.get(i));
                        DownLoadPhotoSnapBean photo = adapter.photos.get(i);
                        if (photo != null) {
                            File file = new File(photo.getFilePath());
                            if (file.exists()) {
                                file.delete();
                            }
                            adapter.daoController.deleteDownLoadPhotoSnapBean(photo);
                        }
                    }
                }
                // Each photo is looked up again with indexOf because every removal shifts later
                // items. For example, when deleting positions 1 and 3 of five, removing 1 moves
                // the old 3 to index 2, which indexOf returns. notifyItemRemoved with that fresh
                // index updates just that cell.
                for (DownLoadPhotoSnapBean photo : deletePhotos) {
                    int index = adapter.photos.indexOf(photo);
                    adapter.photos.remove(index);
                    adapter.notifyItemRemoved(index);
                }
                // The selection is cleared before the count refresh, so the label then reads
                // "Selected 0".
                adapter.selectedPhotos.clear();
                adapter.activity.updateSelectionCount();
                break;
            }
            // Edit toggles the menus and always starts with an empty selection, whether opening or
            // closing. Cancel sits in the open menu, so it closes them.
            case R.id.cancelButton:
            case R.id.editButton:
                toggleMenu();
                adapter.selectedPhotos.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The adapter of this screen; its long press opens the menus of this activity.
     */
    public abstract static class OriginalListAdapter extends OriginalAdapter {
        public OriginalListAdapter(Context context, OriginalListActivity activity) {
            super(context, activity);
        }
    }
}
