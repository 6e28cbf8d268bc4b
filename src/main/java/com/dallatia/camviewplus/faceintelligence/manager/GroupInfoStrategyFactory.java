package com.dallatia.camviewplus.faceintelligence.manager;

import android.content.Context;

import com.dallatia.camviewplus.utils.FaceIntelligenceUtil;

/**
 * Builds the face-group info strategy for the device that FaceIntelligenceUtil is on.
 */
public class GroupInfoStrategyFactory {

    public static AbstractFaceGroupInfoStrategy build(Context context, FaceIntelligenceUtil faceUtil) {
        return new SessionGroupInfoStrategy(context, faceUtil);
    }

    /**
     * The group info comes through the face-param session's messages.
     */
    static class SessionGroupInfoStrategy extends AbstractFaceGroupInfoStrategy {
        SessionGroupInfoStrategy(Context context, FaceIntelligenceUtil faceUtil) {
            super(context, faceUtil);
        }
    }
}
