package app.register;

import com.fennodor.outdoorexp.core.register.RegisterStep1Activity;
import com.fennodor.outdoorexp.model.BaseEntity;

import app.net.ApiProvider;

import h.a.d_2;
import h.a.k.a.a;
import h.a.n.c_2;

/**
 * Chooses the next stream from the account check result.
 */
public class RegisterAccountMapper implements c_2 {
    public final String account;

    public RegisterAccountMapper(RegisterStep1Activity activity, String account) {
        this.account = account;
    }

    @Override
    public Object apply(Object o) throws Exception {
        BaseEntity topicsEntity = (BaseEntity) o;
        // Code 2001 sends a verify code for the account. Any other entity is re-emitted unchanged,
        // so the observer gets either the send result or the original code.
        if (topicsEntity.getCode() == 2001)
        {
            return ApiProvider.getApi().sendVerifyCode(account, "OutdoorEXP").g(h.a.p.a.a_3).e(a.a());
        } else {
            return d_2.b(new BaseEntityEmitter(this, topicsEntity)).g(h.a.p.a.a_3).e(a.a());
        }
    }
}
