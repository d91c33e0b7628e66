/*
 * Turns a BaseEntity that has already arrived into an Observable source that emits it unchanged,
 * so Step1RequestMapper can pass a non-2000 check result down the same chain.
 */
package app.findpassword;

import com.fennodor.outdoorexp.model.BaseEntity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class Step1EntitySource implements ObservableOnSubscribe<BaseEntity> {

    public final BaseEntity entity;

    public Step1EntitySource(Step1RequestMapper source, BaseEntity entity) {
        this.entity = entity;
    }

    @Override
    public void subscribe(ObservableEmitter<BaseEntity> emitter) throws Exception {
        emitter.onNext(this.entity);
    }
}
