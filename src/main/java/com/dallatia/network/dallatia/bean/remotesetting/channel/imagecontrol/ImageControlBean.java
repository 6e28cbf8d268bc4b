/*
 * Holds the image settings of each channel in the form Gson reads from the device and writes back.
 * The channels are kept in a LinkedHashMap, so iterating it gives them in the order their keys
 * appear in the JSON. Each ChannelInfo carries flat values and nested groups: full colour and
 * day/night groups, daylight and night CameraParam sets, schedule lists of the shared ScheduleBean
 * type, and enhancement rectangles. Getters return the stored objects, so callers change a channel
 * by calling setters on what they get back. Every nested class implements Serializable, while the
 * outer bean does not.
 */
package com.dallatia.network.dallatia.bean.remotesetting.channel.imagecontrol;

import com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The image-control values of every channel, by channel key, as read from and sent to the device.
 * A value the channel does not have is null and is not sent.
 */
public class ImageControlBean {
    /**
     * Declared as LinkedHashMap, not Map, so the channel order from the JSON is kept. It is null
     * when the JSON has no channel_info key, and it has no setter.
     */
    @SerializedName("channel_info")
    private LinkedHashMap<String, ChannelInfo> channelInfo;

    /**
     * Returns the stored map itself, so adding or removing channels through it changes this bean.
     */
    public LinkedHashMap<String, ChannelInfo> getChannelInfo() {
        return channelInfo;
    }

    /**
     * One channel: its state, the values of every image setting, and the daylight and night
     * parameter sets.
     */
    public static class ChannelInfo implements Serializable {
        /**
         * Status and reason have getters only, so only Gson sets them.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("reason")
        private String reason;
        /**
         * A plain string from the device. Nothing here ties its value to which of the groups below
         * is filled.
         */
        @SerializedName("image_setting")
        private String imageSetting;
        /**
         * Schedules use the shared ScheduleBean class. The setter stores the caller's list without
         * copying it.
         */
        @SerializedName("image_setting_schedule")
        private List<ScheduleBean> imageSettingSchedule;
        /**
         * Null when the channel's JSON has no full_color_mode object. There is no setter, so a
         * missing group cannot be added through this class.
         */
        @SerializedName("full_color_mode")
        private FullColorMode fullColorMode;
        @SerializedName("day_night_mode")
        private DayNightMode dayNightMode;
        /**
         * ir_cut_mode, image_sensitivity, ir_cut_delay, ir_led and the two beam levels appear here
         * at channel level and again inside DayNightMode, under the same JSON names.
         * image_sensitivity and the beam levels appear in FullColorMode as well. These are
         * separate fields, so setting one copy never changes another.
         */
        @SerializedName("ir_cut_mode")
        private String irCutMode;
        /**
         * start_time and end_time are kept as strings, and their format and order are not checked.
         */
        @SerializedName("start_time")
        private String startTime;
        @SerializedName("end_time")
        private String endTime;
        /**
         * ir_cut_delay and image_sensitivity are Integers, so null means the key was absent, and
         * no range is applied.
         */
        @SerializedName("ir_cut_delay")
        private Integer irCutDelay;
        @SerializedName("image_sensitivity")
        private Integer imageSensitivity;
        /**
         * ir_led is a string value, while the two beam levels are Integers.
         */
        @SerializedName("ir_led")
        private String irLed;
        @SerializedName("low_beam_light")
        private Integer lowBeamLight;
        @SerializedName("high_beam_light")
        private Integer highBeamLight;
        @SerializedName("corridor_mode")
        private String corridorMode;
        /**
         * Rotation and mirror mode are strings as sent, and nothing here converts them.
         */
        @SerializedName("angle_rotation")
        private String angleRotation;
        @SerializedName("mirror_mode")
        private String mirrorMode;
        /**
         * These 2D and 3D denoising levels are separate from CameraParam's denoising and
         * denoising_level, which belong to the daylight and night sets.
         */
        @SerializedName("denoising_2d_level")
        private Integer deNoising2DLevel;
        @SerializedName("denoising_3d_level")
        private Integer deNoising3DLevel;
        @SerializedName("enhancement_level")
        private Integer enhancementLevel;
        @SerializedName("enhance_regional")
        private String enhanceRegional;
        /**
         * palette and fusion are strings kept as sent, while the fusion levels that follow are
         * Integers.
         */
        @SerializedName("palette")
        private String palette;
        @SerializedName("fusion")
        private String fusion;
        /**
         * Some Java names differ from their JSON keys in case or spelling. The SerializedName
         * annotations, not the field names, decide the keys, so changing an annotation changes
         * what Gson reads and writes.
         */
        @SerializedName("image_fusion_level")
        private Integer imagefusionLevel;
        @SerializedName("edge_fusion_level")
        private Integer edgefusionLevel;
        /**
         * fusion_distance and the two trims are Integers, and no range is applied to them here.
         */
        @SerializedName("fusion_distance")
        private Integer fusionDistance;
        @SerializedName("horizontal_trim")
        private Integer horizontalTrim;
        @SerializedName("vertical_trim")
        private Integer verticaTrim;
        /**
         * The two support flags have getters only, so they change only when a new bean is parsed.
         */
        @SerializedName("support_background_corr")
        private Boolean supportBackgroundcorr;
        @SerializedName("support_shutter_corr")
        private Boolean supportShuttercorr;
        /**
         * camera_param_mode is a plain string, and this class does not decide which of daylight
         * and night applies.
         */
        @SerializedName("camera_param_mode")
        private String cameraParamMode;
        /**
         * Both parameter sets are the same CameraParam type but are independent objects. Neither
         * has a setter here, so edits go through setters on the returned object.
         */
        @SerializedName("daylight")
        private CameraParam daylight;
        @SerializedName("night")
        private CameraParam night;
        /**
         * Boxed, so an absent key is null rather than false or 0.
         */
        @SerializedName("field_angle_enable")
        private Boolean fieldangleEnable;
        @SerializedName("field_angle_level")
        private Integer fieldangleLevel;
        /**
         * Kept as a string, and nothing here parses it.
         */
        @SerializedName("max_zoom_ratio")
        private String maxZoomRatio;
        /**
         * This list's element type is the nested RuleInfo class, which holds only a rectangle, not
         * the RuleInfo type the AI beans use. The list has no setter and is edited in place.
         */
        @SerializedName("rule_info")
        private List<RuleInfo> ruleInfo;

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }

        public String getImageSetting() {
            return imageSetting;
        }

        /**
         * Setters store the value exactly as given, and none checks a range or a set of allowed
         * values.
         */
        public void setImageSetting(String imageSetting) {
            this.imageSetting = imageSetting;
        }

        public List<ScheduleBean> getImageSettingSchedule() {
            return imageSettingSchedule;
        }

        /**
         * The list is stored, not copied, so later changes made by the caller reach this channel.
         */
        public void setImageSettingSchedule(List<ScheduleBean> imageSettingSchedule) {
            this.imageSettingSchedule = imageSettingSchedule;
        }

        /**
         * Returns the stored group, or null when the JSON lacked it, so callers must check for
         * null before they call its setters.
         */
        public FullColorMode getFullColorMode() {
            return fullColorMode;
        }

        public DayNightMode getDayNightMode() {
            return dayNightMode;
        }

        public String getIrCutMode() {
            return irCutMode;
        }

        public void setIrCutMode(String irCutMode) {
            this.irCutMode = irCutMode;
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

        public Integer getIrCutDelay() {
            return irCutDelay;
        }

        public void setIrCutDelay(Integer irCutDelay) {
            this.irCutDelay = irCutDelay;
        }

        public Integer getImageSensitivity() {
            return imageSensitivity;
        }

        public void setImageSensitivity(Integer imageSensitivity) {
            this.imageSensitivity = imageSensitivity;
        }

        public String getIrLed() {
            return irLed;
        }

        public void setIrLed(String irLed) {
            this.irLed = irLed;
        }

        public Integer getLowBeamLight() {
            return lowBeamLight;
        }

        public void setLowBeamLight(Integer lowBeamLight) {
            this.lowBeamLight = lowBeamLight;
        }

        public Integer getHighBeamLight() {
            return highBeamLight;
        }

        public void setHighBeamLight(Integer highBeamLight) {
            this.highBeamLight = highBeamLight;
        }

        public String getCorridorMode() {
            return corridorMode;
        }

        public void setCorridorMode(String corridorMode) {
            this.corridorMode = corridorMode;
        }

        public String getAngleRotation() {
            return angleRotation;
        }

        public void setAngleRotation(String angleRotation) {
            this.angleRotation = angleRotation;
        }

        public String getMirrorMode() {
            return mirrorMode;
        }

        public void setMirrorMode(String mirrorMode) {
            this.mirrorMode = mirrorMode;
        }

        public Integer getDeNoising2DLevel() {
            return deNoising2DLevel;
        }

        public void setDeNoising2DLevel(Integer deNoising2DLevel) {
            this.deNoising2DLevel = deNoising2DLevel;
        }

        public Integer getDeNoising3DLevel() {
            return deNoising3DLevel;
        }

        public void setDeNoising3DLevel(Integer deNoising3DLevel) {
            this.deNoising3DLevel = deNoising3DLevel;
        }

        public Integer getEnhancementLevel() {
            return enhancementLevel;
        }

        public void setEnhancementLevel(Integer enhancementLevel) {
            this.enhancementLevel = enhancementLevel;
        }

        public String getEnhanceRegional() {
            return enhanceRegional;
        }

        public void setEnhanceRegional(String enhanceRegional) {
            this.enhanceRegional = enhanceRegional;
        }

        public String getPalette() {
            return palette;
        }

        public void setPalette(String palette) {
            this.palette = palette;
        }

        public String getFusion() {
            return fusion;
        }

        public void setFusion(String fusion) {
            this.fusion = fusion;
        }

        public Integer getImagefusionLevel() {
            return imagefusionLevel;
        }

        public void setImagefusionLevel(Integer imagefusionLevel) {
            this.imagefusionLevel = imagefusionLevel;
        }

        public Integer getEdgefusionLevel() {
            return edgefusionLevel;
        }

        public void setEdgefusionLevel(Integer edgefusionLevel) {
            this.edgefusionLevel = edgefusionLevel;
        }

        public Integer getFusionDistance() {
            return fusionDistance;
        }

        public void setFusionDistance(Integer fusionDistance) {
            this.fusionDistance = fusionDistance;
        }

        public Integer getHorizontalTrim() {
            return horizontalTrim;
        }

        public void setHorizontalTrim(Integer horizontalTrim) {
            this.horizontalTrim = horizontalTrim;
        }

        public Integer getVerticaTrim() {
            return verticaTrim;
        }

        public void setVerticaTrim(Integer verticaTrim) {
            this.verticaTrim = verticaTrim;
        }

        public Boolean getSupportBackgroundcorr() {
            return supportBackgroundcorr;
        }

        public Boolean getSupportShuttercorr() {
            return supportShuttercorr;
        }

        public String getCameraParamMode() {
            return cameraParamMode;
        }

        public void setCameraParamMode(String cameraParamMode) {
            this.cameraParamMode = cameraParamMode;
        }

        public CameraParam getDaylight() {
            return daylight;
        }

        /**
         * Returns the stored night set, not a copy, so setters called on it change this channel
         * directly.
         */
        public CameraParam getNight() {
            return night;
        }

        public Boolean getFieldangleEnable() {
            return fieldangleEnable;
        }

        public void setFieldangleEnable(Boolean fieldangleEnable) {
            this.fieldangleEnable = fieldangleEnable;
        }

        public Integer getFieldangleLevel() {
            return fieldangleLevel;
        }

        public void setFieldangleLevel(Integer fieldangleLevel) {
            this.fieldangleLevel = fieldangleLevel;
        }

        public String getMaxZoomRatio() {
            return maxZoomRatio;
        }

        public void setMaxZoomRatio(String maxZoomRatio) {
            this.maxZoomRatio = maxZoomRatio;
        }

        /**
         * Returns the stored list, so adding or removing entries changes what this bean serializes
         * to.
         */
        public List<RuleInfo> getRuleInfo() {
            return ruleInfo;
        }

        /**
         * The exposure and colour parameters of one camera mode, daylight or night.
         */
        public static class CameraParam implements Serializable {
            /**
             * The backlight fields pair two strings with two Integer levels, all kept exactly as
             * the device sends them.
             */
            @SerializedName("back_light")
            private String backLight;
            @SerializedName("back_light_area")
            private String backLightArea;
            @SerializedName("blc_level")
            private Integer blcLevel;
            @SerializedName("hlc_strength")
            private Integer hlcStrength;
            /**
             * Both coefficients are Integers and each may be null on its own.
             */
            @SerializedName("wdr_coefficient")
            private Integer wdrCoefficeient;
            @SerializedName("dwdr_coefficient")
            private Integer dwdrCoefficeient;
            /**
             * gain and gain_level are two separate JSON keys held in an Integer and a String.
             * Either, both or neither may be present, and nothing here keeps them consistent.
             */
            @SerializedName("gain")
            private Integer gainIntType;
            @SerializedName("gain_level")
            private String gainStringType;
            @SerializedName("white_balance")
            private String whiteBalance;
            /**
             * Colour tuning is split into red, green and blue Integers, with no bounds applied
             * here.
             */
            @SerializedName("red_tuning")
            private Integer redTuning;
            @SerializedName("green_tuning")
            private Integer greenTuning;
            @SerializedName("blue_tuning")
            private Integer blueTuning;
            /**
             * Exposure mode, shutter limit and iris mode are strings, and the shutter bounds are
             * strings too, while the iris bounds are Integers. Nothing checks that a min stays
             * below its max.
             */
            @SerializedName("exposure_mode")
            private String exposureMode;
            @SerializedName("shutter_limit")
            private String shutterLimit;
            @SerializedName("iris")
            private String iris;
            @SerializedName("iris_max")
            private Integer irisMax;
            @SerializedName("iris_min")
            private Integer irisMin;
            @SerializedName("shutter_max")
            private String shutterMax;
            @SerializedName("shutter_min")
            private String shutterMin;
            /**
             * Defog, distortion correction and denoising each pair a mode string with an Integer
             * level, and a level may be present without its mode or the other way round.
             */
            @SerializedName("defog_mode")
            private String defogMode;
            @SerializedName("defogging_level")
            private Integer defoggingLevel;
            @SerializedName("distort_correct")
            private String distortCorrect;
            @SerializedName("distort_correct_mode")
            private String distortCorrectMode;
            @SerializedName("distort_correct_level")
            private Integer distortCorrectLevel;
            @SerializedName("denoising")
            private String deNoising;
            @SerializedName("denoising_level")
            private Integer deNoisingLevel;

            public String getBackLight() {
                return backLight;
            }

            /**
             * Each setter replaces one value and leaves the rest of the set unchanged.
             */
            public void setBackLight(String backLight) {
                this.backLight = backLight;
            }

            public String getBackLightArea() {
                return backLightArea;
            }

            public void setBackLightArea(String backLightArea) {
                this.backLightArea = backLightArea;
            }

            public Integer getBlcLevel() {
                return blcLevel;
            }

            public void setBlcLevel(Integer blcLevel) {
                this.blcLevel = blcLevel;
            }

            public Integer getHlcStrength() {
                return hlcStrength;
            }

            public void setHlcStrength(Integer hlcStrength) {
                this.hlcStrength = hlcStrength;
            }

            public Integer getWdrCoefficeient() {
                return wdrCoefficeient;
            }

            public void setWdrCoefficeient(Integer wdrCoefficeient) {
                this.wdrCoefficeient = wdrCoefficeient;
            }

            public Integer getDwdrCoefficeient() {
                return dwdrCoefficeient;
            }

            public void setDwdrCoefficeient(Integer dwdrCoefficeient) {
                this.dwdrCoefficeient = dwdrCoefficeient;
            }

            public Integer getGainIntType() {
                return gainIntType;
            }

            public void setGainIntType(Integer gainIntType) {
                this.gainIntType = gainIntType;
            }

            public String getGainStringType() {
                return gainStringType;
            }

            public void setGainStringType(String gainStringType) {
                this.gainStringType = gainStringType;
            }

            public String getWhiteBalance() {
                return whiteBalance;
            }

            public void setWhiteBalance(String whiteBalance) {
                this.whiteBalance = whiteBalance;
            }

            public Integer getRedTuning() {
                return redTuning;
            }

            public void setRedTuning(Integer redTuning) {
                this.redTuning = redTuning;
            }

            public Integer getGreenTuning() {
                return greenTuning;
            }

            public void setGreenTuning(Integer greenTuning) {
                this.greenTuning = greenTuning;
            }

            public Integer getBlueTuning() {
                return blueTuning;
            }

            public void setBlueTuning(Integer blueTuning) {
                this.blueTuning = blueTuning;
            }

            public String getExposureMode() {
                return exposureMode;
            }

            public void setExposureMode(String exposureMode) {
                this.exposureMode = exposureMode;
            }

            public String getShutterLimit() {
                return shutterLimit;
            }

            public void setShutterLimit(String shutterLimit) {
                this.shutterLimit = shutterLimit;
            }

            public String getIris() {
                return iris;
            }

            public void setIris(String iris) {
                this.iris = iris;
            }

            public Integer getIrisMax() {
                return irisMax;
            }

            public void setIrisMax(Integer irisMax) {
                this.irisMax = irisMax;
            }

            public Integer getIrisMin() {
                return irisMin;
            }

            public void setIrisMin(Integer irisMin) {
                this.irisMin = irisMin;
            }

            public String getShutterMax() {
                return shutterMax;
            }

            public void setShutterMax(String shutterMax) {
                this.shutterMax = shutterMax;
            }

            public String getShutterMin() {
                return shutterMin;
            }

            public void setShutterMin(String shutterMin) {
                this.shutterMin = shutterMin;
            }

            public String getDefogMode() {
                return defogMode;
            }

            public void setDefogMode(String defogMode) {
                this.defogMode = defogMode;
            }

            public Integer getDefoggingLevel() {
                return defoggingLevel;
            }

            public void setDefoggingLevel(Integer defoggingLevel) {
                this.defoggingLevel = defoggingLevel;
            }

            public String getDistortCorrect() {
                return distortCorrect;
            }

            public void setDistortCorrect(String distortCorrect) {
                this.distortCorrect = distortCorrect;
            }

            public String getDistortCorrectMode() {
                return distortCorrectMode;
            }

            public void setDistortCorrectMode(String distortCorrectMode) {
                this.distortCorrectMode = distortCorrectMode;
            }

            public Integer getDistortCorrectLevel() {
                return distortCorrectLevel;
            }

            public void setDistortCorrectLevel(Integer distortCorrectLevel) {
                this.distortCorrectLevel = distortCorrectLevel;
            }

            public String getDeNoising() {
                return deNoising;
            }

            public void setDeNoising(String deNoising) {
                this.deNoising = deNoising;
            }

            public Integer getDeNoisingLevel() {
                return deNoisingLevel;
            }

            public void setDeNoisingLevel(Integer deNoisingLevel) {
                this.deNoisingLevel = deNoisingLevel;
            }
        }

        /**
         * The values of the day/night image setting.
         */
        public static class DayNightMode implements Serializable {
            /**
             * These share JSON names with fields of ChannelInfo, but they live in a separate
             * object under day_night_mode, so the same key can hold different values at the two
             * levels.
             */
            @SerializedName("ir_cut_mode")
            private String irCutMode;
            /**
             * A list of the shared ScheduleBean type, stored by its setter without copying.
             */
            @SerializedName("ir_cut_schedule")
            private List<ScheduleBean> irCutSchedule;
            @SerializedName("image_sensitivity")
            private Integer imageSensitivity;
            @SerializedName("ir_cut_delay")
            private Integer irCutDelay;
            @SerializedName("ir_led")
            private String irLed;
            @SerializedName("low_beam_light")
            private Integer lowBeamLight;
            @SerializedName("high_beam_light")
            private Integer highBeamLight;

            public String getIrCutMode() {
                return irCutMode;
            }

            public void setIrCutMode(String irCutMode) {
                this.irCutMode = irCutMode;
            }

            public List<ScheduleBean> getIrCutSchedule() {
                return irCutSchedule;
            }

            public void setIrCutSchedule(List<ScheduleBean> irCutSchedule) {
                this.irCutSchedule = irCutSchedule;
            }

            public Integer getImageSensitivity() {
                return imageSensitivity;
            }

            public void setImageSensitivity(Integer imageSensitivity) {
                this.imageSensitivity = imageSensitivity;
            }

            public Integer getIrCutDelay() {
                return irCutDelay;
            }

            public void setIrCutDelay(Integer irCutDelay) {
                this.irCutDelay = irCutDelay;
            }

            public String getIrLed() {
                return irLed;
            }

            public void setIrLed(String irLed) {
                this.irLed = irLed;
            }

            public Integer getLowBeamLight() {
                return lowBeamLight;
            }

            public void setLowBeamLight(Integer lowBeamLight) {
                this.lowBeamLight = lowBeamLight;
            }

            public Integer getHighBeamLight() {
                return highBeamLight;
            }

            public void setHighBeamLight(Integer highBeamLight) {
                this.highBeamLight = highBeamLight;
            }
        }

        /**
         * The values of the full colour image setting.
         */
        public static class FullColorMode implements Serializable {
            /**
             * white_light is a string and white_light_schedule is a list of ScheduleBean. Both are
             * stored exactly as given.
             */
            @SerializedName("white_light")
            private String whiteLight;
            @SerializedName("white_light_schedule")
            private List<ScheduleBean> whiteLightSchedule;
            @SerializedName("image_sensitivity")
            private Integer imageSensitivity;
            @SerializedName("low_beam_light")
            private Integer lowBeamLight;
            @SerializedName("high_beam_light")
            private Integer highBeamLight;
            /**
             * light_distance appears only in this group, as an Integer that is null when absent.
             */
            @SerializedName("light_distance")
            private Integer lightDistance;

            public String getWhiteLight() {
                return whiteLight;
            }

            public void setWhiteLight(String whiteLight) {
                this.whiteLight = whiteLight;
            }

            public List<ScheduleBean> getWhiteLightSchedule() {
                return whiteLightSchedule;
            }

            public void setWhiteLightSchedule(List<ScheduleBean> whiteLightSchedule) {
                this.whiteLightSchedule = whiteLightSchedule;
            }

            public Integer getImageSensitivity() {
                return imageSensitivity;
            }

            public void setImageSensitivity(Integer imageSensitivity) {
                this.imageSensitivity = imageSensitivity;
            }

            public Integer getLowBeamLight() {
                return lowBeamLight;
            }

            public void setLowBeamLight(Integer lowBeamLight) {
                this.lowBeamLight = lowBeamLight;
            }

            public Integer getHighBeamLight() {
                return highBeamLight;
            }

            public void setHighBeamLight(Integer highBeamLight) {
                this.highBeamLight = highBeamLight;
            }

            public Integer getLightDistance() {
                return lightDistance;
            }

            public void setLightDistance(Integer lightDistance) {
                this.lightDistance = lightDistance;
            }
        }

        /**
         * An enhancement area of the channel.
         */
        public static class RuleInfo implements Serializable {
            /**
             * Null when a rule has no rule_rect. There is no setter, so edits go through the
             * RuleRect setters on the returned object.
             */
            @SerializedName("rule_rect")
            private RuleRect ruleRect;

            public RuleRect getRuleRect() {
                return ruleRect;
            }

            /**
             * The area's rectangle, in the device's coordinates.
             */
            public static class RuleRect implements Serializable {
                /**
                 * Each value is a boxed Integer, so any one of them can be null, and nothing
                 * checks that width and height are positive. For example, left 100, top 50, width
                 * 200 and height 80 put the right edge at 300 and the bottom edge at 130.
                 */
                @SerializedName("left")
                private Integer left;
                @SerializedName("top")
                private Integer top;
                @SerializedName("width")
                private Integer width;
                @SerializedName("height")
                private Integer height;

                public Integer getLeft() {
                    return left;
                }

                public void setLeft(Integer left) {
                    this.left = left;
                }

                public Integer getTop() {
                    return top;
                }

                public void setTop(Integer top) {
                    this.top = top;
                }

                public Integer getWidth() {
                    return width;
                }

                public void setWidth(Integer width) {
                    this.width = width;
                }

                public Integer getHeight() {
                    return height;
                }

                public void setHeight(Integer height) {
                    this.height = height;
                }
            }
        }
    }
}
