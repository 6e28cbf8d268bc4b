package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

/**
 * What the thermal measurement page offers per channel.
 */
public class MeasurementRangeBean {
}
