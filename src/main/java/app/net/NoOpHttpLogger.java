/*
 * Logger for OkHttp's HttpLoggingInterceptor that discards every message.
 */
package app.net;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NoOpHttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        // NO-OP
    }
}
