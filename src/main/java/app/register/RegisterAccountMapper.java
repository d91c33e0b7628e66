/*
 * Chains the registration check to the next step. From the check result it either starts sending
 * the identify email for the stored account or re-emits the result itself. Either way, the
 * downstream observer receives one BaseEntity.
 */
package app.register;

import com.fennodor.outdoorexp.core.register.RegisterStep1Activity;
import com.fennodor.outdoorexp.model.BaseEntity;

import app.net.ApiProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RegisterAccountMapper implements Function<BaseEntity, Observable<BaseEntity>> {
    public final String account;

    public RegisterAccountMapper(RegisterStep1Activity activity, String account) {
        this.account = account;
    }

    @Override
    public Observable<BaseEntity> apply(BaseEntity checkResult) throws Exception {
        // Only code 2001 starts the email request; any other code passes the check result on
        // unchanged through BaseEntityEmitter.
        if (checkResult.getCode() == 2001)
        {
            // Both branches subscribe on the io scheduler and deliver on the Android main thread.
            return ApiProvider.getApi().sendIdentifyEmail(account, "OutdoorEXP").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            return Observable.create(new BaseEntityEmitter(this, checkResult)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
