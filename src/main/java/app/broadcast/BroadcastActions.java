package app.broadcast;

import com.fennodor.outdoorexp.APP;

/**
 * Each action is the package name with a suffix appended and no separator, so package "p" gives
 * "pcom.login.out".
 */
public class BroadcastActions {

    /**
     * Values are computed once, when this class first loads; the package name is read at that
     * moment and never refreshed.
     */
    public static final String ACTION_SNAP_STATE = APP.c.getPackageName() + "com.update.snap.state";
    public static final String ACTION_SNAP_PHOTO = APP.c.getPackageName() + "com.update.snap.photo";
    public static final String ACTION_INIT_SNAP_PHOTO = APP.c.getPackageName() + "com.update.snap.init.photo";
    public static final String ACTION_SNAP_CANCEL = APP.c.getPackageName() + "com.update.snap.cancel";
    public static final String ACTION_DELETE_SNAP_PHOTO = APP.c.getPackageName() + "com.delete.snap.photo";
    public static final String ACTION_DELETE_DEVICE = APP.c.getPackageName() + "com.delete.device";
    public static final String ACTION_DOWNLOAD_SNAP_PHOTO = APP.c.getPackageName() + "com.download.snap.photo";
    public static final String ACTION_UPDATE_DEVICE = APP.c.getPackageName() + "com.update.device";
    public static final String ACTION_UPDATE_DEVICE_NICK = APP.c.getPackageName() + "com.update.devicenick";
    public static final String ACTION_UPDATE_LOGIN_ACCOUNT = APP.c.getPackageName() + "com.update.login.account";
    public static final String ACTION_LOGIN_OUT = APP.c.getPackageName() + "com.login.out";
    public static final String ACTION_CONFIG_CHANGED = APP.c.getPackageName() + "com.config.changed";

    static {
        // return values unused
        APP.c.getPackageName();
        APP.c.getPackageName();
    }

    public static final String ACTION_RESET_FILTER = APP.c.getPackageName() + "com.reset.filter";
    public static final String ACTION_RESET_FILTER_UN = APP.c.getPackageName() + "com.reset.filter.un";
}
