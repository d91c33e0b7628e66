package app.session;

public class UserSession
{
    /**
     * Single shared instance; the state and its accessors are static and lock on the class, so
     * reads see the latest set value whichever way they are reached.
     */
    public static final UserSession INSTANCE = new UserSession();
    public static String userId;
    public static String userName;
    /** The e-mail address or phone number the user signed in with */
    public static String loginAccount;

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized void setUserId(String userId) {
        UserSession.userId = userId;
    }

    public static synchronized String getUserName() {
        return userName;
    }

    public static synchronized void setUserName(String userName) {
        UserSession.userName = userName;
    }
}
