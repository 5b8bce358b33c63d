package com.tencent.tws.phoneside.feedback.resource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Gives a stream for a static resource, found by its relative path.
 */
public interface IStaticResProvider {
    /**
     * 获取静态资源文件流
     *
     * @param name 当前被请求的文件的路径
     * @return 被请求文件的输入流
     */
    InputStream getStaticResInputStream(String name) throws IOException;
}
