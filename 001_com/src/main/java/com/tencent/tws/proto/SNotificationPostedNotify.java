/*
 * Carries one posted notification together with an optional list of SAction entries and an
 * optional list of further NotificationPostedNotify pages, and converts them to and from the JCE
 * tagged format. writeTo puts notify under tag 0 and writes the lists under tags 1 and 2 only when
 * they are non-null. readFrom requires tag 0 and treats tags 1 and 2 as optional. The static
 * cache_ fields are built once and passed to JceInputStream.read as type templates, so every
 * instance shares them and they never hold decoded data.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SNotificationPostedNotify extends JceStruct implements Cloneable {

	static NotificationPostedNotify cache_notify;
	static ArrayList<SAction> cache_vecSAction;
	static ArrayList<NotificationPostedNotify> cache_vecPages;
	
	public NotificationPostedNotify notify = null;
	public ArrayList<SAction> vecSAction = null;
	public ArrayList<NotificationPostedNotify> vecPages = null;
	
	static {
		cache_notify = new NotificationPostedNotify();
		
		// Each list template gets one element so the reader has an element to take the list's
		// element type from.
		cache_vecSAction = new ArrayList<SAction>();
		SAction action = new SAction();
		cache_vecSAction.add(action);
		
		cache_vecPages = new ArrayList<NotificationPostedNotify>();	
		NotificationPostedNotify notify = new NotificationPostedNotify();
		cache_vecPages.add(notify);
	}

	public String className() {
		return "proto.SNotificationPostedNotify";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.SNotificationPostedNotify";
	}
	
	public SNotificationPostedNotify() {
	}
	
	public SNotificationPostedNotify(
			NotificationPostedNotify notify, 
			ArrayList<SAction> vecSAction,
			ArrayList<NotificationPostedNotify> vecPages) {
		this.notify = notify;
		this.vecSAction = vecSAction;
		this.vecPages = vecPages;
	}
	
	public NotificationPostedNotify getNotify() {
		return notify;
	}
	
	public void setNotify(NotificationPostedNotify notify) {
		this.notify = notify;
	}
	
	public ArrayList<SAction> getVecSAction() {
		return vecSAction;
	}
	
	public void setVecSAction(ArrayList<SAction> vecSAction) {
		this.vecSAction = vecSAction;
	}
	
	public ArrayList<NotificationPostedNotify> getVecPages() {
		return vecPages;
	}
	
	public void setVecPages(ArrayList<NotificationPostedNotify> vecPages) {
		this.vecPages = vecPages;
	}

	@Override
	public boolean equals(Object object) {
		boolean ret = false;
		// A null argument gives false; otherwise the three fields must all match through
		// JceUtil.equals, in the order notify, actions, pages.
		if (object != null) {
			SNotificationPostedNotify other = (SNotificationPostedNotify) object;
			ret = JceUtil.equals(this.notify, other.notify)
				&& JceUtil.equals(this.vecSAction, other.vecSAction)
				&& JceUtil.equals(this.vecPages, other.vecPages);
		}
		return ret;
	}
	
	@Override
	public int hashCode() {
		int ret = 0;
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}
	
	@Override
	public Object clone() {
		Object object = null;
		try {
			object = super.clone();
		} catch (CloneNotSupportedException e) {
			assert(false);
		}
		return object;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		// notify is written without a null check, unlike the two lists, matching readFrom, which
		// marks tag 0 as the only required field.
		os.write(this.notify, 0);
		if (this.vecSAction != null) {
			os.write(this.vecSAction, 1);
		}
		if (this.vecPages != null) {
			os.write(this.vecPages, 2);
		}
	}
	
	@Override
	public void readFrom(JceInputStream is) {
		// Tag 0 is read as required; tags 1 and 2 are optional, so a payload written with null
		// lists can still be decoded.
		this.notify = (NotificationPostedNotify)is.read(cache_notify, 0, true);		
		this.vecSAction = (ArrayList<SAction>)is.read(cache_vecSAction, 1, false);		
		this.vecPages = (ArrayList<NotificationPostedNotify>)is.read(cache_vecPages, 2, false);
	}

	@Override
	public void display(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.notify, "notify");
		displayer.display(this.vecSAction, "vecSAction");
		displayer.display(this.vecPages, "vecPages");
	}

	@Override
	public void displaySimple(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		// Each call except the last passes true, so a separator goes between fields but none after
		// vecPages.
		displayer.displaySimple(this.notify, true);
		displayer.displaySimple(this.vecSAction, true);
		displayer.displaySimple(this.vecPages, false);
	}
}
