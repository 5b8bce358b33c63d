/*
 * Client stub for the remote getNBAMatchs call. It offers an async form that reports through a
 * callback and a blocking form that fills an OutWrapper and returns the server's return code. Both
 * forms check their arguments, build a private method object bound to the servant name and the
 * "getNBAMatchs" function name, store the request, and call start(). The shared abstract base puts
 * the request into the outgoing UniPacket under "req" and reads the return code and the "rsp"
 * entry from the reply. The sync subclass turns completion into a semaphore release, while the
 * async subclass turns it into a GetNBAMatchsResult handed to the caller's callback.
 */
package TRom.pacenba;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

public class NBARecordStubAndroid {
    /**
     * Servant name passed to every method object this stub creates; it is set only by the
     * constructor.
     */
    private String mServantName;

    public NBARecordStubAndroid(String servantName) {
        mServantName = servantName;
    }

    public String getServantName() {
        return mServantName;
    }



    /**
     * Convenience overload that sends a normal WUP request; the returned handle wraps the started
     * method object.
     */
    public WupHandle asyncGetNBAMatchs(GetNBAMatchListReq inReq, IGetNBAMatchsCallback getNBAMatchsCallback) throws WupException {
        return asyncGetNBAMatchs(
                inReq
                ,getNBAMatchsCallback,
                new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Checks the callback, the option and the request for null in that order and throws
     * IllegalArgumentException on the first one missing, so nothing starts on bad input. setReq
     * must come before start() because fillReqUniPacket reads inReq.
     */
    public WupHandle asyncGetNBAMatchs(GetNBAMatchListReq inReq, IGetNBAMatchsCallback getNBAMatchsCallback, AsyncWupOption option) throws WupException {
        if (null == getNBAMatchsCallback) {
            throw new IllegalArgumentException("getNBAMatchsCallback should not be null");
        }

        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        AsyncGetNBAMatchsMethod getNBAMatchsMethod = new AsyncGetNBAMatchsMethod(getServantName(), option, getNBAMatchsCallback);
        getNBAMatchsMethod.setReq(inReq);
        getNBAMatchsMethod.start();
        return new WupHandle(getNBAMatchsMethod);
    }



    /**
     * Blocking overload that uses a normal WUP request option.
     */
    public int getNBAMatchs(GetNBAMatchListReq inReq, OutWrapper<GetNBAMatchListRsp> outRsp) throws WupException {
        return getNBAMatchs(
                inReq
                ,outRsp,
                new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks the calling thread until the reply or an error arrives. On success the decoded
     * response goes into outRsp and the server's return code is returned. An interrupted wait is
     * rethrown as a WupException with code -17.
     */
    public int getNBAMatchs(GetNBAMatchListReq inReq, OutWrapper<GetNBAMatchListRsp> outRsp, WupOption option) throws WupException {
        if (null == option) {
            throw new IllegalArgumentException("option should not be null");
        }

        if (null == inReq) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        if (null == outRsp) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        SyncGetNBAMatchsMethod getNBAMatchsMethod = new SyncGetNBAMatchsMethod(getServantName(), new AsyncWupOption(option, null));
        getNBAMatchsMethod.setReq(inReq);
        getNBAMatchsMethod.start();
        try {
            getNBAMatchsMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // The error recorded by handleError is checked before outRsp is touched, so on failure
        // outRsp keeps whatever it held.
        if (null != getNBAMatchsMethod.getWupException()) {
            throw getNBAMatchsMethod.getWupException();
        }
        outRsp.setOut(getNBAMatchsMethod.getRsp());
        return getNBAMatchsMethod.getRet();
    }



    /**
     * Receives one result per async call, built either by onError or by onFinished of the async
     * method.
     */
    public interface IGetNBAMatchsCallback {
        void onGetNBAMatchsCallback(GetNBAMatchsResult result);
    }

    /**
     * Value object handed to the callback. Its fluent setters return this so onFinished can chain
     * them. The (ret, errMsg) constructor is used for failures and leaves req and rsp null.
     */
    public static class GetNBAMatchsResult extends WupBaseResult {
    	
        GetNBAMatchListReq inReq;
        
        public GetNBAMatchListReq getReq() {
            return this.inReq;
        }
        
        public GetNBAMatchsResult setReq(GetNBAMatchListReq inReq) {
            this.inReq = inReq;
            return this;
        }
        
    	
        GetNBAMatchListRsp outRsp;
        
        public GetNBAMatchListRsp getRsp() {
            return this.outRsp;
        }
        
        public GetNBAMatchsResult setRsp(GetNBAMatchListRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }
        
    	
        int ret;
        
        public int getRet() {
            return this.ret;
        }
        
        public GetNBAMatchsResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
        
    	

        public GetNBAMatchsResult() {
        }

        public GetNBAMatchsResult(int ret, String errMsg) {
            super(ret, errMsg);
        }
    }

    private static class SyncGetNBAMatchsMethod extends GetNBAMatchsBaseMethod {
    	
        /**
         * Created with zero permits, so waitResponse blocks until handleFinished or handleError
         * releases one. A release that happens before the wait still lets acquire pass at once.
         */
        private Semaphore mSemaphore;
        private WupException mWupException;

        public SyncGetNBAMatchsMethod(String servantName, AsyncWupOption option) {
            super(servantName, option);
            mSemaphore = new Semaphore(0);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errCode, String errMsg) {
            // The exception is stored before the release, so the waiting thread sees it once
            // acquire returns.
            mWupException = new WupException(errCode, errMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    private static class AsyncGetNBAMatchsMethod extends GetNBAMatchsBaseMethod {
    	
        private IGetNBAMatchsCallback mGetNBAMatchsCallback;

        public AsyncGetNBAMatchsMethod(String servantName, AsyncWupOption option, IGetNBAMatchsCallback getNBAMatchsCallback) {
            super(servantName, option);

            mGetNBAMatchsCallback = getNBAMatchsCallback;
        }

        /**
         * Failure path: the callback gets a result carrying only the error code, the message and
         * the request id.
         */
        @Override
        protected void onError(int errCode, String errMsg) {
            GetNBAMatchsResult result = new GetNBAMatchsResult(errCode, errMsg);
            result.setRequestId(getRequestId());
            mGetNBAMatchsCallback.onGetNBAMatchsCallback(result);
        }

        /**
         * Success path: copies the request, the decoded response and the return code into a fresh
         * result, tagged with this method's request id.
         */
        @Override
        protected void onFinished() {
            GetNBAMatchsResult result = new GetNBAMatchsResult()
            .setReq(getReq())
            .setRsp(getRsp())
            .setRet(getRet())
            ;
            result.setRequestId(getRequestId());
            mGetNBAMatchsCallback.onGetNBAMatchsCallback(result);
        }
    }

    /**
     * Holds the state shared by both call styles: the request set before start(), plus the return
     * code and the response filled from the reply packet.
     */
    private static abstract class GetNBAMatchsBaseMethod extends AsyncWupMethod {
    	
        GetNBAMatchListReq inReq;
        GetNBAMatchListRsp outRsp;
        int ret;
        
    	

        public GetNBAMatchsBaseMethod(String servantName, AsyncWupOption option) {
            super(servantName, "getNBAMatchs", option);
        }

        public GetNBAMatchListReq getReq() {
            return this.inReq;
        }

        public void setReq(GetNBAMatchListReq inReq) {
            this.inReq = inReq;
        }

        public GetNBAMatchListRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Two decoding paths, chosen by the option. With UniPacket v3, getByClass decodes each
            // entry against a prototype (Integer 0 and an empty GetNBAMatchListRsp). Otherwise
            // get() returns an object that is cast to the expected type.
            if (mWupOption.isUseUniPacketV3()) {
                ret = uniPacket.getByClass("", Integer.valueOf(0));
                outRsp = uniPacket.getByClass("rsp", new  GetNBAMatchListRsp());
            } else {
                ret = (Integer) uniPacket.get("");
                outRsp = (GetNBAMatchListRsp) uniPacket.get("rsp");
            }
        }


    }
}
