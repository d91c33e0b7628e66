/*
 * Holds one camera's status as plain fields and moves it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order and with the same types. Android finds CREATOR to rebuild an instance from a parcel. After
 * construction, only deviceId and updateVersionStatus can be changed, because they are the only
 * fields with setters.
 */
package com.fennodor.outdoorexp.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The status record of one camera, as getAllDeviceStatusInfo lists it: identity, versions,
 * readings (lastActivity in epoch seconds, signalInfo in dBm), battery levels in percent and the
 * plan (simStatus, cloudStorageType, expiry times, photo counts).
 */
public class DeviceStausBean implements Parcelable {
    private String deviceId;
    private String nick;
    private String imei;
    private String imsi;
    private String iccid;
    private String hardVer;
    private String model;
    private String brand;
    private String carrier;
    private String dspVer;
    private String mcuVer;
    private String lastDspVer;
    private String lastMcu;
    private String light;
    private String temperature;
    private String lastActivity;
    private String signalInfo;
    private String sdInfo;
    private String sdRemain;
    /**
     * The five int fields and remainPercent are primitives, so a value the source never sets reads
     * as 0 rather than null.
     */
    private int batteryLevel;
    private int solarBattery;
    private int dvrMode;
    private int updateVersionStatus;
    private int simStatus;
    private int cloudStorageType;
    private String planExpireTime;
    private String cloudStorageExpires;
    private int monthPhotoRemain;
    private int totalPhoto;
    private float remainPercent;

    /**
     * Gson and the list's "addItem" entry start from here.
     */
    public DeviceStausBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: 19 strings, then 6 ints, 2
     * strings, 2 ints and 1 float.
     */
    protected DeviceStausBean(Parcel in) {
        this.deviceId = in.readString();
        this.nick = in.readString();
        this.imei = in.readString();
        this.imsi = in.readString();
        this.iccid = in.readString();
        this.hardVer = in.readString();
        this.model = in.readString();
        this.brand = in.readString();
        this.carrier = in.readString();
        this.dspVer = in.readString();
        this.mcuVer = in.readString();
        this.lastDspVer = in.readString();
        this.lastMcu = in.readString();
        this.light = in.readString();
        this.temperature = in.readString();
        this.lastActivity = in.readString();
        this.signalInfo = in.readString();
        this.sdInfo = in.readString();
        this.sdRemain = in.readString();
        // A parcel carries no field names. If this order drifted from writeToParcel, each read
        // would take another field's bytes without any error.
        this.batteryLevel = in.readInt();
        this.solarBattery = in.readInt();
        this.dvrMode = in.readInt();
        this.updateVersionStatus = in.readInt();
        this.simStatus = in.readInt();
        this.cloudStorageType = in.readInt();
        // The two expiry strings sit between two groups of ints, so writeToParcel must write them
        // at the same point.
        this.planExpireTime = in.readString();
        this.cloudStorageExpires = in.readString();
        this.monthPhotoRemain = in.readInt();
        this.totalPhoto = in.readInt();
        // A new field has to be added at the same position here and in writeToParcel.
        this.remainPercent = in.readFloat();
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * One of only two setters, so every other status field keeps the value it was built or
     * unparcelled with.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getNick() {
        return nick;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getIccid() {
        return iccid;
    }

    public String getHardVer() {
        return hardVer;
    }

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getDspVer() {
        return dspVer;
    }

    public String getMcuVer() {
        return mcuVer;
    }

    public String getLastDspVer() {
        return lastDspVer;
    }

    public String getLastMcu() {
        return lastMcu;
    }

    public String getLight() {
        return light;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getLastActivity() {
        return lastActivity;
    }

    public String getSignalInfo() {
        return signalInfo;
    }

    public String getSdInfo() {
        return sdInfo;
    }

    public String getSdRemain() {
        return sdRemain;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getSolarBattery() {
        return solarBattery;
    }

    public int getDvrMode() {
        return dvrMode;
    }

    public int getUpdateVersionStatus() {
        return updateVersionStatus;
    }

    /**
     * The other setter, letting the update state change on a record that already exists.
     */
    public void setUpdateVersionStatus(int updateVersionStatus) {
        this.updateVersionStatus = updateVersionStatus;
    }

    public int getSimStatus() {
        return simStatus;
    }

    public int getCloudStorageType() {
        return cloudStorageType;
    }

    public String getPlanExpireTime() {
        return planExpireTime;
    }

    public String getCloudStorageExpires() {
        return cloudStorageExpires;
    }

    public int getMonthPhotoRemain() {
        return monthPhotoRemain;
    }

    public int getTotalPhoto() {
        return totalPhoto;
    }

    public float getRemainPercent() {
        return remainPercent;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and the matching readString in the Parcel constructor returns
        // null, so unset strings survive the round trip.
        dest.writeString(this.deviceId);
        dest.writeString(this.nick);
        dest.writeString(this.imei);
        dest.writeString(this.imsi);
        dest.writeString(this.iccid);
        dest.writeString(this.hardVer);
        dest.writeString(this.model);
        dest.writeString(this.brand);
        dest.writeString(this.carrier);
        dest.writeString(this.dspVer);
        dest.writeString(this.mcuVer);
        dest.writeString(this.lastDspVer);
        dest.writeString(this.lastMcu);
        dest.writeString(this.light);
        dest.writeString(this.temperature);
        dest.writeString(this.lastActivity);
        dest.writeString(this.signalInfo);
        dest.writeString(this.sdInfo);
        dest.writeString(this.sdRemain);
        dest.writeInt(this.batteryLevel);
        dest.writeInt(this.solarBattery);
        dest.writeInt(this.dvrMode);
        dest.writeInt(this.updateVersionStatus);
        dest.writeInt(this.simStatus);
        dest.writeInt(this.cloudStorageType);
        dest.writeString(this.planExpireTime);
        dest.writeString(this.cloudStorageExpires);
        dest.writeInt(this.monthPhotoRemain);
        dest.writeInt(this.totalPhoto);
        // remainPercent is written last, matching the constructor's final readFloat.
        dest.writeFloat(this.remainPercent);
    }

    /**
     * Android looks up a public static field with exactly this name to rebuild the object from a
     * parcel.
     */
    public static final Creator<DeviceStausBean> CREATOR = new Creator<DeviceStausBean>() {
        @Override
        public DeviceStausBean createFromParcel(Parcel source) {
            return new DeviceStausBean(source);
        }

        @Override
        public DeviceStausBean[] newArray(int size) {
            // Gives an array of the requested size filled with nulls, for Android to populate.
            return new DeviceStausBean[size];
        }
    };
}
