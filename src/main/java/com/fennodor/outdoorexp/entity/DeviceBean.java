/*
 * Holds one camera record for greenDAO together with the account it belongs to. deviceId is the
 * primary key, so the table keeps one row per camera id. A camera saved again with another
 * userAccount replaces that row rather than adding a second one.
 */
package com.fennodor.outdoorexp.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A camera bound to an account, as getBindDevice lists it (deviceId, nick) and as the local
 * device table keeps it per account.
 */
@Entity
public class DeviceBean {
    @Id
    private String deviceId;
    private String nick;
    private String userAccount;

    /**
     * Fills all three fields at once.
     */
    public DeviceBean(String deviceId, String nick, String userAccount) {
        this.deviceId = deviceId;
        this.nick = nick;
        this.userAccount = userAccount;
    }

    /**
     * Leaves every field null until the setters or greenDAO fill it.
     */
    public DeviceBean() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getNick() {
        return this.nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
