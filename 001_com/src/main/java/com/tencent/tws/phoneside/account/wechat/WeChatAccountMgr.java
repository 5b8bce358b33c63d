/*
 * Tracks the current WeChat account open id and tells registered observers and the connected watch
 * when it changes. A change takes two steps. First, beginChangeAccount clears the id and tells
 * observers which id is being left. Then changeAccoutTo stores the new id, notifies observers and
 * sends it to the watch. The id is guarded by m_oLockOfAccountData, and the observer set by its
 * own monitor.
 */
package com.tencent.tws.phoneside.account.wechat;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.proto.NotifyWeChatAccountChanged;

import java.util.HashSet;
import java.util.Iterator;

public class WeChatAccountMgr {
	private volatile static WeChatAccountMgr g_instance=null;
	private static Object g_instanceLock=new Object();
	
	private String m_strAccountOpenId;
	private Object m_oLockOfAccountData=new Object();
	
	/**
	 * A HashSet, so adding the same observer twice keeps one entry, and notification order is
	 * unspecified.
	 */
	private HashSet<IWeChatAccountObserver> m_oSetWeChatAccountObserver=
			new HashSet<IWeChatAccountObserver>();
	
	public static WeChatAccountMgr getInstace(){
		if(g_instance==null){
			synchronized(g_instanceLock){
				if(g_instance==null){
					g_instance=new WeChatAccountMgr();
				}
			}
		}
		
		return g_instance;
	}
	
	private WeChatAccountMgr(){
		
	}
	
	public void addAccountObserver(IWeChatAccountObserver oObserver){
		synchronized (m_oSetWeChatAccountObserver) {
			if(!m_oSetWeChatAccountObserver.contains(oObserver)){
				m_oSetWeChatAccountObserver.add(oObserver);
			}
		}
	}
	
	public void removeAccountObserver(IWeChatAccountObserver oObserver){
		synchronized (m_oSetWeChatAccountObserver) {
			m_oSetWeChatAccountObserver.remove(oObserver);
		}
	}
	
	public void beginChangeAccount(){
		String strCurAccoundOpenId;
		
		synchronized (m_oLockOfAccountData) {
			strCurAccoundOpenId=m_strAccountOpenId;
			
			m_strAccountOpenId=null;
		}

		// Observers are called while the set's lock is held, so a callback must not add or remove
		// observers: the iterator would then throw ConcurrentModificationException.
		synchronized (m_oSetWeChatAccountObserver) {
			Iterator<IWeChatAccountObserver> iter=
					m_oSetWeChatAccountObserver.iterator();
			
			while(iter.hasNext()){
				IWeChatAccountObserver oObserver=iter.next();
				oObserver.onAccountBeginChange(strCurAccoundOpenId);
			}
		}
	}
	
	public void changeAccoutTo(String strAccountOpenId){
		
		synchronized (m_oLockOfAccountData) {
			m_strAccountOpenId=strAccountOpenId;
		}
		
		synchronized (m_oSetWeChatAccountObserver) {
			Iterator<IWeChatAccountObserver> iter=
					m_oSetWeChatAccountObserver.iterator();
			
			while(iter.hasNext()){
				IWeChatAccountObserver oObserver=iter.next();
				oObserver.onAccountChangeSuc(m_strAccountOpenId);
			}
		}
		
		notifyWeChatAccountChangedToRemote(m_strAccountOpenId);
	}
	
	public void resetCurAccountOpenId(){
		m_strAccountOpenId = "";
	}
	
	public String curAccountOpenId(){
		synchronized (m_oLockOfAccountData) {
			return m_strAccountOpenId;
		}
	}
	
	/**
	 * Returns without sending when no watch is connected, so the watch is not told of a change
	 * made while it is disconnected.
	 */
	private void notifyWeChatAccountChangedToRemote(String strAccountOpenId){
		Device oDev=DevMgr.getInstance().connectedDev();
		if(oDev==null){
			return;
		}
		NotifyWeChatAccountChanged oNotifyWeChatAccountChanged=
				new NotifyWeChatAccountChanged(strAccountOpenId);
		//通知腕表微信账号已变更，18为对应的命令号
		MsgSender.getInstance().sendCmd(oDev,
						18,
						oNotifyWeChatAccountChanged,
						null);
	}
	
	public static interface IWeChatAccountObserver{
		public void onAccountBeginChange(String strCurAccountOpenId);
		public void onAccountChangeSuc(String strNewAccountOpenId);
	}
}
