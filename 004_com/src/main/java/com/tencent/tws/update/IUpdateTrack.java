/*
 * Callback that receives update progress as an int percent value.
 */
package com.tencent.tws.update;

public interface IUpdateTrack {
    void update(int percent);
}
