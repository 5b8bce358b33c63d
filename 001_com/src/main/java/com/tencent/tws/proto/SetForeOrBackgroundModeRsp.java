/*
 * Response to a fore/background mode request as a JCE struct, carrying a long message id at tag 0
 * and an integer error code at tag 1. writeTo and readFrom use matching tags, and both fields are
 * required when decoding. errCode is a plain int, and this class does not tie it to any code
 * table. equals compares both fields.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetForeOrBackgroundModeRsp extends JceStruct  implements Cloneable{
   /**
    * Kept as a long so the full 64-bit id survives the round trip through writeTo and readFrom.
    */
   public long rspMsgId = 0L ;
   static int cache_errCode;
   public int errCode = 0 ;

  public void writeTo( JceOutputStream _os )
  {
    _os.write( rspMsgId , 0);
    _os.write( errCode , 1);
  }
   public void readFrom( JceInputStream _is )
  {
    // Fields are read in tag order, the same order writeTo uses. Each current value is only the
    // fallback for an absent optional tag and is replaced by the decoded number.
    this.  rspMsgId = _is.read( rspMsgId , 0 ,true );
    this.  errCode = _is.read( errCode , 1 ,true );
  }
   public void display( StringBuilder _os, int _level )
  {
    JceDisplayer _ds = new JceDisplayer( _os, _level );
    _ds.display( rspMsgId ,"rspMsgId");
    _ds.display( errCode ,"errCode");
  }
   	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
   	    // The id is followed by a separator; errCode is last and gets none.
   	    _ds.displaySimple(rspMsgId, true);
   	    _ds.displaySimple(errCode, false);
	}
   public int hashCode()
	{
		try {
			throw new Exception ("Need define key first!");
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return 0 ;
	}
   public boolean equals(Object _o)
	{
		if(_o == null) {
			return false ;
		}
		SetForeOrBackgroundModeRsp o = (SetForeOrBackgroundModeRsp)_o ;
		// Both the message id and the error code must match for two responses to be equal.
		return ( JceUtil.equals( this.rspMsgId ,o.rspMsgId)		&& JceUtil.equals( this.errCode ,o.errCode)		) ;
	}
   public Object clone()
	{
		Object o = null ;
		try {
			// Both fields are primitives, so the shallow copy from Object.clone gives an
			// independent response.
			o = (SetForeOrBackgroundModeRsp)super.clone() ;
		} catch( CloneNotSupportedException ex)
		{
			assert( false );
		}
		return o ;
	}
   public long getRspMsgId()
  {
    return this.rspMsgId ;
  }
   public void setRspMsgId( long rspMsgId )
  {
    this.rspMsgId = rspMsgId ;
  }
   public int getErrCode()
  {
    return this.errCode ;
  }
   public void setErrCode( int errCode )
  {
    this.errCode = errCode ;
  }

   public SetForeOrBackgroundModeRsp(){
	   rspMsgId = 0;
	   errCode = 0;
   }
   /**
    * The arguments are stored as given, with no check that errCode is a known value.
    */
   public SetForeOrBackgroundModeRsp(long rspMsgId, int errCode){
	   this.rspMsgId = rspMsgId ;
	   this.errCode = errCode ;
   }
   public String className() {
     return "proto.SetForeOrBackgroundModeRsp" ;
  }
   public String fullClassName() {
      return "com.tencent.tws.proto.SetForeOrBackgroundModeRsp" ;
   }
}
