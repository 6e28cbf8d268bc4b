package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

/**
 * What an AI detection page with a time window (setup 2) offers per channel.
 */
public class SetupRange2Bean extends SetupRange1Bean {
}
