/*
 * Picks the unpair presenter from the current device model string.
 */
package com.alvalin.devicemanager.common.settings;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;

public class UnpairPresenterFactory {

    public static UnpairContract.UnpairPresenter createUnpairPresenter(
            Context ctx, UnpairContract.UnpairView view) {
         String model = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);

         // Uses exact string equality rather than the DeviceModelHelper predicates. A null model
         // or any other value falls through to the base UnpairDevicePresenter.
         return TextUtils.equals(model, "PACEBOHAI") ?
                        new UnpairBohaiPresenter(ctx, view) :
                       (   TextUtils.equals(model, "PACELANJING") ?
              new UnpairLanjingPresenter(ctx, view) : new UnpairDevicePresenter(ctx, view));

    }
}
