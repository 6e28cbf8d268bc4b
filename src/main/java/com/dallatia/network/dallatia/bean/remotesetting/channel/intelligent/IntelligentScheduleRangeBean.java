package com.dallatia.network.dallatia.bean.remotesetting.channel.intelligent;

/**
 * What the intelligent schedule page offers per channel.
 */
public class IntelligentScheduleRangeBean {
}
