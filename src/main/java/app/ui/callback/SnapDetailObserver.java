/*
 * Shows the pixel size and file size of the image File emitted for SnapDetailActivity. onSubscribe
 * adds the Disposable to the activity's compositeDisposable, so it can be disposed along with the
 * others. onError closes the waiting dialog and shows a network message for UnknownHostException.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.fennodor.outdoorexp.R;
import com.fennodor.outdoorexp.core.activity.SnapDetailActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.UnknownHostException;

public class SnapDetailObserver implements Observer<File>
{
    public final SnapDetailActivity activity;

    public SnapDetailObserver(SnapDetailActivity snapDetailActivity)
    {
        activity = snapDetailActivity;
    }

    @Override
    public void onSubscribe( Disposable d)
    {
        activity.compositeDisposable.add(d);
    }

    @Override
    public void onNext( File file)
    {
        // BitmapFactory.decodeFile returns null for a file it cannot decode, so the next line
        // needs a decodable image.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        activity.textViewSize.setText(bitmap.getWidth() + "*" + bitmap.getHeight());
        Log.d("SnapDetailActivity", "onNext: file.length():" + file.length());
        // Sizes use 1000, not 1024, and below 1,000,000 bytes they are shown in K with two
        // decimals. For example, 345,678 bytes gives round(34567.8) = 34568, divided by 100 =
        // "345.68K". Likewise, 2,500,000 bytes gives 250 / 100 = "2.5M".
        if ((file.length() / 1000 / 1000) < 1) {
            activity.textViewSizeValue.setText(Math.round(file.length() * 100.0F / 1000.0F) / 100.0F + "K");
        } else {
            activity.textViewSizeValue.setText(Math.round(file.length() * 100.0F / 1000.0F / 1000.0F) / 100.0F + "M");
        }
    }

    @Override
    public void onError( Throwable e)
    {
        activity.dismissWaitingDialog();
        if (e instanceof UnknownHostException) {
            activity.showErrorMessage(R.string.e_no_netwoks_cannot_change);
        }
    }

    @Override
    public void onComplete()
    {
    }
}
