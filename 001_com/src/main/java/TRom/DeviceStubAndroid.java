/*
 * Client stub for a remote servant that exposes two calls, getDeviceQCode and
 * queryDeviceBindStatus, each offered either asynchronously with a callback or synchronously with
 * a blocking wait. Every public entry checks its arguments, creates a per-call method object bound
 * to the stored servant name, attaches the request and starts it. The shared base method object
 * puts the request into a UniPacket under "req" and reads the return code and the "rsp" entry back
 * from the reply. The async subclass hands the outcome to a callback as a result object, while the
 * sync subclass releases a semaphore the calling thread waits on and then returns the response or
 * rethrows the error.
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

public class DeviceStubAndroid
{
    //servant name
    private String mServantName;

    public DeviceStubAndroid(String servantName){
         mServantName = servantName;
    }
    public String getServantName(){return mServantName;}
     /**
      * Convenience overload that uses a normal request type; the null checks happen in the
      * three-argument form it delegates to.
      */
     public WupHandle asyncGetDeviceQCode(GetDeviceQCodeReq req, IGetDeviceQCodeCallback getDeviceQCodeCallback) throws WupException {
        return asyncGetDeviceQCode(req,getDeviceQCodeCallback,new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncGetDeviceQCode(GetDeviceQCodeReq req,IGetDeviceQCodeCallback getDeviceQCodeCallback, AsyncWupOption option) throws WupException {
        // Checks run before any method object exists, so a null argument throws
        // IllegalArgumentException without starting a request; callback is checked first, then
        // option, then req.
        if(getDeviceQCodeCallback == null) throw  new IllegalArgumentException("getDeviceQCodeCallback should not be null");
        if(option == null) throw new IllegalArgumentException("option should not be null");
        if(req == null) throw new IllegalArgumentException("inReq should not be null");

        // A fresh method object is built for each call and holds its own request, decoded reply
        // and callback, so concurrent calls share no state.
        AsyncGetDeviceQCodeMethod method = new AsyncGetDeviceQCodeMethod(getServantName(),option,getDeviceQCodeCallback);
        method.setReq(req);
        method.start();
        // The handle wraps the already started method and is returned at once; the outcome reaches
        // the caller only through the callback.
        return new WupHandle(method);
    }
    /**
    All single type data should be wrapped by OutWrapper<> in the interface.
    */
    public int getDeviceQCode(GetDeviceQCodeReq req,OutWrapper<GetDeviceQCodeRsp> outRsp) throws WupException {
        // Blocking variant: the server's return code is the return value, and the decoded response
        // is stored in outRsp because Java has no out parameters.
        return getDeviceQCode(req,outRsp,new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    public int getDeviceQCode(GetDeviceQCodeReq req,OutWrapper<GetDeviceQCodeRsp> outRsp, WupOption option) throws WupException {
        if(option == null) throw new IllegalArgumentException("option should not be null");
        if(req == null) throw new IllegalArgumentException("inReq should not be null");
        if(outRsp == null) throw new IllegalArgumentException("outRsp should not be null");

        // The sync method object takes an AsyncWupOption, so the plain option is wrapped before
        // the request starts.
        SyncGetDeviceQCodeMethod method = new SyncGetDeviceQCodeMethod(getServantName(),new AsyncWupOption(option,null));
        method.setReq(req);
        method.start();
        try {
            // Blocks until handleFinished or handleError releases the semaphore; if the reply
            // arrives before this line, the permit is already there and acquire returns
            // immediately.
            method.waitResponse();
        } catch (InterruptedException e) {
            // An interrupted wait surfaces to the caller as a WupException carrying the
            // interruption's message.
            throw new WupException(-17, e.getMessage());
        }
        // A recorded error takes precedence: outRsp is left untouched and the stored exception is
        // rethrown.
        if(method.getWupException() != null){
            throw method.getWupException();
        }
        // Reached only when no error was recorded; the response and return code are whatever the
        // method object decoded from the reply.
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }
    /**
     * Value delivered to IGetDeviceQCodeCallback; the setters return this so they can be chained.
     */
    public static class GetDeviceQCodeResult extends WupBaseResult {
        GetDeviceQCodeReq inReq;
        GetDeviceQCodeRsp outRsp;

        public GetDeviceQCodeResult(){}
        /**
         * Error form: only the code and message are set, so req and rsp stay null and ret stays 0.
         */
        public GetDeviceQCodeResult(int resultCode,String stringResult){super(resultCode,stringResult);}

        public GetDeviceQCodeReq getReq() {
            return inReq;
        }

        public GetDeviceQCodeResult setReq(GetDeviceQCodeReq req) {
            this.inReq = req;
            return this;
        }

        public GetDeviceQCodeRsp getRsp() {
            return outRsp;
        }

        public GetDeviceQCodeResult setRsp(GetDeviceQCodeRsp rsp) {
            this.outRsp = rsp;
            return this;
        }
        int ret;
        public int getRet(){return ret;}
        public GetDeviceQCodeResult setRet(int ret){this.ret = ret;return this;}

    }
    /**
     * Invoked from both onFinished and onError, so an implementation must cope with a result that
     * carries an error code and no response.
     */
    public interface IGetDeviceQCodeCallback {
        public void onGetDeviceQCodeCallback(GetDeviceQCodeResult result);
    }
    /**
     * Request and response handling shared by both call styles; the second argument to super names
     * the remote call.
     */
    private static abstract class  GetDeviceQCodeBaseMethod extends AsyncWupMethod {
        GetDeviceQCodeReq inReq;
        GetDeviceQCodeRsp outRsp;
        int ret;
        public GetDeviceQCodeBaseMethod(String servantName,AsyncWupOption option){
            super(servantName,"getDeviceQCode",option);
        }

        public GetDeviceQCodeReq getReq() {
            return inReq;
        }

        public void setReq(GetDeviceQCodeReq req) {
            this.inReq = req;
        }

        public GetDeviceQCodeRsp getRsp() {
            return outRsp;
        }
        public int getRet(){return ret;}

        /**
         * The request goes under "req" and the reply is read back under "rsp", so these keys form
         * the contract with the servant.
         */
        protected void fillReqUniPacket(UniPacket uniPacket){
            uniPacket.put("req",inReq);
        }
        /**
         * The V3 packet format decodes by prototype, so the default 0 and an empty
         * GetDeviceQCodeRsp tell it which types to build; the older format returns plain objects
         * that are cast instead.
         */
        protected void fillFieldsByUniPacket(UniPacket uniPacket){
            if(mWupOption.isUseUniPacketV3()){
                ret = uniPacket.getByClass("",0);
                outRsp = uniPacket.getByClass("rsp",new GetDeviceQCodeRsp());
            }else {
                ret = (Integer) uniPacket.get("");
                outRsp = (GetDeviceQCodeRsp) uniPacket.get("rsp");
            }
        }
    }

    /**
     * Turns the outcome into a GetDeviceQCodeResult for the callback and copies the request id so
     * the caller can match results to requests.
     */
    private static class AsyncGetDeviceQCodeMethod extends GetDeviceQCodeBaseMethod {
        private IGetDeviceQCodeCallback mGetDeviceQCodeCallback;
        public AsyncGetDeviceQCodeMethod(String servantName,AsyncWupOption option,IGetDeviceQCodeCallback getDeviceQCodeCallback){
            super(servantName,option);
            mGetDeviceQCodeCallback = getDeviceQCodeCallback;
        }
        @Override
        protected void onError(int errorCode, String errorString) {
            GetDeviceQCodeResult r = new GetDeviceQCodeResult(errorCode,errorString);
            r.setRequestId(this.getRequestId());
            mGetDeviceQCodeCallback.onGetDeviceQCodeCallback(r);
        }
        @Override
        protected void onFinished() {
            // The success result echoes the original request together with the decoded response
            // and return code.
            GetDeviceQCodeResult r = new GetDeviceQCodeResult();
            r.setRequestId(this.getRequestId());
            r.setReq(this.getReq());
            r.setRsp(this.getRsp());
            r.setRet(getRet());
            mGetDeviceQCodeCallback.onGetDeviceQCodeCallback(r);
        }

    }
    /**
     * Bridges the async machinery to a blocking call: the semaphore starts with zero permits, so
     * waitResponse blocks until one of the handlers releases it.
     */
    private static class SyncGetDeviceQCodeMethod extends GetDeviceQCodeBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;
        public SyncGetDeviceQCodeMethod(String servantName,AsyncWupOption option){
            super(servantName,option);
        }
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }
        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }
        @Override
        protected void handleError(int errorCode, String errorString) {
            // The exception is stored before the release, and the semaphore's release/acquire
            // pairing makes that write visible to the thread returning from waitResponse.
            mWupException = new WupException(errorCode,errorString);
            mSemaphore.release();
        }

        public WupException getWupException(){
            return mWupException;
        }
    }
    /**
     * The bind-status call repeats the getDeviceQCode pattern step for step, with its own request,
     * response, result and callback types.
     */
    public WupHandle asyncQueryDeviceBindStatus(QueryDeviceBindStatusReq req, IQueryDeviceBindStatusCallback queryDeviceBindStatusCallback) throws WupException {
        return asyncQueryDeviceBindStatus(req,queryDeviceBindStatusCallback,new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncQueryDeviceBindStatus(QueryDeviceBindStatusReq req,IQueryDeviceBindStatusCallback queryDeviceBindStatusCallback, AsyncWupOption option) throws WupException {
        if(queryDeviceBindStatusCallback == null) throw  new IllegalArgumentException("queryDeviceBindStatusCallback should not be null");
        if(option == null) throw new IllegalArgumentException("option should not be null");
        if(req == null) throw new IllegalArgumentException("inReq should not be null");

        AsyncQueryDeviceBindStatusMethod method = new AsyncQueryDeviceBindStatusMethod(getServantName(),option,queryDeviceBindStatusCallback);
        method.setReq(req);
        method.start();
        return new WupHandle(method);
    }
    /**
    All single type data should be wrapped by OutWrapper<> in the interface.
    */
    public int queryDeviceBindStatus(QueryDeviceBindStatusReq req,OutWrapper<QueryDeviceBindStatusRsp> outRsp) throws WupException {
        return queryDeviceBindStatus(req,outRsp,new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }
    public int queryDeviceBindStatus(QueryDeviceBindStatusReq req,OutWrapper<QueryDeviceBindStatusRsp> outRsp, WupOption option) throws WupException {
        if(option == null) throw new IllegalArgumentException("option should not be null");
        if(req == null) throw new IllegalArgumentException("inReq should not be null");
        if(outRsp == null) throw new IllegalArgumentException("outRsp should not be null");

        // Same option wrapping as the sync getDeviceQCode path; the semaphore-backed method object
        // blocks in waitResponse below.
        SyncQueryDeviceBindStatusMethod method = new SyncQueryDeviceBindStatusMethod(getServantName(),new AsyncWupOption(option,null));
        method.setReq(req);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        if(method.getWupException() != null){
            throw method.getWupException();
        }
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }
    public static class QueryDeviceBindStatusResult extends WupBaseResult {
        QueryDeviceBindStatusReq inReq;
        QueryDeviceBindStatusRsp outRsp;

        public QueryDeviceBindStatusResult(){}
        public QueryDeviceBindStatusResult(int resultCode,String stringResult){super(resultCode,stringResult);}

        public QueryDeviceBindStatusReq getReq() {
            return inReq;
        }

        public QueryDeviceBindStatusResult setReq(QueryDeviceBindStatusReq req) {
            this.inReq = req;
            return this;
        }

        public QueryDeviceBindStatusRsp getRsp() {
            return outRsp;
        }

        public QueryDeviceBindStatusResult setRsp(QueryDeviceBindStatusRsp rsp) {
            this.outRsp = rsp;
            return this;
        }
        int ret;
        public int getRet(){return ret;}
        public QueryDeviceBindStatusResult setRet(int ret){this.ret = ret;return this;}

    }
    public interface IQueryDeviceBindStatusCallback {
        public void onQueryDeviceBindStatusCallback(QueryDeviceBindStatusResult result);
    }
    /**
     * Here the remote call is named "queryDeviceBindStatus"; the "req" and "rsp" keys are the same
     * as for the other call.
     */
    private static abstract class  QueryDeviceBindStatusBaseMethod extends AsyncWupMethod {
        QueryDeviceBindStatusReq inReq;
        QueryDeviceBindStatusRsp outRsp;
        int ret;
        public QueryDeviceBindStatusBaseMethod(String servantName,AsyncWupOption option){
            super(servantName,"queryDeviceBindStatus",option);
        }

        public QueryDeviceBindStatusReq getReq() {
            return inReq;
        }

        public void setReq(QueryDeviceBindStatusReq req) {
            this.inReq = req;
        }

        public QueryDeviceBindStatusRsp getRsp() {
            return outRsp;
        }
        public int getRet(){return ret;}

        protected void fillReqUniPacket(UniPacket uniPacket){
            uniPacket.put("req",inReq);
        }
        /**
         * Decoding mirrors GetDeviceQCodeBaseMethod: V3 reads by prototype with a default return
         * code of 0, otherwise the untyped get results are cast.
         */
        protected void fillFieldsByUniPacket(UniPacket uniPacket){
            if(mWupOption.isUseUniPacketV3()){
                ret = uniPacket.getByClass("",0);
                outRsp = uniPacket.getByClass("rsp",new QueryDeviceBindStatusRsp());
            }else {
                ret = (Integer) uniPacket.get("");
                outRsp = (QueryDeviceBindStatusRsp) uniPacket.get("rsp");
            }
        }
    }

    private static class AsyncQueryDeviceBindStatusMethod extends QueryDeviceBindStatusBaseMethod {
        private IQueryDeviceBindStatusCallback mQueryDeviceBindStatusCallback;
        public AsyncQueryDeviceBindStatusMethod(String servantName,AsyncWupOption option,IQueryDeviceBindStatusCallback queryDeviceBindStatusCallback){
            super(servantName,option);
            mQueryDeviceBindStatusCallback = queryDeviceBindStatusCallback;
        }
        @Override
        protected void onError(int errorCode, String errorString) {
            // Error path: no request or response is attached, so getReq and getRsp on this result
            // return null.
            QueryDeviceBindStatusResult r = new QueryDeviceBindStatusResult(errorCode,errorString);
            r.setRequestId(this.getRequestId());
            mQueryDeviceBindStatusCallback.onQueryDeviceBindStatusCallback(r);
        }
        @Override
        protected void onFinished() {
            QueryDeviceBindStatusResult r = new QueryDeviceBindStatusResult();
            r.setRequestId(this.getRequestId());
            r.setReq(this.getReq());
            r.setRsp(this.getRsp());
            r.setRet(getRet());
            mQueryDeviceBindStatusCallback.onQueryDeviceBindStatusCallback(r);
        }

    }
    /**
     * As in SyncGetDeviceQCodeMethod, a single release from either handler wakes the one waiting
     * caller.
     */
    private static class SyncQueryDeviceBindStatusMethod extends QueryDeviceBindStatusBaseMethod {
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;
        public SyncQueryDeviceBindStatusMethod(String servantName,AsyncWupOption option){
            super(servantName,option);
        }
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }
        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }
        @Override
        protected void handleError(int errorCode, String errorString) {
            // Stored before the release so the waiting thread sees it as soon as acquire returns.
            mWupException = new WupException(errorCode,errorString);
            mSemaphore.release();
        }

        public WupException getWupException(){
            return mWupException;
        }
    }

}
