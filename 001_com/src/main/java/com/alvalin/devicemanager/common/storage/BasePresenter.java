/*
 * Gives presenters a start method; StorageContract.Presenter extends it.
 */
package com.alvalin.devicemanager.common.storage;

public interface BasePresenter {

    void start();
}
