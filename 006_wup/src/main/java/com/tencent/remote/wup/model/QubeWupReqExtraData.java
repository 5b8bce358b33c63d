package com.tencent.remote.wup.model;

/**
 * 请求自定义参数：调用者随请求带上，结果回调时原样带回
 */
public class QubeWupReqExtraData {
}
