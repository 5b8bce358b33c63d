/*
 * Client stub for the getLTOFileInfo call on the servant named at construction, with a
 * callback-based asynchronous form and a blocking form. Both build a subclass of
 * GetLTOFileInfoBaseMethod, which puts the request into the packet under "stReq" and, on reply,
 * reads the return code under the empty key and the response under "stRsp". The asynchronous
 * subclass hands a GetLTOFileInfoResult to the caller's callback from onFinished or onError. The
 * blocking subclass instead releases a semaphore the calling thread waits on, after which the stub
 * copies the response into the caller's OutWrapper and returns the code.
 */
package TRom;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

public class LTOStubAndroid {

    private String mServantName;

    public LTOStubAndroid(String servantName) {
        this.mServantName = servantName;
    }

    public String getServantName() {
        return mServantName;
    }

    /**
     * Value handed to IGetLTOFileInfoCallback: on error it carries only the code, message and
     * request id; on success it also holds the request sent, the decoded response and the server's
     * return code. Setters return this so onFinished can chain them.
     */
    public static class GetLTOFileInfoResult extends WupBaseResult {

        private GetLTOFileInfoReq inStReq;
        private GetLTOFileInfoRsp outStRsp;
        private int ret;

        public GetLTOFileInfoResult() {
            
        }
        
        public GetLTOFileInfoResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public GetLTOFileInfoReq getStReq() {
            return inStReq;
        }

        public GetLTOFileInfoResult setStReq(GetLTOFileInfoReq stReq) {
            this.inStReq = stReq;
            return this;
        }

        public GetLTOFileInfoRsp getStRsp() {
            return outStRsp;
        }

        public GetLTOFileInfoResult setStRsp(GetLTOFileInfoRsp stRsp) {
            this.outStRsp = stRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetLTOFileInfoResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    
    public static interface IGetLTOFileInfoCallback {
        void onGetLTOFileInfoCallback(GetLTOFileInfoResult result);
    }

    public WupHandle asyncGetLTOFileInfo(GetLTOFileInfoReq inStReq,
            IGetLTOFileInfoCallback getLTOFileInfoCallback) throws WupException {
        
        // Convenience overload that sends the call as a WUP_NORMAL_REQUEST.
        AsyncWupOption option = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return asyncGetLTOFileInfo(inStReq, getLTOFileInfoCallback, option);
    }

    public WupHandle asyncGetLTOFileInfo(GetLTOFileInfoReq inStReq,
            IGetLTOFileInfoCallback getLTOFileInfoCallback, AsyncWupOption option) throws WupException {
        
        // Arguments are checked callback first, then option, then request; the first null throws
        // IllegalArgumentException before any method object is built or started.
        if (getLTOFileInfoCallback == null) {
            throw new IllegalArgumentException("getLTOFileInfoCallback should not be null");
        }
        
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        
        AsyncGetLTOFileInfoMethod getLTOFileInfoMethod = new AsyncGetLTOFileInfoMethod(getServantName(), option,
                getLTOFileInfoCallback);
        getLTOFileInfoMethod.setStReq(inStReq);
        // The request is set before start because fillReqUniPacket reads inStReq when the packet
        // is filled; the returned handle wraps the running method, while the result arrives later
        // on the callback.
        getLTOFileInfoMethod.start();
        
        return new WupHandle(getLTOFileInfoMethod);
    }
    
    public int getLTOFileInfo(GetLTOFileInfoReq inStReq, OutWrapper<GetLTOFileInfoRsp> outStRsp)
            throws WupException {
        
        WupOption option = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
        return getLTOFileInfo(inStReq, outStRsp, option);
    }

    public int getLTOFileInfo(GetLTOFileInfoReq inStReq, OutWrapper<GetLTOFileInfoRsp> outStRsp, WupOption option)
            throws WupException {
        
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }
        
        // The blocking form reuses the asynchronous machinery, wrapping the WupOption into an
        // AsyncWupOption with null as its second argument.
        SyncGetLTOFileInfoMethod method = new SyncGetLTOFileInfoMethod(getServantName(), new AsyncWupOption(option, null));
        method.setStReq(inStReq);
        
        // The semaphore starts with no permits, so waitResponse blocks this thread until
        // handleFinished or handleError releases one.
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt while waiting is reported as a WupException with code -17 and the
            // interrupt's message.
            throw new WupException(-17, e.getMessage());
        }
        // A non-null exception here means handleError ran; otherwise the decoded response goes
        // into the wrapper and the server's return code is returned.
        if (method.getWupException() != null) {
            throw method.getWupException();
        }
        
        outStRsp.setOut(method.getStRsp());
        return method.getRet();
    }

    /**
     * Shared request and reply handling for both call forms; every instance targets the method
     * name "getLTOFileInfo" on the given servant.
     */
    private static abstract class GetLTOFileInfoBaseMethod extends AsyncWupMethod {

        public GetLTOFileInfoBaseMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, "getLTOFileInfo", wupOption);
        }

        GetLTOFileInfoReq inStReq;

        public GetLTOFileInfoReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetLTOFileInfoReq stReq) {
            this.inStReq = stReq;
        }

        GetLTOFileInfoRsp outStRsp;

        public GetLTOFileInfoRsp getStRsp() {
            return outStRsp;
        }

        int ret;

        public int getRet() {
            return ret;
        }

        
        protected void fillReqUniPacket(UniPacket reqPacket) {
            reqPacket.put("stReq", inStReq);
        }

        
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            // The option's UniPacket V3 flag picks the lookup: the V3 path passes a prototype (0
            // or a new GetLTOFileInfoRsp) to getByClass, the other path uses plain get; both read
            // the return code under the empty key.
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer) respPacket.getByClass("", 0);
                outStRsp = (GetLTOFileInfoRsp) respPacket.getByClass("stRsp", new GetLTOFileInfoRsp());
            } else {
                ret = (Integer) respPacket.get("");
                outStRsp = (GetLTOFileInfoRsp) respPacket.get("stRsp");
            }
        }
    }
    
    private static class AsyncGetLTOFileInfoMethod extends GetLTOFileInfoBaseMethod {

        private IGetLTOFileInfoCallback mGetLTOFileInfoCallback;
        
        public AsyncGetLTOFileInfoMethod(String servantName, AsyncWupOption wupOption,
                IGetLTOFileInfoCallback getLTOFileInfoCallback) {
            super(servantName, wupOption);
            this.mGetLTOFileInfoCallback = getLTOFileInfoCallback;
        }

        
        /**
         * Failure path: the result holds only the error code, message and request id, with no
         * request or response attached.
         */
        protected void onError(int errorCode, String errorMsg) {
            GetLTOFileInfoResult response = new GetLTOFileInfoResult(errorCode, errorMsg);
            response.setRequestId(this.getRequestId());
            mGetLTOFileInfoCallback.onGetLTOFileInfoCallback(response);
        }

        
        /**
         * Success path: copies the request id, the request sent, the decoded response and the
         * return code into a new result before invoking the callback.
         */
        protected void onFinished() {
            GetLTOFileInfoResult response = new GetLTOFileInfoResult();
            response.setRequestId(this.getRequestId());
            response.setStReq(this.getStReq());
            response.setStRsp(this.getStRsp());
            response.setRet(this.getRet());
            
            mGetLTOFileInfoCallback.onGetLTOFileInfoCallback(response);
        }
        
    }
    
    private static class SyncGetLTOFileInfoMethod extends GetLTOFileInfoBaseMethod {

        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;
        
        public SyncGetLTOFileInfoMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }
        
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        
        protected void handleFinished() {
            mSemaphore.release();
        }

        
        /**
         * The exception is assigned before release, and the waiting thread's acquire after that
         * release makes the assignment visible to it.
         */
        protected void handleError(int errorCode, String errorMsg) {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }
        
        public WupException getWupException() {
            return mWupException;
        }
        
    }
}
