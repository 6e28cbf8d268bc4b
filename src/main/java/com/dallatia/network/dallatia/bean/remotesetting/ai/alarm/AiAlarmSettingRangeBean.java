/*
 * Parses, through Gson, the device's description of which AI alarm linkage options each channel
 * offers and which values each may take. The data sits several levels deep: ChannelInfo maps a
 * channel name to a ChannelDetail, whose Items hold one field per option, and list options nest a
 * further Items object before the string list. Every level has getters only, and any level may be
 * null when the JSON lacks that key, so a walk down needs a null check at each step.
 */
package com.dallatia.network.dallatia.bean.remotesetting.ai.alarm;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * What the AI alarm linkage page offers per channel; an option the channel does not offer is null.
 */
public class AiAlarmSettingRangeBean {
    /**
     * For example, the alarm outputs of channel name n come from
     * getChannelInfo().getItems().get(n).getItems().getAlarmOut().getAlarmOutItem().getAlarmOutItems(),
     * and each call in that chain can return null.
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
         * Keys are channel names as strings, not channel numbers; Map.get returns null for a name
         * the device did not list.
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
             * Typed options carry their choice list; a missing option stays null, which is how a
             * channel shows it does not offer it.
             */
            @SerializedName("AlarmType")
            private AlarmType alarmType;
            @SerializedName("Buzzer")
            private Buzzer buzzer;
            @SerializedName("LatchTime")
            private LatchTime latchTime;
            @SerializedName("PostRecording")
            private PostRecording postRecording;
            /**
             * Options typed Object have no typed accessors; Gson fills an Object field with a map,
             * list, string, number or boolean according to the JSON, so anything beyond a null
             * check depends on that shape.
             */
            @SerializedName("SendEmail")
            private Object sendEmail;
            @SerializedName("ShowMessage")
            private Object showMessage;
            @SerializedName("FullScreen")
            private Object fullScreen;
            @SerializedName("HttpListening")
            private Object httpListening;
            @SerializedName("AlarmOut")
            private AlarmOut alarmOut;
            @SerializedName("LightLinkage")
            private Object lightLinkage;
            @SerializedName("EnforcerlightLinkage")
            private Object enforcerlightLinkage;
            @SerializedName("SirenLinkage")
            private Object sirenLinkage;
            @SerializedName("FtpPictureUpload")
            private Object ftpPictureUpload;
            @SerializedName("FtpVideoUpload")
            private Object ftpVideoUpload;
            @SerializedName("PictureToCloud")
            private Object pictureToCloud;
            @SerializedName("VideoToCloud")
            private Object videoToCloud;
            @SerializedName("RecordEnable")
            private Object recordEnable;
            /**
             * FtpPictureUploadChannel reuses the AlarmOut type, so its names are read with the
             * same getAlarmOutItem().getAlarmOutItems() chain.
             */
            @SerializedName("FtpPictureUploadChannel")
            private AlarmOut ftpPictureUploadChannel;
            /**
             * RecordChannel has the same two-level Items shape as AlarmOut but its own classes.
             */
            @SerializedName("RecordChannel")
            private RecordChannel recordChannel;
            @SerializedName("CopyCh")
            private Object copyCh;
            @SerializedName("Schedule")
            private Object schedule;

            public AlarmType getAlarmType() {
                return alarmType;
            }

            public Buzzer getBuzzer() {
                return buzzer;
            }

            public LatchTime getLatchTime() {
                return latchTime;
            }

            public PostRecording getPostRecording() {
                return postRecording;
            }

            public Object getSendEmail() {
                return sendEmail;
            }

            public Object getShowMessage() {
                return showMessage;
            }

            public Object getFullScreen() {
                return fullScreen;
            }

            public Object getHttpListening() {
                return httpListening;
            }

            public AlarmOut getAlarmOut() {
                return alarmOut;
            }

            public Object getLightLinkage() {
                return lightLinkage;
            }

            public Object getEnforcerlightLinkage() {
                return enforcerlightLinkage;
            }

            public Object getSirenLinkage() {
                return sirenLinkage;
            }

            public Object getFtpPictureUpload() {
                return ftpPictureUpload;
            }

            public Object getFtpVideoUpload() {
                return ftpVideoUpload;
            }

            public Object getPictureToCloud() {
                return pictureToCloud;
            }

            public Object getVideoToCloud() {
                return videoToCloud;
            }

            public Object getRecordEnable() {
                return recordEnable;
            }

            public AlarmOut getFtpPictureUploadChannel() {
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
     * The alarm types to choose from.
     */
    public static class AlarmType {
        /**
         * Choices are strings as the device sent them; nothing here converts them.
         */
        @SerializedName("Items")
        private List<String> items;

        public List<String> getAlarmTypeItems() {
            return items;
        }
    }

    /**
     * The buzzer times to choose from, in seconds.
     */
    public static class Buzzer {
        /**
         * Times arrive as strings, so a caller needing a number parses them, for example "10" to
         * 10 seconds.
         */
        @SerializedName("Items")
        private List<String> items;

        public List<String> getBuzzerItems() {
            return items;
        }
    }

    /**
     * The latch times to choose from, in seconds.
     */
    public static class LatchTime {
        /**
         * Latch times are strings like the buzzer times and need the same parsing.
         */
        @SerializedName("Items")
        private List<String> items;

        public List<String> getLatchItems() {
            return items;
        }
    }

    /**
     * The post-recording times to choose from, in seconds.
     */
    public static class PostRecording {
        /**
         * Post-recording times are also strings that need parsing before use as numbers.
         */
        @SerializedName("Items")
        private List<String> items;

        public List<String> getPostRecordingItems() {
            return items;
        }
    }

    /**
     * A list option: the alarm outputs or channels that may be picked.
     */
    public static class AlarmOut {
        /**
         * Items here is another object, not the list; the list is one level further down in
         * AlarmOutItem.
         */
        @SerializedName("Items")
        private AlarmOutItem items;

        public AlarmOutItem getAlarmOutItem() {
            return items;
        }
    }

    /**
     * The names that may be picked.
     */
    public static class AlarmOutItem {
        /**
         * The names are kept as sent; their order is the order of the JSON array.
         */
        @SerializedName("Items")
        private List<String> items;

        public List<String> getAlarmOutItems() {
            return items;
        }
    }

    /**
     * The channels that may record.
     */
    public static class RecordChannel {
        /**
         * Like AlarmOut, the list sits one level down, in RecordChannelItem.
         */
        @SerializedName("Items")
        private RecordChannelItem items;

        public RecordChannelItem getRecordChannelItem() {
            return items;
        }
    }

    /**
     * The channel names.
     */
    public static class RecordChannelItem {
        /**
         * Channel names as sent, in array order; null if the key was absent.
         */
        @SerializedName("Items")
        private List<String> items;

        public List<String> getRecordChannelItems() {
            return items;
        }
    }
}
