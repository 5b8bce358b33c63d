/*
 * Checked exception whose message is the same fixed text whatever the cause.
 */
package com.tencent.tws.pipe.ring;

public class NoSupportException extends Exception{

	private static final long serialVersionUID = 1L;
	
	
	public String getMessage(){
		return "this is not right way!";
	}

}
