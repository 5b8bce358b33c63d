package com.tencent.tws.devicemanager.sports;

/**
 * The running (watch) detail's share screen: ShareActivity on the Taishan share layout.
 */
public class ShareTaishanActivity extends ShareActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.share_dialog_taishan;
    }
}
