/*
 * Declares the profile service contract: save a profile, fetch the caller's own profile, fetch
 * several users' profiles, and fetch the server's UTC time. The last three report their results
 * asynchronously through the nested callback interfaces.
 */
package com.tencent.tws.phoneside.wup;

import TRom.paceprofile.GetUtcTimeRsp;
import TRom.paceprofile.UserProfile;

import java.util.ArrayList;

public interface IProfileWupManager {
  //设置数据
  public boolean saveProfile(UserProfile info);

  //请求数据
  public boolean getProfile(IProfileWupManagerCallback callback);


  //请求数据回调接口
  public static interface IProfileWupManagerCallback{
    /*
      rsp中包含了返回的全部profile， err_code为0时success 有效
    */
    public boolean onWupResult(final int errorCode ,UserProfile profile);
  }


  //请求多个用户的个人信息
  public boolean getUserInfos(String userIds,IProfileWupUserInfosCallback callback);

  /**
   * onGetMessageSuc receives the user list from the response, and onGetMessageFail receives the
   * transport error code and message.
   */
  public static interface IProfileWupUserInfosCallback {
    public void onGetMessageSuc(ArrayList<UserProfile> userList);
    public void onGetMessageFail(int errorCode,
        String errorMsg);
  }


  public boolean getUtcTime(long lastUtcTime,IProfileWupGetUtcTimeCallback callback);

  public static interface IProfileWupGetUtcTimeCallback {
    public void onGetMessageSuc(GetUtcTimeRsp result);
    /**
     * The second argument carries the server's ret value, not a message string.
     */
    public void onGetMessageFail(int errorCode,
        int msgRet);
  }

}
