package com.tencent.tws.phoneside.dmupgrade;

import com.tencent.tws.assistant.widget.Toast;

/** Shows a message of the upgrade check as a toast, on the manager's handler. */
class ToastRunnable implements Runnable {
    private final DMUpgradeWupManager manager;
    private final String msg;
    private final int duration;

    ToastRunnable(DMUpgradeWupManager manager, String msg, int duration) {
        this.manager = manager;
        this.msg = msg;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(manager.context, msg, duration).show();
    }
}
