package app.ui.callback;

import com.fennodor.outdoorexp.core.activity.SnapDetailActivity;

import f.d.a.c_2;

import h.a.e_2;
import h.a.f_2;
import h.a.o.e.b.b;

import java.io.File;

public class SnapFileSource implements f_2<File>
{
    public final SnapDetailActivity activity;
    public final String filePath;

    public SnapFileSource(SnapDetailActivity snapDetailActivity, String filePath)
    {
        activity = snapDetailActivity;
        this.filePath = filePath;
    }

    /**
     * Sends exactly one file and then the terminal call; exceptions from the lookup propagate out.
     */
    @Override
    public void a(e_2<File> emitter)
            throws Exception
    {
        File file = c_2.f(activity).n()
                .G(filePath).J(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

        // The cast fails if the emitter passed in is of another type.
        b.a<File> createEmitter = (b.a) emitter;
        createEmitter.e(file);
        createEmitter.b();
    }
}
