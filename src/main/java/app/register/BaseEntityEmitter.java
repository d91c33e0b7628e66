/*
 * Wraps an already received BaseEntity as an Observable source, so each subscription emits that
 * one entity through onNext.
 */
package app.register;

import com.fennodor.outdoorexp.model.BaseEntity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class BaseEntityEmitter implements ObservableOnSubscribe<BaseEntity> {
    /**
     * The same instance is emitted to every subscriber.
     */
    public final BaseEntity entity;

    public BaseEntityEmitter(RegisterAccountMapper mapper, BaseEntity entity) {
        this.entity = entity;
    }

    @Override
    public void subscribe(ObservableEmitter<BaseEntity> emitter) throws Exception {
        // pass the already received entity on to the subscriber
        emitter.onNext(entity);
    }
}
