/*
 * Holds two public string constants naming a specific watch and its model.
 */
package com.tencent.tws.util;

public class UglyCode {

	public static final String ZTE_WATCH_NAME = "AXON WATCH";
	
	public static final String ZTE_WATCH_MODEL = "ZTE W1010";

}
