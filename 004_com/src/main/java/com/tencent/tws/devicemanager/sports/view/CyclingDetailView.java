/*
 * Marker interface for cycling detail views, adding nothing to SportDetailView.
 */
package com.tencent.tws.devicemanager.sports.view;

public interface CyclingDetailView extends SportDetailView {
}
