package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event;

import com.dallatia.camviewplus.model.data.RSDevice;

import java.util.List;

/**
 * 事件查询接口
 */
public interface SearchableEventManager {

    /**
     * 设置告警组
     * @param alarmGroup
     */
    void setAlarmGroup(List<Integer> alarmGroup);

    /**
     * 设置报警类型
     * @param detectTypes
     */
    void setDetectType(List<Integer> detectTypes);

    /**
     * 查询数据
     */
    void doSearch();

    /**
     * 设置查询开始时间
     * @param value
     */
    void setStartTime(String value);

    /**
     * 设置查询结束时间
     * @param value
     */
    void setEndTime(String value);

    /**
     * 设置查询通道
     * @param value
     */
    void setChannelList(List<Integer> value);

    /**
     * 获取数据
     */
    void loadMore();

    /**
     * 清空缓存数据
     */
    void clear();

    /**
     * 设置车牌号内置查询
     * @param value
     */
    void setLicensePlate(String value);

    /**
     * 设置查询模糊度
     * @param fuzzy
     */
    void setFaultTolerant(int fuzzy);

    /**
     * 设置查询回调
     * @param callback
     */
    void setOnEventResultCallback(EventResultCallback callback);

    /**
     * 预加载数据
     */
    void loadPreData();

    /**
     * 设置设备
     * @param rsDevice
     */
    void setRsDevice(RSDevice rsDevice);
}
