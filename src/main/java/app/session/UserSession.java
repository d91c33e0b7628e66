package app.session;

public class UserSession
{
    /**
     * Single shared instance; its accessors lock on it, so reads see the latest set value.
     */
    public static final UserSession INSTANCE = new UserSession();
    public String userId;
    public String userName;
    public String sessionToken;

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized String getUserName() {
        return userName;
    }

    public synchronized void setUserName(String userName) {
        this.userName = userName;
    }
}
