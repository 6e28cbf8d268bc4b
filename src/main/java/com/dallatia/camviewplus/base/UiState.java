package com.dallatia.camviewplus.base;

/**
 * The state of a load (idle) or a save: still doing, or finished with success or failure, with
 * the loaded data or a failure message.
 */
public class UiState<T> {
    private final boolean finished;
    private final boolean succeeded;
    private T data;
    private String message;

    private UiState(boolean finished, boolean succeeded, T data, String message) {
        this.finished = finished;
        this.succeeded = succeeded;
        this.data = data;
        this.message = message;
    }

    public static <T> UiState<T> newIdleDoing() {
        return new UiState<>(false, false, null, null);
    }

    public static <T> UiState<T> newIdleSucceed(T data) {
        return new UiState<>(true, true, data, null);
    }

    public static <T> UiState<T> newIdleFail(String message) {
        return new UiState<>(true, false, null, message);
    }

    public static <T> UiState<T> newSaveDoing() {
        return new UiState<>(false, false, null, null);
    }

    public static <T> UiState<T> newSaveSucceed() {
        return new UiState<>(true, true, null, null);
    }

    public static <T> UiState<T> newSaveFail() {
        return new UiState<>(true, false, null, null);
    }

    /**
     * False while the load or save is still running.
     */
    public boolean isFinished() {
        return finished;
    }

    public boolean isSucceeded() {
        return succeeded;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }
}
