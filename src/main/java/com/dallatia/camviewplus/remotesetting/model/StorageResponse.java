/*
 * Models a storage reply as a message type plus one StorageConfig, which holds the overwrite
 * settings, an eSATA recording flag and a list of HddInfo records. Readers walk from getData to
 * getHddInfos and then to each disk entry. No field carries a serialization annotation, so the
 * Java field names are the only names present. Each getter returns the stored value as it is, so
 * parts that were never set come back as null or 0.
 */
package com.dallatia.camviewplus.remotesetting.model;

import java.util.List;

public class StorageResponse {
    private String msgType;
    /**
     * Null until setData is called, so callers must check it before reaching getHddInfos.
     */
    private StorageConfig data;

    public StorageConfig getData() {
        return data;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setData(StorageConfig data) {
        this.data = data;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Static nested, so an HddInfo can be created without a StorageResponse instance. The
     * can-delete, can-edit and can-format values are ints, not booleans, and their meaning is left
     * to callers.
     */
    public static class HddInfo {
        private int canDelete;
        private int canEdit;
        private int canFormat;
        private int hddFreeRecordTime;
        private int hddFreeSize;
        private int hddGroup;
        private int hddIndex;
        private int hddRole;
        private String hddSerial;
        private int hddState;
        private int hddTotalRecordTime;
        private int hddTotalSize;
        private int hddType;

        public int getCanDelete() {
            return canDelete;
        }

        public int getCanEdit() {
            return canEdit;
        }

        public int getCanFormat() {
            return canFormat;
        }

        public int getHddFreeRecordTime() {
            return hddFreeRecordTime;
        }

        public int getHddFreeSize() {
            return hddFreeSize;
        }

        public int getHddGroup() {
            return hddGroup;
        }

        public int getHddIndex() {
            return hddIndex;
        }

        public int getHddRole() {
            return hddRole;
        }

        public String getHddSerial() {
            return hddSerial;
        }

        public int getHddState() {
            return hddState;
        }

        public int getHddTotalRecordTime() {
            return hddTotalRecordTime;
        }

        public int getHddTotalSize() {
            return hddTotalSize;
        }

        public int getHddType() {
            return hddType;
        }

        public void setCanDelete(int canDelete) {
            this.canDelete = canDelete;
        }

        public void setCanEdit(int canEdit) {
            this.canEdit = canEdit;
        }

        public void setCanFormat(int canFormat) {
            this.canFormat = canFormat;
        }

        public void setHddFreeRecordTime(int hddFreeRecordTime) {
            this.hddFreeRecordTime = hddFreeRecordTime;
        }

        public void setHddFreeSize(int hddFreeSize) {
            this.hddFreeSize = hddFreeSize;
        }

        public void setHddGroup(int hddGroup) {
            this.hddGroup = hddGroup;
        }

        public void setHddIndex(int hddIndex) {
            this.hddIndex = hddIndex;
        }

        public void setHddRole(int hddRole) {
            this.hddRole = hddRole;
        }

        public void setHddSerial(String hddSerial) {
            this.hddSerial = hddSerial;
        }

        public void setHddState(int hddState) {
            this.hddState = hddState;
        }

        public void setHddTotalRecordTime(int hddTotalRecordTime) {
            this.hddTotalRecordTime = hddTotalRecordTime;
        }

        public void setHddTotalSize(int hddTotalSize) {
            this.hddTotalSize = hddTotalSize;
        }

        public void setHddType(int hddType) {
            this.hddType = hddType;
        }
    }

    /**
     * Also static nested, so it can be built on its own and then attached to a response with
     * setData.
     */
    public static class StorageConfig {
        private int eSataRecEnable;
        /**
         * The setter stores the given list reference itself, so later changes to the caller's list
         * show through getHddInfos; a null list stays null.
         */
        private List<HddInfo> hddInfos;
        private int overWrite;
        private int overWritePeriod;

        public int getESataRecEnable() {
            return eSataRecEnable;
        }

        public List<HddInfo> getHddInfos() {
            return hddInfos;
        }

        public int getOverWrite() {
            return overWrite;
        }

        public int getOverWritePeriod() {
            return overWritePeriod;
        }

        public void setESataRecEnable(int eSataRecEnable) {
            this.eSataRecEnable = eSataRecEnable;
        }

        public void setHddInfos(List<HddInfo> hddInfos) {
            this.hddInfos = hddInfos;
        }

        public void setOverWrite(int overWrite) {
            this.overWrite = overWrite;
        }

        public void setOverWritePeriod(int overWritePeriod) {
            this.overWritePeriod = overWritePeriod;
        }
    }
}
