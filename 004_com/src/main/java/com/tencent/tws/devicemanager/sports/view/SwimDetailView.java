/*
 * Swim detail screen contract; adds nothing to SportDetailView.
 */
package com.tencent.tws.devicemanager.sports.view;

public interface SwimDetailView extends SportDetailView{
}
