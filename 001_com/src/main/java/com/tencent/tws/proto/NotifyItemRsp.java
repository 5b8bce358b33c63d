/*
 * Wraps a list of NotifyItem entries at tag 0 and a sync type at tag 1 in a JCE struct; the sync
 * type defaults to SYNC_TYPE_FULL (1).
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class NotifyItemRsp extends JceStruct {

	ArrayList<NotifyItem> cache_items;
	/**
	 * 应用列表
	 */
	public ArrayList<NotifyItem> items = null;

	/**
	 * 同步类型
	 */
	public int mSyncType = 1;

	public static final int SYNC_TYPE_FULL = 1;
	public static final int SYNC_TYPE_INCREMENTAL = 2;
	public static final int SYNC_TYPE_CHANGE_SWITCH = 3;

	private static final long serialVersionUID = 7642078252156692206L;
	
	

	@Override
	public void readFrom(JceInputStream is) {

		// The JCE list reader decodes each element from a sample element, so the cache holds one
		// empty NotifyItem; it is built once per instance and reused on later reads.
		if (null == cache_items) {
			cache_items = new ArrayList<NotifyItem>();
			NotifyItem tmpNotifyI = new NotifyItem();
			cache_items.add(tmpNotifyI);
		}
		items = (ArrayList<NotifyItem>) is.read(cache_items, 0, true);
		mSyncType = is.read(mSyncType, 1, false);
	}

	@Override
	public void writeTo(JceOutputStream os) {
		// When items is null, tag 0 is left out of the output, yet readFrom requires tag 0.
		if (null != this.items) {
			os.write(this.items, 0);
		}
		os.write(mSyncType, 1);
	}

}
