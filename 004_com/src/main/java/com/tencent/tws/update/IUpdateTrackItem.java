/*
 * Callback interface whose onCallback method receives two int values.
 */
package com.tencent.tws.update;

public interface IUpdateTrackItem {
    void onCallback(int az,int epoId);
}
