// Stands in for XG push's XGPushClickedResult (com.tencent.android.tpush): the push notification a user tapped.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String mCustomContent;

    XGPushClickedResult(String customContent) {
        mCustomContent = customContent;
    }

    public String getCustomContent() {
        return mCustomContent;
    }
}
