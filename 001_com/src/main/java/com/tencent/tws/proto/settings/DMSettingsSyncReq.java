/*
 * Carries a table name and a map of string pairs as a JCE struct under tags 0 and 1. writeTo emits
 * each field only when it is non-null, and readFrom reads both as optional, so either field may be
 * absent from the stream. The static cache_datas map is shared by all instances and is passed to
 * the reader only as a type sample for decoding the map. clone copies field references only, so a
 * clone and its source share one datas map.
 */
package com.tencent.tws.proto.settings;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class DMSettingsSyncReq extends JceStruct
        implements Cloneable {

    public String sTableName = "";

    /**
     * Null by default, and writeTo leaves tag 1 out of the stream while it stays null.
     */
    public Map<String, String> datas = null;

    public String className() {
        return "settings.DMSettingsSyncReq";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.settings.DMSettingsSyncReq";
    }


    /**
     * Constructor
     * 
	 */
	public DMSettingsSyncReq() {
	}

    /**
     * Constructor
     * 
     * @param sTableName
     * @param datas
	 */
    public DMSettingsSyncReq(String sTableName, Map<String, String> datas) {
        this.sTableName = sTableName;
        this.datas = datas;
    }


    public String getSTableName() {
        return sTableName;
    }

    public void setSTableName(String sTableName) {
        this.sTableName = sTableName;
    }
    public Map<String, String> getDatas() {
        return datas;
    }

    public void setDatas(Map<String, String> datas) {
        this.datas = datas;
    }


	@Override
	public boolean equals(Object o) {
        if (o == null)
        {
            return false;
        }
        // A null argument returns false above. Otherwise the argument is cast directly, and the
        // name and then the map are compared with JceUtil.equals.
        DMSettingsSyncReq t = (DMSettingsSyncReq) o;
        return (
                JceUtil.equals(sTableName, t.sTableName) && 
                JceUtil.equals(datas, t.datas) 
                );
    }
	
    public int hashCode() {
        try
        {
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
            // The copy is shallow, so changes to map entries through the clone are seen by the
            // original.
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A table name set to null through the constructor or setter writes nothing for tag 0.
        if (null != sTableName) {
            _os.write(sTableName, 0);
        }
        if (null != datas) {
            _os.write(datas, 1);
        }
	}
	
    /**
     * Its single sample entry gives the reader the String key and String value types to decode at
     * tag 1. It is filled once in the static block below and shared by every instance.
     */
    static Map<String, String> cache_datas = new HashMap<String, String>();

    static {
        cache_datas.put("", "");
    }

    public void readFrom(JceInputStream _is) {
        this.sTableName = _is.readString(0, false);
        // Both reads pass false as the required flag, so neither tag has to be present. The
        // decoded map is cast unchecked to the String map type.
        this.datas = (Map<String, String>) _is.read(cache_datas, 1, false);
	}


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sTableName, "sTableName");
        _ds.display(datas, "datas");
    }


    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sTableName, true);
        _ds.displaySimple(datas, false);
    }

}
