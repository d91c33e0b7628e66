/*
 * One shared map reached through instance or getInstance. As a ConcurrentHashMap it can be read
 * and written from several threads without outside locking, and it rejects null keys and values.
 */
package app.outdoor.core.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The answers of the requests CellCamApi marks "cache:true", keyed by path and form body
 * (written by CacheInterceptor, read by ApiServiceCache). Emptied when the login screen opens and
 * on logout, so one account never sees another's answers.
 */
public class AppCache {
    public static final AppCache instance = new AppCache();
    public final Map<String, String> entries = new ConcurrentHashMap<>();

    public static AppCache getInstance() {
        return instance;
    }
}
