package com.tencent.tws.util.library;

public class KLog {
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
