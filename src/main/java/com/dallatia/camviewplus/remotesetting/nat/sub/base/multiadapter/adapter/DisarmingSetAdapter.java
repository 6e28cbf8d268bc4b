package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The settings rows above the drawing of a temperature area (channel, rule and the like), in the
 * rows of the multi-type settings list.
 */
public class DisarmingSetAdapter extends RemoteSettingMultiAdapter {

    public DisarmingSetAdapter(List<MultiItemEntity> data) {
        super(data);
    }
}
