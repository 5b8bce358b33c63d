package com.alvalin.devicemanager.bohai.password.rpc;

import com.tencent.tws.pipe.sdk.annotation.OneAnnotation;
import com.tencent.tws.pipe.sdk.call.Call;

/**
 * The watch settings' lock password service, called over the pipe RPC.
 */
public interface PasswordService {
    @OneAnnotation(methodId = 1, timeOut = 10 * 1000L)
    Call<PasswordResp> setPassword(PasswordSet set);

    @OneAnnotation(methodId = 2, timeOut = 10 * 1000L)
    Call<PasswordResp> closePassword();
}
