package android.qrom.tcm;

import android.os.IBinder;

/**
 * The TCM system services loaded from the ROM's framework-tcm jar: its WUP and statistic binders, and their start.
 */
public interface ITCMSysSvrMgr {

    public IBinder getWupBinder();

    public IBinder getStatBinder();

    public void start();
}
