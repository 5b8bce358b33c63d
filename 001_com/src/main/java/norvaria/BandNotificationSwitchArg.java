/*
 * Holds four int notification switches, phoneMeassage, shortMessage, qqMessage and wechatMessage,
 * as a JCE struct under tags 0 to 3. writeTo and readFrom keep the same tag for each field.
 * readFrom treats every tag as optional and falls back to the field's current value. equals
 * compares all four, and the display methods print them in tag order.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BandNotificationSwitchArg extends JceStruct implements Cloneable{
	public BandNotificationSwitchArg() {

	}

	/**
	 * Arguments go in tag order. The name phoneMeassage appears spelled this way in the field, the
	 * getter, the setter and the display label, so a rename must touch all of them.
	 */
	public BandNotificationSwitchArg(int phoneMeassage, int shortMessage, int qqMessage, int wechatMessage) {
		this.phoneMeassage = phoneMeassage;
		this.shortMessage = shortMessage;
		this.qqMessage = qqMessage;
		this.wechatMessage = wechatMessage;
	}

	public String className() {
		return "norvaria.BandNotificationSwitchArg";
	}

	public String fullClassName() {
		return "norvaria.BandNotificationSwitchArg";
	}

	public int getPhoneMeassage() {
		return phoneMeassage;
	}

	public void setPhoneMeassage(int phoneMeassage) {
		this.phoneMeassage = phoneMeassage;
	}
	/**
	 * Defaults to 0, which is also what readFrom leaves in place on a fresh instance when tag 0 is
	 * missing.
	 */
	public int phoneMeassage = 0;

	public int getShortMessage() {
		return shortMessage;
	}

	public void setShortMessage(int shortMessage) {
		this.shortMessage = shortMessage;
	}
	public int shortMessage = 0;

	public int getQqMessage() {
		return qqMessage;
	}

	public void setQqMessage(int qqMessage) {
		this.qqMessage = qqMessage;
	}
	public int qqMessage = 0;

	public int getWechatMessage() {
		return wechatMessage;
	}

	public void setWechatMessage(int wechatMessage) {
		this.wechatMessage = wechatMessage;
	}
	public int wechatMessage = 0;

	public boolean equals(Object o) {
		if(null == o)
		{
			return false;
		}

		BandNotificationSwitchArg t = (BandNotificationSwitchArg) o;
		return (JceUtil.equals(this.phoneMeassage, t.phoneMeassage)) && (JceUtil.equals(this.shortMessage, t.shortMessage)) && (JceUtil.equals(this.qqMessage, t.qqMessage)) && (JceUtil.equals(this.wechatMessage, t.wechatMessage));
	}

	public int hashCode() {
	    try
	      {
	      throw new Exception("Need define key first!");
	      }
	    catch (Exception ex)
	      {
	      ex.printStackTrace();
	      }
	    return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Tags run phoneMeassage 0, shortMessage 1, qqMessage 2, wechatMessage 3, and readFrom
		// must use the same numbers for each field.
		_os.write(this.phoneMeassage, 0);
		_os.write(this.shortMessage, 1);
		_os.write(this.qqMessage, 2);
		_os.write(this.wechatMessage, 3);
	}

	public void readFrom(JceInputStream _is) {
		// Each read is optional with the current value as default, so a message carrying only some
		// switches leaves the others as they were.
		this.phoneMeassage = _is.read(this.phoneMeassage, 0, false);
		this.shortMessage = _is.read(this.shortMessage, 1, false);
		this.qqMessage = _is.read(this.qqMessage, 2, false);
		this.wechatMessage = _is.read(this.wechatMessage, 3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.phoneMeassage, "phoneMeassage");
		_ds.display(this.shortMessage, "shortMessage");
		_ds.display(this.qqMessage, "qqMessage");
		_ds.display(this.wechatMessage, "wechatMessage");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// A separator follows each value passed true; wechatMessage, the last, passes false so the
		// line ends without one.
		_ds.displaySimple(this.phoneMeassage, true);
		_ds.displaySimple(this.shortMessage, true);
		_ds.displaySimple(this.qqMessage, true);
		_ds.displaySimple(this.wechatMessage, false);
	}

}
