/*
 * Routes WeChat-related commands from the connected device to helper objects, and manages this
 * app's registration with WeChat on the phone. A lazily created singleton builds its receive-logic
 * object at construction, while the sender and head-icon helpers are only created in init(), so
 * text, voice and head-icon commands just log an error until init() has run. init() registers a
 * broadcast receiver for WeChat refresh intents, starts notification-based message listening and,
 * when the SDK switch is on, registers with WeChat on a pool thread. doCommand maps command
 * numbers to private handlers that null-check their helper and then delegate.
 */
package com.tencent.tws.phoneside.account.wechat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.notification.data.AppListDB;
import com.tencent.tws.phoneside.wechat.WechatInitializer;
import com.tencent.tws.phoneside.wechat.WechatSDKSwitcherRetriever;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

/***
 * 微信API模块，处理微信相关的命令
 */
public class WeChatApiModule implements ICommandHandler {
	private static final String TAG = "WECHAT.PHONE_DM.WeChatApiModule" ;
	
	/**
	 * Built when the singleton is constructed, so it exists before init() and reads the WeChat app
	 * id from AccountManager at that moment.
	 */
	public WeChatMsgRecvLogic m_oMsgRecvLogic = new WeChatMsgRecvLogic(AccountManager.getInstance().getWeChatAppId()) ;
	/**
	 * Null until init() runs; the sender handlers check for this and log instead of delegating.
	 */
	private WeChatMsgSender m_oMsgSender ;
	private WeChatGetHeadIcon m_oMsgGetHeadIcon ;
	
	public static final String ACTION_REFRESH_WXAPP = "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP" ;
	public static final String CATEGORY_FOR_WECHAT_SDK = "com.tencent.mm.category.com.tencent.tws.gdevicemanager" ;
	public static final String WECHAT_MSG_FROM_WECHAT_SDK = "com.tencent.mm.plugin.openapi.Intent.ACTION_NOTIFY_MSG" ;
	public static final String WECHAT_MSG_FROM_NOTIFICATION = "com.tencent.tws.notification.wechat" ;
	public static final String WECHAT_NOTIFICATION_ICON_SYNC = "Action.tws.WechatNotificationIconSync" ;

	public final static String TAG_WECHAT_MSG_NOTIFICATION = "NOTIFICATION_WECHAT_MSG" ;

	private static WeChatApiModule g_instance = null ;
	private static Object g_instance_lock = new Object() ;
	public static WeChatApiModule getInstance(){
		// Created on the first getInstance() call; the second null check under g_instance_lock
		// keeps two racing threads from each building an instance.
		if(g_instance == null){
			synchronized (g_instance_lock) {
				if(g_instance == null){
					g_instance = new WeChatApiModule() ;
				}
			}
		}
		return g_instance ;
	}
	
	private WeChatApiModule(){
 	}
	
	@SuppressLint("NewApi")
	public void init(){
		this.m_oMsgSender = new WeChatMsgSender() ;
		this.m_oMsgGetHeadIcon = new WeChatGetHeadIcon(AccountManager.getInstance().getWeChatAppId()) ;
		this.registRefreshWXAppReceiver() ;
		this.m_oMsgRecvLogic.registWechatMsgFromNotification();
		WechatInitializer.init() ;
		if(WechatSDKSwitcherRetriever.getInstance().isWechatSDKEnable()){
			QRomLog.d(TAG, "init(), wechat SDK is enable") ;
			// No token info is passed here, with auth type 2; registration and preparation run off
			// the calling thread.
			this.registerRecvMsgToWechat(null,2);
		}
	}
	
	public void unInit(){
		// The receiver is only unregistered if init() created it, so calling unInit() before
		// init() skips this step.
		if(refreshWXAppReceiver != null){
			GlobalObj.g_appContext.unregisterReceiver(refreshWXAppReceiver) ;
		}
		if(this.m_oMsgRecvLogic != null){
			this.m_oMsgRecvLogic.unRegistWechatMsgFromNification();
		}
		// The switch is read again rather than remembered from init(), so a changed switch decides
		// whether prepareNotToRecvMsg() is called.
		if(WechatSDKSwitcherRetriever.getInstance().isWechatSDKEnable()){
			QRomLog.d(TAG, "init(), wechat SDK is enable") ;
			if(this.m_oMsgRecvLogic != null){
				this.m_oMsgRecvLogic.prepareNotToRecvMsg() ;
			}
		}
	}
	
	/**
	 * Runs initToUseWeChat on the WeChatLogicExcutorPool thread pool, so the caller returns at
	 * once and the boolean result of registration is dropped.
	 */
	public void registerRecvMsgToWechat(final WeChatAccessTokenInfo oInfo,final int authType){
		new AsyncTask<Void, Void, Void>(){

			@Override
			protected Void doInBackground(Void... params) {
				initToUseWeChat(oInfo,authType);
				return null;
			}} .executeOnExecutor(WeChatLogicExcutorPool.getThreadPool()) ;
		
	}


	private void registRefreshWXAppReceiver() {

	    refreshWXAppReceiver = new RefreshWXAppReceiver() ;
	    IntentFilter filter = new IntentFilter();
	    filter.addAction(ACTION_REFRESH_WXAPP);
	    GlobalObj.g_appContext.registerReceiver(refreshWXAppReceiver,filter);
	}
	
	
	private RefreshWXAppReceiver refreshWXAppReceiver;
	private class RefreshWXAppReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			
			// The notify setting for the WeChat package is only logged; the refresh is handed to
			// the receive logic whatever its value.
			if(intent.getAction().equals(ACTION_REFRESH_WXAPP)){
				boolean isWXOpenNotify = AppListDB.getInstance(context).isOpenNotify("com.tencent.mm");
	            QRomLog.i(TAG, "isWXOpenNotify : " + isWXOpenNotify);
	            
	            m_oMsgRecvLogic.handleRefreshWXApp() ;
			}
		}
	}
	
	
	
	@Override
	public boolean doCommand(TwsMsg oMsg, Device device) {
		
		// Unlisted command numbers fall through with no action, and true is returned for every
		// message, handled or not.
		switch (oMsg.cmd()) {
			case 4:
				this.regRecvMsg(oMsg, device) ;
				break ;
			case 6:
				this.unRegRecvMsg(oMsg, device) ;
				break ;
			case 7:
				this.sendTextMsg(oMsg, device) ;
				break ;
			case 19:
				this.sendVoiceMsg(oMsg, device) ;
				break ;
			case 21:
				this.getHeadIcon(oMsg, device) ;
				break ;
			case 25:
				this.msgSetReaded(oMsg, device) ;
				break ;
			case 26:
				this.getCurrentAccount(oMsg, device) ;
				break ;
		}
		return true ;
	}

	
	
	private void getCurrentAccount(TwsMsg oMsg, Device device) {
		assert(this.m_oMsgRecvLogic != null) ;
		if(this.m_oMsgRecvLogic == null){
			QRomLog.e(TAG, "getCurrentAccount, m_oMsgRecvLogic is null") ;
		}else{
			this.m_oMsgRecvLogic.getCurrentAccount(oMsg, device) ;
		}
	}

	private void msgSetReaded(TwsMsg oMsg, Device device) {
		assert(this.m_oMsgRecvLogic != null) ;
		if(this.m_oMsgRecvLogic == null){
			QRomLog.e(TAG, "msgSetReaded, m_oMsgRecvLogic is null") ;
		}else{
			this.m_oMsgRecvLogic.msgSetReaded(oMsg, device) ;
		}
	}

	private void getHeadIcon(TwsMsg oMsg, Device device) {
		assert(this.m_oMsgGetHeadIcon != null) ;
		if(this.m_oMsgGetHeadIcon == null){
			QRomLog.e(TAG, "getHeadIcon, m_oMsgGetHeadIcon is null") ;
		}else{
			this.m_oMsgGetHeadIcon.getHeadIcon(oMsg, device) ;
		}
	}

	private void sendTextMsg(TwsMsg oMsg, Device device) {
		// The usage counter fires before the null check, so a send is counted even when the sender
		// is missing.
		QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_27");
		assert(this.m_oMsgSender != null) ;
		if(this.m_oMsgSender == null){
			QRomLog.e(TAG, "sendTextMsg, m_oMsgSender is null") ;
		}else{
			this.m_oMsgSender.sendTextMsg(oMsg, device) ;
		}
	}

	/**
	 * Public entry with no incoming message; when the sender is missing it logs under the
	 * sendTextMsg text.
	 */
	public void sendHealthDataMsg(){
		assert(this.m_oMsgSender != null) ;
		if(this.m_oMsgSender == null){
			QRomLog.e(TAG, "sendTextMsg, m_oMsgSender is null") ;
		}else{
			this.m_oMsgSender.sendHealthDataMsg() ;
		}
	}

	private void sendVoiceMsg(TwsMsg oMsg, Device device) {
		QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_27");
		assert(this.m_oMsgSender != null) ;
		if(this.m_oMsgSender == null){
			QRomLog.e(TAG, "sendVoiceMsg, m_oMsgSender is null") ;
		}else{
			this.m_oMsgSender.sendVoiceMsg(oMsg, device) ;
		}
	}

	private void unRegRecvMsg(TwsMsg oMsg, Device device) {
		assert(this.m_oMsgRecvLogic != null) ;
		if(this.m_oMsgRecvLogic == null){
			QRomLog.e(TAG, "unRegRecvMsg, m_oMsgRecvLogic is null") ;
		}else{
			this.m_oMsgRecvLogic.unRegRecvMsg(oMsg, device) ;
		}
	}
	
	
	private void regRecvMsg(TwsMsg oMsg, Device device) {
		assert(this.m_oMsgRecvLogic != null) ;
		if(this.m_oMsgRecvLogic == null){
			QRomLog.e(TAG, "regRecvMsg, m_oMsgRecvLogic is null") ;
		}else{
			this.m_oMsgRecvLogic.regRecvMsg(oMsg, device) ;
		}
	}
	
	
	/***
	 * 向微信注册，成功后准备接收消息
	 */
	private boolean initToUseWeChat(WeChatAccessTokenInfo oInfo,int authType){
		// bRet starts true, so the first block always runs; prepareToRecvMsg is reached only when
		// registration with WeChat reports success.
		boolean bRet = true ;
		if(bRet){
			bRet = this.regToWx() ;
			if(!bRet){
				QRomLog.e(TAG, "fail to regToWx") ;
			}
		}

		if(bRet){
			QRomLog.d(TAG, "initToUseWeChat(), m_oMsgRecvLogic.prepareToRecvMsg()") ;
			this.m_oMsgRecvLogic.prepareToRecvMsg(oInfo,authType);
		}
		return bRet ;
	}

	/**
	 * 马上提醒去获取新的refresh token
	 */
	public void advanceRemindGetNewRefreshToken(){
		// Delegates without a null check, relying on m_oMsgRecvLogic being set at construction.
		this.m_oMsgRecvLogic.advanceRemindGetNewRefreshToken() ;
	}
	
	
	/**
	 * Listener setters go straight to the receive logic, so they can be called before init().
	 */
	public void setAdvaceRemindGetNewRefreshTokenListener(WeChatMsgRecvLogic.AdvanceRemindGetNewRTokenListener listener){
		this.m_oMsgRecvLogic.setAdvaceRemindGetNewRefreshTokenListener(listener) ;
	}
	
	
	public void setSaveLoginAccessTokenInfoListener(WeChatMsgRecvLogic.RecvMsgOpenIdListener listener){
		this.m_oMsgRecvLogic.setSaveLoginAccessTokenInfoListener(listener) ;
	}
	
		
	/** 向微信注册本应用 */
	private boolean regToWx() {
		// Its result decides whether initToUseWeChat goes on to prepare receiving messages.
		return AccountManager.getInstance().registerWeChatApp() ;
	}
	
}
