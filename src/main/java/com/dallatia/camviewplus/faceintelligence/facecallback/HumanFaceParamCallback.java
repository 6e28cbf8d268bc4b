/*
 * Gives listeners of the face-param session two interfaces: StatusCallback for the session's
 * status text and DataCallback for the device's messages. Every DataCallback method has an empty
 * default body, so a message no listener overrides is dropped without error. Whole replies arrive
 * as the gsonbean classes, batch and search replies arrive split into their fields, and a group
 * deletion arrives as raw JSON text.
 */
package com.dallatia.camviewplus.faceintelligence.facecallback;

import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIAddCompareFacesCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIAddGroupCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetAddedFacesCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetExtFacesCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetGroupConfigCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetHeatMapStatistics;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetSnapedFacesCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetSnapedObjectsCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AiGetCcStatistics;

import java.util.List;

/**
 * Listeners of FaceIntelligenceUtil: the face-param session's status, and the device's messages,
 * one method per message type. A listener overrides the messages it wants.
 */
public interface HumanFaceParamCallback {

    /**
     * Has one abstract method, so a lambda can implement it.
     */
    interface StatusCallback {
        void humanFaceParamStatusCallback(String status);
    }

    /**
     * Batch operations pass the message id, the number of items, each item's result (0 done) and
     * each item's id.
     */
    interface DataCallback {
        /**
         * AIAddCompareFacesCallback adds no fields to AIMsgId, so only getMsgType() carries
         * anything.
         */
        default void aiAddCompareFacesCallback(AIAddCompareFacesCallback callback) {
        }

        /**
         * These are the fields of FaceBatchOperationCallback.Data; msgId is boxed and may be null,
         * and results or ids may be null when the reply lacks them.
         */
        default void aiAddFacesCallback(Integer msgId, int count, List<Integer> results, List<String> ids) {
        }

        default void aiAddGroupCallback(AIAddGroupCallback callback) {
        }

        /**
         * The device's whole reply, as JSON text.
         */
        default void aiDeleteGroupCallback(String result) {
        }

        /**
         * Unlike the other batch methods, this one passes no count or ids.
         */
        default void aiModifyGroupCallback(Integer msgId, List<Integer> results) {
        }

        /**
         * data, its group list and each group's AlarmOut or RecordChannel can each be null, so
         * check them before use.
         */
        default void aiGetGroupConfigCallback(AIGetGroupConfigCallback callback) {
        }

        default void aiChangeFacesGroupCallback(Integer msgId, int count, List<Integer> results, List<String> ids) {
        }

        default void aiDeleteFacesCallback(Integer msgId, int count, List<Integer> results, List<String> ids) {
        }

        default void aiModifyFacesCallback(Integer msgId, int count, List<Integer> results, List<String> ids) {
        }

        /**
         * AIGetSnapedFacesCallback adds no fields, so both snapped-face methods get only the
         * message type.
         */
        default void aiGetSnapedFacesCallback(AIGetSnapedFacesCallback callback) {
        }

        default void aiGetSnapedFacesByIdCallback(AIGetSnapedFacesCallback callback) {
        }

        default void aiGetAddedFacesCallback(AIGetAddedFacesCallback callback) {
        }

        default void aiGetAddedFacesByIdCallback(AIGetAddedFacesCallback callback) {
        }

        /**
         * Searches pass the message id, the result code (-1 without one) and the number found.
         */
        default void aiSearchSnapedFacesCallback(String msgId, int result, int count) {
        }

        /**
         * Takes the same three values as the face search; msgId is a String here, as in
         * SearchQuantityCallBack, not the Integer of batch replies.
         */
        default void aiSearchSnapedObjectsCallback(String msgId, int result, int count) {
        }

        default void aiSearchAddedFacesCallback(String msgId, int result, int count) {
        }

        default void aiGetSnapedObjectsCallback(AIGetSnapedObjectsCallback callback) {
        }

        default void aiGetSnapedObjectsByIdCallback(AIGetSnapedObjectsCallback callback) {
        }

        default void aiGetExtFacesCallback(AIGetExtFacesCallback callback) {
        }

        default void aiDeteleExtraFacesCallback(Integer msgId, int count, List<Integer> results, List<String> ids) {
        }

        default void aiAddExtraFacesCallback(Integer msgId, int count, List<Integer> results, List<String> ids) {
        }

        /**
         * The statistics stay a raw JsonObject for the listener to read, and are null when the
         * reply has no data.
         */
        default void aiGetHeatMapCallback(AIGetHeatMapStatistics callback) {
        }

        default void aiGetCcStatisticsCallback(AiGetCcStatistics callback) {
        }

        /**
         * A message the device refused: its result ("failed") and reason.
         */
        default void aiParamFailedCallback(String result, String reason) {
        }
    }
}
