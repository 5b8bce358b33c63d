/*
 * Serves a file as a reduced image. Nothing is read at construction; the first read compresses the
 * image into a byte array, and all reads then drain that array.
 */
package com.tencent.tws.phoneside.feedback.web;

import com.tencent.tws.util.BitmapUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 输出优化过后的图片流，先将图片执行compressBitmap2Bytes，再读取文件流，
 * 以便返回给Webkit加载。
 */
public class ThumbnailInputStream extends InputStream {

    private File mImageInputFile;
    private ByteArrayInputStream mInputStreamProxy;

    /**
     * 压缩大图，返回一张小图的inputstream
     * @param file 大图的文件
     */
    public ThumbnailInputStream(File file) {
        mImageInputFile = file;
    }

    @Override
    public int read() {
        // Only the single-byte read is overridden, so InputStream's array reads also come through
        // here and reach the same buffer.
        ensureInputStreamProxy();
        return mInputStreamProxy.read();
    }
    
    private void ensureInputStreamProxy() {
        if(mInputStreamProxy == null) {
            // The lock is the class itself, so the first reads of different instances wait on each
            // other. A failed compression leaves an empty stream, so the first read returns -1
            // instead of throwing.
            synchronized(ThumbnailInputStream.class) {
                if(mInputStreamProxy == null){
                    try {
                        byte[] bytes = BitmapUtils.compressBitmap2Bytes(mImageInputFile.getAbsolutePath(), 400);
                        mInputStreamProxy = new ByteArrayInputStream(bytes);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        mInputStreamProxy = new ByteArrayInputStream(new byte[0]);
                    }
                }
            }
        }
    }
}
