/*
 * Contract through which download code requests, releases and counts worker threads.
 */
package qrom.component.download.core;

/**
 * 下载线程适配器
 */
public interface IDownloadThreadAdapter {

    public int requestThread(int threadNums);

    public void notifyRecycleOneThread();

    public int getTotalThreadNums();
}
