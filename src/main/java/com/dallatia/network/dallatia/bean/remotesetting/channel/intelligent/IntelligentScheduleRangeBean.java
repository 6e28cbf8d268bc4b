package com.dallatia.network.dallatia.bean.remotesetting.channel.intelligent;

import com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleRangeBean;

/**
 * What the intelligent schedule page offers per channel: its intelligent schedule types.
 */
public class IntelligentScheduleRangeBean extends ScheduleRangeBean {
}
