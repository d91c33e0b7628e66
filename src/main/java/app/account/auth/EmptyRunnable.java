/*
 * Shared no-op Runnable; the private constructor keeps INSTANCE the only instance.
 */
package app.account.auth;

public final class EmptyRunnable implements Runnable {

    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    private EmptyRunnable() {

    }

    @Override
    public final void run() {

    }
}
