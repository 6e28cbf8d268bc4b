package com.dallatia.camviewplus.remotesetting.nat.sub.imagecontrol;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;

import com.dallatia.camviewplus.customwidget.VideoCoverSetView;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSChannel;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.RemoteSettingVideoView;
import com.dallatia.network.dallatia.bean.remotesetting.channel.imagecontrol.ImageControlBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The enhancement areas of one channel over its live picture. The areas' rectangles are in the
 * device's coordinates, 0 to MaxX across and 0 to MaxY down; the cover view edits them as
 * fractions of the picture.
 */
public class AreaSettingViewModel {
    /**
     * The channel's values, with the areas as edited once setRectPosition has run.
     */
    public ImageControlBean.ChannelInfo areaSettingData;
    private VideoCoverSetView mCoverSetView;
    private RemoteSettingVideoView.VideoViewModel mVideoViewModel;
    private float mMaxX;
    private float mMaxY;

    public AreaSettingViewModel(Activity activity) {
    }

    public void setVideoCoverSetView(VideoCoverSetView coverSetView) {
        mCoverSetView = coverSetView;
    }

    public void setVideoViewModel(RemoteSettingVideoView.VideoViewModel videoViewModel) {
        mVideoViewModel = videoViewModel;
    }

    /**
     * Reads Channel, DevicePrimaryKey, MaxX, MaxY and AreaSettingChannelsBean, shows the areas and
     * picks the channel to play.
     */
    public void initData(Bundle data) {
        areaSettingData = (ImageControlBean.ChannelInfo) data.getSerializable("AreaSettingChannelsBean");
        mMaxX = data.getFloat("MaxX");
        mMaxY = data.getFloat("MaxY");
        List<RectF> areas = new ArrayList<>();
        for (ImageControlBean.ChannelInfo.RuleInfo rule : areaSettingData.getRuleInfo()) {
            ImageControlBean.ChannelInfo.RuleInfo.RuleRect rect = rule.getRuleRect();
            areas.add(new RectF(rect.getLeft() / mMaxX, rect.getTop() / mMaxY,
                    (rect.getLeft() + rect.getWidth()) / mMaxX, (rect.getTop() + rect.getHeight()) / mMaxY));
        }
        mCoverSetView.setAreas(areas);
        RSDevice device = DeviceRepostiory.INSTANCE.getDeviceByPrimaryKey(data.getLong("DevicePrimaryKey"));
        if (device != null && device.getChannelList() != null) {
            for (RSChannel channel : device.getChannelList()) {
                if (channel.getChannelApiInfo().getChannel().equals(data.getString("Channel"))) {
                    mVideoViewModel.setRsChannel(channel);
                }
            }
        }
    }

    /**
     * Writes the drawn areas back into areaSettingData, in the device's coordinates.
     */
    public void setRectPosition() {
        List<RectF> areas = mCoverSetView.getAreas();
        for (int i = 0; i < areas.size(); i++) {
            RectF area = areas.get(i);
            ImageControlBean.ChannelInfo.RuleInfo.RuleRect rect = areaSettingData.getRuleInfo().get(i).getRuleRect();
            rect.setLeft(Math.round(area.left * mMaxX));
            rect.setTop(Math.round(area.top * mMaxY));
            rect.setWidth(Math.round(area.width() * mMaxX));
            rect.setHeight(Math.round(area.height() * mMaxY));
        }
    }

    public void startPlay() {
        mVideoViewModel.startPlay();
    }

    public void stopPlay() {
        mVideoViewModel.stopPlay();
    }
}
