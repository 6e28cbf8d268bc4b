package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

/**
 * The license plate detection settings of every channel.
 */
public class LicensePlateResponseBean extends SetupResponse1Bean {
}
