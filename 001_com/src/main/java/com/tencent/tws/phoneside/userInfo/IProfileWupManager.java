/*
 * Contract for saving a user profile and for fetching one, whose return code and profile arrive
 * later through the nested callback.
 */
package com.tencent.tws.phoneside.userInfo;

import TRom.paceprofile.UserProfile;

public interface IProfileWupManager {
    public boolean saveProfile(UserProfile profile);

    public boolean getProfile(IProfileWupManagerCallback callback);

    public interface IProfileWupManagerCallback {
        public boolean onWupResult(int retCode, UserProfile profile);
    }
}
