/*
 * Callback carrying the index of the menu entry to refresh.
 */
package com.alvalin.tws.sport.callback;

public interface IMenuCallBack {
    public void onfreshMenu(int index);
    
}
