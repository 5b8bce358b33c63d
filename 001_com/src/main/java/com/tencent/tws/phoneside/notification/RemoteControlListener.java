/*
 * Contract for a media remote-control wrapper: register a client-update listener, toggle active
 * state, release it, and receive resume, pause, stop and play calls.
 */
package com.tencent.tws.phoneside.notification;

import android.media.RemoteController;

public interface RemoteControlListener {
    void registerClientUpdateListener(RemoteController.OnClientUpdateListener listener);

    void release();

    void setActive(boolean isActive);

    void onResume();

    void onPause();

    void onStop();

    void onPlay();
}
