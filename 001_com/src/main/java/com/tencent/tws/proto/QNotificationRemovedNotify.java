/*
 * Jce struct for a removed-notification message: two ints and two strings written under tags 0 to
 * 3 in field order, each read back as required. The constructor and setters only assign. equals,
 * clone, the two display methods and the name accessors cover the same field set, so adding a
 * field means updating each of them and giving it a new tag.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QNotificationRemovedNotify extends JceStruct implements Cloneable {

	public int intId = 0;

	public String strPackageName = "";
	public String strTag = "";
	public int intTriggerActionId = 0;

	public QNotificationRemovedNotify() {
	}
	
	
	
	public QNotificationRemovedNotify(int intId, String strPackageName,
			String strTag, int intTriggerActionId) {
		this.intId = intId;
		this.strPackageName = strPackageName;
		this.strTag = strTag;
		this.intTriggerActionId = intTriggerActionId;
	}

	
	
	
	public int getIntId() {
		return intId;
	}

	public void setIntId(int intId) {
		this.intId = intId;
	}

	public String getStrPackageName() {
		return strPackageName;
	}

	public void setStrPackageName(String strPackageName) {
		this.strPackageName = strPackageName;
	}

	public String getStrTag() {
		return strTag;
	}

	public void setStrTag(String strTag) {
		this.strTag = strTag;
	}

	public int getIntTriggerActionId() {
		return intTriggerActionId;
	}

	public void setIntTriggerActionId(int intTriggerActionId) {
		this.intTriggerActionId = intTriggerActionId;
	}



	/**
	 * Compares field by field through JceUtil. A null argument returns false, and an object of any
	 * other class fails at the cast.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		QNotificationRemovedNotify t = (QNotificationRemovedNotify) o;
		return (JceUtil.equals(this.intId, t.intId)
				&& JceUtil.equals(this.strPackageName, t.strPackageName)
				&& JceUtil.equals(this.strTag, t.strTag)
				&& JceUtil.equals(this.intTriggerActionId, t.intTriggerActionId));
	}

	/**
	 * Always returns 0 after printing a stack trace, so hashing never spreads instances across
	 * buckets.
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
	 * Plain Object.clone copy. The fields are ints and immutable Strings, so the copy shares
	 * nothing mutable.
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

	/**
	 * These tag numbers are the contract with the reading side, and renumbering them breaks
	 * decoding of data already written.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.intId, 0);
		_os.write(this.strPackageName, 1);
		_os.write(this.strTag, 2);
		_os.write(this.intTriggerActionId, 3);
	}

	/**
	 * Reads the tags in the same order as writeTo, each marked required by the third argument. The
	 * int reads pass the current field value as the default argument.
	 */
	public void readFrom(JceInputStream _is) {
		this.intId = _is.read(this.intId, 0, true);
		this.strPackageName = _is.readString(1, true);
		this.strTag = _is.readString(2, true);
		this.intTriggerActionId = _is.read(this.intTriggerActionId, 3, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.intId, "intId");
		_ds.display(this.strPackageName, "strPackageName");
		_ds.display(this.strTag, "strTag");
		_ds.display(this.intTriggerActionId, "intTriggerActionId");
	}

	/**
	 * The boolean is true for every field except the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.intId, true);
		_ds.displaySimple(this.strPackageName, true);
		_ds.displaySimple(this.strTag, true);
		_ds.displaySimple(this.intTriggerActionId, false);
	}

	public String className() {
		return "proto.QNotificationRemovedNotify";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.QNotificationRemovedNotify";
	}
}
