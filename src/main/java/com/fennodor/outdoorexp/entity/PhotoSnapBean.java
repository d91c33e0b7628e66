/*
 * Holds one photo record as plain fields and passes it between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel move eight strings, then photoState, then snapType, in
 * one order. Only picId, deviceId, photoSnapTime, photoUrl and photoState have setters. Compared
 * with DownLoadPhotoSnapBean, it has no remark, account or filePath, and it carries snapType.
 */
package com.fennodor.outdoorexp.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo record of searchDevicePhotoSnapInfo: photoSnapUrl is the thumbnail, photoUrl the
 * full-size photo (or the local file once downloaded), photoSnapTime yyyyMMddHHmmss; photoState
 * is the full-size request state (0, 1, 2) and snapType the kind of capture (1 cannot be
 * requested in HD).
 */
public class PhotoSnapBean implements Parcelable {
    private String picId;
    private String deviceId;
    private String brand;
    private String photoSnapName;
    private String photoSnapRand;
    private String photoSnapTime;
    private String photoSnapUrl;
    private String photoUrl;
    /**
     * As primitive ints, photoState and snapType read as 0 when the source leaves them unset.
     */
    private int photoState;
    private int snapType;

    /**
     * Gson and the per-day header rows of the photo list (deviceId "timeItem") start from here.
     */
    public PhotoSnapBean() {
    }

    /**
     * Must read in writeToParcel's order: eight strings, then photoState and snapType as ints.
     */
    protected PhotoSnapBean(Parcel in) {
        this.picId = in.readString();
        this.deviceId = in.readString();
        this.brand = in.readString();
        this.photoSnapName = in.readString();
        this.photoSnapRand = in.readString();
        this.photoSnapTime = in.readString();
        this.photoSnapUrl = in.readString();
        this.photoUrl = in.readString();
        // The two ints come last, so a new string field must be placed before them in both
        // methods, or after them in both.
        this.photoState = in.readInt();
        this.snapType = in.readInt();
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBrand() {
        return brand;
    }

    public String getPhotoSnapName() {
        return photoSnapName;
    }

    public String getPhotoSnapRand() {
        return photoSnapRand;
    }

    public String getPhotoSnapTime() {
        return photoSnapTime;
    }

    public void setPhotoSnapTime(String photoSnapTime) {
        this.photoSnapTime = photoSnapTime;
    }

    public String getPhotoSnapUrl() {
        return photoSnapUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getPhotoState() {
        return photoState;
    }

    public void setPhotoState(int photoState) {
        this.photoState = photoState;
    }

    public int getSnapType() {
        return snapType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written and later read back as null.
        dest.writeString(this.picId);
        dest.writeString(this.deviceId);
        dest.writeString(this.brand);
        dest.writeString(this.photoSnapName);
        dest.writeString(this.photoSnapRand);
        dest.writeString(this.photoSnapTime);
        dest.writeString(this.photoSnapUrl);
        dest.writeString(this.photoUrl);
        dest.writeInt(this.photoState);
        dest.writeInt(this.snapType);
    }

    /**
     * Android reads this public static CREATOR field to rebuild a PhotoSnapBean from a parcel.
     */
    public static final Creator<PhotoSnapBean> CREATOR = new Creator<PhotoSnapBean>() {
        @Override
        public PhotoSnapBean createFromParcel(Parcel source) {
            return new PhotoSnapBean(source);
        }

        @Override
        public PhotoSnapBean[] newArray(int size) {
            return new PhotoSnapBean[size];
        }
    };
}
