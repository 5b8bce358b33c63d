package com.tencent.tws.pipe.manager.Rpc;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct sent back in an RpcPack when a forwarded call could not run: an error code and its
 * message. Tags: 0 errorCode, 1 errorMsg.
 */
public final class RpcError extends JceStruct
{
    public RpcError()
    {
        this.errorCode = 0;
        this.errorMsg = "";
    }
    public RpcError(int errorCode, String errorMsg)
    {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(errorCode, 0);
        if (null != errorMsg)
        {
            _os.write(errorMsg, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        this.errorCode = _is.read(this.errorCode, 0, false);
        errorMsg = _is.readString(1, false);
    }
    public int errorCode;
    public String errorMsg;
}
