// Stands in for the old WeChat SDK's request base (com.tencent.mm.sdk): a request handed to WeChat as intent extras.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public abstract int getType();

    /** Writes the request's fields into the extras WeChat reads. */
    public abstract void toBundle(Bundle bundle);
}
