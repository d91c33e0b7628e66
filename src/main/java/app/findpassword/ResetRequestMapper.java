package app.findpassword;

import com.fennodor.outdoorexp.core.findPassword.ResetPasswordActivity;
import com.fennodor.outdoorexp.model.BaseEntity;

import app.net.ApiProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ResetRequestMapper implements Function<BaseEntity, Observable<BaseEntity>> {
    public final String account;

    public ResetRequestMapper(ResetPasswordActivity activity, String id) {
        this.account = id;
    }

    @Override
    public Observable<BaseEntity> apply(BaseEntity loginUserResponse) throws Exception {
        if (loginUserResponse.getCode() == 2000) {
            return ApiProvider.getApi().sendIdentifyEmail(this.account, "OutdoorEXP")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return Observable.create(new ResetEntitySource(this, loginUserResponse))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
