package com.dallatia.camviewplus.functions;

/**
 * Codes of the device's AI engine.
 */
public class DetectionTypes {

    /**
     * What a group of faces or plates is matched against.
     */
    public enum DetectionTypeItem {
        DLDT_Face(0);

        private final int value;

        DetectionTypeItem(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The Result of an AI request.
     */
    public enum ResultCode {
        AORT_SUCCESS(0);

        private final int value;

        ResultCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
