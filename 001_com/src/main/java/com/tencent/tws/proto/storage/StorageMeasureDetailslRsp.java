/*
 * Carries four long sizes at JCE tags 0 to 3 and a map from string keys to long sizes at tag 4.
 * writeTo always writes the four longs but writes the map only when it is non-null. readFrom reads
 * all five tags as optional, and each long keeps its current value when its tag is absent. The
 * static cache_mediaSize map is shared by every instance and serves only as a type sample for
 * decoding tag 4. clone copies references, so a clone shares its mediaSize map with the source.
 */
package com.tencent.tws.proto.storage;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class StorageMeasureDetailslRsp extends JceStruct
        implements Cloneable {

    /**
     * 应用
     */
    public long lAppSize = 0L;

    /**
     * 表盘
     */
    public long lWatchfaceSize = 0L;

    /**
     * 缓存
     */
    public long lCacheSize = 0L;

    /**
     * 杂项
     */
    public long lMiscSize = 0L;

    /**
     * Null by default, and while it stays null, tag 4 is left out of the stream.
     */
    public Map<String, Long> mediaSize = null;

    public String className() {
        return "com.tencent.tws.proto.storage.StorageMeasureDetailslRsp";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.storage.StorageMeasureDetailslRsp";
    }


    /**
     * Constructor
     * 
	 */
	public StorageMeasureDetailslRsp() {
	}

    /**
     * Constructor
     * 
     * @param lAppSize
     * @param lWatchfaceSize
     * @param lCacheSize
     * @param lMiscSize
     * @param mediaSize
	 */
    public StorageMeasureDetailslRsp(long lAppSize, long lWatchfaceSize, long lCacheSize, long lMiscSize, Map<String, Long> mediaSize) {
        this.lAppSize = lAppSize;
        this.lWatchfaceSize = lWatchfaceSize;
        this.lCacheSize = lCacheSize;
        this.lMiscSize = lMiscSize;
        this.mediaSize = mediaSize;
    }


    public long getLAppSize() {
        return lAppSize;
    }

    public void setLAppSize(long lAppSize) {
        this.lAppSize = lAppSize;
    }
    public long getLWatchfaceSize() {
        return lWatchfaceSize;
    }

    public void setLWatchfaceSize(long lWatchfaceSize) {
        this.lWatchfaceSize = lWatchfaceSize;
    }
    public long getLCacheSize() {
        return lCacheSize;
    }

    public void setLCacheSize(long lCacheSize) {
        this.lCacheSize = lCacheSize;
    }
    public long getLMiscSize() {
        return lMiscSize;
    }

    public void setLMiscSize(long lMiscSize) {
        this.lMiscSize = lMiscSize;
    }
    public Map<String, Long> getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(Map<String, Long> mediaSize) {
        this.mediaSize = mediaSize;
    }


	@Override
	public boolean equals(Object o) {
        if (o == null)
        {
            return false;
        }
        // All five fields must match, compared in order with JceUtil.equals, and the chain stops
        // at the first mismatch.
        StorageMeasureDetailslRsp t = (StorageMeasureDetailslRsp) o;
        return (
                JceUtil.equals(lAppSize, t.lAppSize) && 
                JceUtil.equals(lWatchfaceSize, t.lWatchfaceSize) && 
                JceUtil.equals(lCacheSize, t.lCacheSize) && 
                JceUtil.equals(lMiscSize, t.lMiscSize) && 
                JceUtil.equals(mediaSize, t.mediaSize) 
                );
    }
	
    public int hashCode() {
        try
        {
            // Each call prints the stack trace of this caught exception and returns 0 for every
            // instance.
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
            // The copy is shallow, so entries changed in mediaSize through one copy show in the
            // other.
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(lAppSize, 0);
        _os.write(lWatchfaceSize, 1);
        _os.write(lCacheSize, 2);
        _os.write(lMiscSize, 3);
        // Only the map is null-checked, since the four long fields are primitives and cannot be
        // null.
        if (null != mediaSize) {
            _os.write(mediaSize, 4);
        }
	}
	
    /**
     * Its single entry tells the reader that tag 4 holds String keys and Long values. It is filled
     * once in the static block and never changed by the methods shown.
     */
    static Map<String, Long> cache_mediaSize = new HashMap<String, Long>();

    static {
        cache_mediaSize.put("", 0L);
    }

    public void readFrom(JceInputStream _is) {
        // For example, a stream holding only tags 0 and 4 sets lAppSize and mediaSize.
        // lWatchfaceSize, lCacheSize and lMiscSize then keep their current values, which are 0 on
        // a fresh instance.
        this.lAppSize = _is.read(lAppSize, 0, false);
        this.lWatchfaceSize = _is.read(lWatchfaceSize, 1, false);
        this.lCacheSize = _is.read(lCacheSize, 2, false);
        this.lMiscSize = _is.read(lMiscSize, 3, false);
        // The decoded map is cast unchecked to the String to Long map type.
        this.mediaSize = (Map<String, Long>) _is.read(cache_mediaSize, 4, false);
	}


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(lAppSize, "lAppSize");
        _ds.display(lWatchfaceSize, "lWatchfaceSize");
        _ds.display(lCacheSize, "lCacheSize");
        _ds.display(lMiscSize, "lMiscSize");
        _ds.display(mediaSize, "mediaSize");
    }


    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true after each long and false on the final map, so only the last field gets
        // no following-field marker.
        _ds.displaySimple(lAppSize, true);
        _ds.displaySimple(lWatchfaceSize, true);
        _ds.displaySimple(lCacheSize, true);
        _ds.displaySimple(lMiscSize, true);
        _ds.displaySimple(mediaSize, false);
    }

}
