package com.tencent.tws.sharelib.util;

/**
 * The host's home screen as the plug-ins see it.
 */
public interface HomeUIProxy {

	void switchToFragment(String classID, int extra);

	void setHighlightCellItem(String pluginId, boolean highlight);
}
