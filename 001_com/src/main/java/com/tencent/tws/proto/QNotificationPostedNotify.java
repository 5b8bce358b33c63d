/*
 * Jce struct pairing a posted-notification record under tag 0 with an optional list of QAction
 * entries under tag 1, for encoding to and decoding from a Jce stream. writeTo and readFrom must
 * agree on these tags. readFrom uses lazily built static prototypes to tell the stream which types
 * to create, and the display methods print the same two fields.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QNotificationPostedNotify extends JceStruct implements Cloneable {

	public NotificationPostedNotify notify = null;
	
	public ArrayList<QAction> vecQAction = null;

	public QNotificationPostedNotify() {
	}
	
	
	
	public QNotificationPostedNotify(NotificationPostedNotify notify, ArrayList<QAction> vecQAction) {
		this.notify = notify;
		this.vecQAction = vecQAction;
	}
	
	public NotificationPostedNotify getNotify() {
		 return notify;
	}
	
	public void setNotify(NotificationPostedNotify notify) {
		this.notify = notify;
	}
	
	public ArrayList<QAction> getVecQAction() {
		return vecQAction;
	}
	
	public void setVecQAction(ArrayList<QAction> vecQAction) {
		this.vecQAction = vecQAction;
	}



	/**
	 * Accepts only null or another QNotificationPostedNotify, since any other type fails at the
	 * cast. Both fields are compared through JceUtil.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		QNotificationPostedNotify t = (QNotificationPostedNotify) o;
		return (JceUtil.equals(this.notify, t.notify)
				&& JceUtil.equals(this.vecQAction, t.vecQAction));
	}

	/**
	 * Every call prints a stack trace and returns 0, so equal and unequal instances get the same
	 * hash.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy from Object.clone: the copy shares the same notify object and the same list.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.notify, 0);
		// The list is optional on the wire, so a null list writes no tag 1 at all.
		if (null != this.vecQAction) {
			_os.write(this.vecQAction, 1);
		}
	}

	static NotificationPostedNotify cache_notify;
	static ArrayList<QAction> cache_vecQAction;

	public void readFrom(JceInputStream _is) {
		if (cache_notify == null) {
			cache_notify = new NotificationPostedNotify();
		}
		this.notify = (NotificationPostedNotify) _is.read(cache_notify, 0, true);
		
		// The one-element list only tells the reader that the elements are QAction. It is built
		// once and shared by all instances.
		if (cache_vecQAction == null) {
			cache_vecQAction = new ArrayList<QAction>();
			QAction _vecQAction_tmp_0 = new QAction();
			cache_vecQAction.add(_vecQAction_tmp_0);
		}
		this.vecQAction = (ArrayList<QAction>) _is.read(cache_vecQAction, 1, false);
		
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.notify, "notify");
		_ds.display(this.vecQAction, "vecQAction");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.notify, true);
		_ds.displaySimple(this.vecQAction, false);
	}

	public String className() {
		return "proto.QNotificationPostedNotify";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.QNotificationPostedNotify";
	}

}
