/*
 * Reports a detail refresh by type and index, with status SUCCESS or FAILED.
 */
package com.alvalin.tws.sport.callback;

public interface IDetailCallBack {
    public static final int SUCCESS = 0; 
    public static final int FAILED = 1;
    
    public static @interface STATUS{}
    
    public void onfreshDetail(int type, int index, @STATUS int status);
}
