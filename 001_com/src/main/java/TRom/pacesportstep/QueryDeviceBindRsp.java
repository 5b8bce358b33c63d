/*
 * Holds a reply made of an int return code and four strings for a user id, name, icon URL and
 * phone number. These travel as a JCE struct under tags 0 to 4, in that order. writeTo always
 * emits the code and skips any string that is null, while readFrom reads each tag back as
 * optional. The constructor, equals, both wire methods and both display methods each list the same
 * five fields, so adding a field means changing all of them.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QueryDeviceBindRsp extends JceStruct implements Cloneable{
	public QueryDeviceBindRsp() {

	}
	
	public String className() {
		return "TRom.QueryDeviceBindRsp";
	}
	public String fullClassName() {
		return "TRom.QueryDeviceBindRsp";
	}
	public QueryDeviceBindRsp(int iRetCode, String userId, String userName, String userIconUrl, String sPhoneNumber) {
		this.iRetCode = iRetCode;
		this.userId = userId;
		this.userName = userName;
		this.userIconUrl = userIconUrl;
		this.sPhoneNumber = sPhoneNumber;
	}
	public int iRetCode = 0;
	public int getIRetCode() {
		return iRetCode;
	}
	public void setIRetCode(int iRetCode) {	
		this.iRetCode = iRetCode;
	}
	/**
	 * Strings start empty rather than null, so a freshly built object writes all five tags.
	 */
	public String userId = "";
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {	
		this.userId = userId;
	}
	public String userName = "";
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {	
		this.userName = userName;
	}
	public String userIconUrl = "";
	public String getUserIconUrl() {
		return userIconUrl;
	}
	public void setUserIconUrl(String userIconUrl) {	
		this.userIconUrl = userIconUrl;
	}
	public String sPhoneNumber = "";
	public String getSPhoneNumber() {
		return sPhoneNumber;
	}
	public void setSPhoneNumber(String sPhoneNumber) {	
		this.sPhoneNumber = sPhoneNumber;
	}
	@Override
	public boolean equals(Object o) {
		if(o == null) {
            return false;
        }
		QueryDeviceBindRsp other = (QueryDeviceBindRsp)o;
		
		// Compares all five fields in order and stops at the first mismatch.
		return (JceUtil.equals(this.iRetCode, other.iRetCode))
		  && (JceUtil.equals(this.userId, other.userId))
		  && (JceUtil.equals(this.userName, other.userName))
		  && (JceUtil.equals(this.userIconUrl, other.userIconUrl))
		  && (JceUtil.equals(this.sPhoneNumber, other.sPhoneNumber))
;
	}
	
	@Override
	public int hashCode() {
		try {
            throw new Exception("Need define key first!");
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        return 0;
	}
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch(CloneNotSupportedException ex) {
			assert false; 
		}
		return o;
	}
		
	public void writeTo(JceOutputStream _os) {
		_os.write(iRetCode, 0);		
		// Null strings are left out of the stream, so a reader may find any of tags 1 to 4
		// missing.
		if (null != this.userId) {
			_os.write(userId, 1);		
		}if (null != this.userName) {
			_os.write(userName, 2);		
		}if (null != this.userIconUrl) {
			_os.write(userIconUrl, 3);		
		}if (null != this.sPhoneNumber) {
			_os.write(sPhoneNumber, 4);		
		}}
	
	static int cache_iRetCode;
		
    
    public void readFrom(JceInputStream _is) {
			// Optional read, and a missing tag 0 keeps the current code as the fallback.
			this.iRetCode = _is.read(iRetCode, 0, false);				
			// No current value is passed in, so each string field is replaced by whatever
			// readString returns for its tag.
			this.userId = _is.readString(1, false);		
			this.userName = _is.readString(2, false);		
			this.userIconUrl = _is.readString(3, false);		
			this.sPhoneNumber = _is.readString(4, false);		
}
    
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(iRetCode, "iRetCode");
		_ds.display(userId, "userId");
		_ds.display(userName, "userName");
		_ds.display(userIconUrl, "userIconUrl");
		_ds.display(sPhoneNumber, "sPhoneNumber");
;
		return;
	}
	
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(iRetCode, true);
		_ds.displaySimple(userId, true);
		_ds.displaySimple(userName, true);
		_ds.displaySimple(userIconUrl, true);
		_ds.displaySimple(sPhoneNumber, false);
;
		return;
	}
	
}
