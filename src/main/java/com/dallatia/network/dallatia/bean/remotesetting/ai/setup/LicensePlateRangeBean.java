package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

/**
 * What license plate detection offers per channel.
 */
public class LicensePlateRangeBean extends SetupRange1Bean {
}
