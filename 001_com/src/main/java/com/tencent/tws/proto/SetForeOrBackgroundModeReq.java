/*
 * JCE request holding one integer, reqType, at tag 0. writeTo writes it, readFrom reads it as
 * required, and equals compares only this value. This class does not define the meaning of each
 * reqType value.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetForeOrBackgroundModeReq extends JceStruct  implements Cloneable{
   static int cache_reqType;
   public int reqType = 0 ;

  public void writeTo( JceOutputStream _os )
  {
    _os.write( reqType , 0);
  }
   public void readFrom( JceInputStream _is )
  {
    // The current reqType is passed as the fallback for an absent optional tag; since the tag is
    // required, the decoded number replaces it.
    this.  reqType = _is.read( reqType , 0 ,true );
  }
   public void display( StringBuilder _os, int _level )
  {
    JceDisplayer _ds = new JceDisplayer( _os, _level );
    _ds.display( reqType ,"reqType");
  }
   	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
   	    // reqType is the only field and therefore the last one, so false keeps a separator from
   	    // being appended.
   	    _ds.displaySimple(reqType, false);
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
		SetForeOrBackgroundModeReq o = (SetForeOrBackgroundModeReq)_o ;
		// Two requests are equal exactly when their reqType numbers match.
		return ( JceUtil.equals( this.reqType ,o.reqType)		) ;
	}
   public Object clone()
	{
		Object o = null ;
		try {
			// The single int field is copied by value, so the clone and the original are
			// independent.
			o = (SetForeOrBackgroundModeReq)super.clone() ;
		} catch( CloneNotSupportedException ex)
		{
			assert( false );
		}
		return o ;
	}
   public int getReqType()
  {
    return this.reqType ;
  }
   public void setReqType( int reqType )
  {
    this.reqType = reqType ;
  }

   public SetForeOrBackgroundModeReq(){
	   reqType = 0;
   }
   public SetForeOrBackgroundModeReq(int reqType){
	   this.reqType = reqType ;
   }
   public String className() {
     return "proto.SetForeOrBackgroundModeReq" ;
  }
   public String fullClassName() {
      return "com.tencent.tws.proto.SetForeOrBackgroundModeReq" ;
   }
}
