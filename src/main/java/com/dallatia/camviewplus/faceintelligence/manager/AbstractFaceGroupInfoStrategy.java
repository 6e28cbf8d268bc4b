package com.dallatia.camviewplus.faceintelligence.manager;

import android.content.Context;

import com.dallatia.camviewplus.utils.FaceIntelligenceUtil;

/**
 * How the face-group info of the device that FaceIntelligenceUtil is on is kept; built by
 * GroupInfoStrategyFactory for that device.
 */
public abstract class AbstractFaceGroupInfoStrategy {
    protected final Context context;
    protected final FaceIntelligenceUtil faceUtil;

    protected AbstractFaceGroupInfoStrategy(Context context, FaceIntelligenceUtil faceUtil) {
        this.context = context;
        this.faceUtil = faceUtil;
    }
}
