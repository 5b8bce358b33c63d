/*
 * Lists actions a host screen performs for the feedback page: going back, submit progress and
 * finish, closing, and previewing an image by index string.
 */
package com.tencent.tws.phoneside.feedback.web;

public interface IJsActionSupport {

    public void topGoBack();

    // 点击 提交反馈后调用
    public void goBackHome();

    // 提交反馈的动画及关闭本页
    public void showSubmiting();

    public void onSubmitFinish();

    public void closeWindow();

    public void showPreImage(String index);
}
