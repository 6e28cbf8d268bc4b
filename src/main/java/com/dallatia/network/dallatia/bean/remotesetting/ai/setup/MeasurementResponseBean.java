package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

/**
 * The thermal measurement settings of every channel, as read from and sent to the device.
 */
public class MeasurementResponseBean {
}
