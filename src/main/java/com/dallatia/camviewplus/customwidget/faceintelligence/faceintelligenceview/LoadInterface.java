package com.dallatia.camviewplus.customwidget.faceintelligence.faceintelligenceview;

/**
 * A view that shows a loading indicator while a request to the device runs.
 */
public interface LoadInterface {
    void dismissLoading();
}
