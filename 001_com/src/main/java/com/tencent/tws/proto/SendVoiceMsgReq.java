/*
 * Request to send a voice message as a JCE struct, with the caller token at tag 0, the target user
 * id at tag 1, an integer voice format at tag 2 and the raw audio bytes at tag 3. writeTo emits
 * the four fields in tag order, and readFrom decodes them in the same order with every tag marked
 * required. The format number is carried as given and never checked here. display and
 * displaySimple print all four fields, and equals compares them together.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SendVoiceMsgReq extends JceStruct  implements Cloneable{
   static TwsCallerToken cache_oToken;
   public TwsCallerToken oToken = null ;
   public String strToUserId = "" ;
   public int nVoiceFormat = 0 ;
   /**
    * One-element array passed to the stream as the sample for tag 3, so that tag decodes as a byte
    * array. It is created on the first readFrom and shared by all instances.
    */
   static byte[] cache_byteVoice;
   public byte[] byteVoice = null ;

  public void writeTo( JceOutputStream _os )
  {
    _os.write( oToken , 0);
    _os.write( strToUserId , 1);
    _os.write( nVoiceFormat , 2);
    _os.write( byteVoice , 3);
  }
   public void readFrom( JceInputStream _is )
  {
    	if(cache_oToken == null) {
		cache_oToken = new TwsCallerToken();
	}
this.  oToken = (TwsCallerToken)_is.read(cache_oToken, 0, true);
    this.  strToUserId = _is.readString( 1 ,true );
    // nVoiceFormat is decoded as a plain int, with no range check; the current value is only a
    // fallback that the required read replaces.
    this.  nVoiceFormat = _is.read( nVoiceFormat , 2 ,true );
    	if(cache_byteVoice == null) {
		// The sample needs at least one element; its content plays no part in the decoded result,
		// which is returned as a separate array.
		cache_byteVoice = new byte[1];
		cache_byteVoice[0] = 0;
	}
// byteVoice now holds the decoded audio array in place of its null default.
this.  byteVoice = _is.read(cache_byteVoice, 3, true);
  }
   public void display( StringBuilder _os, int _level )
  {
    JceDisplayer _ds = new JceDisplayer( _os, _level );
    _ds.display( oToken ,"oToken");
    _ds.display( strToUserId ,"strToUserId");
    _ds.display( nVoiceFormat ,"nVoiceFormat");
    _ds.display( byteVoice ,"byteVoice");
  }
   	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
   	    _ds.displaySimple(oToken, true);
   	    _ds.displaySimple(strToUserId, true);
   	    _ds.displaySimple(nVoiceFormat, true);
   	    // Only the final field passes false, so no separator trails the audio bytes.
   	    _ds.displaySimple(byteVoice, false);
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
		SendVoiceMsgReq o = (SendVoiceMsgReq)_o ;
		// The byte array is compared through JceUtil together with the token, target and format;
		// all four must match.
		return ( JceUtil.equals( this.oToken ,o.oToken)		&& JceUtil.equals( this.strToUserId ,o.strToUserId)		&& JceUtil.equals( this.nVoiceFormat ,o.nVoiceFormat)		&& JceUtil.equals( this.byteVoice ,o.byteVoice)		) ;
	}
   public Object clone()
	{
		Object o = null ;
		try {
			// Shallow copy: the clone shares both the token and the audio byte array, so changing
			// a byte through one request changes it in the other.
			o = (SendVoiceMsgReq)super.clone() ;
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
   public int getNVoiceFormat()
  {
    return this.nVoiceFormat ;
  }
   public void setNVoiceFormat( int nVoiceFormat )
  {
    this.nVoiceFormat = nVoiceFormat ;
  }
   public byte[] getByteVoice()
  {
    return this.byteVoice ;
  }
   public void setByteVoice( byte[] byteVoice )
  {
    this.byteVoice = byteVoice ;
  }

   public SendVoiceMsgReq(){
	   oToken = null;
	   strToUserId = "";
	   nVoiceFormat = 0;
	   byteVoice = null;
   }
   public SendVoiceMsgReq(TwsCallerToken oToken, String strToUserId, int nVoiceFormat, byte[] byteVoice){
	   this.oToken = oToken ;
	   this.strToUserId = strToUserId ;
	   this.nVoiceFormat = nVoiceFormat ;
	   // Stores the caller's array reference without copying it, so later changes the caller makes
	   // to that array show up in this request.
	   this.byteVoice = byteVoice ;
   }
   public String className() {
     return "proto.SendVoiceMsgReq" ;
  }
   public String fullClassName() {
      return "com.tencent.tws.proto.SendVoiceMsgReq" ;
   }
}
