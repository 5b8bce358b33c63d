/*
 * JCE request carrying a single integer reqType at tag 0, which readFrom treats as required. The
 * methods here only serialise, print, compare and copy that number; this class gives no meaning to
 * its values.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetHandTypeReq extends JceStruct  implements Cloneable{
   static int cache_reqType;
   public int reqType = 0 ;

  public void writeTo( JceOutputStream _os )
  {
    _os.write( reqType , 0);
  }
   public void readFrom( JceInputStream _is )
  {
    // The existing value is passed only as the fallback for an absent optional tag; the required
    // read overwrites it with the decoded number.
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
   	    // false marks reqType as the last field, so no separator is added after it.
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
		SetHandTypeReq o = (SetHandTypeReq)_o ;
		// Equality depends on the reqType number alone.
		return ( JceUtil.equals( this.reqType ,o.reqType)		) ;
	}
   public Object clone()
	{
		Object o = null ;
		try {
			// Copies the single int, so the clone is independent of the original.
			o = (SetHandTypeReq)super.clone() ;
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

   public SetHandTypeReq(){
	   reqType = 0;
   }
   public SetHandTypeReq(int reqType){
	   this.reqType = reqType ;
   }
   public String className() {
     return "proto.SetHandTypeReq" ;
  }
   public String fullClassName() {
      return "com.tencent.tws.proto.SetHandTypeReq" ;
   }
}
