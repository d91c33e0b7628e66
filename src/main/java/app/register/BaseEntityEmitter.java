package app.register;

import com.fennodor.outdoorexp.model.BaseEntity;

import h.a.e_2;
import h.a.f_2;
import h.a.o.e.b.b;

/**
 * Wraps a BaseEntity that was already received, so it can be emitted on the same stream type as a
 * new request.
 */
public class BaseEntityEmitter implements f_2<BaseEntity> {
    public final BaseEntity entity;

    public BaseEntityEmitter(RegisterAccountMapper mapper, BaseEntity entity) {
        this.entity = entity;
    }

    @Override
    public void a(e_2<BaseEntity> e) throws Exception {
        // pass the already received entity on to the subscriber
        ((b.a) e).e(entity);
    }
}
