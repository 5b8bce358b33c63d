/*
 * Bundles a list of contact entries with a file path and a transfer id into one Jce struct for
 * serialized transfer. writeTo emits tag 0 for the list, 1 for the path and 2 for the id, and
 * readFrom reads the same tags back. Nullable fields are written only when set, so a reader sees
 * them as absent. A static prototype list tells the reader which element type to build when
 * decoding the list.
 */
package com.alvalin.contacts.pipe.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ContactsPipeInfoWrapper extends JceStruct implements Cloneable {

	public ContactsPipeInfoWrapper() {
	}

	public ContactsPipeInfoWrapper(ArrayList<ContactsPipeInfo> contactsPipeInfos, String filePath, long transferId) {
		this.contactsPipeInfos = contactsPipeInfos;
		this.filePath = filePath;
		this.transferId = transferId;
	}

	public String className() {
		return "pipe.ContactsPipeInfoWrapper";
	}

	public String fullClassName() {
		return "pipe.ContactsPipeInfoWrapper";
	}

	public ArrayList<ContactsPipeInfo> getContactsPipeInfos() {
		return contactsPipeInfos;
	}

	public void setContactsPipeInfos(ArrayList<ContactsPipeInfo> contactsPipeInfos) {
		this.contactsPipeInfos = contactsPipeInfos;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public long getTransferId() {
		return transferId;
	}

	public void setTransferId(long transferId) {
		this.transferId = transferId;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		else {
			ContactsPipeInfoWrapper _obj = (ContactsPipeInfoWrapper) o;
			return JceUtil.equals(contactsPipeInfos, _obj.contactsPipeInfos)
					&& JceUtil.equals(filePath, _obj.filePath) && JceUtil.equals(transferId, _obj.transferId);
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
		// A null list or path is left out of the stream instead of being written, while
		// transferId, a primitive, is written every time.
		if (null != this.contactsPipeInfos) {
			_os.write(contactsPipeInfos, 0);
		}
		if (null != this.filePath) {
			_os.write(filePath, 1);
		}
		_os.write(transferId, 2);
	}

	public void readFrom(JceInputStream _is) {
		// The prototype list is built once and shared by every instance. Its single
		// ContactsPipeInfo element serves as the template the Jce reader decodes list items
		// against.
		if (null == cache_contactsPipeInfos) {
			cache_contactsPipeInfos = new ArrayList();
			ContactsPipeInfo _tmp_0 = new ContactsPipeInfo();
			cache_contactsPipeInfos.add(_tmp_0);
		}
		contactsPipeInfos = (ArrayList) _is.read(cache_contactsPipeInfos, 0, false);
		filePath = _is.readString(1, false);
		transferId = _is.read(transferId, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(contactsPipeInfos, "contactsPipeInfos");
		_ds.display(filePath, "filePath");
		_ds.display(transferId, "transferId");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(contactsPipeInfos, true);
		_ds.displaySimple(filePath, true);
		_ds.displaySimple(transferId, false);
	}

	public ArrayList<ContactsPipeInfo> contactsPipeInfos;

	/**
	 * Defaults to an empty string while the list defaults to null, so a freshly constructed
	 * wrapper writes tag 1 and tag 2 but not tag 0.
	 */
	public String filePath = "";

	public long transferId;

	static ArrayList<ContactsPipeInfo> cache_contactsPipeInfos;
}
