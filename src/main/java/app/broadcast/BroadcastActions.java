/*
 * Builds the action strings for the app's own broadcasts by appending a fixed suffix to the
 * package name read from APP.context. All fields are static and set when the class is first
 * loaded, so APP.context must already be set by then. If it is null, class loading fails with an
 * ExceptionInInitializerError. In the code shown, the photo viewer observer and timer use
 * ACTION_SNAP_STATE and ACTION_DELETE_SNAP_PHOTO as Intent actions.
 */
package app.broadcast;

import com.fennodor.outdoorexp.APP;

public class BroadcastActions {

    /**
     * The suffix is appended with no separator, so a package name "a.b" gives
     * "a.bcom.update.snap.state".
     */
    public static final String ACTION_SNAP_STATE = APP.context.getPackageName() + "com.update.snap.state";
    public static final String ACTION_SNAP_PHOTO = APP.context.getPackageName() + "com.update.snap.photo";
    public static final String ACTION_INIT_SNAP_PHOTO = APP.context.getPackageName() + "com.update.snap.init.photo";
    public static final String ACTION_SNAP_CANCEL = APP.context.getPackageName() + "com.update.snap.cancel";
    public static final String ACTION_DELETE_SNAP_PHOTO = APP.context.getPackageName() + "com.delete.snap.photo";
    public static final String ACTION_DELETE_DEVICE = APP.context.getPackageName() + "com.delete.device";
    public static final String ACTION_DOWNLOAD_SNAP_PHOTO = APP.context.getPackageName() + "com.download.snap.photo";
    public static final String ACTION_UPDATE_DEVICE = APP.context.getPackageName() + "com.update.device";
    public static final String ACTION_UPDATE_DEVICE_NICK = APP.context.getPackageName() + "com.update.devicenick";
    public static final String ACTION_UPDATE_LOGIN_ACCOUNT = APP.context.getPackageName() + "com.update.login.account";
    public static final String ACTION_LOGIN_OUT = APP.context.getPackageName() + "com.login.out";
    public static final String ACTION_CONFIG_CHANGED = APP.context.getPackageName() + "com.config.changed";

    static {
        // return values unused
        APP.context.getPackageName();
        APP.context.getPackageName();
    }

    /**
     * Java runs static initializers in source order, so this field is set after the static block
     * above. The block changes no field, so the resulting value is the same.
     */
    public static final String ACTION_RESET_FILTER = APP.context.getPackageName() + "com.reset.filter";
    public static final String ACTION_RESET_FILTER_UN = APP.context.getPackageName() + "com.reset.filter.un";
}
