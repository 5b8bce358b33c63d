package com.calvirio.plugin.content;

/**
 * Where the host shows a plug-in: the position (1 a home tab, 2 the watch page, 4 started by the host)
 * and the class id of what it shows there (a tab's fragment class), with the text shown for it.
 */
public class DisplayConfig {

	public int pos;
	public String content;
	public String text;

	public DisplayConfig(int pos, String content) {
		this.pos = pos;
		this.content = content;
	}
}
