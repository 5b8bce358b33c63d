/*
 * Request to send a text message, encoded as a JCE struct with the caller's TwsCallerToken at tag
 * 0, the target user id at tag 1 and the message body at tag 2. writeTo emits the fields in tag
 * order and readFrom decodes them with the same tags, each marked required, so sender and receiver
 * must agree on this layout. Both strings start empty and the token starts null until set by a
 * constructor, a setter or readFrom.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SendTextMsgReq extends JceStruct  implements Cloneable{
   /**
    * Sample object so the stream decodes tag 0 as a TwsCallerToken; it is built once, on the first
    * readFrom, and shared by all requests.
    */
   static TwsCallerToken cache_oToken;
   public TwsCallerToken oToken = null ;
   public String strToUserId = "" ;
   public String strMsgContent = "" ;

  public void writeTo( JceOutputStream _os )
  {
    _os.write( oToken , 0);
    _os.write( strToUserId , 1);
    _os.write( strMsgContent , 2);
  }
   public void readFrom( JceInputStream _is )
  {
    	if(cache_oToken == null) {
		cache_oToken = new TwsCallerToken();
	}
this.  oToken = (TwsCallerToken)_is.read(cache_oToken, 0, true);
    // Both strings are read as required, and each decoded value replaces the empty default set at
    // construction.
    this.  strToUserId = _is.readString( 1 ,true );
    this.  strMsgContent = _is.readString( 2 ,true );
  }
   public void display( StringBuilder _os, int _level )
  {
    JceDisplayer _ds = new JceDisplayer( _os, _level );
    _ds.display( oToken ,"oToken");
    _ds.display( strToUserId ,"strToUserId");
    _ds.display( strMsgContent ,"strMsgContent");
  }
  	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
   	    // The flag is true for every field except the last, so the displayer puts a separator
   	    // between fields and none after strMsgContent.
   	    _ds.displaySimple(oToken, true);
   	    _ds.displaySimple(strToUserId, true);
   	    _ds.displaySimple(strMsgContent, false);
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
		SendTextMsgReq o = (SendTextMsgReq)_o ;
		// Equality needs all three fields to match: the token, the target user id and the message
		// text.
		return ( JceUtil.equals( this.oToken ,o.oToken)		&& JceUtil.equals( this.strToUserId ,o.strToUserId)		&& JceUtil.equals( this.strMsgContent ,o.strMsgContent)		) ;
	}
	public Object clone()
	{
		Object o = null ;
		try {
			// Shallow copy: the clone shares the same TwsCallerToken object as the original.
			o = (SendTextMsgReq)super.clone() ;
		} catch( CloneNotSupportedException ex)
		{
			assert( false );
		}
		return o ;
	}
   public TwsCallerToken getOToken()
  {
    return this.oToken ;
  }
   public void setOToken( TwsCallerToken oToken )
  {
    this.oToken = oToken ;
  }
   public String getStrToUserId()
  {
    return this.strToUserId ;
  }
   public void setStrToUserId( String strToUserId )
  {
    this.strToUserId = strToUserId ;
  }
   public String getStrMsgContent()
  {
    return this.strMsgContent ;
  }
   public void setStrMsgContent( String strMsgContent )
  {
    this.strMsgContent = strMsgContent ;
  }

   /**
    * Resets to the same defaults as the field initialisers: no token and empty strings.
    */
   public SendTextMsgReq(){
	   oToken = null;
	   strToUserId = "";
	   strMsgContent = "";
   }
   public SendTextMsgReq(TwsCallerToken oToken, String strToUserId, String strMsgContent){
	   this.oToken = oToken ;
	   this.strToUserId = strToUserId ;
	   this.strMsgContent = strMsgContent ;
   }
   public String className() {
     return "proto.SendTextMsgReq" ;
  }
   public String fullClassName() {
      return "com.tencent.tws.proto.SendTextMsgReq" ;
   }
}
