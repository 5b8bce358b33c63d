package com.tencent.remote.wup.model;

/**
 * 返回自定义参数：随结果回调给调用者
 */
public class QubeWupRspExtraData {
}
