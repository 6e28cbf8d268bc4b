package com.dallatia.camviewplus.base;

/**
 * A one-shot instruction from a view model to its screen: a type string and optional data.
 */
public class ViewEvent<T> {
    private final String type;
    private T data;

    public ViewEvent(String type) {
        this.type = type;
    }

    public ViewEvent(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
