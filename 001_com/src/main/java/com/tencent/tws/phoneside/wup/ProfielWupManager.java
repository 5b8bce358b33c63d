/*
 * Talks to the "pace_profile" WUP service through one shared stub and one request option with a
 * 5000 ms timeout, both owned by a lazily created singleton. Each request method builds a
 * RomAccountReq from the cached RomBaseInfo and the currently logged-in account, then hands a
 * request body to the stub. The asynchronous methods return true as soon as the stub accepts the
 * call without a WupException, and the actual outcome arrives later in a stub callback that is
 * translated for the caller's callback. syncGetUserInfos is the blocking variant that returns the
 * filled OutWrapper directly.
 */
package com.tencent.tws.phoneside.wup;

import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;
import TRom.paceprofile.GetUserInfosReq;
import TRom.paceprofile.GetUserInfosRsp;
import TRom.paceprofile.GetUserProfileReq;
import TRom.paceprofile.GetUserProfileRsp;
import TRom.paceprofile.GetUtcTimeReq;
import TRom.paceprofile.GetUtcTimeRsp;
import TRom.paceprofile.PaceProfileStubAndroid;
import TRom.paceprofile.SetUserProfileReq;
import TRom.paceprofile.SetUserProfileRsp;
import TRom.paceprofile.UserProfile;

import android.os.RemoteException;

import java.util.ArrayList;

import com.tencent.running.aidl.AccountInfo;
import com.tencent.tws.phoneside.account.AccountManager;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;

/**
 * 个人信息 服务
 * 1. 提供设置个人信息接口，添加或更新
 * 2. 提供获取个人信息接口
 * 3. 提供获取多个用户的个人信息接口
 * 4. 提供获取 UTC 时间接口
 *
 */
public class ProfielWupManager implements IProfileWupManager {
  /** 日志 TAG */
  private static final String TAG = "ProfielWupManager";

  /**
   * Servant name given to the stub in the constructor, so every request in this class targets it.
   */
  private static final String SERVANT_NAME = "pace_profile";
  
  private static final boolean IS_TEST = false;
  
  /**
   * Created on the first getInstance call and reused afterwards, so all callers share the same
   * stub, option and cached base info.
   */
  private static ProfielWupManager sInstance;

  PaceProfileStubAndroid mPaceProfileWupManager = null;

  /**
   * Shared by every request, including the blocking syncGetUserInfos call, so the 5000 ms timeout
   * set in the constructor applies to all of them.
   */
  AsyncWupOption mAsyncWupOption = null;
  // 系统基础信息
  private RomBaseInfo mInfo;

  
  /**
   * Builds the base info on the first call and caches it in mInfo, so later requests reuse that
   * first snapshot instead of rebuilding it.
   */
  public RomBaseInfo getRomBaseInfo() {
     
    if (mInfo == null) {      
      mInfo = new RomBaseInfoBuilder().build();// 最新版的基础信息结构体
    }    
    return mInfo;
  }

  public static ProfielWupManager getInstance() {
    if(sInstance == null) {
      sInstance = new ProfielWupManager();
    }
    return sInstance;
  }

  private ProfielWupManager() {
    mPaceProfileWupManager = new PaceProfileStubAndroid(SERVANT_NAME);
    mAsyncWupOption = new  AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST,null);
    mAsyncWupOption.setTimeoutMs(5000);
  }  
  
  
  /**
   * Returns null when AccountManager reports no logged-in account; otherwise it copies the six
   * account and token fields into an AccountInfo.
   */
  private AccountInfo getAccountInfo() throws RemoteException {
    RomAccountInfo testInfo = AccountManager.getInstance().getLoginAccountIdInfo();
    if(testInfo==null)
    {
      return null;
    }
    AccountInfo loginAacount=new AccountInfo();
    //加入inRomInfo 
    loginAacount.seteRomAccountType(testInfo.getERomAccountType());
    loginAacount.seteRomTokenType(testInfo.getERomTokenType());
    loginAacount.setiTokenAppId(testInfo.getITokenAppId());
    loginAacount.setsAccount(testInfo.getSAccount());
    loginAacount.setsUnionId(testInfo.getSUnionId());
    loginAacount.setsAccountToken(testInfo.getSAccountToken());    
    return loginAacount;
  }
  /**
   * Converts the AccountInfo back into a RomAccountInfo field by field. It returns null when no
   * one is logged in or the lookup throws RemoteException, and callers then place that null into
   * the request as is.
   */
  private RomAccountInfo getRomAccountInfo() {
    AccountInfo accountInfo = null;
    RomAccountInfo stRomAccountInfo = null;
    try {
      accountInfo = getAccountInfo();
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    if (accountInfo == null) {
      QRomLog.d(TAG, "AccountInfo is null");
    } else {      
      stRomAccountInfo = new RomAccountInfo();
      stRomAccountInfo.setERomAccountType(accountInfo.geteRomAccountType());
      stRomAccountInfo.setERomTokenType(accountInfo.geteRomTokenType());
      stRomAccountInfo.setSAccount(accountInfo.getsAccount());
      stRomAccountInfo.setSUnionId(accountInfo.getsUnionId());
      stRomAccountInfo.setITokenAppId(accountInfo.getiTokenAppId());
      stRomAccountInfo.setSAccountToken(accountInfo.getsAccountToken());      
    }
    return stRomAccountInfo;
  }


  @Override
  public boolean saveProfile(UserProfile profile) {
    boolean isSuccess = false;
    if (mPaceProfileWupManager != null) {
      // 获取基本信息
      final String lastImgUrl = AccountManager.getInstance().getLastHeadImgUrl();
      // Reads fields of profile directly, so a null profile throws NullPointerException here
      // rather than returning false.
      if (profile.nick_name==null || profile.nick_name.length()<=0) {
        profile.nick_name = AccountManager.getInstance().getNickName();
      }
      QRomLog.d(TAG, "read head img " + lastImgUrl +", nick_name = " +profile.nick_name);
      if (profile.head_image ==null || profile.head_image.length()<=0) {
        profile.setHead_image(lastImgUrl);
      }
      RomBaseInfo stRomCommonInfo = getRomBaseInfo();

      RomAccountInfo stRomAccountInfo = getRomAccountInfo();//获取账号信息

      RomAccountReq stRomAccountReq = new RomAccountReq();// 请求包的身份信息
      stRomAccountReq.setStRomBaseInfo(stRomCommonInfo);
      stRomAccountReq.setStRomAccountInfo(stRomAccountInfo);
      // Action type 1 is set only on the save request; the read requests leave it unset.
      stRomAccountReq.setEActType(1);
      
      SetUserProfileReq stSetUserProfileReq = new SetUserProfileReq(profile);
      // 异步调用接口
      try {
        mPaceProfileWupManager.asyncSetUserProfile(stRomAccountReq, stSetUserProfileReq,
          new PaceProfileStubAndroid.ISetUserProfileCallback() {

          // The outcome is only logged, and ret stays -1 when the response is missing. Callers of
          // saveProfile never learn whether the server stored the profile.
          @Override
          public void onSetUserProfileCallback(PaceProfileStubAndroid.SetUserProfileResult result) {
            if(result != null) {
              int errorCode = result.getErrorCode();
              String errorMsg = result.getErrorMsg();
              QRomLog.d("ProfielWupManager", "onSetUserProfileCallback errorCode " + errorCode
                +", errorMsg: "+ errorMsg);
              SetUserProfileRsp rsp = result.getRsp();
              int ret =-1;
              if(rsp != null) {
                ret = rsp.getRet();
              }

              QRomLog.d("ProfielWupManager", "onSetUserProfileCallback " + ret);
            }
          };
        }, mAsyncWupOption);
        // Reached only when the stub accepted the call, so true means dispatched, not saved.
        isSuccess = true;
      } catch (WupException e) {
        e.printStackTrace();
      }
    }
    return isSuccess;
  }


  

  @Override
  public boolean getProfile(final IProfileWupManagerCallback callback) {
    boolean isSuccess = false;
    if (mPaceProfileWupManager != null) {
      QRomLog.d(TAG, "getProfile " );
      RomBaseInfo stRomCommonInfo = getRomBaseInfo();
      RomAccountInfo stRomAccountInfo = getRomAccountInfo();

      RomAccountReq stRomAccountReq = new RomAccountReq();// 请求包的身份信息
      stRomAccountReq.setStRomBaseInfo(stRomCommonInfo);//基本信息
      stRomAccountReq.setStRomAccountInfo(stRomAccountInfo);//账户信息
      GetUserProfileReq stUserProfileReq = new GetUserProfileReq();//请求体
      QRomLog.d(TAG, "getProfile  req" );
      // 异步调用接口
      try {
        mPaceProfileWupManager.asyncGetUserProfile(stRomAccountReq, stUserProfileReq,
          new PaceProfileStubAndroid.IGetUserProfileCallback() {

            @Override
            public void onGetUserProfileCallback(PaceProfileStubAndroid.GetUserProfileResult result) {
              // With a null callback, the result is dropped without logging.
              if (callback != null) {
                UserProfile userprofile = null;
                int ret = -1;
                int errorCode = result.getErrorCode();
                String errorMsg = result.getErrorMsg();
                QRomLog.d(TAG, "onGetUserProfileCallback errorCode " + errorCode
                  +", errorMsg: "+ errorMsg);
                // Every failure path reports ret -1 and a null profile. A transport error
                // (errorCode != 0) and a missing response look the same, so callers must check
                // both ret and the profile.
                if (errorCode == 0) {
                  GetUserProfileRsp rsp = result.getRsp();
                  if (rsp == null) {
                    callback.onWupResult(ret, userprofile);
                  } else {
                    ret = rsp.getRet();
                    userprofile = rsp.getProfile();
                    QRomLog.d(TAG, "onGetUserProfileCallback ret " + ret + ", profile : " + userprofile);
                    callback.onWupResult(ret, userprofile);
                  }

                } else {
                  callback.onWupResult(ret, userprofile);
                }
              }
            }

          }, mAsyncWupOption);
        isSuccess = true;
      } catch (WupException e) {
        e.printStackTrace();
      }
    }
    return isSuccess;
  }

  /** The rom ids of userIds, one number or several separated by commas. */
  private static ArrayList<Long> toRomIdList(String userIds) {
    ArrayList<Long> romIds = new ArrayList<Long>();
    for (String id : userIds.split(",")) {
      romIds.add(Long.valueOf(id.trim()));
    }
    return romIds;
  }

 @Override
  public boolean getUserInfos(String userIds,final IProfileWupUserInfosCallback callback) {
    boolean isSuccess = false;
    if (mPaceProfileWupManager != null) {
      QRomLog.d(TAG, "getUserInfos "  );
      RomBaseInfo stRomCommonInfo = getRomBaseInfo();
      RomAccountInfo stRomAccountInfo = getRomAccountInfo();

      RomAccountReq stRomAccountReq = new RomAccountReq();// 请求包的身份信息
      stRomAccountReq.setStRomBaseInfo(stRomCommonInfo);//基本信息
      stRomAccountReq.setStRomAccountInfo(stRomAccountInfo);//账户信息
      
      // toRomIdList runs outside the try block, so a malformed userIds string throws out of this
      // method before any request is sent.
      GetUserInfosReq stUserProfileReq = new GetUserInfosReq(toRomIdList(userIds));//请求体
      // 异步调用接口
      try {
        mPaceProfileWupManager.asyncGetUserInfos(stRomAccountReq, stUserProfileReq,
          new PaceProfileStubAndroid.IGetUserInfosCallback() {

            @Override
            public void onGetUserInfosCallback(PaceProfileStubAndroid.GetUserInfosResult result) {
              if (callback != null) {               
                int ret = result.getRet();              
                int errorCode = result.getErrorCode();
                String errorMsg = result.getErrorMsg();
                QRomLog.d(TAG, "getUserInfos errorCode " + errorCode
                  +", errorMsg: "+ errorMsg+", ret = "+ret);

                // Success requires both the transport errorCode and the server's ret to be 0. On
                // failure only errorCode and errorMsg are passed on, so a nonzero ret with
                // errorCode 0 reaches the caller as error code 0.
                if (errorCode == 0 && ret == 0) {
                  GetUserInfosRsp rsp = result.getRsp();
                  // The user list from the response is handed to the callback unchanged.
                  callback.onGetMessageSuc(rsp.getUser_list());
                } else {
                  callback.onGetMessageFail(errorCode, errorMsg);
                }
              }
            }

          }, mAsyncWupOption);
        isSuccess = true;
      } catch (WupException e) {
        e.printStackTrace();
      }
    }
    return isSuccess;
  }
 
  /**
   * Builds the same request as getUserInfos but blocks in the stub's GetUserInfos, which fills the
   * returned wrapper. It returns null on WupException or when the stub is missing, and malformed
   * userIds throw from toRomIdList as in getUserInfos.
   */
  public OutWrapper<GetUserInfosRsp> syncGetUserInfos(String userIds) {
    if (mPaceProfileWupManager != null) {     
      RomBaseInfo stRomCommonInfo = getRomBaseInfo();
      RomAccountInfo stRomAccountInfo = getRomAccountInfo();

      RomAccountReq stRomAccountReq = new RomAccountReq();// 请求包的身份信息
      stRomAccountReq.setStRomBaseInfo(stRomCommonInfo);//基本信息
      stRomAccountReq.setStRomAccountInfo(stRomAccountInfo);//账户信息
      
      GetUserInfosReq stUserProfileReq = new GetUserInfosReq(toRomIdList(userIds));//请求体
      try {
        OutWrapper<GetUserInfosRsp> mOut = new OutWrapper<GetUserInfosRsp>();
        mPaceProfileWupManager.GetUserInfos(stRomAccountReq, stUserProfileReq, 
            mOut, mAsyncWupOption);
        return mOut;

      } catch (WupException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * lastUtcTime is sent as the request body, and the response is passed to the callback whole.
   */
  @Override
  public boolean getUtcTime(long lastUtcTime,
      final IProfileWupGetUtcTimeCallback callback) {
    boolean isSucess = false;
    
    if (mPaceProfileWupManager != null) {
      RomBaseInfo stRomCommonInfo = getRomBaseInfo();
      RomAccountInfo stRomAccountInfo = getRomAccountInfo();

      RomAccountReq stRomAccountReq = new RomAccountReq();// 请求包的身份信息
      stRomAccountReq.setStRomBaseInfo(stRomCommonInfo);//基本信息
      stRomAccountReq.setStRomAccountInfo(stRomAccountInfo);//账户信息      
      GetUtcTimeReq stUserTimeReq = new GetUtcTimeReq(lastUtcTime);//请求体
      
      // 异步调用接口
      try {
        mPaceProfileWupManager.asyncGetUtcTime(stRomAccountReq, stUserTimeReq,
          new PaceProfileStubAndroid.IGetUtcTimeCallback() {

            @Override
            public void onGetUtcTimeCallback(PaceProfileStubAndroid.GetUtcTimeResult result) {
              if (callback != null) {
                int ret = result.getRet();
              
                int errorCode = result.getErrorCode();
                String errorMsg = result.getErrorMsg();
                QRomLog.d(TAG, "getUtcTime errorCode " + errorCode
                  +", errorMsg: "+ errorMsg+", ret = "+ret);

                // Same success rule as getUserInfos, but failure passes errorCode together with
                // the server's ret instead of the error message.
                if (errorCode == 0 && ret == 0) {
                  GetUtcTimeRsp rsp = result.getRsp();
                  callback.onGetMessageSuc(rsp);
                } else {
                  callback.onGetMessageFail(errorCode,ret);
                }
              }
            }

          }, mAsyncWupOption);
      
        // As in the other async methods, true only means the stub accepted the request.
        isSucess = true;
      } catch (WupException e) {
        e.printStackTrace();
      }
     
    }
    return isSucess;
  }
}
