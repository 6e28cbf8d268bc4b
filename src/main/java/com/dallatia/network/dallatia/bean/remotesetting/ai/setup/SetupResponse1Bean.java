/*
 * Holds one AI detection page in the form Gson reads from the device and writes back: an agreement
 * flag, plus a map from channel key to that channel's settings. Every field is a boxed type or a
 * collection, so a key missing from the JSON stays null rather than becoming false or 0. Callers
 * edit a page by taking the live channel map and calling setters on its ChannelBean values,
 * because the map itself has no setter. Equality and hashing both serialize the page with
 * GsonUtils.getGson() and compare the resulting text, so any setter call changes them.
 */
package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The settings of an AI detection page for every channel, and whether the user agreed to the face
 * algorithm terms. The pages with a time window (setup 2) and license plate detection have the
 * same form.
 */
public class SetupResponse1Bean {
    /**
     * Null when the device leaves the key out, so unboxing it into a boolean without a null check
     * throws NullPointerException.
     */
    @SerializedName("AgreedToAgreement")
    private Boolean agreedToAgreement;
    /**
     * Only Gson fills this field, since the class has no setter for it, and it stays null when the
     * JSON has no ChannelInfo key. The keys are kept exactly as they arrive and nothing here
     * parses them.
     */
    @SerializedName("ChannelInfo")
    private Map<String, ChannelBean> channelInfo;

    public Boolean getAgreedToAgreement() {
        return agreedToAgreement;
    }

    public void setAgreedToAgreement(Boolean agreedToAgreement) {
        this.agreedToAgreement = agreedToAgreement;
    }

    /**
     * Returns the stored map, not a copy, so changing the map or any ChannelBean in it changes
     * this page, its JSON text and its hash code.
     */
    public Map<String, ChannelBean> getChannelInfo() {
        return channelInfo;
    }

    /**
     * Two pages are equal when they would send the same JSON.
     */
    @Override
    public boolean equals(Object o) {
        // A null argument fails the instanceof test and gives false. Gson writes an object by its
        // runtime class, and SetupResponse2Bean adds no fields, so a SetupResponse2Bean can equal
        // a SetupResponse1Bean that holds the same values. The test compares strings, so two pages
        // whose maps write the same entries in a different order are not equal.
        return o instanceof SetupResponse1Bean
                && GsonUtils.getGson().toJson(this).equals(GsonUtils.getGson().toJson(o));
    }

    /**
     * Hashes the same JSON text that equals compares, so equal pages get equal hash codes. A page
     * changed after it is put in a HashSet, or used as a HashMap key, hashes differently and may
     * not be found again.
     */
    @Override
    public int hashCode() {
        // Serializes the whole page on every call, so the cost grows with the number of channels
        // and rules.
        return GsonUtils.getGson().toJson(this).hashCode();
    }

    /**
     * The settings of one channel; Status and Reason say whether the channel can be set.
     */
    public static class ChannelBean {
        /**
         * Status and Reason have getters only. They are set when Gson reads the device's JSON and
         * are never changed through this class.
         */
        @SerializedName("Status")
        private String status;
        @SerializedName("Reason")
        private String reason;
        /**
         * The string settings hold the device's values as text and are written back the same way.
         * Nothing here converts them or checks them against a list of allowed values.
         */
        @SerializedName("TargetValidity")
        private String targetValidity;
        @SerializedName("SnapMode")
        private String snapMode;
        @SerializedName("ApplyMode")
        private String applyMode;
        @SerializedName("SnapNum")
        private String snapNum;
        @SerializedName("DetectionMode")
        private String detectionMode;
        @SerializedName("DetectionRange")
        private String detectionRange;
        @SerializedName("DetectionType")
        private String detectionType;
        @SerializedName("Type")
        private String type;
        /**
         * StartTime and EndTime are plain strings, and nothing here checks their format or that
         * the start comes before the end.
         */
        @SerializedName("StartTime")
        private String startTime;
        @SerializedName("EndTime")
        private String endTime;
        /**
         * CopyCh has a getter but no setter, so it keeps whatever value Gson read.
         */
        @SerializedName("CopyCh")
        private String copyCh;
        /**
         * The switches are Boolean rather than boolean, so null marks a key the channel's JSON did
         * not contain; callers must check for null before they unbox.
         */
        @SerializedName("Switch")
        private Boolean switchX;
        @SerializedName("DynamicMarking")
        private Boolean dynamicMarking;
        @SerializedName("FaceEnhance")
        private Boolean faceEnhance;
        @SerializedName("FaceAttribute")
        private Boolean faceAttribute;
        @SerializedName("PtzTrackingLink")
        private Boolean ptzTrackingLink;
        @SerializedName("PlateEnhance")
        private Boolean plateEnhance;
        /**
         * The numeric settings are Integer rather than int, so an absent value is null, not 0. The
         * setters store any value they are given and apply no range.
         */
        @SerializedName("Sensitivity")
        private Integer sensitivity;
        @SerializedName("MinPixel")
        private Integer minPixel;
        @SerializedName("MaxPixel")
        private Integer maxPixel;
        @SerializedName("SnapFrequency")
        private Integer snapFrequency;
        @SerializedName("TimeThreshold")
        private Integer timeThreshold;
        @SerializedName("RollRange")
        private Integer rollRange;
        @SerializedName("PitchRange")
        private Integer pitchRange;
        @SerializedName("YawRange")
        private Integer yawRange;
        @SerializedName("PictureQuality")
        private Integer pictureQuality;
        @SerializedName("DayTimeLevel")
        private Integer dayTimeLevel;
        @SerializedName("NightTimeLevel")
        private Integer nightTimeLevel;
        /**
         * AlarmNumber, MaxDetectionNumber and MaxProTime follow the same rule: each is null when
         * absent and is stored by its setter exactly as passed.
         */
        @SerializedName("AlarmNumber")
        private Integer alarmNumber;
        @SerializedName("MaxDetectionNumber")
        private Integer maxDetectionNumber;
        @SerializedName("MaxProTime")
        private Integer maxProTime;
        /**
         * Null when the channel's JSON has no DetectType key.
         */
        @SerializedName("DetectType")
        private List<String> detectType;
        /**
         * A map from rule key to RuleInfo, kept exactly as Gson built it or as the setter received
         * it.
         */
        @SerializedName("RuleInfo")
        private Map<String, RuleInfo> ruleInfo;

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }

        public String getTargetValidity() {
            return targetValidity;
        }

        /**
         * Each setter replaces one field and leaves the other settings of the channel unchanged.
         * Because the page compares by its JSON, a setter call also changes whether the page
         * equals its earlier state.
         */
        public void setTargetValidity(String targetValidity) {
            this.targetValidity = targetValidity;
        }

        public String getSnapMode() {
            return snapMode;
        }

        public void setSnapMode(String snapMode) {
            this.snapMode = snapMode;
        }

        public String getApplyMode() {
            return applyMode;
        }

        public void setApplyMode(String applyMode) {
            this.applyMode = applyMode;
        }

        public String getSnapNum() {
            return snapNum;
        }

        public void setSnapNum(String snapNum) {
            this.snapNum = snapNum;
        }

        public String getDetectionMode() {
            return detectionMode;
        }

        public void setDetectionMode(String detectionMode) {
            this.detectionMode = detectionMode;
        }

        public String getDetectionRange() {
            return detectionRange;
        }

        public void setDetectionRange(String detectionRange) {
            this.detectionRange = detectionRange;
        }

        public String getDetectionType() {
            return detectionType;
        }

        public void setDetectionType(String detectionType) {
            this.detectionType = detectionType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCopyCh() {
            return copyCh;
        }

        public Boolean getSwitchX() {
            return switchX;
        }

        public void setSwitchX(Boolean switchX) {
            this.switchX = switchX;
        }

        public Boolean getDynamicMarking() {
            return dynamicMarking;
        }

        public void setDynamicMarking(Boolean dynamicMarking) {
            this.dynamicMarking = dynamicMarking;
        }

        public Boolean getFaceEnhance() {
            return faceEnhance;
        }

        public void setFaceEnhance(Boolean faceEnhance) {
            this.faceEnhance = faceEnhance;
        }

        public Boolean getFaceAttribute() {
            return faceAttribute;
        }

        public void setFaceAttribute(Boolean faceAttribute) {
            this.faceAttribute = faceAttribute;
        }

        public Boolean getPtzTrackingLink() {
            return ptzTrackingLink;
        }

        public void setPtzTrackingLink(Boolean ptzTrackingLink) {
            this.ptzTrackingLink = ptzTrackingLink;
        }

        public Boolean getPlateEnhance() {
            return plateEnhance;
        }

        public void setPlateEnhance(Boolean plateEnhance) {
            this.plateEnhance = plateEnhance;
        }

        public Integer getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(Integer sensitivity) {
            this.sensitivity = sensitivity;
        }

        public Integer getMinPixel() {
            return minPixel;
        }

        public void setMinPixel(Integer minPixel) {
            this.minPixel = minPixel;
        }

        public Integer getMaxPixel() {
            return maxPixel;
        }

        public void setMaxPixel(Integer maxPixel) {
            this.maxPixel = maxPixel;
        }

        public Integer getSnapFrequency() {
            return snapFrequency;
        }

        public void setSnapFrequency(Integer snapFrequency) {
            this.snapFrequency = snapFrequency;
        }

        public Integer getTimeThreshold() {
            return timeThreshold;
        }

        public void setTimeThreshold(Integer timeThreshold) {
            this.timeThreshold = timeThreshold;
        }

        public Integer getRollRange() {
            return rollRange;
        }

        public void setRollRange(Integer rollRange) {
            this.rollRange = rollRange;
        }

        public Integer getPitchRange() {
            return pitchRange;
        }

        public void setPitchRange(Integer pitchRange) {
            this.pitchRange = pitchRange;
        }

        public Integer getYawRange() {
            return yawRange;
        }

        public void setYawRange(Integer yawRange) {
            this.yawRange = yawRange;
        }

        public Integer getPictureQuality() {
            return pictureQuality;
        }

        public void setPictureQuality(Integer pictureQuality) {
            this.pictureQuality = pictureQuality;
        }

        public Integer getDayTimeLevel() {
            return dayTimeLevel;
        }

        public void setDayTimeLevel(Integer dayTimeLevel) {
            this.dayTimeLevel = dayTimeLevel;
        }

        public Integer getNightTimeLevel() {
            return nightTimeLevel;
        }

        public void setNightTimeLevel(Integer nightTimeLevel) {
            this.nightTimeLevel = nightTimeLevel;
        }

        public Integer getAlarmNumber() {
            return alarmNumber;
        }

        public void setAlarmNumber(Integer alarmNumber) {
            this.alarmNumber = alarmNumber;
        }

        public Integer getMaxDetectionNumber() {
            return maxDetectionNumber;
        }

        public void setMaxDetectionNumber(Integer maxDetectionNumber) {
            this.maxDetectionNumber = maxDetectionNumber;
        }

        public Integer getMaxProTime() {
            return maxProTime;
        }

        public void setMaxProTime(Integer maxProTime) {
            this.maxProTime = maxProTime;
        }

        public List<String> getDetectType() {
            return detectType;
        }

        /**
         * Stores the caller's list itself without copying it, so later changes to that list appear
         * in this channel and in its JSON.
         */
        public void setDetectType(List<String> detectType) {
            this.detectType = detectType;
        }

        /**
         * Returns the stored map, so adding or removing a rule through it changes this channel
         * directly.
         */
        public Map<String, RuleInfo> getRuleInfo() {
            return ruleInfo;
        }

        /**
         * Stores the caller's map without copying it, so the caller and this channel then share
         * one map.
         */
        public void setRuleInfo(Map<String, RuleInfo> ruleInfo) {
            this.ruleInfo = ruleInfo;
        }
    }
}
