/*
 * Uploads, lists, fetches and deletes fitness-sport records through a remote WUP service, and
 * reports each outcome asynchronously. A single shared instance holds the stub bound to the
 * service name, a cached RomBaseInfo and an optional Handler. Each public request method builds a
 * request object and then an account request from the logged-in account, returning -1 when nobody
 * is logged in. It then issues an async stub call, and the callback reports back through a Message
 * posted to the handler, through an IUpdateTrackItem, or both. AddFitSport first converts a
 * FitSyncData into a FitSport, copying the heart-rate and count lists element by element. The
 * handler must be set before results are wanted, because messages are dropped while it is null.
 */
package com.tencent.tws.devicemanager.fit.controller;

import Selvatia.CountData;
import Selvatia.FitSyncData;
import Selvatia.HeartRateData;

import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;

import android.os.Message;

import com.tencent.running.aidl.AccountInfo;
import com.tencent.running.utils.CommonDefine;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.running.utils.TransferCode;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.update.IUpdateTrackItem;

import java.util.ArrayList;

import solvira.AddFitSportReq;
import solvira.AddFitSportRsp;
import solvira.DelFitSportReq;
import solvira.FitSport;
import solvira.FitSportCountData;
import solvira.FitSportHeartrate;
import solvira.GetFitSportCollectReq;
import solvira.GetFitSportCollectRsp;
import solvira.GetFitSportDetailReq;
import solvira.GetFitSportDetailRsp;
import solvira.GetFitSportListReq;
import solvira.GetFitSportListRsp;
import solvira.SolviRaOuterStubAndroid;

import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupOption;

import tws.component.log.TwsLog;

public class FitDataWupManager{
    private final static String TAG = "FitDataWupManager";

    static {
        TwsLog.v(TAG, "RUN_TEST_ENV = true");
    }

    /**
     * Passed to the stub constructor, so every remote call made through mSelvaTiaStub is addressed
     * to this servant name.
     */
    public static final String SERVANT_NAME = "pace_fit_sport";
   
    // 构建填充统一数据字段
    private RomBaseInfo mInfo = null;

    /**
     * Created once in the constructor and shared by all four remote calls for the lifetime of the
     * singleton.
     */
    private SolviRaOuterStubAndroid mSelvaTiaStub = null;
    private AsyncWupOption mAsyncWupOption;

    /**
     * Private, so the only instance comes from getInstance; the stub and base info are built
     * eagerly here.
     */
    private FitDataWupManager() {
        mSelvaTiaStub = new SolviRaOuterStubAndroid(SERVANT_NAME);
        mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
       mInfo = new RomBaseInfoBuilder().build();
        
    }

    /**
     * Rebuilds the base info lazily only if it is null, so every account request normally carries
     * the same cached object.
     */
    public RomBaseInfo getRomBaseInfo(){
    	if( mInfo == null )
    		mInfo = new RomBaseInfoBuilder().build();
        return mInfo;
    }
    private static FitDataWupManager mFitWupManager = null;

    

    /**
     * An empty array used purely as the monitor for lazy creation of the singleton.
     */
    private static final byte[] syncFitCode = new byte[0];
    /**
     * The first null check avoids taking the lock once the instance exists; the second check
     * inside the lock stops two threads that both passed the first check from each creating an
     * instance.
     */
    public static FitDataWupManager getInstance() {
        if (mFitWupManager == null) {
            synchronized (syncFitCode) {
                if (mFitWupManager == null) {
                    mFitWupManager = new FitDataWupManager();
                }
            }
        }
        return mFitWupManager;
    }

    /**
     * Receives every result message; while it is null, sendMessageToHandler does nothing and
     * results are lost.
     */
    private android.os.Handler mSyncHandler = null;

    public void setHandler(android.os.Handler handler) {
    	mSyncHandler = handler;
    }

    /**
     * Takes a pooled Message from Message.obtain and packs the what code into what, the result
     * into arg1 and the payload into obj; without a handler nothing is sent.
     */
    private void sendMessageToHandler(int what, int result, Object obj){
        if (mSyncHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = result;
            msg.obj = obj;
            mSyncHandler.sendMessage(msg);
        }
    }
    
   

    /**
     * Copies six fields of the logged-in RomAccountInfo into an AccountInfo, and returns null when
     * no account is logged in.
     */
    public AccountInfo getAccountInfoData() {
        RomAccountInfo info = AccountManager.getInstance().getLoginAccountIdInfo();
        if (info == null){ 
        	return null;
        }else {
            final AccountInfo value = new AccountInfo();
            value.seteRomAccountType(info.getERomAccountType());
            value.seteRomTokenType(info.getERomTokenType());
            value.setiTokenAppId(info.getITokenAppId());
            value.setsAccount(info.getSAccount());
            value.setsUnionId(info.getSUnionId());
            value.setsAccountToken(info.getSAccountToken());
            return value;
        }
    }

    /**
     * Returns null when no account is logged in, and every request method then returns -1 before
     * any network call is made.
     */
    public RomAccountReq buildRomAccountReq(){
        RomAccountInfo info = AccountManager.getInstance().getLoginAccountIdInfo();
        if (info == null){ 
        	return null;
        }else{
	        RomAccountReq accountReq = new RomAccountReq();
	        accountReq.setStRomBaseInfo(getRomBaseInfo());
	        accountReq.setStRomAccountInfo(info);
	        return accountReq;
        }
    }
    public AddFitSportReq buildAddFitSportReq(FitSport mSolviRa){
    	AddFitSportReq addFitSportReq =
                    new AddFitSportReq(mSolviRa);
    
    	return 	addFitSportReq;
    }
    
    
    /**
     * The order is fixed at 0, while the page size and position string are passed through exactly
     * as given.
     */
    private GetFitSportListReq buildGetFitSportListReq(long page_size,String position){
    	getRomBaseInfo();
        AccountManager.getInstance().getLoginAccountIdInfo();
         GetFitSportListReq fitSportListReq =
                    new GetFitSportListReq();
         fitSportListReq.setOrder(0);
         fitSportListReq.setPage_size(page_size);
         fitSportListReq.setPostion(position);
        
    	return 	fitSportListReq;
    }
    
    /**
     * Returns -1 only when there is no account. A return of 0 means the call was issued or threw;
     * the reply comes later as what 218 with the response in obj, or as what 219 with the error
     * code in arg1.
     */
    public int GetFitSportList(long page_size,String position){
    	GetFitSportListReq listReq = buildGetFitSportListReq(page_size,position);
    	RomAccountReq accountReq = buildRomAccountReq();
    	if(accountReq == null)
    		return -1;
    	try {
    		
            // Exceptions from the stub call are only logged, and the method still returns 0, so
            // the caller sees the same value as for a call that was sent.
            mSelvaTiaStub.asyncGetFitSportList(accountReq, listReq, new SolviRaOuterStubAndroid.IGetFitSportListCallback() {

                @Override
                public void onGetFitSportListCallback(SolviRaOuterStubAndroid.GetFitSportListResult result) {
                    int ret = result.getRet();
                    int errorCode = result.getErrorCode();
                    TwsLog.d(TAG, "GetFitSportList ret:"+ret+",errorCode:"+errorCode);
                    // Success needs both the transport error code and the service ret to be zero;
                    // any other combination takes the failure branch.
                    if(errorCode == 0 && ret == 0){
                    	GetFitSportListRsp rsp = result.getRsp();
                    	sendMessageToHandler(218,0,rsp);
                    }else{
                    	// Here obj carries the boxed Integer 0, not a response object.
                    	sendMessageToHandler(219,errorCode,0);
                    
                    }
                }
            });
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }
    	return 0;
    }
   
    private GetFitSportCollectReq buildGetFitSportCollectReq(long mUin){
    	
        GetFitSportCollectReq collectReq =
                    new GetFitSportCollectReq();
        collectReq.setUin(mUin);
       
    	return 	collectReq;
    }
    
    /**
     * The index is never sent to the service; it comes back in arg1 of what 220 or 221, so the
     * receiver can match each reply to its request.
     */
    public int GetFitSportCollect(final int index){
   	 	long uin = System.currentTimeMillis();
    	GetFitSportCollectReq collectReq = buildGetFitSportCollectReq(uin);
    	RomAccountReq accountReq = buildRomAccountReq();
    	if(accountReq == null)
    		return -1;
    	try {
            mSelvaTiaStub.asyncGetFitSportCollect(accountReq, collectReq, new SolviRaOuterStubAndroid.IGetFitSportCollectCallback() {

                @Override
                public void onGetFitSportCollectCallback(SolviRaOuterStubAndroid.GetFitSportCollectResult result) {
                    int ret = result.getRet();
                    int errorCode = result.getErrorCode();
                    TwsLog.d(TAG, "GetFitSportCollect detail,ret:"+ret+",errorCode:"+errorCode);
                    if(errorCode == 0 && ret == 0){
                    	GetFitSportCollectRsp rsp = result.getRsp();
                    	sendMessageToHandler(220,index,rsp);
                    }else{
                    	// Unlike the list failure, arg1 here holds the index and the error code
                    	// travels in obj as a boxed Integer.
                    	sendMessageToHandler(221,index,errorCode);
                    
                    }
                }
            });
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }
    	return 0;
    }

    
    public DelFitSportReq buildDelFitSportReq(int mRecord_id){
    	
        DelFitSportReq delFitSportReq =
                    new DelFitSportReq();
         delFitSportReq.setRecord_id(mRecord_id);
    	return 	delFitSportReq;
    }
    
    /**
     * Checks the network first. When offline it posts what 21 with arg1 -1000 and returns -1
     * without notifying trackItem. When online, the result reaches only trackItem, as
     * DELIVER_STATE_SUCESS or DELIVER_STATE_FAIL, and no handler message is posted.
     */
    public int DelFitSport(final int recordId,final IUpdateTrackItem trackItem){
   	    boolean netWorkStatusOn = NetworkUitls.isNetworkConnected();
   	 
	    if (!netWorkStatusOn) {
	       sendMessageToHandler(21,-1000,0);
	       return -1;
	    }else{
	    	DelFitSportReq delReq = buildDelFitSportReq(recordId);
	    	RomAccountReq accountReq = buildRomAccountReq();
	    	if(accountReq == null)
	    		return -1;
	    	try {
	            mSelvaTiaStub.asyncDelFitSport(accountReq, delReq, new SolviRaOuterStubAndroid.IDelFitSportCallback() {

	                @Override
	                public void onDelFitSportCallback(SolviRaOuterStubAndroid.DelFitSportResult result) {
	                    int ret = result.getRet();
	                    int errorCode = result.getErrorCode();
	                    TwsLog.d(TAG, "DelFitSport ret:"+ret+",errorCode:"+errorCode);
	                    if(errorCode == 0 && ret == 0){
	                    	if(trackItem != null)
	    	        			trackItem.onCallback(recordId, CommonDefine.DELIVER_STATE_SUCESS);
	                        	
	                    }else{
	                    	if(trackItem != null)
	    	        			trackItem.onCallback(recordId, CommonDefine.DELIVER_STATE_FAIL);
	                    }
	                }
	            });
	        } catch (Exception e) {
	            TwsLog.d(TAG, "exception:" + e.getMessage());
	            e.printStackTrace();
	        }
	        
	    }
    	
    	return 0;
    }
    
    private GetFitSportDetailReq buildGetFitSportDetailReq(int mFitSportId){
    	
        GetFitSportDetailReq detailReq =
                    new GetFitSportDetailReq();
        detailReq.setRecord_id(mFitSportId);
       
    	return 	detailReq;
    }
    
    /**
     * The recordId is echoed in arg1 of what 222 on success or what 223 on failure; on failure the
     * error code goes into obj.
     */
    public int GetFitSportDetail(final int recordId){
    	GetFitSportDetailReq detailReq = buildGetFitSportDetailReq(recordId);
    	RomAccountReq accountReq = buildRomAccountReq();
    	if(accountReq == null)
    		return -1;
    	try {
            mSelvaTiaStub.asyncGetFitSportDetail(accountReq, detailReq, new SolviRaOuterStubAndroid.IGetFitSportDetailCallback() {

                @Override
                public void onGetFitSportDetailCallback(SolviRaOuterStubAndroid.GetFitSportDetailResult result) {
                    int ret = result.getRet();
                    int returnCode = result.getErrorCode();
                    TwsLog.d(TAG, "GetFitSportDetail ret:"+ret+",returnCode:"+returnCode);
                    if(returnCode == 0 && ret == 0){
                    	GetFitSportDetailRsp rsp = result.getRsp();
                    	sendMessageToHandler(222,recordId,rsp);
                    }else{
                    	sendMessageToHandler(223,recordId,returnCode);
                    
                    }
                }
            });
        } catch (Exception e) {
            TwsLog.d(TAG, "exception:" + e.getMessage());
            e.printStackTrace();
        }
    	return 0;
    }
    
    /**
     * The conversion runs before the network check. Offline gives what 216 with arg1 -1000,
     * TRANSFER_FAIL to trackItem and a return of -1. A missing account returns -1 with no
     * callback. A reply gives what 217 with id in arg1 and the response in obj, or what 216 with
     * the error code in arg1.
     */
    public int AddFitSport(FitSyncData data,final IUpdateTrackItem trackItem,final int id){
    	FitSport fitSport  = transferFitSport(data);
    	AddFitSportReq addFitSportReq = buildAddFitSportReq(fitSport);
    	
    	boolean netWorkStatusOn = NetworkUitls.isNetworkConnected();
  	 
	    if (!netWorkStatusOn) {
	       // The value -1000 in arg1 marks the offline case, so the receiver can tell it apart
	       // from server failures, which also post what 216 but with the error code in arg1.
	       sendMessageToHandler(216,-1000,0);
	           if(trackItem != null)
	        	    trackItem.onCallback(id, TransferCode.TRANSFER_FAIL);   
	       return -1;
	    }else{
	    	
	    
	    	RomAccountReq accountReq = buildRomAccountReq();
	    	if(accountReq == null)
	    		return -1;
	    	try {
	            mSelvaTiaStub.asyncAddFitSport(accountReq, addFitSportReq,new SolviRaOuterStubAndroid.IAddFitSportCallback() {

	                @Override
	                public void onAddFitSportCallback(SolviRaOuterStubAndroid.AddFitSportResult result) {
	                    int returnCode = result.getRet();
	                    result.getRequestId();
	                    int errorCode = result.getErrorCode();
	                    TwsLog.d(TAG, "AddFitSport ret code:"+returnCode+",errorCode:"+errorCode);
	                    if(returnCode == 0 && errorCode == 0){
	                    	
	                    	AddFitSportRsp rsp = result.getRsp();
	                    	sendMessageToHandler(217,id,rsp);
	                    	// The handler message is posted before trackItem is told TRANSFER_OK,
	                    	// so both listeners hear of the same success.
	                    	if(trackItem != null)
	    	        			trackItem.onCallback(id, TransferCode.TRANSFER_OK);  
	                    }else{
	                    	sendMessageToHandler(216,errorCode,0);
	                    	if(trackItem != null)
	    	        			trackItem.onCallback(id, TransferCode.TRANSFER_FAIL);
	                    }
	                }
	            });
	        } catch (Exception e) {
	            TwsLog.d(TAG, "exception:" + e.getMessage());
	            e.printStackTrace();
	        }
	    }
    	return 0;
    }
    
    /**
     * Returns null for null input. Otherwise it copies scalar fields directly and converts the two
     * lists only when they are present.
     */
    public FitSport transferFitSport(FitSyncData mData){
    	if( mData == null )
    		return null;
    	
    	// The record id is the start time in whole seconds: a startTime of 1,500,000,123,456 ms
    	// gives 1,500,000,123. The cast to int wraps for any time past 2,147,483,647 seconds.
    	int record_id = (int)(mData.startTime/1000L);
    	FitSport mFitSport = new FitSport();
    	mFitSport.setRecord_id(record_id);
	    mFitSport.setAction(mData.name);
	    mFitSport.setType(mData.type);
	    mFitSport.setStart_time(mData.startTime);
	    mFitSport.setStop_time(mData.stopTime);
	    mFitSport.setAvg_heartrate(mData.vtAveHeartRate);
	    mFitSport.setCalories(mData.getCalories());
	    mFitSport.setDuration(mData.getTrainningTime());
	    mFitSport.setRecover_time(mData.getRecoverTime());
	    mFitSport.setHeartrate_zone(mData.vtHRSection);
	    ArrayList<HeartRateData> heartRateDatas = mData.getVtHeartRateData();
	    // A null source list is skipped, so that list is simply never set on the FitSport; an
	    // empty list is converted into an empty list.
	    if(heartRateDatas != null ){
	    	ArrayList<FitSportHeartrate> sportHeart = getFitSportHeartrates(heartRateDatas);
	    	mFitSport.setHeartrate_list(sportHeart);
	    }
	    //CountData
	  
	    ArrayList<CountData> countDatas = mData.getVtCountData();
	    if(countDatas != null ){
	    	ArrayList<FitSportCountData> counts = getFitCountDatas(countDatas);
	    	mFitSport.setCount_list(counts);
	    }
	    return mFitSport;
    }
    
    
    /**
     * Produces one FitSportCountData per CountData, in the same order, copying the array and the
     * number.
     */
    private ArrayList<FitSportCountData> getFitCountDatas(ArrayList<CountData> datas){
    	
    	ArrayList<FitSportCountData> sportHeart = new ArrayList<FitSportCountData>();
    	for(CountData data:datas){
    		FitSportCountData fst = new FitSportCountData();
    		fst.setArray(data.getArray());
    		fst.setNumber(data.getNumber());
    		sportHeart.add(fst);
    	}
    	
	    return sportHeart;
    }
    
    /**
     * Produces one FitSportHeartrate per HeartRateData, in the same order, copying the action
     * type, heart value, static flag, timestamp and value.
     */
    private ArrayList<FitSportHeartrate> getFitSportHeartrates(ArrayList<HeartRateData> datas){
    	
    	ArrayList<FitSportHeartrate> sportHeart = new ArrayList<FitSportHeartrate>();
    	for(HeartRateData data:datas){
    		FitSportHeartrate fst = new FitSportHeartrate();
    		fst.setAction_type(data.getActionType());
    		fst.setHeartrate(data.getHeart());
    		fst.setIs_static(data.isStatic);
    		fst.setTimestamp(data.getTime());
    		fst.setValue(data.getValue());
    		sportHeart.add(fst);
    	}
    	
	  return sportHeart;
    }
}
