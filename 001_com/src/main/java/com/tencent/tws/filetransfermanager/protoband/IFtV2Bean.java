package com.tencent.tws.filetransfermanager.protoband;

import java.io.IOException;

/**
 * A wire bean of the FtV2 file transfer: packed to bytes to send, filled from received bytes.
 */
public interface IFtV2Bean {

    byte[] tobyte() throws IOException;

    void toModel(byte[] bytes) throws IOException;
}
