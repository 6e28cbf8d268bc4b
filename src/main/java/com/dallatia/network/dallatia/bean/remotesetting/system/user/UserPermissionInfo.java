/*
 * Holds one user's rights for a permission request, with Gson matching each field to the device's
 * snake_case key through @SerializedName, while parameter, disk and audio keep their plain names.
 * The class declares only setters, each boxing a primitive or storing a list, so a field stays
 * null until its setter runs. With Gson's default settings a null field is left out of the JSON,
 * so a request carries just the rights that were set.
 */
package com.dallatia.network.dallatia.bean.remotesetting.system.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What one user may do on the device: each right on or off, and the channels of its backup,
 * live, playback and PTZ rights. A right the device does not have is null.
 */
public class UserPermissionInfo {
    /**
     * Null differs from false here: under Gson's defaults null leaves the key out, while false
     * sends the right switched off.
     */
    @SerializedName("log_search")
    private Boolean logSearch;
    private Boolean parameter;
    @SerializedName("auto_reboot")
    private Boolean autoReboot;
    @SerializedName("manual_record")
    private Boolean manualRecord;
    private Boolean disk;
    @SerializedName("remote_login")
    private Boolean remoteLogin;
    @SerializedName("seq_control")
    private Boolean seqControl;
    @SerializedName("manual_capture")
    private Boolean manualCapture;
    private Boolean audio;
    @SerializedName("backup_enable")
    private Boolean backupEnable;
    @SerializedName("live_enable")
    private Boolean liveEnable;
    @SerializedName("playback_enable")
    private Boolean playbackEnable;
    @SerializedName("ptz_enable")
    private Boolean ptzEnable;
    @SerializedName("rtsp_right")
    private Boolean rtspRight;
    @SerializedName("face_search")
    private Boolean faceSearch;
    @SerializedName("license_plate")
    private Boolean licensePlate;
    @SerializedName("change_password")
    private Boolean changePassword;
    /**
     * Each channel list goes with the _enable flag of the same name above: backup_channel with
     * backup_enable, and likewise for live, playback and ptz.
     */
    @SerializedName("backup_channel")
    private List<String> backupChannel;
    @SerializedName("live_channel")
    private List<String> liveChannel;
    @SerializedName("playback_channel")
    private List<String> playbackChannel;
    @SerializedName("ptz_channel")
    private List<String> ptzChannel;

    /**
     * Once a boolean setter runs, its field can't return to null through this class, since every
     * one of them boxes a primitive.
     */
    public void setLogSearch(boolean logSearch) {
        this.logSearch = logSearch;
    }

    public void setParameter(boolean parameter) {
        this.parameter = parameter;
    }

    public void setAutoReboot(boolean autoReboot) {
        this.autoReboot = autoReboot;
    }

    public void setManualRecord(boolean manualRecord) {
        this.manualRecord = manualRecord;
    }

    public void setDisk(boolean disk) {
        this.disk = disk;
    }

    public void setRemoteLogin(boolean remoteLogin) {
        this.remoteLogin = remoteLogin;
    }

    public void setSeqControl(boolean seqControl) {
        this.seqControl = seqControl;
    }

    public void setManualCapture(boolean manualCapture) {
        this.manualCapture = manualCapture;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public void setBackupEnable(boolean backupEnable) {
        this.backupEnable = backupEnable;
    }

    public void setLiveEnable(boolean liveEnable) {
        this.liveEnable = liveEnable;
    }

    public void setPlaybackEnable(boolean playbackEnable) {
        this.playbackEnable = playbackEnable;
    }

    public void setPtzEnable(boolean ptzEnable) {
        this.ptzEnable = ptzEnable;
    }

    public void setRtspRight(boolean rtspRight) {
        this.rtspRight = rtspRight;
    }

    public void setFaceSearch(boolean faceSearch) {
        this.faceSearch = faceSearch;
    }

    public void setLicensePlate(boolean licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setChangePassword(boolean changePassword) {
        this.changePassword = changePassword;
    }

    /**
     * The list is kept as passed, not copied, so changes the caller makes to it before the bean is
     * serialized are sent too.
     */
    public void setBackupChannel(List<String> backupChannel) {
        this.backupChannel = backupChannel;
    }

    public void setLiveChannel(List<String> liveChannel) {
        this.liveChannel = liveChannel;
    }

    public void setPlaybackChannel(List<String> playbackChannel) {
        this.playbackChannel = playbackChannel;
    }

    public void setPtzChannel(List<String> ptzChannel) {
        this.ptzChannel = ptzChannel;
    }
}
