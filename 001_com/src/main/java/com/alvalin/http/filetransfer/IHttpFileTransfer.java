/*
 * Defines how a payload is sent as a file and reported back through TransferRet, which holds a
 * code and the remote path.
 */
package com.alvalin.http.filetransfer;

import com.qq.taf.jce.JceStruct;

public interface IHttpFileTransfer {

    /**
     * A code of 0 means success, RET_SKIP means nothing was sent, and any other value is a
     * failure.
     */
    class TransferRet{
        public static final int RET_SKIP = -2;

        private int iRet;
        private String targetFileName;
        public boolean isSuc(){
            return iRet == 0;
        }
        public boolean isSkip(){ return  iRet == RET_SKIP;}
        public String getContent(){ return targetFileName;}

        public static TransferRet newObj(int iRet,String targetFileName){
            TransferRet transferRet = new TransferRet();
            transferRet.iRet = iRet;
            transferRet.targetFileName = targetFileName;
            return transferRet;
        }
    }
    TransferRet transmit(JceStruct jceStruct);
    TransferRet transmit(String filePath);

}
