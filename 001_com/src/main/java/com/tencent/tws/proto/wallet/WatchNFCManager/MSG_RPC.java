/*
 * Describes one remote call as a JCE struct: an int method code at tag 0 plus optional input and
 * output parameter structs at tags 1 and 2. writeTo always writes the method code but skips either
 * parameter struct when it is null. readFrom mirrors this by reading tags 1 and 2 as optional, so
 * a call carrying only a method code still round-trips. The same MSG_RPC_PARAMS type serves both
 * directions and is told apart only by its tag.
 */
package com.tencent.tws.proto.wallet.WatchNFCManager;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MSG_RPC extends JceStruct implements Cloneable
{
    static int cache_eMethod = 0;
    /**
     * Both caches are type templates for readFrom only; they let the stream decode tags 1 and 2 as
     * MSG_RPC_PARAMS.
     */
    static MSG_RPC_PARAMS cache_stInParams = new MSG_RPC_PARAMS();
    static MSG_RPC_PARAMS cache_stOutParams = new MSG_RPC_PARAMS();

    
    /**
     * Raw int at tag 0; nothing here limits it to a known code, and MSG_RPC_METHOD.convert returns
     * null for a code it does not list.
     */
    public int eMethod = 0;

    public MSG_RPC_PARAMS stInParams = null;

    public MSG_RPC_PARAMS stOutParams = null;

    public String className()
    {
        return "WatchNFCManager.MSG_RPC";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.wallet.WatchNFCManager.MSG_RPC";
    }

    public MSG_RPC()
    {
    }

    public MSG_RPC(int eMethod, MSG_RPC_PARAMS stInParams, MSG_RPC_PARAMS stOutParams)
    {
        this.eMethod = eMethod;
        this.stInParams = stInParams;
        this.stOutParams = stOutParams;
    }



    public int getEMethod()
    {
        return this.eMethod;
    }

    public  void setEMethod(int eMethod)
    {
        this.eMethod = eMethod;
    }

    public MSG_RPC_PARAMS getStInParams()
    {
        return this.stInParams;
    }

    public  void setStInParams(MSG_RPC_PARAMS stInParams)
    {
        this.stInParams = stInParams;
    }

    public MSG_RPC_PARAMS getStOutParams()
    {
        return this.stOutParams;
    }

    public  void setStOutParams(MSG_RPC_PARAMS stOutParams)
    {
        this.stOutParams = stOutParams;
    }



    @Override
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        }
        MSG_RPC t = (MSG_RPC) o;
        return 
                JceUtil.equals(this.eMethod, t.eMethod) && 
                JceUtil.equals(this.stInParams, t.stInParams) && 
                JceUtil.equals(this.stOutParams, t.stOutParams) ;
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    
    @Override
    public void writeTo(JceOutputStream _os)
    {
        // The method code is written unconditionally because readFrom reads tag 0 as required.
        _os.write(this.eMethod, 0);
        // The null checks are needed because tags 1 and 2 are optional: an absent parameter struct
        // is left out of the encoding entirely rather than written empty.
        if (null != this.stInParams) {
        	    _os.write(this.stInParams, 1);
        }
        if (null != this.stOutParams) {
        	    _os.write(this.stOutParams, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.eMethod = _is.read(this.eMethod, 0, true);
        // Passing false lets decoding succeed when tag 1 or 2 is missing, matching writeTo's
        // skipping of null parameters.
        this.stInParams = (MSG_RPC_PARAMS) _is.read(cache_stInParams, 1, false);
        this.stOutParams = (MSG_RPC_PARAMS) _is.read(cache_stOutParams, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.eMethod, "eMethod");
        _ds.display(this.stInParams, "stInParams");
        _ds.display(this.stOutParams, "stOutParams");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.eMethod, true);
        _ds.displaySimple(this.stInParams, true);
        _ds.displaySimple(this.stOutParams, false);
    }

}
