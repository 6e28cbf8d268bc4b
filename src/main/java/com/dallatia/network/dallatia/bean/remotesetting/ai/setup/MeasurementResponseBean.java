/*
 * Holds the thermal measurement page as Gson maps it: a map from channel key to a ChannelBean that
 * carries toggles as Boolean, calibration and threshold values as Double, display choices as
 * String and the refresh rate as Integer. Each setting has a key of the same name in
 * MeasurementRangeBean, whose Limit gives its allowed values, but the setters here store any value
 * without checking it. Equality and hash code both come from the JSON text that
 * GsonUtils.getGson() makes of the whole page, so an edit made through any setter shows up in
 * both.
 */
package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

import com.dallatia.network.common.util.GsonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The thermal measurement settings of every channel, as read from and sent to the device.
 */
public class MeasurementResponseBean {
    /**
     * Holds one entry per key of the JSON ChannelInfo object and is null when that object is
     * absent. The getter returns the map itself, so editing it edits the page.
     */
    @SerializedName("ChannelInfo")
    private Map<String, ChannelBean> channelInfo;

    public Map<String, ChannelBean> getChannelInfo() {
        return channelInfo;
    }

    /**
     * Two pages are equal when they would send the same JSON.
     */
    @Override
    public boolean equals(Object o) {
        // Compares the two JSON strings, so key and field order in that output count as well as
        // values; null or another type gives false. Example: two pages that differ only in one
        // channel's Distance, 2.0 against 2.5, serialize differently and are unequal, and
        // setDistance(2.0) on the second makes them equal again. Both pages are serialized in full
        // on every call.
        return o instanceof MeasurementResponseBean
                && GsonUtils.getGson().toJson(this).equals(GsonUtils.getGson().toJson(o));
    }

    @Override
    public int hashCode() {
        // Hashes the same JSON string that equals compares, so equal pages share a hash. Changing
        // a field of a page used as a key in a hash-based set or map changes its hash, and the
        // lookup then misses it.
        return GsonUtils.getGson().toJson(this).hashCode();
    }

    /**
     * The measurement settings of one channel; Status and Reason say whether it can be set.
     */
    public static class ChannelBean {
        /**
         * Status and Reason are read-only here, with getters and no setters.
         */
        @SerializedName("Status")
        private String status;
        @SerializedName("Reason")
        private String reason;
        /**
         * Boxed, so a key missing from the JSON stays null rather than false. Unboxing a null
         * getter result in a condition throws NullPointerException.
         */
        @SerializedName("Switch")
        private Boolean switchX;
        @SerializedName("TemperatureBar")
        private Boolean temperatureBar;
        @SerializedName("TemperatureOnStream")
        private Boolean temperatureOnStream;
        @SerializedName("TemperatureOnChannel")
        private Boolean temperatureOnChannel;
        @SerializedName("MaxTemperatureDisplay")
        private Boolean maxTemperatureDisplay;
        @SerializedName("MinTemperatureDisplay")
        private Boolean minTemperatureDisplay;
        @SerializedName("AverageTemperatureDisplay")
        private Boolean averageTemperatureDisplay;
        @SerializedName("HighTemperatureWarning")
        private Boolean highTemperatureWarning;
        @SerializedName("LowTemperatureWarning")
        private Boolean lowTemperatureWarning;
        /**
         * These Doubles have no bounds applied here: for example, setEmissivity(5.0) is stored and
         * serialized even when the channel's Emissivity Limit in MeasurementRangeBean has a
         * smaller Max.
         */
        @SerializedName("AtmosphereTemperature")
        private Double atmosphereTemperature;
        @SerializedName("AtmosphereTransmissivity")
        private Double atmosphereTransmissivity;
        @SerializedName("ReflectiveTemperature")
        private Double reflectiveTemperature;
        @SerializedName("Emissivity")
        private Double emissivity;
        @SerializedName("Distance")
        private Double distance;
        @SerializedName("HighTemperature")
        private Double highTemperature;
        @SerializedName("LowTemperature")
        private Double lowTemperature;
        /**
         * Held as the strings the JSON carries; any allowed strings come from the matching Limit's
         * Items in MeasurementRangeBean.
         */
        @SerializedName("TemperaturePos")
        private String temperaturePos;
        @SerializedName("DistanceUnit")
        private String distanceUnit;
        @SerializedName("TemperatureUnit")
        private String temperatureUnit;
        @SerializedName("TemperatureGear")
        private String temperatureGear;
        /**
         * An Integer, while the matching Limit in MeasurementRangeBean has Double bounds, so one
         * side must be converted to compare them.
         */
        @SerializedName("DataRefreshRate")
        private Integer dataRefreshRate;

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }

        public Boolean getSwitchX() {
            return switchX;
        }

        /**
         * This setter and each one below stores the value as given, null included; nothing is
         * checked or derived from the other fields.
         */
        public void setSwitchX(Boolean switchX) {
            this.switchX = switchX;
        }

        public Boolean getTemperatureBar() {
            return temperatureBar;
        }

        public void setTemperatureBar(Boolean temperatureBar) {
            this.temperatureBar = temperatureBar;
        }

        public Boolean getTemperatureOnStream() {
            return temperatureOnStream;
        }

        public void setTemperatureOnStream(Boolean temperatureOnStream) {
            this.temperatureOnStream = temperatureOnStream;
        }

        public Boolean getTemperatureOnChannel() {
            return temperatureOnChannel;
        }

        public void setTemperatureOnChannel(Boolean temperatureOnChannel) {
            this.temperatureOnChannel = temperatureOnChannel;
        }

        public Boolean getMaxTemperatureDisplay() {
            return maxTemperatureDisplay;
        }

        public void setMaxTemperatureDisplay(Boolean maxTemperatureDisplay) {
            this.maxTemperatureDisplay = maxTemperatureDisplay;
        }

        public Boolean getMinTemperatureDisplay() {
            return minTemperatureDisplay;
        }

        public void setMinTemperatureDisplay(Boolean minTemperatureDisplay) {
            this.minTemperatureDisplay = minTemperatureDisplay;
        }

        public Boolean getAverageTemperatureDisplay() {
            return averageTemperatureDisplay;
        }

        public void setAverageTemperatureDisplay(Boolean averageTemperatureDisplay) {
            this.averageTemperatureDisplay = averageTemperatureDisplay;
        }

        public Boolean getHighTemperatureWarning() {
            return highTemperatureWarning;
        }

        public void setHighTemperatureWarning(Boolean highTemperatureWarning) {
            this.highTemperatureWarning = highTemperatureWarning;
        }

        public Boolean getLowTemperatureWarning() {
            return lowTemperatureWarning;
        }

        public void setLowTemperatureWarning(Boolean lowTemperatureWarning) {
            this.lowTemperatureWarning = lowTemperatureWarning;
        }

        public Double getAtmosphereTemperature() {
            return atmosphereTemperature;
        }

        public void setAtmosphereTemperature(Double atmosphereTemperature) {
            this.atmosphereTemperature = atmosphereTemperature;
        }

        public Double getAtmosphereTransmissivity() {
            return atmosphereTransmissivity;
        }

        public void setAtmosphereTransmissivity(Double atmosphereTransmissivity) {
            this.atmosphereTransmissivity = atmosphereTransmissivity;
        }

        public Double getReflectiveTemperature() {
            return reflectiveTemperature;
        }

        public void setReflectiveTemperature(Double reflectiveTemperature) {
            this.reflectiveTemperature = reflectiveTemperature;
        }

        public Double getEmissivity() {
            return emissivity;
        }

        public void setEmissivity(Double emissivity) {
            this.emissivity = emissivity;
        }

        public Double getDistance() {
            return distance;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        public Double getHighTemperature() {
            return highTemperature;
        }

        public void setHighTemperature(Double highTemperature) {
            this.highTemperature = highTemperature;
        }

        public Double getLowTemperature() {
            return lowTemperature;
        }

        public void setLowTemperature(Double lowTemperature) {
            this.lowTemperature = lowTemperature;
        }

        public String getTemperaturePos() {
            return temperaturePos;
        }

        public void setTemperaturePos(String temperaturePos) {
            this.temperaturePos = temperaturePos;
        }

        public String getDistanceUnit() {
            return distanceUnit;
        }

        public void setDistanceUnit(String distanceUnit) {
            this.distanceUnit = distanceUnit;
        }

        public String getTemperatureUnit() {
            return temperatureUnit;
        }

        public void setTemperatureUnit(String temperatureUnit) {
            this.temperatureUnit = temperatureUnit;
        }

        public String getTemperatureGear() {
            return temperatureGear;
        }

        public void setTemperatureGear(String temperatureGear) {
            this.temperatureGear = temperatureGear;
        }

        public Integer getDataRefreshRate() {
            return dataRefreshRate;
        }

        public void setDataRefreshRate(Integer dataRefreshRate) {
            this.dataRefreshRate = dataRefreshRate;
        }
    }
}
