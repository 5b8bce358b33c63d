/*
 * Contract between the sport detail logic and its screen. The screen supplies its context, track
 * id, map readiness and current web page id. It receives chart and track data as JSON strings
 * through the callBack methods, and it carries out screenshots, sharing, delete dialogs,
 * action-bar refreshes and closing the activity.
 */
package com.tencent.tws.devicemanager.sports.view;

import android.content.Context;

public interface SportDetailView {
    public Context getContext();
    public int getTrackId();
    public boolean isMapReady();
    public void callBackSetSwimmingInfo(String jsonData);
    public void callBackRunningData(String jsonData, int min, int max);
    public void callBackPaceLineChart(String jsonData);
    public void callBackHeartLineChart(String jsonData);
    public void callBackHeartBarChart(String jsonData);
    public void callBackSetRunningPoint(String jsonData);
    public void callBackOtherData(String jsonData);
    public void callBackKilometreLineChart(String jsonData);
    public void callBackKilometreBarChart(String jsonData);
    public int getCurrentWebId();
    public String takeScreenShot();
    public void startShare(String imagePath);
    public void showDeleteDialog();
    public void finishActivity();
    public void callBackChangeMapType(int type);
    public void showDeleteAndGpsDialog();
    public void refreshActionBarStatue();
    public void refreshActionBarTitle();
}
