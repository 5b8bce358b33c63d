/*
 * Defines three public action string constants, so that senders and listeners share one spelling
 * for each event.
 */
package com.alvalin.devicemanager.common.framework;

public class TwsActions {

    public static final String ACTION_PHONE_ACC_NOT_EQUAL_TO_WATCH_ACC = "Action.tws.PhoneAccNotEqualToWatchAcc";
    public static final String ACTION_DM_CANNOT_SUPPORT_WATCH = "Action.tws.DmCanNotSupportWatch";
    public static final String ACTION_SHAKE_HAND_TIMEOUT = "Action.tws.ShakeHandTimeOut";

}
