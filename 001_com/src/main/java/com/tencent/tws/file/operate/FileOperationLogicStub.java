/*
 * Gives callers one entry point for a remote file operation and carries each operation's state
 * back to them. execute wraps the request in a FileOperateCall and sends it through the command
 * handler singleton. That same object is the MsgSender callback and the target of the response.
 * Each event it receives updates the inherited state and then calls the caller's onResult with the
 * call itself.
 */
package com.tencent.tws.file.operate;

import com.tencent.tws.file.operate.proto.FileOperationReq;
import com.tencent.tws.file.operate.proto.FileOperationRsp;
import com.tencent.tws.framework.common.MsgSender;

/**
 * 
 * 文件操作逻辑处理类: <br/>
 * 
 * <br/>
 * 
 */
public class FileOperationLogicStub {

    private static final String TAG = "FileOperationLogicStub";

    public static void execute(FileOperationReq req, FileOperateCallback fileOperateCallback) {
        FileOperateCall call = new FileOperateCall(fileOperateCallback);
        call.setReq(req);

        FileOperateCommandHandler.getInstance().sendReq(call);
    }

    /**
     * Receives the whole call, so the outcome is read from its state: getRsp, isJceSuc,
     * getJceSendReqId and getJceReason.
     */
    public interface FileOperateCallback {
        void onResult(FileOperateCall file);
    }

    /**
     * Values are overwritten but never cleared, so fields set by an earlier event stay visible
     * after a later one; for example onResponse leaves the send id from onSendResult in place.
     */
    private abstract static class FileOperateState {

        private FileOperationReq mReq;

        private FileOperationRsp mRsp;

        private boolean mJceSuc;

        private long mJceSendReqId;

        private int mJceReason;

        public FileOperateState() {

        }

        public FileOperationReq getReq() {
            return mReq;
        }

        public void setReq(FileOperationReq req) {
            this.mReq = req;
        }

        public FileOperationRsp getRsp() {
            return mRsp;
        }

        public void setRsp(FileOperationRsp rsp) {
            this.mRsp = rsp;
        }

        public boolean isJceSuc() {
            return mJceSuc;
        }

        public void setJceSuc(boolean jceSuc) {
            this.mJceSuc = jceSuc;
        }

        public long getJceSendReqId() {
            return mJceSendReqId;
        }

        public void setJceSendReqId(long jceSendReqId) {
            this.mJceSendReqId = jceSendReqId;
        }

        public int getJceReason() {
            return mJceReason;
        }

        public void setJceReason(int jceReason) {
            this.mJceReason = jceReason;
        }

        @Override
        public String toString() {
            StringBuilder predicateStrBuilder = new StringBuilder();
            predicateStrBuilder.append("mJceSuc = " + mJceSuc);
            predicateStrBuilder.append(", mJceSendReqId = " + mJceSendReqId);
            predicateStrBuilder.append(", mJceReason = " + mJceReason);
            predicateStrBuilder.append(", req = " + mReq);
            predicateStrBuilder.append(", rsp = " + mRsp);
            return predicateStrBuilder.toString();
        }
    }

    public static class FileOperateCall extends FileOperateState implements MsgSender.MsgSendCallBack {

        private FileOperateCallback mCallback;

        public FileOperateCall(FileOperateCallback fileOperateCallback) {
            // Rejected here so the three event methods can call mCallback without a null check.
            if (fileOperateCallback == null) {
                throw new NullPointerException("fileOperateCallback is NULL");
            }

            this.mCallback = fileOperateCallback;
        }

        @Override
        public void onSendResult(boolean success, long reqId) {
            setJceSuc(success);
            setJceSendReqId(reqId);

            mCallback.onResult(FileOperateCall.this);
        }

        /**
         * A lost message is reported as a failure, with the reason kept for the caller.
         */
        @Override
        public void onLost(int reason, long reqId) {
            setJceSuc(false);
            setJceSendReqId(reqId);
            setJceReason(reason);
            mCallback.onResult(FileOperateCall.this);
        }

        /**
         * The only event method that sets the response; it marks success without changing the send
         * id.
         */
        public void onResponse(FileOperationRsp rsp) {
            setJceSuc(true);
            setRsp(rsp);
            mCallback.onResult(FileOperateCall.this);
        }
    }

}
