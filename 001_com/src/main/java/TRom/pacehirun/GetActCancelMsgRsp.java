/*
 * Carries an int result code at tag 0 and a list of ActCancelMsg entries at tag 1 as a JCE struct.
 * writeTo omits the list when it is null. readFrom decodes the list by handing the stream a static
 * one-element prototype list, built on the first read and reused afterwards. clone is shallow, so
 * a clone shares the same list.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetActCancelMsgRsp extends JceStruct implements Cloneable {
	public int ret;
	public ArrayList<ActCancelMsg> msg_list;

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public ArrayList<ActCancelMsg> getMsg_list() {
		return msg_list;
	}

	public void setMsg_list(ArrayList<ActCancelMsg> msg_list) {
		this.msg_list = msg_list;
	}

	public GetActCancelMsgRsp() {
		this.ret = 0;
		this.msg_list = null;

	}

	public GetActCancelMsgRsp(int ret, ArrayList<ActCancelMsg> msg_list) {
		this.ret = ret;
		this.msg_list = msg_list;

	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		GetActCancelMsgRsp t = (GetActCancelMsgRsp) o;
		return (JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.msg_list, t.msg_list));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // should not happen
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.ret, 0);

		// msg_list starts out null in the default constructor; in that case only ret is written
		// and a reader finds no tag 1.
		if (null != this.msg_list) {
			_os.write(this.msg_list, 1);
		}

	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.ret = _is.read(this.ret, 0, false);

		// The prototype list holds one sample ActCancelMsg so the stream can tell the element type
		// of the list it decodes. It is static, so every instance shares it, and it is filled only
		// once.
		if (null == GetActCancelMsgRsp.cache_msg_list) {
			GetActCancelMsgRsp.cache_msg_list = new ArrayList<ActCancelMsg>();
			ActCancelMsg msg = new ActCancelMsg();
			GetActCancelMsgRsp.cache_msg_list.add(msg);
		}
		this.msg_list = (ArrayList<ActCancelMsg>) _is.read(GetActCancelMsgRsp.cache_msg_list, 1, false);

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.ret, "ret");
		_ds.display(this.msg_list, "msg_list");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.ret, true);
		// ret gets true and the list gets false, so a separator falls only between the two values.
		_ds.displaySimple(this.msg_list, false);

	}

	static ArrayList<ActCancelMsg> cache_msg_list;

	public String className() {

		return "TRom.pacehirun.GetActCancelMsgRsp";
	}

	public String fullClassName() {
		return "TRom.pacehirun.GetActCancelMsgRsp";
	}

}
