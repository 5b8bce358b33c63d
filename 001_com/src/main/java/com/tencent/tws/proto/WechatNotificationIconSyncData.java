/*
 * Holds a contact nickname and a sync status as a JCE struct, with writeTo encoding them under
 * tags 0 and 1, readFrom decoding them, and the display methods rendering them as text. A sender
 * fills the fields through the constructor or setters and calls writeTo. A receiver calls
 * readFrom, which overwrites both fields from the stream. The tag numbers in writeTo and readFrom
 * must stay paired so that both sides agree on the layout.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * package name为proto，文件名为WechatNotificationIconSyncData
 */
public final class WechatNotificationIconSyncData extends JceStruct
        implements Cloneable {

	/**
	 * 微信联系人昵称
	 */
    public String contactNickName = "";

	/**
	 * 同步状态
	 */
    public int syncStatus = 0;

    /**
     * Returns the short name with the "proto." prefix, while fullClassName below returns the
     * package-qualified form.
     */
    public String className() {
        return "proto.WechatNotificationIconSyncData";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.WechatNotificationIconSyncData";
    }


    /**
     * Constructor
     * 
    */
	public WechatNotificationIconSyncData() {
	}

    /**
     * Constructor
     * 
     * @param contactNickName
     * @param syncStatus
    */
    public WechatNotificationIconSyncData(String contactNickName, int syncStatus) {
        this.contactNickName = contactNickName;
        this.syncStatus = syncStatus;
    }


    public String getContactNickName() {
        return contactNickName;
    }

    public void setContactNickName(String contactNickName) {
        this.contactNickName = contactNickName;
    }
    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }


	@Override
	public boolean equals(Object o) {
        if (o == null)
        {
            return false;
        }
        // A null argument returns false above. Otherwise the argument is cast directly, so it is
        // expected to be this type, and both fields are compared with JceUtil.equals.
        WechatNotificationIconSyncData t = (WechatNotificationIconSyncData) o;
        return (
                JceUtil.equals(contactNickName, t.contactNickName) && 
                JceUtil.equals(syncStatus, t.syncStatus) 
                );
    }
	
    public int hashCode() {
        try
        {
            // Each call throws and catches this local exception, prints its stack trace, and
            // returns 0, so every instance yields the same hash.
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }
	
	public Object clone() {
        Object o = null;
        try
        {
            // Object.clone makes a shallow field copy, so the clone and its source point to the
            // same nickname String.
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(contactNickName, 0);
        _os.write(syncStatus, 1);
	}
	

    public void readFrom(JceInputStream _is) {
        // Both reads pass true as the required flag, and writeTo always emits tags 0 and 1, so a
        // stream written by writeTo carries both.
        this.contactNickName = _is.readString(0, true);
        this.syncStatus = _is.read(syncStatus, 1, true);
	}


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(contactNickName, "contactNickName");
        _ds.display(syncStatus, "syncStatus");
    }


    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true on every field but the last, marking that another field follows in the
        // compact output.
        _ds.displaySimple(contactNickName, true);
        _ds.displaySimple(syncStatus, false);
    }

}
