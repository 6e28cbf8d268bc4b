/*
 * Gson bean for a channel's floodlight, siren and red-blue light state. Field names map to the
 * device's capitalized JSON keys through @SerializedName. The response subclass adds nothing, so a
 * parsed reply can be changed through these setters and posted back as a request. The two
 * value-range lists come in with the reply and go back out unchanged unless replaced.
 * operationType has a setter but no getter, so a parsed reply keeps whatever the device sent in it
 * until it is set.
 */
package com.dallatia.network.dallatia.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A channel's floodlight, siren (audio alarm) and red-blue light, as the live view sets them;
 * OperationType names the one switched ("Floodlight", "AudioAlarm" or "RedBlueLight").
 */
public class Floodlight2AudioAlarmRequestBean {
    @SerializedName("Channel")
    private String channel;
    @SerializedName("FloodLightSwitch")
    private boolean floodLightSwitch;
    /**
     * No bounds are checked here; the value is sent exactly as set.
     */
    @SerializedName("FloodLightValue")
    private int floodLightValue;
    @SerializedName("FloodLightMode")
    private int floodLightMode;
    @SerializedName("FloodLightStrobeFrequency")
    private int floodLightStrobeFrequency;
    /**
     * This key spells "Floodlight" with a lowercase l, unlike the other FloodLight keys; it must
     * stay exactly as written for Gson to match the device.
     */
    @SerializedName("FloodlightAlarmValueRange")
    private List<Integer> floodlightAlarmValueRange;
    /**
     * Primitive booleans default to false, so a bean built with new and never given this value
     * sends the switch as off.
     */
    @SerializedName("AudioAlarmSwitch")
    private boolean audioAlarmSwitch;
    @SerializedName("AudioAlarmValue")
    private int audioAlarmValue;
    @SerializedName("AudioAlarmValueRange")
    private List<Integer> audioAlarmValueRange;
    @SerializedName("RedBlueLightSwitch")
    private boolean redBlueLightSwitch;
    /**
     * With the plain Gson of GsonUtils, a null value leaves this key out of the request entirely.
     */
    @SerializedName("OperationType")
    private String operationType;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isFloodLightSwitch() {
        return floodLightSwitch;
    }

    public void setFloodLightSwitch(boolean floodLightSwitch) {
        this.floodLightSwitch = floodLightSwitch;
    }

    public int getFloodLightValue() {
        return floodLightValue;
    }

    public void setFloodLightValue(int floodLightValue) {
        this.floodLightValue = floodLightValue;
    }

    public int getFloodLightMode() {
        return floodLightMode;
    }

    public void setFloodLightMode(int floodLightMode) {
        this.floodLightMode = floodLightMode;
    }

    public int getFloodLightStrobeFrequency() {
        return floodLightStrobeFrequency;
    }

    public void setFloodLightStrobeFrequency(int floodLightStrobeFrequency) {
        this.floodLightStrobeFrequency = floodLightStrobeFrequency;
    }

    public List<Integer> getFloodlightAlarmValueRange() {
        return floodlightAlarmValueRange;
    }

    public void setFloodlightAlarmValueRange(List<Integer> floodlightAlarmValueRange) {
        this.floodlightAlarmValueRange = floodlightAlarmValueRange;
    }

    public boolean isAudioAlarmSwitch() {
        return audioAlarmSwitch;
    }

    public void setAudioAlarmSwitch(boolean audioAlarmSwitch) {
        this.audioAlarmSwitch = audioAlarmSwitch;
    }

    public int getAudioAlarmValue() {
        return audioAlarmValue;
    }

    public void setAudioAlarmValue(int audioAlarmValue) {
        this.audioAlarmValue = audioAlarmValue;
    }

    public List<Integer> getAudioAlarmValueRange() {
        return audioAlarmValueRange;
    }

    public void setAudioAlarmValueRange(List<Integer> audioAlarmValueRange) {
        this.audioAlarmValueRange = audioAlarmValueRange;
    }

    public boolean isRedBlueLightSwitch() {
        return redBlueLightSwitch;
    }

    public void setRedBlueLightSwitch(boolean redBlueLightSwitch) {
        this.redBlueLightSwitch = redBlueLightSwitch;
    }

    /**
     * Gson reads fields directly, so operationType is still written to the request even though the
     * class has no getter for it.
     */
    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
