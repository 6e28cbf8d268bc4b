/*
 * Describes, per channel, the allowed values of each AI detection setting as Gson reads them:
 * ChannelInfo maps each channel key to a ChannelDetail, whose Items holds one Range per setting
 * plus a RuleInfoRange. A caller checks a field for null before reading its bounds or choices.
 * SupportCopy sits beside ChannelInfo at page level, not per channel. Nothing here checks a chosen
 * value; the class only carries what the JSON sent.
 */
package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfoRange;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * What an AI detection page offers per channel; an option the channel does not offer is null.
 * The pages with a time window (setup 2) and license plate detection have the same form.
 */
public class SetupRange1Bean {
    /**
     * Null when the JSON has no ChannelInfo object.
     */
    @SerializedName("ChannelInfo")
    private ChannelInfo channelInfo;
    /**
     * Boxed, so it is null rather than false when the key is absent. Unboxing it directly in that
     * case throws NullPointerException.
     */
    @SerializedName("SupportCopy")
    private Boolean supportCopy;

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public Boolean getSupportCopy() {
        return supportCopy;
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
         * This extra Items level mirrors the JSON nesting and is null if a channel entry lacks it.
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
             * Every field of this class is a Range except ruleInfo. The set covers the options of
             * several detection pages, so for any one page the fields it has no key for stay null.
             */
            @SerializedName("Switch")
            private Range switchX;
            @SerializedName("Sensitivity")
            private Range sensitivity;
            @SerializedName("MinPixel")
            private Range minPixel;
            @SerializedName("MaxPixel")
            private Range maxPixel;
            @SerializedName("SnapFrequency")
            private Range snapFrequency;
            @SerializedName("TimeThreshold")
            private Range timeThreshold;
            @SerializedName("RollRange")
            private Range rollRange;
            @SerializedName("PitchRange")
            private Range pitchRange;
            @SerializedName("YawRange")
            private Range yawRange;
            @SerializedName("PictureQuality")
            private Range pictureQuality;
            @SerializedName("TargetValidity")
            private Range targetValidity;
            @SerializedName("SnapMode")
            private Range snapMode;
            @SerializedName("ApplyMode")
            private Range applyMode;
            @SerializedName("SnapNum")
            private Range snapNum;
            @SerializedName("DetectionMode")
            private Range detectionMode;
            @SerializedName("DetectionRange")
            private Range detectionRange;
            @SerializedName("DetectionType")
            private Range detectionType;
            @SerializedName("Type")
            private Range type;
            @SerializedName("DetectType")
            private Range detectType;
            @SerializedName("DynamicMarking")
            private Range dynamicMarking;
            @SerializedName("FaceEnhance")
            private Range faceEnhance;
            @SerializedName("FaceAttribute")
            private Range faceAttribute;
            @SerializedName("PtzTrackingLink")
            private Range ptzTrackingLink;
            @SerializedName("PlateEnhance")
            private Range plateEnhance;
            @SerializedName("DayTimeLevel")
            private Range dayTimeLevel;
            @SerializedName("NightTimeLevel")
            private Range nightTimeLevel;
            @SerializedName("AlarmNumber")
            private Range alarmNumber;
            @SerializedName("MaxDetectionNumber")
            private Range maxDetectionNumber;
            @SerializedName("MaxProTime")
            private Range maxProTime;
            /**
             * StartTime and EndTime are plain Ranges like the rest, so bounds for a time window
             * arrive in the same Min, Max or Items form.
             */
            @SerializedName("StartTime")
            private Range startTime;
            @SerializedName("EndTime")
            private Range endTime;
            /**
             * CopyCh arrives per channel as a Range, separate from the page-level SupportCopy
             * flag.
             */
            @SerializedName("CopyCh")
            private Range copyCh;
            /**
             * The only field with its own type instead of Range; its structure is set by
             * RuleInfoRange, not here.
             */
            @SerializedName("RuleInfo")
            private RuleInfoRange ruleInfo;

            public Range getSwitchX() {
                return switchX;
            }

            public Range getSensitivity() {
                return sensitivity;
            }

            public Range getMinPixel() {
                return minPixel;
            }

            public Range getMaxPixel() {
                return maxPixel;
            }

            public Range getSnapFrequency() {
                return snapFrequency;
            }

            public Range getTimeThreshold() {
                return timeThreshold;
            }

            public Range getRollRange() {
                return rollRange;
            }

            public Range getPitchRange() {
                return pitchRange;
            }

            public Range getYawRange() {
                return yawRange;
            }

            public Range getPictureQuality() {
                return pictureQuality;
            }

            public Range getTargetValidity() {
                return targetValidity;
            }

            public Range getSnapMode() {
                return snapMode;
            }

            public Range getApplyMode() {
                return applyMode;
            }

            public Range getSnapNum() {
                return snapNum;
            }

            public Range getDetectionMode() {
                return detectionMode;
            }

            public Range getDetectionRange() {
                return detectionRange;
            }

            public Range getDetectionType() {
                return detectionType;
            }

            public Range getType() {
                return type;
            }

            public Range getDetectType() {
                return detectType;
            }

            public Range getDynamicMarking() {
                return dynamicMarking;
            }

            public Range getFaceEnhance() {
                return faceEnhance;
            }

            public Range getFaceAttribute() {
                return faceAttribute;
            }

            public Range getPtzTrackingLink() {
                return ptzTrackingLink;
            }

            public Range getPlateEnhance() {
                return plateEnhance;
            }

            public Range getDayTimeLevel() {
                return dayTimeLevel;
            }

            public Range getNightTimeLevel() {
                return nightTimeLevel;
            }

            public Range getAlarmNumber() {
                return alarmNumber;
            }

            public Range getMaxDetectionNumber() {
                return maxDetectionNumber;
            }

            public Range getMaxProTime() {
                return maxProTime;
            }

            public Range getStartTime() {
                return startTime;
            }

            public Range getEndTime() {
                return endTime;
            }

            public Range getCopyCh() {
                return copyCh;
            }

            public RuleInfoRange getRuleInfo() {
                return ruleInfo;
            }
        }
    }

    /**
     * The values one option may take: a number from Min to Max, or one of Items.
     */
    public static class Range {
        /**
         * Min and Max are Integer, unlike the Double bounds of MeasurementRangeBean.Limit. JSON
         * {"Min":1,"Max":100} gives 1 and 100, and a missing key leaves the field null.
         */
        @SerializedName("Min")
        private Integer min;
        @SerializedName("Max")
        private Integer max;
        /**
         * Holds the choices as strings and is null when the JSON has no Items key; a Range may
         * carry bounds, choices or both, and nothing here tells which.
         */
        @SerializedName("Items")
        private List<String> items;

        /**
         * Returns the boxed value, so unboxing a null result, as in int m = getMin(), throws
         * NullPointerException.
         */
        public Integer getMin() {
            return min;
        }

        public Integer getMax() {
            return max;
        }

        /**
         * Returns the list itself, so changes to it change this Range.
         */
        public List<String> getItems() {
            return items;
        }
    }
}
