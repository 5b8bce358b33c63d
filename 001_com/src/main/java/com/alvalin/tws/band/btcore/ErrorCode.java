/*
 * Integer result codes for band operations. Success is 0, and each error is a fixed offset from a
 * private base of 16, so the named errors run from 17 to 35.
 */
package com.alvalin.tws.band.btcore;

public class ErrorCode {

	public static final int PACE_SUCCESS = 0;

	/**
	 * Because the base is private, callers can reach error values only through the named
	 * constants, and no constant takes a value from 1 to 16.
	 */
	private static final int PACE_ERROR_BASE_NUM = 16;

	/**
	 * Offsets start at 1, so this first error equals 17, not 16.
	 */
	public static final int PACE_ERROR_SVC_HANDLER_MISSING  = (PACE_ERROR_BASE_NUM + 1);  
	public static final int PACE_ERROR_SOFTDEVICE_NOT_ENABLED  = (PACE_ERROR_BASE_NUM + 2);  
	public static final int PACE_ERROR_INTERNAL  = (PACE_ERROR_BASE_NUM + 3);                
	public static final int PACE_ERROR_NO_MEM  = (PACE_ERROR_BASE_NUM + 4);                  
	public static final int PACE_ERROR_NOT_FOUND  = (PACE_ERROR_BASE_NUM + 5);               
	public static final int PACE_ERROR_NOT_SUPPORTED  = (PACE_ERROR_BASE_NUM + 6);            
	public static final int PACE_ERROR_INVALID_PARAM  = (PACE_ERROR_BASE_NUM + 7);            
	public static final int PACE_ERROR_INVALID_STATE  = (PACE_ERROR_BASE_NUM + 8);            
	public static final int PACE_ERROR_INVALID_LENGTH  = (PACE_ERROR_BASE_NUM + 9);           
	public static final int PACE_ERROR_INVALID_FLAGS  = (PACE_ERROR_BASE_NUM + 10);           
	public static final int PACE_ERROR_INVALID_DATA  = (PACE_ERROR_BASE_NUM + 11);            
	public static final int PACE_ERROR_DATA_SIZE  = (PACE_ERROR_BASE_NUM + 12);               
	public static final int PACE_ERROR_TIMEOUT  = (PACE_ERROR_BASE_NUM + 13);                
	public static final int PACE_ERROR_NULL  = (PACE_ERROR_BASE_NUM + 14);                    
	public static final int PACE_ERROR_FORBIDDEN  = (PACE_ERROR_BASE_NUM + 15);               
	public static final int PACE_ERROR_INVALID_ADDR  = (PACE_ERROR_BASE_NUM + 16);            
	public static final int PACE_ERROR_BUSY  = (PACE_ERROR_BASE_NUM + 17);                    
	public static final int PACE_ERROR_CONN_COUNT  = (PACE_ERROR_BASE_NUM + 18);              
	/**
	 * This is the highest code, 16 + 19 = 35. A new error should take offset 20 so it cannot
	 * collide with an existing value.
	 */
	public static final int PACE_ERROR_RESOURCES  = (PACE_ERROR_BASE_NUM + 19);               

}
