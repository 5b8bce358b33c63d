/*
 * Wraps a list of SedentaryOfsleepData records as one JCE struct under tag 0, so many records
 * travel in a single message. The list template needed for decoding is built on the first readFrom
 * and is then shared by all instances through the static cache field.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SedentaryOfsleepDataArray extends JceStruct implements Cloneable {
	
	/**
	 * A template list with one default element, used only to tell the reader the list's element
	 * type; it never holds decoded data.
	 */
	static ArrayList<SedentaryOfsleepData> cache_sedentaryOfsleepDatas;
	
	public ArrayList<SedentaryOfsleepData> sedentaryOfsleepDatas = null;
	
	
	public String className() {
		return "proto.SedentaryOfsleepDataArray";
	}

	public String fullClassName() {
		return "proto.SedentaryOfsleepDataArray";
	}
	
	public SedentaryOfsleepDataArray() {
		// do nothing
	}
	
	public SedentaryOfsleepDataArray(ArrayList<SedentaryOfsleepData> sedentaryOfsleepDatas) {
		this.sedentaryOfsleepDatas = sedentaryOfsleepDatas;
	}
	
	public ArrayList<SedentaryOfsleepData> getSedentaryOfsleepDatas() {
		return sedentaryOfsleepDatas;
	}
	
	public void setSedentaryOfsleepDatas(ArrayList<SedentaryOfsleepData> sedentaryOfsleepDatas) {
		this.sedentaryOfsleepDatas = sedentaryOfsleepDatas;
	}
	

	@Override
	public boolean equals(Object object) {
		boolean ret = false;
		// A null argument gives false; otherwise only the wrapped lists are compared.
		if (object == null) {
			ret = false;
		} else {
			SedentaryOfsleepDataArray other = (SedentaryOfsleepDataArray) object;
			ret = JceUtil.equals(this.sedentaryOfsleepDatas, other.sedentaryOfsleepDatas);
		}
		return ret;
	}
	
	@Override
	public int hashCode() {
		int ret = 0;
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}
	
	@Override
	public Object clone() {
		Object object = null;
		try {
			object = super.clone();
		} catch (CloneNotSupportedException e) {
			assert(false);
		}
		return object;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		// Written without a null check; readFrom requires tag 0, so the list should be set before
		// encoding.
		os.write(this.sedentaryOfsleepDatas, 0);
	}
	
	@Override
	public void readFrom(JceInputStream is) {
		// The template is built on the first decode rather than in a static block; later calls
		// reuse it. Its single element tells the reader what type each list entry is.
		if (cache_sedentaryOfsleepDatas == null) {
			cache_sedentaryOfsleepDatas = new ArrayList<SedentaryOfsleepData>();
			SedentaryOfsleepData sedentaryOfsleepData = new SedentaryOfsleepData();
			cache_sedentaryOfsleepDatas.add(sedentaryOfsleepData);
		}
		// Tag 0 is required, so a payload without the list fails to decode.
		this.sedentaryOfsleepDatas = (ArrayList<SedentaryOfsleepData>)is.read(cache_sedentaryOfsleepDatas, 0, true);
	}

	@Override
	public void display(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.sedentaryOfsleepDatas, "sedentaryOfsleepDatas");
	}

	@Override
	public void displaySimple(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.displaySimple(this.sedentaryOfsleepDatas, false);
	}
}
