/*
 * Walk detail screen contract; adds nothing to SportDetailView.
 */
package com.tencent.tws.devicemanager.sports.view;

public interface WalkDetailView extends SportDetailView{
}
