/*
 * Adds no methods; it is DfuView under another type name.
 */
package com.alvalin.devicemanager.common.ota.view;

public interface LanjingDfuView extends DfuView{

    
}
