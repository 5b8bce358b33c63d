// Stands in for the old WeChat SDK's JumpToBizProfile (com.tencent.mm.sdk): opens an official account's profile in WeChat.
package com.tencent.mm.sdk.modelbiz;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class JumpToBizProfile {
    public static class Req extends BaseReq {
        public String toUserName;
        public String extMsg;
        public int profileType;

        @Override
        public int getType() {
            return 7;
        }

        @Override
        public void toBundle(Bundle bundle) {
            bundle.putInt("_wxapi_command_type", getType());
            bundle.putString("_wxapi_jump_to_biz_profile_req_to_user_name", toUserName);
            bundle.putString("_wxapi_jump_to_biz_profile_req_ext_msg", extMsg);
            bundle.putInt("_wxapi_jump_to_biz_profile_req_scene", profileType);
        }
    }
}
