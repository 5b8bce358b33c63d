/*
 * Moves large payloads to the device as files through FileTransferManager and blocks the calling
 * thread until the transfer callback reports a result. transmit(JceStruct) serializes the request
 * and skips anything under MAX_FILE_SIZE. Larger data is written to a timestamp-named file in
 * external storage and passed to tranismitFileInternal. That method sends the file into
 * DIR_WATCH_DEVICE, waits on a semaphore, deletes the local file and returns the remote
 * "/sdcard/HttpServiceDir/<name>" path that OkHttpConvert later reads back. Result codes are 0 for
 * success, -1 for failure and RET_SKIP for skipped.
 */
package com.alvalin.http.filetransfer;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.api.FileTransferManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Semaphore;

/**
 * 阻塞
 * 请自己控制super保证在 bg thread调用
 */
public class HttpFileTransfer implements IHttpFileTransfer {

    private Context mContext = null;
    private final String DIR_WATCH_DEVICE = "HttpServiceDir";
    /**
     * 1024*1024 + 512*1024 = 1,572,864 bytes; only a payload of at least this size is sent.
     */
    private final int MAX_FILE_SIZE = 1024 * 1024 + 512  * 1024; //1.5M
    public HttpFileTransfer(Context context) {
        this.mContext = context;
    }

    /**
     * Each transfer gets a new instance. The semaphore starts with 0 permits, so getResponse
     * blocks until complete, cancel or error releases it, and release/acquire makes the mSendRet
     * written on the callback thread visible to the waiter.
     */
    class SyncFileTransferCallback implements FileTransferManager.FileTransferListener {

        private Semaphore mSemaphore = null;
        private int mSendRet = -1;

        private SyncFileTransferCallback() {
            mSemaphore = new Semaphore(0);
        }
        @Override
        public void onTransferProgress(long requestId, String filePath, long progress) {

        }

        @Override
        public void onTransferComplete(long requestId, String filePath) {
            Log.e("HttpFramework","onTransferComplete:"+filePath);
            mSendRet = 0;
            mSemaphore.release();
        }

        @Override
        public void onTransferCancel(long requestId, int cancelType) {
            Log.e("HttpFramework","onTransferCancel!");
            mSendRet = -1;
            mSemaphore.release();
        }

        @Override
        public void onTransferError(long requestId, String filePath, int errorCode) {
            mSendRet = -1;
            Log.e("HttpFramework","ontransferErr!");
            mSemaphore.release();
        }

        /**
         * This blocks with no timeout while no callback fires. If the thread is interrupted, it
         * returns the current mSendRet, which stays -1 unless a callback has already run.
         */
        public int getResponse() {
            try {
                mSemaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return mSendRet;
        }
    }

    @Override
    public TransferRet transmit(JceStruct request) {
        TransferRet ret = null;
        if(request == null){
            ret =  TransferRet.newObj(TransferRet.RET_SKIP,"");
        }else{
            byte[] vData =  request.toByteArray();
            if(vData == null){
                ret =  TransferRet.newObj(TransferRet.RET_SKIP,"");
            }else{
                //不足1.5M跳过
                if(vData.length < MAX_FILE_SIZE){
                    ret =  TransferRet.newObj(TransferRet.RET_SKIP,"");
                }else{
                    //写到outFile中
                    String targetFileName = System.currentTimeMillis()+".txt";
                    String targetDirPath = Environment.getExternalStorageDirectory().getPath() +"/";
                    String targetFilePath = targetDirPath + targetFileName;
                    File outFile = new File(targetFilePath);
                    if(!outFile.exists()){
                        try {
                            outFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        InputStream in = new ByteArrayInputStream(vData);
                        OutputStream out = new FileOutputStream(targetFilePath);
                        byte[] buffer = new byte[1024];
                        int readLen = 0;
                        while ((readLen = in.read(buffer)) > 0) {
                            out.write(buffer, 0, readLen);
                        }
                        in.close();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    ret =  tranismitFileInternal(targetDirPath,targetFileName);
                }
            }

        }


        return ret;
    }

    @Override
    public TransferRet transmit(String filePath) {

        // For "/sdcard/a/b.txt", the last '/' is at index 9, giving dir "/sdcard/a/" and name
        // "b.txt"; a path with no '/' gives dir "" and the whole path as the name.
        int nameStart = filePath.lastIndexOf('/') + 1;
        return tranismitFileInternal(filePath.substring(0, nameStart), filePath.substring(nameStart));
    }

    private TransferRet tranismitFileInternal(String dirPath,String filename){
        //request比较大1.5M发送文件
        SyncFileTransferCallback transferStatusCallback = new SyncFileTransferCallback();

        String targetFilePatch = dirPath + filename;
        FileTransferManager.getInstance(mContext).sendFile(targetFilePatch, DIR_WATCH_DEVICE, transferStatusCallback);
        // The code must wait for the result before DebugUser runs, because deleting earlier would
        // remove a file still being sent.
        int ret = transferStatusCallback.getResponse();
        //测试逻辑:删除本地文件,从手表拉取
        DebugUser(targetFilePatch);

        // The remote path uses the fixed "/sdcard/" prefix rather than dirPath, and it is returned
        // even when ret is -1.
        String targefile = "/sdcard/"+DIR_WATCH_DEVICE+"/"+filename;
        Log.d("HttpFramework","tranismitFileInternal,ret:"+ret+",targefile:"+targefile);
        return TransferRet.newObj(ret,targefile);
    }


    /**
     * The local file is deleted after every transfer, including a file the caller passed to
     * transmit(String).
     */
    private void DebugUser(String targetFilePatch) {
        File outFile = new File(targetFilePatch);
        if(outFile.exists()){
            outFile.delete();
        }
    }
}
