package com.dallatia.network.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The device's reply to an API request: "success" or "failed", the error code and reason of a
 * failure, the data, and for per-channel requests the channels that failed.
 */
public class ApiResponse<T> {
    private String result;
    @SerializedName("error_code")
    private String errorCode;
    private String reason;
    private T data;
    @SerializedName("ch_error_code")
    private List<ChannelError> chErrorCode;

    public String getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getReason() {
        return reason;
    }

    public T getData() {
        return data;
    }

    public List<ChannelError> getChErrorCode() {
        return chErrorCode;
    }

    /**
     * A channel the device refused, with the channels whose settings exclude it.
     */
    public static class ChannelError {
        private String channel;
        @SerializedName("mutual_array")
        private List<String> mutualArray;

        public String getChannel() {
            return channel;
        }

        public List<String> getMutualArray() {
            return mutualArray;
        }
    }
}
