package com.dallatia.network.dallatia.bean.remotesetting.channel.intelligent;

import com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleResponseBean;

/**
 * The intelligent schedules of every channel, as read from and sent to the device.
 */
public class IntelligentScheduleResponseBean extends ScheduleResponseBean {
}
