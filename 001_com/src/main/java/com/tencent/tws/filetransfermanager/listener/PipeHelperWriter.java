package com.tencent.tws.filetransfermanager.listener;

/**
 * Writes the first fileBytes bytes of buf to the pipe; false when it could not.
 */
public interface PipeHelperWriter {
    public boolean write(byte[] buf, int fileBytes);
}
