/*
 * Carries a device id and a from/to time range as strings. It can be cloned, or written to and
 * rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must read and write in
 * the same order, deviceId then fromTime then toTime, or the fields come back swapped.
 */
package app.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessagePropertyBean implements Parcelable, Cloneable {

    /**
     * The fields start as empty strings, but the Parcel constructor can set them to null if null
     * was written.
     */
    public String deviceId = "";
    public String fromTime = "";
    public String toTime = "";

    public MessagePropertyBean() {
    }

    public MessagePropertyBean(Parcel in) {
        deviceId = in.readString();
        fromTime = in.readString();
        toTime = in.readString();
    }

    /**
     * Makes a field-by-field copy, which is fully independent here because String is immutable.
     * Because the class implements Cloneable, super.clone does not throw, so null is not returned
     * in practice.
     */
    @Override
    public Object clone() {
        MessagePropertyBean bean = null;
        try {
            bean = (MessagePropertyBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public String toString() {
        return "MessagePropertyBean{" +
                "deviceID='" + deviceId + '\'' +
                ", fromTime='" + fromTime + '\'' +
                ", toTime='" + toTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(fromTime);
        dest.writeString(toTime);
    }

    /**
     * Android looks up this static field to rebuild instances, and each instance comes from the
     * Parcel constructor.
     */
    public static final Creator<MessagePropertyBean> CREATOR = new Creator<MessagePropertyBean>() {
        @Override
        public MessagePropertyBean createFromParcel(Parcel in) {
            return new MessagePropertyBean(in);
        }

        @Override
        public MessagePropertyBean[] newArray(int size) {
            return new MessagePropertyBean[size];
        }
    };

}
