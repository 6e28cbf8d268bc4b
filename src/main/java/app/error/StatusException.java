package app.error;

import platform.error.CodedException;

/**
 * System exception presents error status.
 */
public class StatusException extends CodedException {
    /**
     * Codes are plain ints; nothing here restricts errorCode to these constants, which only name
     * values.
     */
    public static final int ERROR_MINUS_ONE = -1;
    public static final int ERROR_ONE = 1;
    public static final int ERROR_TWO = 2;
    public static final int ERROR_601 = 601;
    public static final int ERROR_602 = 602;
    public static final int ERROR_603 = 603;
    public static final int ERROR_604 = 604;
    public static final int ERROR_605 = 605;
    public static final int ERROR_650 = 650;
    public static final int ERROR_699 = 699;

    /**
     * Changing a value changes what getCode() returns for every exception built from that
     * constant.
     */
    public static final int ERROR_1000 = 1000;
    public static final int ERROR_1001 = 1001;
    public static final int ERROR_1002 = 1002;
    public static final int ERROR_1003 = 1003;
    public static final int ERROR_1004 = 1004;
    public static final int ERROR_1005 = 1005;
    public static final int ERROR_1006 = 1006;
    public static final int ERROR_1007 = 1007;
    public static final int ERROR_1008 = 1008;
    public static final int ERROR_1009 = 1009;
    public static final int ERROR_1010 = 1010;
    public static final int ERROR_1011 = 1011;
    public static final int ERROR_1012 = 1012;
    public static final int ERROR_1013 = 1013;

    /**
     * Constructor with the error code.
     * 
     * @param errorCode
     *            Error code
     */
    public StatusException(final int errorCode) {
        super(errorCode);
    }

    /**
     * Constructor with the error code.
     * 
     * @param message
     *            Error message
     * @param errorCode
     *            Error code
     */
    public StatusException(final int errorCode, final String message) {
        // The code comes before the message here, while WrappedException takes the message first.
        super(errorCode, message);
    }

    /**
     * Constructor with the error code.
     * 
     * @param errorCode
     *            Error code
     * @param throwable
     *            Real exception
     */
    public StatusException(final int errorCode, final Throwable throwable) {
        super(errorCode, throwable);
    }
    
    /**
     * Get error code of error.
     * @return error code of error
     * @deprecated use getCode()
     */
    @Deprecated
    public int getErrorCode() {
        // Delegating keeps both getters always returning the same code.
        return getCode();
    }

}
