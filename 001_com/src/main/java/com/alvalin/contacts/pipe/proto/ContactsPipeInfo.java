/*
 * Carries one contact entry, a sync-type code and a contact id, as a Jce struct that is serialized
 * by numeric tag. writeTo and readFrom must use the same tags, 0 for the sync type and 1 for the
 * id, or encoded data will not decode back into the right fields. display and displaySimple print
 * the same two fields in the same order for logging.
 */
package com.alvalin.contacts.pipe.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ContactsPipeInfo extends JceStruct implements Cloneable {

	public ContactsPipeInfo() {
	}

	public ContactsPipeInfo(int contactsSyncType, long contactId) {
		this.contactsSyncType = contactsSyncType;
		this.contactId = contactId;
	}

	public String className() {
		return "pipe.ContactsPipeInfo";
	}

	public String fullClassName() {
		return "pipe.ContactsPipeInfo";
	}

	public int getContactsSyncType() {
		return contactsSyncType;
	}

	public void setContactsSyncType(int contactsSyncType) {
		this.contactsSyncType = contactsSyncType;
	}

	public long getContactId() {
		return contactId;
	}

	public void setContactId(long contactId) {
		this.contactId = contactId;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		else {
			ContactsPipeInfo _obj = (ContactsPipeInfo) o;
			return JceUtil.equals(contactsSyncType, _obj.contactsSyncType) && JceUtil.equals(contactId, _obj.contactId);
		}
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
    		ex.printStackTrace();
    	}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Tags 0 and 1 are the fields' identity in the stream, so changing them breaks decoding of
		// any data already encoded with these tags.
		_os.write(contactsSyncType, 0);
		_os.write(contactId, 1);
	}

	public void readFrom(JceInputStream _is) {
		// Both reads pass false for "required" and hand in the current field value as the default,
		// so a missing tag leaves that field at 0 or whatever was set before.
		contactsSyncType = _is.read(contactsSyncType, 0, false);
		contactId = _is.read(contactId, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(contactsSyncType, "contactsSyncType");
		_ds.display(contactId, "contactId");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(contactsSyncType, true);
		_ds.displaySimple(contactId, false);
	}

	public int contactsSyncType;

	public long contactId;
}
