package com.dallatia.network.common.model;

/**
 * The body of an API request: the protocol version and the data.
 */
public class RequestWrapper<T> {
    private String version = "1.0";
    private T data;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setData(T data) {
        this.data = data;
    }
}
