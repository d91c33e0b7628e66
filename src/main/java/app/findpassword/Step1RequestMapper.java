/*
 * Maps an account check result to the next Observable in the step-one chain. Code 2000 leads to
 * sendIdentifyEmail for the stored account, and any other code is re-emitted unchanged through
 * Step1EntitySource, so the observer downstream receives one BaseEntity either way.
 */
package app.findpassword;

import com.fennodor.outdoorexp.core.findPassword.FindPasswordStep1Activity;
import com.fennodor.outdoorexp.model.BaseEntity;

import app.net.ApiProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class Step1RequestMapper implements Function<BaseEntity, Observable<BaseEntity>> {
    public final String account;

    public Step1RequestMapper(FindPasswordStep1Activity activity, String account) {
        this.account = account;
    }

    @Override
    public Observable<BaseEntity> apply(BaseEntity checkResult) throws Exception {
        // Both branches subscribe on the io scheduler and observe on the main thread, so the
        // observer can update views.
        if (checkResult.getCode() == 2000) {
            return ApiProvider.getApi().sendIdentifyEmail(this.account, "OutdoorEXP")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return Observable.create(new Step1EntitySource(this, checkResult))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
