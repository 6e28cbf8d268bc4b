package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event;

import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.model.EventQueryResponse;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckListItem;

import java.util.List;

/**
 * Receives results from an event search manager. onGroupCallback may get null for both arguments
 * when the event type has no groups.
 */
public interface EventResultCallback {
    /**
     * 获取到分组查询数据
     * @param checkListItem 分组数据
     * @param channelLabel 通道数据
     */
    void onGroupCallback(CheckListItem checkListItem, List<String> channelLabel);

    /**
     * 获取到事件查询数据
     * @param eventQueryResponse 事件数据
     */
    void onEventCallback(EventQueryResponse eventQueryResponse);

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 关闭加载框
     */
    void dismissLoading();

    /**
     * 显示错误提示
     * @param message 错误信息
     */
    void onFailed(String message);
}
