/*
 * Callback through which DownloadTask reports each recognized status change.
 */
package com.alvalin.devicemanager.common.ota.plugin;

public interface TaskListener {
    void onTaskUpdated(TaskInfo taskInfo);
}
