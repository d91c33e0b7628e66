/*
 * Holds nine int alert values as a plain data object, each with a getter and setter, and toString
 * prints all nine. The fields are public, so code can also read and write them without the
 * accessors, and no code here checks the values.
 */
package com.fennodor.outdoorexp.entity;

/**
 * No constructor is declared, so a new instance has every field at 0 until a setter or direct
 * assignment changes it. Each field pairs with a get and set method by name, for example
 * onlineAlert with getOnlineAlert and setOnlineAlert.
 */
public class AlertBean {
    public int firmwareUpgradedAlert;
    public int hdPhotoUploadAlert;
    public int onlineAlert;
    public int originalNotExistAlert;
    public int photoDeletedAlert;
    public int photoThumbUploadAlert;
    public int resetAlert;
    public int sdFormattedAlert;
    public int videoThumbUploadAlert;

    public int getFirmwareUpgradedAlert() {
        return firmwareUpgradedAlert;
    }

    public int getHdPhotoUploadAlert() {
        return hdPhotoUploadAlert;
    }

    public int getOnlineAlert() {
        return onlineAlert;
    }

    public int getOriginalNotExistAlert() {
        return originalNotExistAlert;
    }

    public int getPhotoDeletedAlert() {
        return photoDeletedAlert;
    }

    public int getPhotoThumbUploadAlert() {
        return photoThumbUploadAlert;
    }

    public int getResetAlert() {
        return resetAlert;
    }

    public int getSdFormattedAlert() {
        return sdFormattedAlert;
    }

    public int getVideoThumbUploadAlert() {
        return videoThumbUploadAlert;
    }

    /**
     * Each setter stores its argument unchanged. Negative and large values pass through with no
     * range check, and the same holds for every setter below.
     */
    public void setFirmwareUpgradedAlert(int firmwareUpgradedAlert) {
        this.firmwareUpgradedAlert = firmwareUpgradedAlert;
    }

    public void setHdPhotoUploadAlert(int hdPhotoUploadAlert) {
        this.hdPhotoUploadAlert = hdPhotoUploadAlert;
    }

    public void setOnlineAlert(int onlineAlert) {
        this.onlineAlert = onlineAlert;
    }

    public void setOriginalNotExistAlert(int originalNotExistAlert) {
        this.originalNotExistAlert = originalNotExistAlert;
    }

    public void setPhotoDeletedAlert(int photoDeletedAlert) {
        this.photoDeletedAlert = photoDeletedAlert;
    }

    public void setPhotoThumbUploadAlert(int photoThumbUploadAlert) {
        this.photoThumbUploadAlert = photoThumbUploadAlert;
    }

    public void setResetAlert(int resetAlert) {
        this.resetAlert = resetAlert;
    }

    public void setSdFormattedAlert(int sdFormattedAlert) {
        this.sdFormattedAlert = sdFormattedAlert;
    }

    public void setVideoThumbUploadAlert(int videoThumbUploadAlert) {
        this.videoThumbUploadAlert = videoThumbUploadAlert;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order. For example, a fresh instance gives
        // "AlertBean{firmwareUpgradedAlert=0, hdPhotoUploadAlert=0, …" with all nine values at 0.
        return "AlertBean{" +
                "firmwareUpgradedAlert=" + firmwareUpgradedAlert +
                ", hdPhotoUploadAlert=" + hdPhotoUploadAlert +
                ", onlineAlert=" + onlineAlert +
                ", originalNotExistAlert=" + originalNotExistAlert +
                ", photoDeletedAlert=" + photoDeletedAlert +
                ", photoThumbUploadAlert=" + photoThumbUploadAlert +
                ", resetAlert=" + resetAlert +
                ", sdFormattedAlert=" + sdFormattedAlert +
                ", videoThumbUploadAlert=" + videoThumbUploadAlert +
                '}';
    }
}
