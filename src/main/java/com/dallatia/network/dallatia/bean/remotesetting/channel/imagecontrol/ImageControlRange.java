/*
 * Holds per-channel capability data that Gson builds from a JSON reply, with no logic beyond field
 * access. Gson fills each field from its @SerializedName key, so data is reached down a fixed
 * chain: getChannelInfo, then getItems by channel key, then that channel's getItems, then one
 * setting. Each setting has one of four shapes: a list of string choices (Options), a list of
 * integer choices (IntOptions), min and max bounds (MinMax), or an untyped Object. rule_info nests
 * further, down to rectangle corners bounded by MinMax. Nothing is validated or defaulted, so any
 * level of the chain can be null and a caller has to check each one before going deeper.
 */
package com.dallatia.network.dallatia.bean.remotesetting.channel.imagecontrol;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * What the image-control page offers per channel: the choices of each setting, or its bounds. A
 * setting the channel does not offer is null.
 */
public class ImageControlRange {
    /**
     * Null when the reply has no channel_info key, and every lookup below has to stop there.
     */
    @SerializedName("channel_info")
    private ChannelInfo channelInfo;

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    /**
     * The channels, by channel key.
     */
    public static class ChannelInfo {
        /**
         * Gson builds this map from a JSON object, one entry per key in the order read, and a key
         * repeated in the same object makes Gson fail the parse rather than keep one value.
         * Map.get on a channel key that is not present returns null, the same as a channel entry
         * without any range.
         */
        @SerializedName("items")
        private Map<String, ChannelInfoObj> items;

        /**
         * Returns the map Gson built rather than a copy, so an entry added or removed through it
         * changes this object for every later caller.
         */
        public Map<String, ChannelInfoObj> getItems() {
            return items;
        }
    }

    /**
     * One channel's range.
     */
    public static class ChannelInfoObj {
        /**
         * This extra level matches the JSON, where each channel's settings sit under their own
         * items key, e.g. {"items":{"blc_level":{"min":0,"max":100}}} gives
         * getItems().getBlcLevel().getMax() of 100.
         */
        @SerializedName("items")
        private Items items;

        public Items getItems() {
            return items;
        }
    }

    /**
     * The settings of a channel. Presence alone marks the ones typed Object.
     */
    public static class Items {
        /**
         * Fields typed Options read a JSON object whose items array holds strings.
         */
        @SerializedName("ir_cut_mode")
        private Options irCutMode;
        @SerializedName("image_setting")
        private Options imageSetting;
        @SerializedName("corridor_mode")
        private Options corridorMode;
        @SerializedName("angle_rotation")
        private Options angleRotation;
        @SerializedName("ir_led")
        private Options irLed;
        @SerializedName("mirror_mode")
        private Options mirrorMode;
        @SerializedName("back_light")
        private Options backLight;
        @SerializedName("back_light_area")
        private Options backLightArea;
        @SerializedName("white_balance")
        private Options whiteBalance;
        @SerializedName("exposure_mode")
        private Options exposureMode;
        @SerializedName("shutter_limit")
        private Options shutterLimit;
        @SerializedName("white_light")
        private Options whiteLight;
        @SerializedName("iris")
        private Options iris;
        @SerializedName("shutter_max")
        private Options shutterMax;
        @SerializedName("shutter_min")
        private Options shutterMin;
        @SerializedName("defog_mode")
        private Options defogMode;
        @SerializedName("distort_correct")
        private Options distortCorrect;
        @SerializedName("distort_correct_mode")
        private Options distortCorrectMode;
        @SerializedName("denoising")
        private Options deNoising;
        @SerializedName("camera_param_mode")
        private Options cameraParamMode;
        @SerializedName("enhance_regional")
        private Options enhanceRegional;
        @SerializedName("palette")
        private Options palette;
        @SerializedName("fusion")
        private Options fusion;
        /**
         * gain_level and gain are separate keys: the first lands here as a string list and the
         * second below as bounds, so a channel can report either form, both or neither, and a
         * caller has to check both getters.
         */
        @SerializedName("gain_level")
        private Options gainStringType;
        /**
         * IntOptions fields need whole numbers in items; a value such as 1.5, or a string that is
         * not a number, makes Gson fail the whole parse, not just this field.
         */
        @SerializedName("image_sensitivity")
        private IntOptions imageSensitivity;
        @SerializedName("max_zoom_ratio")
        private IntOptions maxZoomRatio;
        /**
         * From here on the fields are MinMax bounds: the whole object is null when its key is
         * missing, but a key that is present without min or max leaves that side at 0.
         */
        @SerializedName("ir_cut_delay")
        private MinMax irCutDelay;
        @SerializedName("low_beam_light")
        private MinMax lowBeamLight;
        @SerializedName("high_beam_light")
        private MinMax highBeamLight;
        @SerializedName("hlc_strength")
        private MinMax hlcStrength;
        @SerializedName("blc_level")
        private MinMax blcLevel;
        @SerializedName("wdr_coefficient")
        private MinMax wdrCoefficeient;
        @SerializedName("dwdr_coefficient")
        private MinMax dwdrCoefficeient;
        @SerializedName("gain")
        private MinMax gainIntType;
        @SerializedName("red_tuning")
        private MinMax redTuning;
        @SerializedName("green_tuning")
        private MinMax greenTuning;
        @SerializedName("blue_tuning")
        private MinMax blueTuning;
        @SerializedName("light_distance")
        private MinMax lightDistance;
        @SerializedName("iris_max")
        private MinMax irisMax;
        @SerializedName("iris_min")
        private MinMax irisMin;
        @SerializedName("defogging_level")
        private MinMax defoggingLevel;
        @SerializedName("denoising_level")
        private MinMax deNoisingLevel;
        @SerializedName("denoising_2d_level")
        private MinMax deNoising2DLevel;
        @SerializedName("denoising_3d_level")
        private MinMax deNoising3DLevel;
        @SerializedName("enhancement_level")
        private MinMax enhancementLevel;
        @SerializedName("image_fusion_level")
        private MinMax imagefusionLevel;
        @SerializedName("edge_fusion_level")
        private MinMax edgefusionLevel;
        @SerializedName("fusion_distance")
        private MinMax fusionDistance;
        @SerializedName("horizontal_trim")
        private MinMax horizontalTrim;
        @SerializedName("vertical_trim")
        private MinMax verticaTrim;
        @SerializedName("field_angle_level")
        private MinMax fieldangleLevel;
        /**
         * Gson fills an Object field according to the JSON it meets: an object becomes a map, an
         * array a list, a number a Double, text a String and true or false a Boolean, so a caller
         * must check the type before casting.
         */
        @SerializedName("start_time")
        private Object startTime;
        @SerializedName("end_time")
        private Object endTime;
        /**
         * A JSON null value also leaves the field null, so an explicit null reads the same as an
         * absent key in a null check on the getter.
         */
        @SerializedName("support_background_corr")
        private Object supportBackgroundcorr;
        @SerializedName("support_shutter_corr")
        private Object supportShuttercorr;
        @SerializedName("field_angle_enable")
        private Object fieldangleEnable;
        /**
         * Unlike the other settings, this one nests further: getRuleInfo().getRuleInfoitems()
         * gives the areas, and each area's getRuleRect().getRuleRectItems() gives the bounds of
         * left and top.
         */
        @SerializedName("rule_info")
        private RuleInfoRange ruleInfo;

        /**
         * Each getter returns its field exactly as Gson left it, with no default filled in, and
         * the lists inside Options and IntOptions are the live lists Gson built.
         */
        public Options getIrCutMode() {
            return irCutMode;
        }

        public Options getImageSetting() {
            return imageSetting;
        }

        public Options getCorridorMode() {
            return corridorMode;
        }

        public Options getAngleRotation() {
            return angleRotation;
        }

        public Options getIrLed() {
            return irLed;
        }

        public Options getMirrorMode() {
            return mirrorMode;
        }

        public Options getBackLight() {
            return backLight;
        }

        public Options getBackLightArea() {
            return backLightArea;
        }

        public Options getWhiteBalance() {
            return whiteBalance;
        }

        public Options getExposureMode() {
            return exposureMode;
        }

        public Options getShutterLimit() {
            return shutterLimit;
        }

        public Options getWhiteLight() {
            return whiteLight;
        }

        public Options getIris() {
            return iris;
        }

        public Options getShutterMax() {
            return shutterMax;
        }

        public Options getShutterMin() {
            return shutterMin;
        }

        public Options getDefogMode() {
            return defogMode;
        }

        public Options getDistortCorrect() {
            return distortCorrect;
        }

        public Options getDistortCorrectMode() {
            return distortCorrectMode;
        }

        public Options getDeNoising() {
            return deNoising;
        }

        public Options getCameraParamMode() {
            return cameraParamMode;
        }

        public Options getEnhanceRegional() {
            return enhanceRegional;
        }

        public Options getPalette() {
            return palette;
        }

        public Options getFusion() {
            return fusion;
        }

        public Options getGainStringType() {
            return gainStringType;
        }

        public IntOptions getImageSensitivity() {
            return imageSensitivity;
        }

        public IntOptions getMaxZoomRatio() {
            return maxZoomRatio;
        }

        public MinMax getIrCutDelay() {
            return irCutDelay;
        }

        public MinMax getLowBeamLight() {
            return lowBeamLight;
        }

        public MinMax getHighBeamLight() {
            return highBeamLight;
        }

        public MinMax getHlcStrength() {
            return hlcStrength;
        }

        public MinMax getBlcLevel() {
            return blcLevel;
        }

        public MinMax getWdrCoefficeient() {
            return wdrCoefficeient;
        }

        public MinMax getDwdrCoefficeient() {
            return dwdrCoefficeient;
        }

        /**
         * Bounds from the gain key; getGainStringType holds the gain_level choices instead.
         */
        public MinMax getGainIntType() {
            return gainIntType;
        }

        public MinMax getRedTuning() {
            return redTuning;
        }

        public MinMax getGreenTuning() {
            return greenTuning;
        }

        public MinMax getBlueTuning() {
            return blueTuning;
        }

        public MinMax getLightDistance() {
            return lightDistance;
        }

        public MinMax getIrisMax() {
            return irisMax;
        }

        public MinMax getIrisMin() {
            return irisMin;
        }

        public MinMax getDefoggingLevel() {
            return defoggingLevel;
        }

        public MinMax getDeNoisingLevel() {
            return deNoisingLevel;
        }

        public MinMax getDeNoising2DLevel() {
            return deNoising2DLevel;
        }

        public MinMax getDeNoising3DLevel() {
            return deNoising3DLevel;
        }

        public MinMax getEnhancementLevel() {
            return enhancementLevel;
        }

        public MinMax getImagefusionLevel() {
            return imagefusionLevel;
        }

        public MinMax getEdgefusionLevel() {
            return edgefusionLevel;
        }

        public MinMax getFusionDistance() {
            return fusionDistance;
        }

        public MinMax getHorizontalTrim() {
            return horizontalTrim;
        }

        public MinMax getVerticaTrim() {
            return verticaTrim;
        }

        public MinMax getFieldangleLevel() {
            return fieldangleLevel;
        }

        public Object getStartTime() {
            return startTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public Object getSupportBackgroundcorr() {
            return supportBackgroundcorr;
        }

        public Object getSupportShuttercorr() {
            return supportShuttercorr;
        }

        public Object getFieldangleEnable() {
            return fieldangleEnable;
        }

        public RuleInfoRange getRuleInfo() {
            return ruleInfo;
        }
    }

    /**
     * The values a setting can take.
     */
    public static class Options {
        /**
         * An empty items array gives an empty list, while a missing or null one leaves null, so
         * callers meet two different forms of no choices.
         */
        @SerializedName("items")
        private List<String> items;

        public List<String> getItems() {
            return items;
        }
    }

    /**
     * The numbers a setting can take.
     */
    public static class IntOptions {
        /**
         * Elements are boxed Integer: a JSON null inside the array becomes a null element, which
         * throws if it is unboxed to int.
         */
        @SerializedName("items")
        private List<Integer> items;

        public List<Integer> getItems() {
            return items;
        }
    }

    /**
     * The bounds of a number.
     */
    public static class MinMax {
        /**
         * Both bounds are primitive ints, so a missing key reads as 0 and cannot be told apart
         * from a real 0. Nothing checks that min <= max, so {"min":10,"max":5} is kept as given.
         */
        @SerializedName("min")
        private int min;
        /**
         * A number beyond int range, such as 3000000000, makes Gson fail the parse.
         */
        @SerializedName("max")
        private int max;

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }

    /**
     * The bounds of the enhancement areas' rectangles.
     */
    public static class RuleInfoRange {
        /**
         * The JSON key is items, as at the other levels, though the getter is named
         * getRuleInfoitems.
         */
        @SerializedName("items")
        private List<RuleInfoItem> ruleInfoitems;

        public List<RuleInfoItem> getRuleInfoitems() {
            return ruleInfoitems;
        }
    }

    /**
     * The bounds of one area.
     */
    public static class RuleInfoItem {
        /**
         * Null when an area entry lacks rule_rect.
         */
        @SerializedName("rule_rect")
        private RuleRect ruleRect;

        public RuleRect getRuleRect() {
            return ruleRect;
        }
    }

    /**
     * An area's rectangle.
     */
    public static class RuleRect {
        /**
         * One more items level wraps the corner bounds, so the full path from an area is
         * getRuleRect().getRuleRectItems().getLeft().
         */
        @SerializedName("items")
        private RuleRectItems ruleRectItems;

        public RuleRectItems getRuleRectItems() {
            return ruleRectItems;
        }
    }

    /**
     * The bounds of a rectangle's corner.
     */
    public static class RuleRectItems {
        /**
         * Only left and top are bounded, each by its own MinMax; for example, left
         * {"min":0,"max":100} yields getLeft().getMin() of 0 and getLeft().getMax() of 100.
         */
        @SerializedName("left")
        private MinMax left;
        @SerializedName("top")
        private MinMax top;

        public MinMax getLeft() {
            return left;
        }

        public MinMax getTop() {
            return top;
        }
    }
}
