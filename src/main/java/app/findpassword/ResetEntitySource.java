package app.findpassword;

import com.fennodor.outdoorexp.model.BaseEntity;

import h.a.e_2;
import h.a.f_2;
import h.a.o.e.b.b;

public class ResetEntitySource implements f_2<BaseEntity> {

    public final BaseEntity entity;

    public ResetEntitySource(ResetRequestMapper source, BaseEntity e) {
        this.entity = e;
    }

    @Override
    public void a(e_2<BaseEntity> emitter) throws Exception {
        b.a emitter_ = (b.a) emitter;
        emitter_.e(this.entity);
    }
}
