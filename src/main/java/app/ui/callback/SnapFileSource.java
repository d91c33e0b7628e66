/*
 * Observable source that loads the image at filePath through Glide as a File at original size,
 * emits it once and then completes. Glide's get() blocks until the file is ready, so the
 * subscription must run off the main thread. An exception thrown by get leaves subscribe and
 * reaches the observer's onError.
 */
package app.ui.callback;

import com.fennodor.outdoorexp.core.activity.SnapDetailActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public class SnapFileSource implements ObservableOnSubscribe<File>
{
    public final SnapDetailActivity activity;
    public final String filePath;

    public SnapFileSource(SnapDetailActivity snapDetailActivity, String filePath)
    {
        activity = snapDetailActivity;
        this.filePath = filePath;
    }

    @Override
    public void subscribe(ObservableEmitter<File> emitter)
            throws Exception
    {
        File file = Glide.with(activity).asFile()
                .load(filePath).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();

        emitter.onNext(file);
        emitter.onComplete();
    }
}
