/*
 * Application subclass whose onCreate, before any screen runs, sets the static context and
 * instance, opens the local database session and builds the shared Retrofit for ApiProvider.
 * onLogout clears the user session, the login flag and the AppCache entries. onLogout works only
 * after onCreate has set context.
 */
package com.fennodor.outdoorexp;

import android.app.Application;
import android.content.Context;

import com.fennodor.outdoorexp.entity.DaoMaster;
import com.fennodor.outdoorexp.entity.DaoSession;
import com.fennodor.outdoorexp.net.cache.CacheInterceptor;

import app.net.ApiProvider;
import app.net.NoOpHttpLogger;
import app.net.PassThroughInterceptor;
import app.outdoor.core.session.AppCache;
import app.session.UserSession;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds the app context, the local database session and the server connection
 * that every screen uses.
 */
public class APP extends Application {
    /**
     * Base URL used when the system property "outdoorexp.server" is not set.
     */
    public static final String DEFAULT_SERVER = "http://localhost:8080/";

    /**
     * Static so that helpers without a Context can reach it; null until onCreate runs.
     */
    public static Context context;
    public static APP instance;
    public DaoSession daoSession;

    public static APP getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: BroadcastActions reads context when it loads.
        instance = this;
        context = getApplicationContext();
        // One session per process, opened on the database file outdoorexp.db.
        daoSession = DaoMaster.newDevSession(this, "outdoorexp.db");

        // Interceptors run in the order they were added: logging first, then
        // PassThroughInterceptor, then CacheInterceptor just before the request goes out.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor(new NoOpHttpLogger()).setLevel(HttpLoggingInterceptor.Level.BASIC))
                .addInterceptor(new PassThroughInterceptor())
                .addInterceptor(new CacheInterceptor())
                .build();
        // The API built on an earlier Retrofit must not outlive it.
        ApiProvider.cellCamApi = null;
        ApiProvider.retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("outdoorexp.server", DEFAULT_SERVER))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Forgets the signed-in account: the session, the "islogin" flag and the cached answers.
     */
    public static void onLogout() {
        UserSession.setUserId(null);
        UserSession.setUserName(null);
        UserSession.loginAccount = null;
        // commit writes the flag at once, so it is already off when onLogout returns.
        context.getSharedPreferences("setting", MODE_PRIVATE).edit().putBoolean("islogin", false).commit();
        AppCache.getInstance().entries.clear();
    }
}
