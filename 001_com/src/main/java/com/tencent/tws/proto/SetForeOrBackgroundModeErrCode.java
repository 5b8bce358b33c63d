/*
 * Enum-style pair of result codes for a fore/background mode request: SUC with value 0 and FAIL
 * with value 1. Each constant registers itself in a shared table, and convert searches that table
 * by number or by name.
 */
package com.tencent.tws.proto;

public final class SetForeOrBackgroundModeErrCode  implements java.io.Serializable
{
	public String toString()
	{
		return __T;
	}
	public int value()
	{
		return __value;
	}
	public static SetForeOrBackgroundModeErrCode convert(int value)
	{
		int i = 0 ;
		for( i = 0 ; i < __values.length ; i++) {
			// Linear scan of the table. For example, convert(1) returns FAIL, while 2 matches
			// nothing, trips the assert when assertions are on, and otherwise returns null.
			if ( __values[i].value() == value ) {
			    return __values[i];
			}
		}
		assert( false );
		return null ;
	}
	public static SetForeOrBackgroundModeErrCode convert(String str)
	{
		int i = 0 ;
		for( i = 0 ; i < __values.length ; i++) {
			// Names match exactly and are case-sensitive, so "SUC" finds SUC but "suc" or null
			// returns null.
			if ( __values[i].toString().equals( str ) ) {
			    return __values[i];
			}
		}
		assert( false );
		return null ;
	}
	private String __T = new String();
	private int  __value;
	private SetForeOrBackgroundModeErrCode(int _k , int _v, String _T)
	{
		__T = _T;
		__value = _v;
		__values[_k] = this ;
	}
	/**
	 * Must stay above SUC and FAIL, because static fields initialise in textual order and each
	 * constructor writes itself into this array.
	 */
	private static SetForeOrBackgroundModeErrCode[] __values = new SetForeOrBackgroundModeErrCode[2];
	public static final int _SUC = 0;
	public static final SetForeOrBackgroundModeErrCode SUC =new SetForeOrBackgroundModeErrCode(0,0,"SUC");
	public static final int _FAIL = 1;
	public static final SetForeOrBackgroundModeErrCode FAIL =new SetForeOrBackgroundModeErrCode(1,1,"FAIL");
}
