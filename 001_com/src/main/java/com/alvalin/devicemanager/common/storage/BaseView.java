/*
 * Lets a view receive its presenter, typed by the parameter T.
 */
package com.alvalin.devicemanager.common.storage;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
