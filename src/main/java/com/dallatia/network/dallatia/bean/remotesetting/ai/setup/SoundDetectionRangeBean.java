/*
 * Describes, for each channel, the sound detection options the device offers and the bounds or
 * choices each option takes. Gson fills the bean from the device's JSON, and the bean is
 * read-only, with getters and no setters. The data nests three levels deep: ChannelInfo, then an
 * Items map from channel key to ChannelDetail, then that channel's Items object. The option keys
 * match the fields of SoundDetectionResponseBean.ChannelBean one for one, leaving out Status and
 * Reason. Each option is typed by the shape of its range: MinMax for bounds, Options for a list of
 * values, wrapper classes for channel lists, and Object where Gson's generic form is kept.
 */
package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * What the sound detection page offers per channel; an option the channel does not offer is null.
 */
public class SoundDetectionRangeBean {
    /**
     * Null when the JSON has no ChannelInfo key, so callers must check both this value and
     * getItems() before they reach a channel.
     */
    @SerializedName("ChannelInfo")
    private ChannelInfo channelInfo;
    /**
     * A boxed Boolean, so an absent key stays null rather than false.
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
         * Maps each channel key, as sent, to that channel's options. It is null when the key is
         * absent.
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
             * A field typed Object holds whatever Gson builds for untyped JSON: a JSON object
             * becomes a map, true or false becomes a Boolean, and a number becomes a Double.
             * Callers must therefore check the type before they use the value. Null means the key
             * was absent.
             */
            @SerializedName("Switch")
            private Object switchX;
            @SerializedName("RiseSwitch")
            private Object riseSwitch;
            /**
             * MinMax stores its bounds as int. A bound missing inside a present object therefore
             * reads as 0, while a missing option leaves this whole field null.
             */
            @SerializedName("RiseSensitivity")
            private MinMax riseSensitivity;
            @SerializedName("SoundIntensity")
            private MinMax soundIntensity;
            @SerializedName("DeclineSwitch")
            private Object declineSwitch;
            @SerializedName("DeclineSensitivity")
            private MinMax declineSensitivity;
            @SerializedName("TimeSchedule")
            private Object timeSchedule;
            /**
             * LatchTime and PostRecording list their allowed values as strings, and the response
             * bean stores its chosen value in a String field of the same name.
             */
            @SerializedName("LatchTime")
            private Options latchTime;
            @SerializedName("PostRecording")
            private Options postRecording;
            @SerializedName("SendEmail")
            private Object sendEmail;
            @SerializedName("HttpListening")
            private Object httpListening;
            @SerializedName("AlarmOut")
            private Object alarmOut;
            @SerializedName("FtpPictureUpload")
            private Object ftpPictureUpload;
            @SerializedName("FtpVideoUpload")
            private Object ftpVideoUpload;
            @SerializedName("CloudPicture")
            private Object cloudPicture;
            @SerializedName("CloudVideo")
            private Object cloudVideo;
            @SerializedName("RecordEnable")
            private Object recordenable;
            /**
             * The channel names sit two levels down: FtpPictureUploadChannel, then its Items
             * object, then that object's Items list.
             */
            @SerializedName("FtpPictureUploadChannel")
            private FtpPictureUploadChannel ftpPictureUploadChannel;
            /**
             * RecordChannel wraps an Options object, so its channel names are found at
             * getRecordChannelItemsItems().getItems().
             */
            @SerializedName("RecordChannel")
            private RecordChannel recordChannel;
            @SerializedName("CopyCh")
            private Object copyCh;
            @SerializedName("Schedule")
            private Object schedule;

            public Object getSwitchX() {
                return switchX;
            }

            public Object getRiseSwitch() {
                return riseSwitch;
            }

            public MinMax getRiseSensitivity() {
                return riseSensitivity;
            }

            public MinMax getSoundIntensity() {
                return soundIntensity;
            }

            public Object getDeclineSwitch() {
                return declineSwitch;
            }

            public MinMax getDeclineSensitivity() {
                return declineSensitivity;
            }

            public Object getTimeSchedule() {
                return timeSchedule;
            }

            public Options getLatchTime() {
                return latchTime;
            }

            public Options getPostRecording() {
                return postRecording;
            }

            public Object getSendEmail() {
                return sendEmail;
            }

            public Object getHttpListening() {
                return httpListening;
            }

            public Object getAlarmOut() {
                return alarmOut;
            }

            public Object getFtpPictureUpload() {
                return ftpPictureUpload;
            }

            public Object getFtpVideoUpload() {
                return ftpVideoUpload;
            }

            public Object getCloudPicture() {
                return cloudPicture;
            }

            public Object getCloudVideo() {
                return cloudVideo;
            }

            public Object getRecordenable() {
                return recordenable;
            }

            public FtpPictureUploadChannel getFtpPictureUploadChannel() {
                return ftpPictureUploadChannel;
            }

            public RecordChannel getRecordChannel() {
                return recordChannel;
            }

            public Object getCopyCh() {
                return copyCh;
            }

            public Object getSchedule() {
                return schedule;
            }
        }
    }

    /**
     * The bounds of a slider.
     */
    public static class MinMax {
        /**
         * The bounds are primitive ints that default to 0 when the JSON omits them, and nothing
         * checks that min is at most max.
         */
        @SerializedName("Min")
        private int min;
        @SerializedName("Max")
        private int max;

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }

    /**
     * The values to choose from.
     */
    public static class Options {
        /**
         * Null when the JSON has no Items key.
         */
        @SerializedName("Items")
        private List<String> items;

        public List<String> getItems() {
            return items;
        }
    }

    /**
     * The channels whose pictures may go to FTP.
     */
    public static class FtpPictureUploadChannel {
        @SerializedName("Items")
        private FtpPictureUploadChannelItem items;

        /**
         * This getter's name differs from its field's name. It returns the wrapper whose
         * getFtpPictureUploadChannelItems() holds the names.
         */
        public FtpPictureUploadChannelItem getFtpPictureUploadChannelItem() {
            return items;
        }
    }

    /**
     * The channel names.
     */
    public static class FtpPictureUploadChannelItem {
        @SerializedName("Items")
        private List<String> items;

        public List<String> getFtpPictureUploadChannelItems() {
            return items;
        }
    }

    /**
     * The channels that may record.
     */
    public static class RecordChannel {
        @SerializedName("Items")
        private Options items;

        public Options getRecordChannelItemsItems() {
            return items;
        }
    }
}
