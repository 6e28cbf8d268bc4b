package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

/**
 * What the AI or thermal schedule page offers per channel.
 */
public class AiScheduleRangeBean {
}
