/*
 * Holds one storage card entry parsed with Gson, with each field bound to the JSON key in its
 * annotation. A key missing from the input leaves its field at the Java default of 0, null or
 * false. Free space, recording time, info and state arrive as strings and are kept as delivered,
 * with no parsing here.
 */
package com.dallatia.camviewplus.remotesetting.model;

import com.google.gson.annotations.SerializedName;

public class SdCardInfo {

    @SerializedName("index")
    private int index;
    /**
     * The JSON key "firmware" fills softwareVersion, so renaming this field keeps the mapping only
     * while the annotation stays unchanged.
     */
    @SerializedName("firmware")
    private String softwareVersion;
    @SerializedName("model")
    private String model;
    /**
     * The key "Free" is capitalized, and Gson matches it exactly, so a lowercase "free" in the
     * input would leave this field null.
     */
    @SerializedName("Free")
    private String free;
    @SerializedName("disk_type")
    private String diskType;
    @SerializedName("recTime")
    private String recTime;
    @SerializedName("sdInfo")
    private String sdInfo;
    @SerializedName("sdState")
    private String sdState;
    /**
     * This flag is read from JSON like the rest and can also be changed through the setter.
     */
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("overwritePosition")
    private int overwritePosition;

    public String getDiskType() {
        return diskType;
    }

    public String getFree() {
        return free;
    }

    public int getIndex() {
        return index;
    }

    public String getModel() {
        return model;
    }

    public int getOverwritePosition() {
        return overwritePosition;
    }

    public String getRecTime() {
        return recTime;
    }

    public String getSdInfo() {
        return sdInfo;
    }

    public String getSdState() {
        return sdState;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDiskType(String diskType) {
        this.diskType = diskType;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOverwritePosition(int overwritePosition) {
        this.overwritePosition = overwritePosition;
    }

    public void setRecTime(String recTime) {
        this.recTime = recTime;
    }

    public void setSdInfo(String sdInfo) {
        this.sdInfo = sdInfo;
    }

    public void setSdState(String sdState) {
        this.sdState = sdState;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
}
