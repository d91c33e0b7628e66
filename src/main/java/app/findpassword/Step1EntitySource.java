package app.findpassword;

import com.fennodor.outdoorexp.model.BaseEntity;

import h.a.e_2;
import h.a.f_2;
import h.a.o.e.b.b;

public class Step1EntitySource implements f_2<BaseEntity> {

    public final BaseEntity entity;

    public Step1EntitySource(Step1RequestMapper source, BaseEntity e) {
        this.entity = e;
    }

    @Override
    public void a(e_2<BaseEntity> emitter) throws Exception {
        b.a emitter_ = (b.a) emitter;
        emitter_.e(this.entity);
    }
}
