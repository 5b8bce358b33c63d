// Stands in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    /** Hands the request to WeChat; false when WeChat is not installed. */
    boolean sendReq(BaseReq req);
}
