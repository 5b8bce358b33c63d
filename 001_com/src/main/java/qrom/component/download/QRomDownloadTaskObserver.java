/*
 * Callback that receives a task's download data whenever its state changes.
 */
package qrom.component.download;

/**
 * 下载结果观察者
 */
public interface QRomDownloadTaskObserver {

    public void onTaskStateChanged(QRomDownloadData data);
}
