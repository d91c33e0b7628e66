package app.download;

import android.util.Log;

import com.fennodor.outdoorexp.model.BaseEntity;

import h.a.h_2;

import helper.LogHelper;

/**
 * 下载订阅回调
 */
public class DownLoadSubscriber implements h_2 {
    //下载助手
    public final DownLoadHelper helper;
    public DownLoadSubscriber(DownLoadHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onSubscribe(h.a.l.b d) {
        this.helper.disposables.e(d);
    }

    @Override
    public void onNext(Object o) {
        BaseEntity entity = (BaseEntity) o;
        Log.d("DownLoadHelper", LogHelper.p("onNext: 结果:").append(entity.getCode()).toString());
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
