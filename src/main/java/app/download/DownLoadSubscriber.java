/*
 * Observer for download requests that adds each subscription to the helper's CompositeDisposable,
 * so disposing that container cancels the request. A result is only logged by its code, and errors
 * and completion do nothing.
 */
package app.download;

import android.util.Log;

import com.fennodor.outdoorexp.model.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.shared.common.tools.FormHelper;

/**
 * 下载订阅回调
 */
public class DownLoadSubscriber implements Observer<BaseEntity> {
    //下载助手
    public final DownLoadHelper helper;
    public DownLoadSubscriber(DownLoadHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onSubscribe(Disposable d) {
        this.helper.disposables.add(d);
    }

    @Override
    public void onNext(BaseEntity entity) {
        Log.d("DownLoadHelper", FormHelper.newBuilder("onNext: 结果:").append(entity.getCode()).toString());
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
