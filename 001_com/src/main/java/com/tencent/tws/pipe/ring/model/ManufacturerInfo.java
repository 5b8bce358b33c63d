package com.tencent.tws.pipe.ring.model;

/**
 * The Class ManufacturerInfo.
 */
public class ManufacturerInfo {
	
	/** The name. */
	public String name;
	
	@Override
	public String toString() {
		// An unset name prints as "null".
		return "ManufacturerInfo:" + name;
	}
}
