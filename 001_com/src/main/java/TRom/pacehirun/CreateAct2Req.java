/*
 * Wraps an ActDetail struct and a token string as a JCE struct, with detail at tag 0 and token at
 * tag 1. writeTo skips each field that is null. readFrom decodes both tags, using a static
 * prototype ActDetail that is made on the first read and reused by every later one. Equality
 * compares both fields; clone copies references, so a clone shares the same detail object.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CreateAct2Req extends JceStruct implements Cloneable {
	public ActDetail detail;
	public String token;

	public ActDetail getDetail() {
		return detail;
	}

	public void setDetail(ActDetail detail) {
		this.detail = detail;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public CreateAct2Req() {
		this.detail = null;
		this.token = "";

	}

	public CreateAct2Req(ActDetail detail, String token) {
		this.detail = detail;
		this.token = token;

	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		CreateAct2Req t = (CreateAct2Req) o;
		return (JceUtil.equals(this.detail, t.detail) && JceUtil.equals(this.token, t.token));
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
		// The default constructor leaves detail null, so a request built that way is written with
		// the token only and no tag 0.
		if (this.detail != null) {
			_os.write(this.detail, 0);
		}

		if (null != this.token) {
			_os.write(this.token, 1);
		}

	}

	@Override
	public void readFrom(JceInputStream _is) {
		// The stream needs an ActDetail instance to know which struct type tag 0 holds. This
		// prototype is static, so all instances share it, and it is created once on the first
		// read.
		if (CreateAct2Req.cache_detail == null) {
			CreateAct2Req.cache_detail = new ActDetail();
		}
		this.detail = (ActDetail) _is.read(CreateAct2Req.cache_detail, 0, false);

		this.token = _is.readString(1, false);

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.detail, "detail");
		_ds.display(this.token, "token");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.detail, true);
		_ds.displaySimple(this.token, false);

	}

	static ActDetail cache_detail;

	public String className() {

		return "TRom.pacehirun.CreateAct2Req";
	}

	public String fullClassName() {
		return "TRom.pacehirun.CreateAct2Req";
	}

}
