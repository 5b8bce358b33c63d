/*
 * Reports whether a pushed head image was received, as a boolean at tag 1 plus a long respId at
 * tag 2. The tags start at 1, not 0, and writeTo and readFrom must both keep that numbering. A new
 * instance defaults to bRecvSuc true and respId 0, so a failure must be set explicitly before
 * writing.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TwsPushHeadImgResult extends JceStruct implements Cloneable {

	public boolean bRecvSuc = true;

	public long respId = 0;

	public String className() {
		return "proto.TwsPushHeadImgResult";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.TwsPushHeadImgResult";
	}

	public TwsPushHeadImgResult() {
	}

	public TwsPushHeadImgResult(boolean bRecvSuc, long respId) {
		this.bRecvSuc = bRecvSuc;
		this.respId = respId;
	}

	public boolean getBRecvSuc() {
		return this.bRecvSuc;
	}

	public void setBRecvSuc(boolean bRecvSuc) {
		this.bRecvSuc = bRecvSuc;
	}

	public long getRespId() {
		return this.respId;
	}

	public void setRespId(long respId) {
		this.respId = respId;
	}

	/**
	 * Fields are compared pairwise through JceUtil.equals, the boolean first and then respId.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		TwsPushHeadImgResult t = (TwsPushHeadImgResult) o;
		return (JceUtil.equals(this.bRecvSuc, t.bRecvSuc) && JceUtil
				.equals(this.respId, t.respId));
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
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Tag 0 is never written by this struct, and readFrom never asks for it.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.bRecvSuc, 1);
		_os.write(this.respId, 2);
	}

	public void readFrom(JceInputStream _is) {
		// The current field value fixes each read's type, and tags 1 and 2 must match writeTo
		// exactly.
		this.bRecvSuc = _is.read(this.bRecvSuc, 1, true);
		this.respId = _is.read(this.respId, 2, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.bRecvSuc, "bRecvSuc");
		_ds.display(this.respId, "respId");
	}

	/**
	 * Only the final field, respId, is passed false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.bRecvSuc, true);
		_ds.displaySimple(this.respId, false);
	}
}
