package com.fennodor.outdoorexp;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.photo.PhotoListFragment;
import com.fennodor.outdoorexp.core.main.photo.PhotoMainFragment;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoBrowseTest extends AppTestBase {

    static List<String> ids(PhotoListFragment page) {
        List<String> out = new ArrayList<>();
        for (PhotoSnapBean p : page.snapAdapter.photoList) if (!"timeItem".equals(p.getDeviceId())) out.add(p.getPicId());
        return out;
    }

    static void pull(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = dy > 0 ? 10 : v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    @Test
    public void browse() {
        String user = storedLogin("p1@example.com", "secret1");
        server.addCamera("CAM1", Map.of("nick", "Alpha", "userAccount", user));
        server.addCamera("CAM2", Map.of("nick", "Beta", "userAccount", user));
        for (int i = 0; i < 44; i++) server.uploadPhoto("CAM1", String.format("202401%02d1200%02d", 1 + i / 10, i));
        server.uploadPhoto("CAM2", "20240201120000");
        MainActivity main = launch(MainActivity.class);
        PhotoMainFragment photo = main.photoFragment;
        waitFor(() -> photo.fragments.size() == 3);
        PhotoListFragment all = photo.fragments.get(0);
        waitFor(() -> all.snapAdapter != null && ids(all).size() == 40);
        System.out.println("rows " + all.snapAdapter.photoList.size() + " h=" + all.photoListRecyclerView.getHeight() + " child=" + all.photoListRecyclerView.getChildCount());
        RecyclerView rv = all.photoListRecyclerView;
        rv.scrollToPosition(all.snapAdapter.getItemCount() - 1);
        idle();
        waitFor(() -> ids(all).size() == 45);
        System.out.println("loaded more");
        server.uploadPhoto("CAM1", "20240301120000");
        pull(all.refreshLayout, 400);
        waitFor(() -> ids(all).size() == 40 && ids(all).contains(String.valueOf(1046)));
        System.out.println("refreshed " + ids(all));
        photo.linearLayout_deviceName.performClick();
        idle();
        System.out.println("popup " + photo.popupWindow.isShowing() + " rows " + photo.recyclerView.getChildCount());
        System.out.println(texts(photo.recyclerView));
        for (int i = 0; i < photo.recyclerView.getChildCount(); i++) {
            View row = photo.recyclerView.getChildAt(i);
            if (texts(row).contains("Beta")) row.performClick();
        }
        idle();
        System.out.println("device " + photo.deviceName.getText() + " sel " + photo.selectedDeviceId);
        PhotoListFragment beta = photo.fragments.get(photo.findPositionByDeviceId("CAM2"));
        waitFor(() -> beta.snapAdapter != null && ids(beta).size() == 1);
        main.findViewById(R.id.itemOne).performClick();
        System.out.println("span " + beta.snapAdapter.spanCount + " " + all.snapAdapter.spanCount);
    }
}
