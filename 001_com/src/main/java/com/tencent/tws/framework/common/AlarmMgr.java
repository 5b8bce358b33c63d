/*
 * Process-wide singleton that maps an integer alarm type to ringtone playback and/or vibration
 * through RingTonePlayer and NotifyUtils. Type 4 starts looping sound and repeated vibration, and
 * type 5 calls the stop methods on both.
 */
package com.tencent.tws.framework.common;

import android.content.Context;

import com.tencent.tws.R;
import com.tencent.tws.util.NotifyUtils;

public class AlarmMgr
{
    public static final int ALARM_TYPE_RINGTONE       = 0x00000001;
    public static final int ALARM_TYPE_VIBRATE        = 0x00000002;
    public static final int ALARM_TYPE_RING_VIBRATE   = 0x00000003;
    public static final int ALARM_TYPE_FIND_MY_WATCH  = 0x00000004;
    public static final int ALARM_TYPE_STOP_ALARAM    = 0x00000005;

    private static AlarmMgr g_instance = null;
    private static Object g_lock = new Object();
    /**
     * Double-checked creation: only the context passed on the very first call is kept, and later
     * context arguments are ignored.
     */
    public static AlarmMgr GetInstance(Context context)
    {
        if (g_instance == null)
        {
            synchronized (g_lock)
            {
                if (g_instance == null)
                {
                    g_instance = new AlarmMgr(context);
                }
            }
        }
        
        return g_instance;
    }
    
    private Context mContext;
    private RingTonePlayer mRingTonePlayer;
    private AlarmMgr(Context ctx)
    {
        mContext = ctx;
        mRingTonePlayer = new RingTonePlayer(ctx);
    }
    
    
    public void alarm(int alarmtype)
    {
        // Types outside 1 to 5 fall to default and do nothing. For example, type 3 plays a
        // different sound resource than type 1 and passes 6000 to vibrate instead of 3000.
        switch(alarmtype)
        {
            case ALARM_TYPE_RINGTONE:
                mRingTonePlayer.play(R.raw.msg);
                break;
            case ALARM_TYPE_VIBRATE:
                NotifyUtils.vibrate(mContext, 3000);
                break;
            case ALARM_TYPE_RING_VIBRATE:
                mRingTonePlayer.play(R.raw.orion_modify);
                NotifyUtils.vibrate(mContext, 6000);
                break;
            case ALARM_TYPE_FIND_MY_WATCH:
                mRingTonePlayer.playLoop(R.raw.msg);
                NotifyUtils.vibrateRepeat(mContext);
                break;
            case ALARM_TYPE_STOP_ALARAM:
                mRingTonePlayer.stop();
                NotifyUtils.stopVibrate(mContext);
                break;
            default:
                break;
        }
    }
}
