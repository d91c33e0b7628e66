package app.ui.share;

import android.app.Activity;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.fennodor.outdoorexp.entity.PhotoSnapBean;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The photos list must hold PhotoSnapBean elements; anything else fails with a ClassCastException
 * in subscribe().
 */
public  class ShareImageTask implements ObservableOnSubscribe<ArrayList<File>> {
    public final ArrayList photos;
    public final Activity activity;

    public ShareImageTask(ImageShareHelper helper, ArrayList photos, Activity activity) {
        super();
        this.photos = photos;
        this.activity=activity;
    }

    @Override
    public void subscribe(ObservableEmitter<ArrayList<File>> emitter) throws Exception {
        Log.d("ImageTool", "subscribe: 开始share");
        ArrayList<File> files = new ArrayList<>();
        for (PhotoSnapBean bean : (ArrayList<PhotoSnapBean>) photos) {
            // Uses photoUrl unless it is null or empty, and otherwise falls back to photoSnapUrl.
            String url = (bean.getPhotoUrl() != null && !bean.getPhotoUrl().equals("") ? bean.getPhotoUrl() : bean.getPhotoSnapUrl());
            // Download the image at its original size and wait for the file
            File file = Glide.with(activity).asFile()
                    .load(url)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            // Files keep the same order as photos.
            files.add(file);
        }

        // Emits the list once, only after every download succeeds. A failed download throws out of
        // subscribe() before anything is emitted.
        emitter.onNext(files);
        emitter.onComplete();
    }

}
