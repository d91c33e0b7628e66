/*
 * Reads a PhotoSnapBean from the intent and fills the name, camera and time fields at once. It
 * then picks the photo address and runs SnapFileSource on an I/O thread. Results go to
 * SnapDetailObserver on the main thread, which is where the two size fields get their values. The
 * size texts stay as the layout left them until that result arrives.
 */
package com.fennodor.outdoorexp.core.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.base.BaseActivity;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import app.ui.callback.SnapDetailObserver;
import app.ui.callback.SnapFileSource;
import app.utils.general.common.helper.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The details of one photo: its name, camera and time, and the size and file size of the picture,
 * read from the file once it is fetched.
 */
public class SnapDetailActivity extends BaseActivity {
    public TextView textViewName;
    public TextView textViewDevice;
    public TextView textViewTime;
    public TextView textViewSize;
    public TextView textViewSizeValue;
    public PhotoSnapBean photoSnapBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snap_detail);
        findViewById(R.id.snap_detail_back).setOnClickListener(v -> finish());
        textViewName = findViewById(R.id.snap_detail_name);
        textViewDevice = findViewById(R.id.snap_detail_device);
        textViewTime = findViewById(R.id.snap_detail_time);
        textViewSize = findViewById(R.id.snap_detail_size);
        textViewSizeValue = findViewById(R.id.snap_detail_file_size);

        // The intent must carry a PhotoSnapBean under this key. If it is absent, the getters on
        // the next lines are called on null and onCreate throws.
        photoSnapBean = getIntent().getParcelableExtra("PhotoSnapBean");
        textViewName.setText(photoSnapBean.getPhotoSnapName());
        textViewDevice.setText(photoSnapBean.getDeviceId());
        // The stored time is parsed with the first pattern and shown with the second. What
        // formatDate returns for a time that does not match is up to AppUtils.
        textViewTime.setText(AppUtils.formatDate(photoSnapBean.getPhotoSnapTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"));
        // The full-size photo when there is one, else the thumbnail
        String url = (photoSnapBean.getPhotoUrl() != null && !photoSnapBean.getPhotoUrl().equals(""))
                ? photoSnapBean.getPhotoUrl() : photoSnapBean.getPhotoSnapUrl();
        // The file work runs on Schedulers.io so it never blocks the UI thread. observeOn moves
        // the result back to the main thread, where the observer may touch the text views.
        Observable.create(new SnapFileSource(this, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SnapDetailObserver(this));
    }
}
