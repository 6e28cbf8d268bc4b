package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

/**
 * The settings of an AI detection page with a time window (setup 2) for every channel.
 */
public class SetupResponse2Bean extends SetupResponse1Bean {
}
