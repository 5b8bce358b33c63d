/*
 * Enum-style pair of codes for a set-params result: SUC with value 0 and FAIL with value 1. Each
 * constant fills its slot in a shared array, and the two convert methods scan that array by number
 * or by name.
 */
package com.tencent.tws.proto;

public final class SetParamsErrCode  implements java.io.Serializable
{
	public String toString()
	{
		return __T;
	}
	public int value()
	{
		return __value;
	}
	public static SetParamsErrCode convert(int value)
	{
		int i = 0 ;
		for( i = 0 ; i < __values.length ; i++) {
			// Returns the first constant whose value matches. convert(0) gives SUC, and any
			// unmatched number asserts and then returns null.
			if ( __values[i].value() == value ) {
			    return __values[i];
			}
		}
		assert( false );
		return null ;
	}
	public static SetParamsErrCode convert(String str)
	{
		int i = 0 ;
		for( i = 0 ; i < __values.length ; i++) {
			// Compares each constant's name exactly: "SUC" returns SUC, and other text returns
			// null.
			if ( __values[i].toString().equals( str ) ) {
			    return __values[i];
			}
		}
		assert( false );
		return null ;
	}
	private String __T = new String();
	private int  __value;
	private SetParamsErrCode(int _k , int _v, String _T)
	{
		__T = _T;
		__value = _v;
		__values[_k] = this ;
	}
	/**
	 * The array has two slots, one for each constant index, and must be initialised before SUC and
	 * FAIL are constructed.
	 */
	private static SetParamsErrCode[] __values = new SetParamsErrCode[2];
	public static final int _SUC = 0;
	public static final SetParamsErrCode SUC =new SetParamsErrCode(0,0,"SUC");
	public static final int _FAIL = 1;
	public static final SetParamsErrCode FAIL =new SetParamsErrCode(1,1,"FAIL");
}
