/*
 * Marker interface for free-training detail views, adding nothing to SportDetailView.
 */
package com.tencent.tws.devicemanager.sports.view;

public interface FreeTrainDetailView extends SportDetailView{
}
