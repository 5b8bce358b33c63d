/*
 * Carries two lists of Integer, changed permission positions and a pool of synced permissions, as
 * a JCE struct under tags 0 and 1. Either list may be null: writeTo leaves a null list out of the
 * stream, and readFrom treats both tags as optional, so a message holding only one list still
 * reads. Reading relies on the two static cache lists, built once when the class loads; their
 * element type tells the reader what each tagged list holds.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IOSPermissionSync extends JceStruct implements Cloneable
{

    /**
     * Written under tag 0; a null value means the tag is left out of the stream.
     */
    public ArrayList<Integer> mChangedPermissionPostion = null;

    /**
     * Written under tag 1, with the same null rule as the list above.
     */
    public ArrayList<Integer> mSyncPermissionPool = null;


    public String className()
    {
        return "proto.IOSPermissionSync";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.IOSPermissionSync";
    }

    public IOSPermissionSync()
    {
    }

    /**
     * Keeps the caller's list objects themselves rather than copies, so later changes to those
     * lists show up in this struct and in what writeTo sends.
     */
    public IOSPermissionSync(ArrayList<Integer> mChangedPermissionPostion,
            ArrayList<Integer> mSyncPermissionPool)
    {
        this.mChangedPermissionPostion = mChangedPermissionPostion;
        this.mSyncPermissionPool = mSyncPermissionPool;
    }

    public ArrayList<Integer> getMChangedPermissionPostion()
    {
        return mChangedPermissionPostion;
    }

    public void setMChangedPermissionPostion(
            ArrayList<Integer> mChangedPermissionPostion)
    {
        this.mChangedPermissionPostion = mChangedPermissionPostion;
    }

    public ArrayList<Integer> getMSyncPermissionPool()
    {
        return mSyncPermissionPool;
    }

    public void setMSyncPermissionPool(ArrayList<Integer> mSyncPermissionPool)
    {
        this.mSyncPermissionPool = mSyncPermissionPool;
    }

    public boolean equals(Object o)
    {
        if (null == o)
            return false;
        IOSPermissionSync t = (IOSPermissionSync) o;
        return (JceUtil.equals(this.mChangedPermissionPostion,
                t.mChangedPermissionPostion))
                && (JceUtil.equals(this.mSyncPermissionPool,
                        t.mSyncPermissionPool));
    }

    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }



    /**
     * Skipping a null list writes no tag for it; because readFrom marks both tags optional, the
     * reader accepts the shorter message.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != mChangedPermissionPostion) {
            _os.write(mChangedPermissionPostion, 0);
        }
        if (null != mSyncPermissionPool) {
            _os.write(mSyncPermissionPool, 1);
        }
    }

    /**
     * Holds one Integer so that the reader, given this list for tag 0, decodes that tag as a list
     * of Integer.
     */
    static ArrayList<Integer> cacheChangedPermissionPostion;

    static {
        Integer _type = 0;

        cacheChangedPermissionPostion=new ArrayList <Integer>();
        cacheChangedPermissionPostion.add(_type);
}
        /**
         * Serves tag 1 the way the list above serves tag 0, with one Integer element giving the
         * element type.
         */
        static ArrayList<Integer> cacheSyncPermissionPool;

    static {
        Integer _type = 0;

        cacheSyncPermissionPool=new ArrayList <Integer>();
        cacheSyncPermissionPool.add(_type);
}
    
    /**
     * The cached lists are passed only to give the reader the element type; the list the reader
     * returns replaces the field, and the false flag lets a missing tag through.
     */
    public void readFrom(JceInputStream _is)
    {

        mChangedPermissionPostion = (ArrayList<Integer>) _is
                .read(cacheChangedPermissionPostion, 0, false);
        mSyncPermissionPool = (ArrayList<Integer>) _is
                .read(cacheSyncPermissionPool, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(mChangedPermissionPostion, "mChangedPermissionPostion");
        _ds.display(mSyncPermissionPool, "mSyncPermissionPool");
    }

    /**
     * Writes both lists without names; the boolean is false only for the last list, so no
     * separator follows it.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(mChangedPermissionPostion, true);
        _ds.displaySimple(mSyncPermissionPool, false);
    }

}
