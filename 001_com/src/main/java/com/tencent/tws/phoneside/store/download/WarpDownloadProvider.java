/*
 * Exposes the library's DownloadProvider under this package, adding no behaviour of its own.
 */
package com.tencent.tws.phoneside.store.download;

import qrom.component.download.db.DownloadProvider;

public class WarpDownloadProvider extends DownloadProvider {
}
