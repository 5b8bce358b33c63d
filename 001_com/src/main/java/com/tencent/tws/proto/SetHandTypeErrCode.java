/*
 * Two result codes for a hand-type request: SUC with value 0 and FAIL with value 1. Each constant
 * is built through a private constructor that stores it in a two-slot table at its own index.
 */
package com.tencent.tws.proto;

public final class SetHandTypeErrCode  implements java.io.Serializable
{
	public String toString()
	{
		return __T;
	}
	public int value()
	{
		return __value;
	}
	public static SetHandTypeErrCode convert(int value)
	{
		int i = 0 ;
		for( i = 0 ; i < __values.length ; i++) {
			// Looks up a constant by its number: convert(0) gives SUC, and an unknown number such
			// as 5 asserts and then returns null.
			if ( __values[i].value() == value ) {
			    return __values[i];
			}
		}
		assert( false );
		return null ;
	}
	public static SetHandTypeErrCode convert(String str)
	{
		int i = 0 ;
		for( i = 0 ; i < __values.length ; i++) {
			// Lookup by exact name: convert("FAIL") returns FAIL, and any other text, including
			// null, ends with null.
			if ( __values[i].toString().equals( str ) ) {
			    return __values[i];
			}
		}
		assert( false );
		return null ;
	}
	private String __T = new String();
	private int  __value;
	private SetHandTypeErrCode(int _k , int _v, String _T)
	{
		__T = _T;
		__value = _v;
		__values[_k] = this ;
	}
	/**
	 * Declared before the constants so the array exists when their constructors store themselves
	 * into it.
	 */
	private static SetHandTypeErrCode[] __values = new SetHandTypeErrCode[2];
	public static final int _SUC = 0;
	public static final SetHandTypeErrCode SUC =new SetHandTypeErrCode(0,0,"SUC");
	public static final int _FAIL = 1;
	public static final SetHandTypeErrCode FAIL =new SetHandTypeErrCode(1,1,"FAIL");
}
