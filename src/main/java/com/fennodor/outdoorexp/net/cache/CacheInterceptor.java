/*
 * Runs after chain.proceed, so it sees the server's answer, copies its text into AppCache.entries
 * under ApiServiceCache.key, and hands the caller an equal response.
 */
package com.fennodor.outdoorexp.net.cache;

import java.io.IOException;

import app.outdoor.core.session.AppCache;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Keeps the last successful answer of each request sent with the header "cache: true" (the
 * CellCamApi calls marked @Headers("cache:true")), under its path and form body.
 */
public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Failed answers, bodiless answers and requests without the header pass through untouched,
        // so an error never overwrites a stored answer.
        if ("true".equals(request.header("cache")) && response.isSuccessful() && response.body() != null) {
            ResponseBody body = response.body();
            String answer = body.string();
            AppCache.getInstance().entries.put(ApiServiceCache.key(request.url().encodedPath(), request.body()), answer);
            // The body has been read, so the caller gets a fresh one with the same text.
            return response.newBuilder().body(ResponseBody.create(body.contentType(), answer)).build();
        }
        return response;
    }
}
