package app.findpassword;

import com.fennodor.outdoorexp.core.findPassword.ResetPasswordActivity;
import com.fennodor.outdoorexp.model.BaseEntity;

import app.net.ApiProvider;

import h.a.d_2;
import h.a.k.a.a;
import h.a.n.c_2;

public class ResetRequestMapper implements c_2<BaseEntity, d_2<BaseEntity>> {
    public final String account;

    public ResetRequestMapper(ResetPasswordActivity activity, String id) {
        this.account = id;
    }

    @Override
    public d_2<BaseEntity> apply(BaseEntity loginUserResponse) throws Exception {
        if (loginUserResponse.getCode() == 2000) {
            return ApiProvider.getApi().sendVerifyCode(this.account, "OutdoorEXP")
                    .g(h.a.p.a.a_3)
                    .e(a.a());
        }
        return d_2.b(new ResetEntitySource(this, loginUserResponse))
                .g(h.a.p.a.a_3)
                .e(a.a());
    }
}
