/*
 * Subclasses the library's DownloadProvider without adding or overriding anything.
 */
package com.alvalin.devicemanager.common.store.download;

import qrom.component.download.db.DownloadProvider;

public class WarpDownloadProvider extends DownloadProvider {
}
