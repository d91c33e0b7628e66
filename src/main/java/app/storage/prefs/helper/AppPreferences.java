/*
 * A process-wide singleton over the app's private SharedPreferences file, with typed getters that
 * take a default and typed setters. Every call fetches the file through APP.context, so
 * APP.onCreate must have run before any use.
 */
package app.storage.prefs.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennodor.outdoorexp.APP;

/**
 * The app's own settings (update check, "don't ask again" choices, agreement), kept in the
 * "app_preferences" file. getPrefs() is the store; every put is written at once.
 */
public class AppPreferences {
    /**
     * Created eagerly when the class loads; getInstance and getPrefs both return this same object.
     */
    public static final AppPreferences instance = new AppPreferences();

    public static AppPreferences getInstance() {
        return instance;
    }

    public AppPreferences getPrefs() {
        return this;
    }

    /**
     * Read on each call, so the store always belongs to the running application.
     */
    private SharedPreferences preferences() {
        return APP.context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // commit writes to disk synchronously on the calling thread and returns whether it
        // succeeded; that result is not checked here.
        preferences().edit().putBoolean(key, value).commit();
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).commit();
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).commit();
    }
}
