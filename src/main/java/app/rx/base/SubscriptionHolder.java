package app.rx.base;

import h.a.l.b;

/**
 * Holds one public handle; a new assignment simply overwrites the previous reference.
 */
public abstract class SubscriptionHolder
{
    public b disposable;

}
