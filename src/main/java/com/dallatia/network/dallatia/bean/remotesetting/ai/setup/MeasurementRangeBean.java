/*
 * Describes, per thermal channel, the allowed values of each measurement setting as Gson reads
 * them: ChannelInfo maps each channel key to a ChannelDetail, whose Items holds one Limit per
 * setting. Each key under Items has the same name as a key of MeasurementResponseBean.ChannelBean,
 * so a caller can find the bounds of a stored setting by that key. Nothing here checks a value
 * against a Limit; the class only carries the bounds as sent.
 */
package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * What the thermal measurement page offers per channel; an option the channel does not offer is
 * null.
 */
public class MeasurementRangeBean {
    /**
     * Null when the JSON has no ChannelInfo object.
     */
    @SerializedName("ChannelInfo")
    private ChannelInfo channelInfo;

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    /**
     * The channels, by name.
     */
    public static class ChannelInfo {
        /**
         * Holds one ChannelDetail per key of the JSON Items object, with channel keys kept as
         * sent.
         */
        @SerializedName("Items")
        private Map<String, ChannelDetail> items;

        public Map<String, ChannelDetail> getItems() {
            return items;
        }
    }

    /**
     * One channel.
     */
    public static class ChannelDetail {
        /**
         * This extra Items level mirrors the JSON nesting and is null if a channel entry has no
         * Items.
         */
        @SerializedName("Items")
        private Items items;

        public Items getItems() {
            return items;
        }

        /**
         * The options of a channel.
         */
        public static class Items {
            /**
             * Each field stays null when the channel's JSON lacks that key, so check for null
             * before reading Min, Max or Items.
             */
            @SerializedName("Switch")
            private Limit switchX;
            @SerializedName("TemperatureBar")
            private Limit temperatureBar;
            @SerializedName("TemperatureOnStream")
            private Limit temperatureOnStream;
            @SerializedName("TemperatureOnChannel")
            private Limit temperatureOnChannel;
            @SerializedName("MaxTemperatureDisplay")
            private Limit maxTemperatureDisplay;
            @SerializedName("MinTemperatureDisplay")
            private Limit minTemperatureDisplay;
            @SerializedName("AverageTemperatureDisplay")
            private Limit averageTemperatureDisplay;
            @SerializedName("HighTemperatureWarning")
            private Limit highTemperatureWarning;
            @SerializedName("LowTemperatureWarning")
            private Limit lowTemperatureWarning;
            @SerializedName("AtmosphereTemperature")
            private Limit atmosphereTemperature;
            @SerializedName("AtmosphereTransmissivity")
            private Limit atmosphereTransmissivity;
            @SerializedName("ReflectiveTemperature")
            private Limit reflectiveTemperature;
            @SerializedName("Emissivity")
            private Limit emissivity;
            @SerializedName("Distance")
            private Limit distance;
            @SerializedName("HighTemperature")
            private Limit highTemperature;
            @SerializedName("LowTemperature")
            private Limit lowTemperature;
            @SerializedName("TemperaturePos")
            private Limit temperaturePos;
            @SerializedName("DistanceUnit")
            private Limit distanceUnit;
            @SerializedName("TemperatureUnit")
            private Limit temperatureUnit;
            @SerializedName("TemperatureGear")
            private Limit temperatureGear;
            /**
             * DataRefreshRate is an Integer in MeasurementResponseBean.ChannelBean, but its Limit
             * bounds here are Double. A comparison must convert one side, for example a rate of 5
             * through doubleValue() against Max 5.0.
             */
            @SerializedName("DataRefreshRate")
            private Limit dataRefreshRate;

            public Limit getSwitchX() {
                return switchX;
            }

            public Limit getTemperatureBar() {
                return temperatureBar;
            }

            public Limit getTemperatureOnStream() {
                return temperatureOnStream;
            }

            public Limit getTemperatureOnChannel() {
                return temperatureOnChannel;
            }

            public Limit getMaxTemperatureDisplay() {
                return maxTemperatureDisplay;
            }

            public Limit getMinTemperatureDisplay() {
                return minTemperatureDisplay;
            }

            public Limit getAverageTemperatureDisplay() {
                return averageTemperatureDisplay;
            }

            public Limit getHighTemperatureWarning() {
                return highTemperatureWarning;
            }

            public Limit getLowTemperatureWarning() {
                return lowTemperatureWarning;
            }

            public Limit getAtmosphereTemperature() {
                return atmosphereTemperature;
            }

            public Limit getAtmosphereTransmissivity() {
                return atmosphereTransmissivity;
            }

            public Limit getReflectiveTemperature() {
                return reflectiveTemperature;
            }

            public Limit getEmissivity() {
                return emissivity;
            }

            public Limit getDistance() {
                return distance;
            }

            public Limit getHighTemperature() {
                return highTemperature;
            }

            public Limit getLowTemperature() {
                return lowTemperature;
            }

            public Limit getTemperaturePos() {
                return temperaturePos;
            }

            public Limit getDistanceUnit() {
                return distanceUnit;
            }

            public Limit getTemperatureUnit() {
                return temperatureUnit;
            }

            public Limit getTemperatureGear() {
                return temperatureGear;
            }

            public Limit getDataRefreshRate() {
                return dataRefreshRate;
            }
        }
    }

    /**
     * The values one option may take: a number from Min to Max, or one of Items.
     */
    public static class Limit {
        /**
         * Min and Max are Double, so JSON {"Min":1,"Max":10} parses to 1.0 and 10.0. Either stays
         * null when its key is absent.
         */
        @SerializedName("Min")
        private Double min;
        @SerializedName("Max")
        private Double max;
        /**
         * Holds the choices as strings and is null when the JSON has no Items key; a Limit may
         * carry bounds, choices or both, and nothing here tells which.
         */
        @SerializedName("Items")
        private List<String> items;

        /**
         * Returns the boxed value, so unboxing a null Min or Max, as in double m = getMin(),
         * throws NullPointerException.
         */
        public Double getMin() {
            return min;
        }

        public Double getMax() {
            return max;
        }

        public List<String> getItems() {
            return items;
        }
    }
}
