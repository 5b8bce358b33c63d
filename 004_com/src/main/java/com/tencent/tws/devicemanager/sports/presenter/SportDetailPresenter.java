/*
 * Contract that sport detail screens use: it holds the track, loads base data and each chart kind,
 * deletes, shares, shows more options and exposes a Handler. Each implementation fixes T to one
 * SportTrack subtype.
 */
package com.tencent.tws.devicemanager.sports.presenter;

import android.os.Handler;

import com.alvalin.tws.ble.common.SportTrack;

public interface SportDetailPresenter<T extends SportTrack> {
    void loadData();

    void deleteTrackData();

    void loadTrackDetailFromServer();//实现对方类型运动详情的获取，实现类需要在本方法中自行判断类型值和各类型支持功能

    void webReadyDisplay(int type);//实现在各类型的webview准备完毕后对其的加载数据命令

    void webMapReady();

    T getTrack();

    void setTrack(T track);

    void loadRealTimeHeartChart();

    void loadRealTimeSpeedChart();

    void loadRealTimeStepChart();

    void loadHeartFiveChart();

    void loadSpeedPerKmChart();

    void loadKmSpeedList();

    void loadKmSpeedChart();

    void loadRealTimeKmPerHourChart();

    void loadGpsChart();

    void loadMapNameHideStatus();

    Handler getHandler();

    void destroy();

    void share();

    void more();
}
