package app.ui.share;

import android.app.Activity;
import android.util.Log;

import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import java.io.File;
import java.util.ArrayList;

/**
 * The photos list must hold PhotoSnapBean elements; anything else fails with a ClassCastException
 * in a().
 */
public  class ShareImageTask implements h.a.f_2<ArrayList<File>> {
    public final ArrayList photos;
    public final Activity activity;

    public ShareImageTask(ImageShareHelper helper, ArrayList photos, Activity activity) {
        super();
        this.photos = photos;
        this.activity=activity;
    }

    @Override
    public void a(h.a.e_2<ArrayList<File>> emitter) throws Exception {
        Log.d("ImageTool", "subscribe: 开始share");
        ArrayList<File> files = new ArrayList<>();
        for (PhotoSnapBean bean : (ArrayList<PhotoSnapBean>) photos) {
            // Uses photoUrl unless it is null or empty, and otherwise falls back to photoSnapUrl.
            String url = (bean.getPhotoUrl() != null && !bean.getPhotoUrl().equals("") ? bean.getPhotoUrl() : bean.getPhotoSnapUrl());
            // Download the image at its original size and wait for the file
            File file = (File) ((f.d.a.r.f_2) f.d.a.c_2.c(activity).b(activity).n()
                    .G(url)
                    .J(Integer.MIN_VALUE, Integer.MIN_VALUE))
                    .get();
            // Files keep the same order as photos.
            files.add(file);
        }

        // Emits the list once, only after every download succeeds. A failed download throws out of
        // a() before anything is emitted.
        h.a.o.e.b.b.a<ArrayList<File>> emitterImpl = (h.a.o.e.b.b.a) emitter;
        emitterImpl.e(files);
        emitterImpl.b();
    }

}
