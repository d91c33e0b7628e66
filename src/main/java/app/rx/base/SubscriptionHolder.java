/*
 * Abstract base that gives each subclass a public field for its current RxJava Disposable.
 */
package app.rx.base;

import io.reactivex.disposables.Disposable;

public abstract class SubscriptionHolder
{
    public Disposable disposable;

}
