/*
 * Decides whether a command is handled locally instead of being passed on. When the router reports
 * a remote call, the command is never intercepted. Otherwise, a supplied IndepentHandler handles
 * the command and the call counts as intercepted; without a handler, the subclass's onIntercept
 * decides.
 */
package com.alvalin.http.cmdproxy;

import android.content.Context;

import com.alvalin.http.router.HttpRouter;
import com.qq.taf.jce.JceStruct;

public abstract class BaseHttpIntercept {
    private Context mContext = null;
    BaseHttpIntercept(Context context){
        mContext = context;
    }

    boolean intercept(int oidb_cmd, JceStruct jceStruct, IndepentHandler independent){
        boolean isIntercept = false;
        if (HttpRouter.get().isRemoteHttpCall(mContext)) {
            isIntercept = false;
        } else {

            if (independent != null) {
                independent.onSelfHandle(oidb_cmd, jceStruct);

                isIntercept = true;
            } else {
                isIntercept = onIntercept(jceStruct);
            }
        }

        return isIntercept;

    }

    protected abstract boolean onIntercept(JceStruct jceStruct);


}
