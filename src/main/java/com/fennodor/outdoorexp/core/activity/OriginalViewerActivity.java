/*
 * Shows a list of downloaded photos in a ViewPager2, one per page, starting at a chosen page. The
 * list does not travel in the Intent. onCreate reads the "key" extra and fetches the list from the
 * shared ParcelableCache. init then gives the list to OriginalImageAdapter and jumps to the page
 * given by the "position" extra.
 */
package com.fennodor.outdoorexp.core.activity;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennodor.outdoorexp.R;

import com.fennodor.outdoorexp.adapter.OriginalImageAdapter;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.entity.DownLoadPhotoSnapBean;

import app.ui.share.ParcelableCache;

import java.util.ArrayList;

public class OriginalViewerActivity extends BaseActivity {
    @BindView(R.id.imageViewpager2)
    public ViewPager2 imageViewpager2;

    public OriginalImageAdapter imageAdapter;
    public ArrayList<DownLoadPhotoSnapBean> images;
    public int startPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = getIntent().getStringExtra("key");
        ParcelableCache cache = ParcelableCache.getInstance();
        Object cached;
        // The read holds the cache instance's lock, so it does not overlap other code that
        // synchronizes on that same instance.
        synchronized (cache) {
            cached = cache.cache.get(key);
        }
        images = (ArrayList<DownLoadPhotoSnapBean>) cached;
        // Defaults to the first page when the extra is absent.
        startPosition = getIntent().getIntExtra("position", 0);
        setContentView(R.layout.activity_original_viewer);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        imageAdapter = new OriginalImageAdapter(this);
        imageAdapter.photos = images;
        imageAdapter.notifyDataSetChanged();
        imageViewpager2.setAdapter(imageAdapter);
        // Passing false jumps straight to the page without the scroll animation.
        imageViewpager2.setCurrentItem(startPosition, false);
    }
}
