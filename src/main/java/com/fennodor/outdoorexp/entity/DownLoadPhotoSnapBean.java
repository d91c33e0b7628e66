/*
 * Holds one downloaded photo as both a greenDAO entity and a Parcelable. DownLoadPhotoSnapBeanDao
 * writes rows from the getters, rebuilds objects with the twelve-argument constructor, and refills
 * existing objects with the setters. The eleven-argument constructor leaves filePath null. The
 * twelve-argument one delegates to it and then sets the path. The Parcel constructor and
 * writeToParcel move ten strings, one int and filePath in one shared order.
 */
package com.fennodor.outdoorexp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * A full-size photo saved on this device: the photo record it came from, the account that saved
 * it and the file it was written to. Parcelable, as it travels in the download broadcast and
 * through ParcelableCache.
 */
@Entity
public class DownLoadPhotoSnapBean implements Parcelable {
    /**
     * picId becomes the PIC_ID TEXT primary key, which is NOT NULL, so a record without a picId
     * cannot be stored.
     */
    @Id
    private String picId;
    private String deviceId;
    private String brand;
    private String photoSnapName;
    private String photoSnapRand;
    private String photoSnapTime;
    private String photoSnapUrl;
    private String photoUrl;
    private String remark;
    private String account;
    /**
     * As a primitive int this maps to an INTEGER NOT NULL column, and an unset state is stored as
     * 0.
     */
    private int photoState;
    private String filePath;

    /**
     * The DAO's readEntity builds objects with this constructor. Because it delegates, a new field
     * has to be added to both constructors.
     */
    public DownLoadPhotoSnapBean(String picId, String deviceId, String brand, String photoSnapName, String photoSnapRand, String photoSnapTime, String photoSnapUrl, String photoUrl, String remark, String account, int photoState, String filePath) {
        this(picId, deviceId, brand, photoSnapName, photoSnapRand, photoSnapTime, photoSnapUrl, photoUrl, remark, account, photoState);
        this.filePath = filePath;
    }

    /**
     * A record whose file is not written yet; filePath is set once it is.
     */
    @Keep
    public DownLoadPhotoSnapBean(String picId, String deviceId, String brand, String photoSnapName, String photoSnapRand, String photoSnapTime, String photoSnapUrl, String photoUrl, String remark, String account, int photoState) {
        // filePath is not assigned here, so records built this way have a null path until
        // setFilePath is called.
        this.picId = picId;
        this.deviceId = deviceId;
        this.brand = brand;
        this.photoSnapName = photoSnapName;
        this.photoSnapRand = photoSnapRand;
        this.photoSnapTime = photoSnapTime;
        this.photoSnapUrl = photoSnapUrl;
        this.photoUrl = photoUrl;
        this.remark = remark;
        this.account = account;
        this.photoState = photoState;
    }

    /**
     * filePath is read last, after photoState, the only int, mirroring writeToParcel.
     */
    protected DownLoadPhotoSnapBean(Parcel in) {
        this.picId = in.readString();
        this.deviceId = in.readString();
        this.brand = in.readString();
        this.photoSnapName = in.readString();
        this.photoSnapRand = in.readString();
        this.photoSnapTime = in.readString();
        this.photoSnapUrl = in.readString();
        this.photoUrl = in.readString();
        this.remark = in.readString();
        this.account = in.readString();
        this.photoState = in.readInt();
        this.filePath = in.readString();
    }

    public String getPicId() {
        return this.picId;
    }

    /**
     * The DAO takes the row key from getPicId, so changing picId changes which row a later update
     * targets.
     */
    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPhotoSnapName() {
        return this.photoSnapName;
    }

    public void setPhotoSnapName(String photoSnapName) {
        this.photoSnapName = photoSnapName;
    }

    public String getPhotoSnapRand() {
        return this.photoSnapRand;
    }

    public void setPhotoSnapRand(String photoSnapRand) {
        this.photoSnapRand = photoSnapRand;
    }

    public String getPhotoSnapTime() {
        return this.photoSnapTime;
    }

    public void setPhotoSnapTime(String photoSnapTime) {
        this.photoSnapTime = photoSnapTime;
    }

    public String getPhotoSnapUrl() {
        return this.photoSnapUrl;
    }

    public void setPhotoSnapUrl(String photoSnapUrl) {
        this.photoSnapUrl = photoSnapUrl;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getPhotoState() {
        return this.photoState;
    }

    public void setPhotoState(int photoState) {
        this.photoState = photoState;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * The DAO's refilling readEntity calls every setter in this class, so each one should only
     * assign its field.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten strings, then photoState, then filePath. The Parcel constructor reads back in this
        // same order.
        dest.writeString(this.picId);
        dest.writeString(this.deviceId);
        dest.writeString(this.brand);
        dest.writeString(this.photoSnapName);
        dest.writeString(this.photoSnapRand);
        dest.writeString(this.photoSnapTime);
        dest.writeString(this.photoSnapUrl);
        dest.writeString(this.photoUrl);
        dest.writeString(this.remark);
        dest.writeString(this.account);
        dest.writeInt(this.photoState);
        // A null filePath is written and read back as null, so a record without a file keeps that
        // state across the parcel.
        dest.writeString(this.filePath);
    }

    /**
     * Android reads this public static CREATOR field to rebuild the object from a parcel.
     */
    public static final Creator<DownLoadPhotoSnapBean> CREATOR = new Creator<DownLoadPhotoSnapBean>() {
        @Override
        public DownLoadPhotoSnapBean createFromParcel(Parcel source) {
            return new DownLoadPhotoSnapBean(source);
        }

        @Override
        public DownLoadPhotoSnapBean[] newArray(int size) {
            return new DownLoadPhotoSnapBean[size];
        }
    };
}
