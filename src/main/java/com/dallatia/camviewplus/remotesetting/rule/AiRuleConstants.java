/*
 * Shared string and integer constants for the AI rule settings, so rule kinds, keys, detection
 * targets, units and option values are spelled the same wherever they are compared.
 */
package com.dallatia.camviewplus.remotesetting.rule;

/**
 * 规则常量
 */
public class AiRuleConstants {
    public static final String intervalFiveMinutes="300";
    public static final int kindOne=1;
    /**
     * RulePolygonConverter compares a rule's kind against this exact string; any other kind, the
     * rect one included, takes its corner-reading path instead.
     */
    public static final String lineKind="Line";
    public static final String rectKind="Rect";

    /**
     * These are plain string keys, so a mistyped literal elsewhere will not match them; refer to
     * the constant rather than retyping the text.
     */
    public static final String eventTypeKey="event_type";
    public static final String eventTitleKey="event_title";

    /**
     * Levels are plain ints from 1 to 4, and code comparing them relies on these exact values.
     */
    public static final int levelOne=1;
    public static final int levelTwo=2;
    public static final int levelThree=3;
    public static final int levelFour=4;

    public static final  String unitCelsius="Degree Celsius";
    public static final  String unitFahrenheit="Degree Fahrenheit";
    public static final  String unitKelvin="Degree Kelvin";
    public static final String gainHigh="High Gain";
    public static final String gainLow="Low Gain";

    //人车分类目标类型
    public static final String pedestrian="Pedestrian";
    public static final String motorVehicle="Motor Vehicle";
    public static final String nonMotorizedVehicle="Non-motorized Vehicle";
    //声音检测
    public static final String babyCryingSound="Baby Crying Sound";
    public static final String dogBarking="Dog Barking";
    public static final String gunshot="Gunshot";
    public static final String vehicle="Vehicle";

    public static final String intervalMode="IntervalMode";
    public static final String customize="Customize";

    public final static String fullScreen="FullScreen";

    public final static String devicePrimaryKey="DevicePrimaryKey";

    public final static String currentChannel="Current Channel";

    public final static String ruleInfoRange="Rule Info Range";
    public final static String ruleInfo="Rule Info";
    public final static String dataInfo="data Info";

    /**
     * Numeric option values are kept as strings, so they must be compared with equals or converted
     * by the caller before any arithmetic.
     */
    public final static String valueZero="0";
    public final static String valueOne="1";
    public final static String valueTwo="2";
    public final static String valueFive="5";

    public final static String intervalOneMinute="60";
    public final static String intervalTwoMinutes="120";
}
