/*
 * Client stub for one remote servant: each remote operation gets a blocking call and a
 * callback-based call, both built on the WUP library's AsyncWupMethod. Each operation repeats one
 * pattern: a Base method subclass names the remote function, writes the request under the key
 * "req" and reads the return value and the "rsp" response from the reply packet. A Sync subclass
 * parks the calling thread on a zero-permit Semaphore until its handleFinished or handleError hook
 * releases it. An Async subclass packs the outcome into a Result object and hands it to the
 * caller's callback interface. The only state shared across calls is the servant name fixed at
 * construction; each call builds a fresh method object, so request, response and error state are
 * never shared between calls.
 */
package TRom.pacesportstep;

import static qrom.component.wup.apiv2.WupOption.WupType.WUP_NORMAL_REQUEST;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

/**
 * Holds nothing but the servant name, which every public method passes as the first constructor
 * argument of the per-call method object it builds. The class has no setter for it, so one
 * instance always addresses the same servant.
 */
public class PaceSportStubAndroid
{
    /**
     * No check is made on servantName; a null value is stored as-is and handed to every method
     * object this stub later builds.
     */
    public PaceSportStubAndroid(String servantName)
    {
        this.mServantName = servantName;
    }
    
    /**
     * Used by every sync and async entry point when it constructs a method object, rather than
     * reading the field directly.
     */
    public String getServantName()
    {
        return mServantName;
    }
    
    /**
     * 同步方式调用applyUnbindDevice方法,使用默认的WupOption
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int applyUnbindDevice(ApplyUnbindDeviceReq inReq, OutWrapper<ApplyUnbindDeviceRsp> outRsp) throws WupException
    {
        // Builds a fresh WupOption of type WUP_NORMAL_REQUEST on every call, so no option object
        // is shared between calls; callers needing other settings use the three-argument overload.
        return applyUnbindDevice(inReq, outRsp, new WupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 同步方式调用applyUnbindDevice方法
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @param option
     *            请求选项
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int applyUnbindDevice(ApplyUnbindDeviceReq inReq, OutWrapper<ApplyUnbindDeviceRsp> outRsp, WupOption option) throws WupException
    {
        // Arguments are checked in the order option, inReq, outRsp before anything is sent, and
        // the first null found decides the message: with both option and inReq null, the exception
        // names option. These are unchecked IllegalArgumentExceptions, so a catch block that only
        // handles WupException will not see them.
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        if (outRsp == null)
        {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        
        // The blocking call reuses the asynchronous machinery: the caller's WupOption is wrapped
        // in an AsyncWupOption and a new Sync method object is built for this call alone, so its
        // semaphore starts with zero permits and its error field starts null.
        SyncApplyUnbindDeviceMethod method = new SyncApplyUnbindDeviceMethod(getServantName(), new AsyncWupOption(option, null));
        // The request is stored before start(), so inReq already holds it whenever
        // fillReqUniPacket writes it into the outgoing packet under "req".
        method.setReq(inReq);
        
        // start() hands the call to AsyncWupMethod; the outcome comes back only through the
        // handleFinished or handleError overrides of the Sync subclass, which release the
        // semaphore waited on below.
        method.start();
        try
        {
            // Blocks in Semaphore.acquire() with no timeout until one of the two handle hooks
            // releases a permit; this code sets no time limit of its own on the wait.
            method.waitResponse();
        }
        catch (InterruptedException ex)
        {
            // An interrupt during the wait is rethrown as a WupException with code -17 and the
            // interrupt's message, so callers deal with one checked exception type for both remote
            // failures and interrupts.
            throw new WupException(-17, ex.getMessage());
        }
        
        // handleError stores the exception before releasing the permit, and the release/acquire
        // pair on the Semaphore makes that write visible to this thread; a non-null value
        // therefore means the call failed, and it is rethrown unchanged with the code and message
        // handleError received.
        if (method.getWupException() != null)
        {
            throw method.getWupException();
        }
        
        // Reached only on success: the wrapper receives the decoded response, while on any
        // exception thrown above the caller's OutWrapper keeps whatever it held before.
        outRsp.setOut(method.getRsp());
        
        // Returns the remote method's own return value as decoded in fillFieldsByUniPacket;
        // failures reported through handleError never reach this line and arrive as the exception
        // thrown above instead.
        return method.getRet();
    }
    
    /**
     * 异步方式调用applyUnbindDevice方法,使用默认的AsyncWupOption
     * 
     * @param inReq
     *            输入参数
     * @param applyUnbindDeviceCallback
     *            异步调用回调
     * @throws WupException
     *             异常
     */
    public WupHandle asyncApplyUnbindDevice(ApplyUnbindDeviceReq inReq, IApplyUnbindDeviceCallback applyUnbindDeviceCallback) throws WupException
    {
        // Creates a new AsyncWupOption of type WUP_NORMAL_REQUEST per call, mirroring the default
        // used by the blocking overload.
        return asyncApplyUnbindDevice(inReq, applyUnbindDeviceCallback, new AsyncWupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 异步方式调用applyUnbindDevice方法
     * 
     * @param inReq
     *            输入参数
     * @param applyUnbindDeviceCallback
     *            异步调用回调
     * @param option
     *            请求选项
     * @throws WupException
     *             异常
     */
    public WupHandle asyncApplyUnbindDevice(ApplyUnbindDeviceReq inReq, IApplyUnbindDeviceCallback applyUnbindDeviceCallback,
            AsyncWupOption option) throws WupException
    {
        // Checks run callback, option, inReq, a different order from the blocking overload; with a
        // null callback and a null request, the message names the callback.
        if (applyUnbindDeviceCallback == null)
        {
            throw new IllegalArgumentException("applyUnbindDeviceCallback should not be null");
        }
        
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        // The callback is stored inside the method object, which is how onFinished and onError
        // reach it once the call completes.
        AsyncApplyUnbindDeviceMethod method =
            new AsyncApplyUnbindDeviceMethod(getServantName(), option, applyUnbindDeviceCallback);
        method.setReq(inReq);
        
        // Returns right after start() without waiting; the outcome is delivered only through the
        // callback, and the returned WupHandle wraps the same method object that owns that
        // callback.
        method.start();
        
        return new WupHandle(method);
    }
    
    /**
     * Async variant: overrides onFinished and onError, not the handle hooks the Sync variant uses,
     * and turns each outcome into an ApplyUnbindDeviceResult sent to the single stored callback.
     */
    private static class AsyncApplyUnbindDeviceMethod extends ApplyUnbindDeviceBaseMethod
    {
        private IApplyUnbindDeviceCallback mApplyUnbindDeviceCallback;
        
        public AsyncApplyUnbindDeviceMethod(String servantName, AsyncWupOption option,
            IApplyUnbindDeviceCallback applyUnbindDeviceCallback)
        {
            super(servantName, option);
            mApplyUnbindDeviceCallback = applyUnbindDeviceCallback;
        }
        
        @Override
        protected void onFinished()
        {
            // Success result: filled with the request id, the original request, the decoded
            // response and the return value, so a callback serving several calls can match the
            // result to the call that produced it.
            ApplyUnbindDeviceResult result = new ApplyUnbindDeviceResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mApplyUnbindDeviceCallback.onApplyUnbindDeviceCallback(result);
        }
        
        @Override
        protected void onError(int code, String message)
        {
            // Error result: carries code and message through the WupBaseResult constructor plus
            // the request id only, so getReq() and getRsp() return null and getRet() returns 0; a
            // callback must not read ret == 0 as success, because an error result also reports 0.
            ApplyUnbindDeviceResult result = new ApplyUnbindDeviceResult(code, message);
            result.setRequestId(getRequestId());
            mApplyUnbindDeviceCallback.onApplyUnbindDeviceCallback(result);
        }
    }
    
    /**
     * Blocking variant: the caller waits on mSemaphore, and each handle hook releases exactly one
     * permit, so one acquire in waitResponse matches one completion.
     */
    private static class SyncApplyUnbindDeviceMethod extends ApplyUnbindDeviceBaseMethod
    {
        public SyncApplyUnbindDeviceMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, option);
        }
        
        /**
         * Null until handleError runs; the blocking entry point reads it only after waitResponse
         * has returned.
         */
        public WupException getWupException()
        {
            return mWupException;
        }
        
        /**
         * Semaphore starts at zero permits, so acquire() blocks until a handle hook calls
         * release(); it throws InterruptedException if the waiting thread is interrupted first.
         */
        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }
        
        /**
         * The success path releases the permit without touching mWupException, which therefore
         * stays null and lets the caller go on to read the response and return value.
         */
        @Override
        protected void handleFinished()
        {
            mSemaphore.release();
        }
        
        /**
         * The exception is stored before release(); swapping the two lines could let the waiting
         * thread wake, read null and treat a failed call as successful.
         */
        @Override
        protected void handleError(int code, String message)
        {
            mWupException = new WupException(code, message);
            mSemaphore.release();
        }
        
        /**
         * 异常
         */
        private WupException mWupException;
        
        /**
         * 信号量
         */
        private Semaphore mSemaphore = new Semaphore(0);
    }
    
    /**
     * Shared by the Sync and Async variants: fixes the remote function name and holds the request,
     * the decoded response and the return value of one call, written by setReq and
     * fillFieldsByUniPacket and read by the getters.
     */
    private static abstract class ApplyUnbindDeviceBaseMethod extends AsyncWupMethod
    {
        public ApplyUnbindDeviceBaseMethod(String servantName, AsyncWupOption option)
        {
            // The string literal is the remote function name passed to AsyncWupMethod; it is what
            // separates this operation's call from the other operations of the same servant.
            super(servantName, "applyUnbindDevice", option);
        }
        
        public ApplyUnbindDeviceReq getReq()
        {
            return inReq;
        }
        
        public void setReq(ApplyUnbindDeviceReq inReq)
        {
            this.inReq = inReq;
        }
        
        public ApplyUnbindDeviceRsp getRsp()
        {
            return outRsp;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        /**
         * Writes the stored request under the key "req"; the request object goes into the packet
         * as held here, with no copy or check.
         */
        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            uniPacket.put("req", inReq);
        }
        
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // Decoding depends on the option's isUseUniPacketV3 flag: the V3 branch passes
            // getByClass a prototype for each value (0 for the int return value, a new
            // ApplyUnbindDeviceRsp for the response) so the decoder knows the types, while the
            // other branch uses untyped get and lets the assignment target fix the type.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new ApplyUnbindDeviceRsp());
            }
            else
            {
                ret = uniPacket.get("");
                outRsp = uniPacket.get("rsp");
            }
        }
        
        /**
         * applyUnbindDevice方法调用的输入参数
         */
        ApplyUnbindDeviceReq inReq;
        
        /**
         * applyUnbindDevice方法调用的输出参数
         */
        ApplyUnbindDeviceRsp outRsp;
        
        /**
         * applyUnbindDevice方法调用的返回值
         */
        int ret;
    }
    
    /**
     * Value object given to IApplyUnbindDeviceCallback; its setters return this so they can be
     * chained, and onFinished fills it field by field.
     */
    public static class ApplyUnbindDeviceResult extends WupBaseResult
    {
        public ApplyUnbindDeviceResult()
        {
            super();
        }
        
        /**
         * Error constructor: code and message go to WupBaseResult, and the request, response and
         * return value fields stay at their defaults.
         */
        public ApplyUnbindDeviceResult(int code, String message)
        {
            super(code, message);
        }
        
        public ApplyUnbindDeviceReq getReq()
        {
            return inReq;
        }
        
        public ApplyUnbindDeviceResult setReq(ApplyUnbindDeviceReq inReq)
        {
            this.inReq = inReq;
            return this;
        }
        
        public ApplyUnbindDeviceRsp getRsp()
        {
            return outRsp;
        }
        
        public ApplyUnbindDeviceResult setRsp(ApplyUnbindDeviceRsp outRsp)
        {
            this.outRsp = outRsp;
            return this;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        public ApplyUnbindDeviceResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
        
        /**
         * 入参数
         */
        ApplyUnbindDeviceReq inReq;
        
        /**
         * 出参数
         */
        ApplyUnbindDeviceRsp outRsp;
        
        /**
         * 返回值
         */
        int ret;
    }
    
    /**
     * One method receives both success and error results; the implementation tells them apart by
     * the result object, since the Async method calls it from onFinished and onError alike.
     */
    public interface IApplyUnbindDeviceCallback
    {
        void onApplyUnbindDeviceCallback(ApplyUnbindDeviceResult applyUnbindDeviceResult);
    }
    
    /**
     * 同步方式调用bindDevice方法,使用默认的WupOption
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int bindDevice(BindDeviceReq inReq, OutWrapper<BindDeviceRsp> outRsp) throws WupException
    {
        // Default blocking overload for bindDevice: a fresh WupOption of type WUP_NORMAL_REQUEST
        // per call.
        return bindDevice(inReq, outRsp, new WupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 同步方式调用bindDevice方法
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @param option
     *            请求选项
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int bindDevice(BindDeviceReq inReq, OutWrapper<BindDeviceRsp> outRsp, WupOption option) throws WupException
    {
        // Same validation order as the other blocking calls, option then inReq then outRsp, all
        // before any request is built or sent.
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        if (outRsp == null)
        {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        
        // A new SyncBindDeviceMethod per call wraps the WupOption in an AsyncWupOption, so its
        // semaphore and error field start empty each time.
        SyncBindDeviceMethod method = new SyncBindDeviceMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        
        method.start();
        try
        {
            // Waits without timeout until handleFinished or handleError in SyncBindDeviceMethod
            // releases the semaphore.
            method.waitResponse();
        }
        catch (InterruptedException ex)
        {
            // An interrupt while waiting becomes WupException code -17 carrying the interrupt
            // message.
            throw new WupException(-17, ex.getMessage());
        }
        
        // A stored exception means the remote call failed; it is rethrown before the output
        // wrapper is touched.
        if (method.getWupException() != null)
        {
            throw method.getWupException();
        }
        
        // Only the success path fills the wrapper with the decoded BindDeviceRsp.
        outRsp.setOut(method.getRsp());
        
        return method.getRet();
    }
    
    /**
     * 异步方式调用bindDevice方法,使用默认的AsyncWupOption
     * 
     * @param inReq
     *            输入参数
     * @param bindDeviceCallback
     *            异步调用回调
     * @throws WupException
     *             异常
     */
    public WupHandle asyncBindDevice(BindDeviceReq inReq, IBindDeviceCallback bindDeviceCallback) throws WupException
    {
        // Default async overload for bindDevice, using a new AsyncWupOption of type
        // WUP_NORMAL_REQUEST.
        return asyncBindDevice(inReq, bindDeviceCallback, new AsyncWupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 异步方式调用bindDevice方法
     * 
     * @param inReq
     *            输入参数
     * @param bindDeviceCallback
     *            异步调用回调
     * @param option
     *            请求选项
     * @throws WupException
     *             异常
     */
    public WupHandle asyncBindDevice(BindDeviceReq inReq, IBindDeviceCallback bindDeviceCallback, AsyncWupOption option)
        throws WupException
    {
        // Callback, option and request are checked in that order; any null stops the call before a
        // method object exists.
        if (bindDeviceCallback == null)
        {
            throw new IllegalArgumentException("bindDeviceCallback should not be null");
        }
        
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        // The callback travels inside the method object, where onFinished and onError pick it up.
        AsyncBindDeviceMethod method = new AsyncBindDeviceMethod(getServantName(), option, bindDeviceCallback);
        method.setReq(inReq);
        
        method.start();
        
        // The handle wraps the method already started; the result comes only through
        // IBindDeviceCallback.
        return new WupHandle(method);
    }
    
    /**
     * Delivers each bindDevice outcome as a BindDeviceResult to the stored callback from
     * onFinished or onError.
     */
    private static class AsyncBindDeviceMethod extends BindDeviceBaseMethod
    {
        private IBindDeviceCallback mBindDeviceCallback;
        
        public AsyncBindDeviceMethod(String servantName, AsyncWupOption option, IBindDeviceCallback bindDeviceCallback)
        {
            super(servantName, option);
            mBindDeviceCallback = bindDeviceCallback;
        }
        
        @Override
        protected void onFinished()
        {
            // Success: the result copies request id, request, response and return value from the
            // finished method.
            BindDeviceResult result = new BindDeviceResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mBindDeviceCallback.onBindDeviceCallback(result);
        }
        
        @Override
        protected void onError(int code, String message)
        {
            // Error: only code, message and request id are set, so ret reads 0 and req and rsp
            // read null.
            BindDeviceResult result = new BindDeviceResult(code, message);
            result.setRequestId(getRequestId());
            mBindDeviceCallback.onBindDeviceCallback(result);
        }
    }
    
    /**
     * Blocking bindDevice variant; the semaphore pairs one release from a handle hook with the one
     * acquire in waitResponse.
     */
    private static class SyncBindDeviceMethod extends BindDeviceBaseMethod
    {
        public SyncBindDeviceMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, option);
        }
        
        public WupException getWupException()
        {
            return mWupException;
        }
        
        public void waitResponse() throws InterruptedException
        {
            // Blocks until a permit is released; the semaphore was created with zero permits.
            mSemaphore.acquire();
        }
        
        @Override
        protected void handleFinished()
        {
            // Releases without setting mWupException, which the caller then reads as null, meaning
            // success.
            mSemaphore.release();
        }
        
        @Override
        protected void handleError(int code, String message)
        {
            // Storing the exception before release() lets the woken thread see it through the
            // Semaphore's memory ordering.
            mWupException = new WupException(code, message);
            mSemaphore.release();
        }
        
        /**
         * 异常
         */
        private WupException mWupException;
        
        /**
         * 信号量
         */
        private Semaphore mSemaphore = new Semaphore(0);
    }
    
    /**
     * Holds the bindDevice request, response and return value for one call and names the remote
     * function "bindDevice".
     */
    private static abstract class BindDeviceBaseMethod extends AsyncWupMethod
    {
        public BindDeviceBaseMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, "bindDevice", option);
        }
        
        public BindDeviceReq getReq()
        {
            return inReq;
        }
        
        public void setReq(BindDeviceReq inReq)
        {
            this.inReq = inReq;
        }
        
        public BindDeviceRsp getRsp()
        {
            return outRsp;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            // The request goes out under the key "req", the same key every operation in this stub
            // uses.
            uniPacket.put("req", inReq);
        }
        
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // V3 packets decode with getByClass using 0 and a new BindDeviceRsp as prototypes;
            // otherwise untyped get is used for both values.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new BindDeviceRsp());
            }
            else
            {
                ret = uniPacket.get("");
                outRsp = uniPacket.get("rsp");
            }
        }
        
        /**
         * bindDevice方法调用的输入参数
         */
        BindDeviceReq inReq;
        
        /**
         * bindDevice方法调用的输出参数
         */
        BindDeviceRsp outRsp;
        
        /**
         * bindDevice方法调用的返回值
         */
        int ret;
    }
    
    /**
     * Result passed to IBindDeviceCallback; request id comes from WupBaseResult, the other fields
     * are set by AsyncBindDeviceMethod.
     */
    public static class BindDeviceResult extends WupBaseResult
    {
        public BindDeviceResult()
        {
            super();
        }
        
        /**
         * Error constructor; request, response and return value stay at their defaults of null,
         * null and 0.
         */
        public BindDeviceResult(int code, String message)
        {
            super(code, message);
        }
        
        public BindDeviceReq getReq()
        {
            return inReq;
        }
        
        public BindDeviceResult setReq(BindDeviceReq inReq)
        {
            this.inReq = inReq;
            return this;
        }
        
        public BindDeviceRsp getRsp()
        {
            return outRsp;
        }
        
        public BindDeviceResult setRsp(BindDeviceRsp outRsp)
        {
            this.outRsp = outRsp;
            return this;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        public BindDeviceResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
        
        /**
         * 入参数
         */
        BindDeviceReq inReq;
        
        /**
         * 出参数
         */
        BindDeviceRsp outRsp;
        
        /**
         * 返回值
         */
        int ret;
    }
    
    /**
     * Receives success and error results for bindDevice through one method.
     */
    public interface IBindDeviceCallback
    {
        void onBindDeviceCallback(BindDeviceResult bindDeviceResult);
    }
    
    /**
     * 同步方式调用confirmUnbindDevice方法,使用默认的WupOption
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int confirmUnbindDevice(ConfirmUnbindDeviceReq inReq, OutWrapper<BindDeviceRsp> outRsp) throws WupException
    {
        // Default blocking overload for confirmUnbindDevice; note its output wrapper is typed
        // BindDeviceRsp.
        return confirmUnbindDevice(inReq, outRsp, new WupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 同步方式调用confirmUnbindDevice方法
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @param option
     *            请求选项
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int confirmUnbindDevice(ConfirmUnbindDeviceReq inReq, OutWrapper<BindDeviceRsp> outRsp, WupOption option)
        throws WupException
    {
        // Validation order option, inReq, outRsp, each failing with IllegalArgumentException
        // before any network work.
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        if (outRsp == null)
        {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        
        // Builds a per-call SyncConfirmUnbindDeviceMethod around the caller's option wrapped in an
        // AsyncWupOption.
        SyncConfirmUnbindDeviceMethod method =
            new SyncConfirmUnbindDeviceMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        
        method.start();
        try
        {
            // Waits until one handle hook of the method releases the zero-permit semaphore.
            method.waitResponse();
        }
        catch (InterruptedException ex)
        {
            // Interrupts surface as WupException code -17 with the interrupt's message.
            throw new WupException(-17, ex.getMessage());
        }
        
        // Rethrows the exception recorded by handleError, leaving the caller's wrapper unchanged.
        if (method.getWupException() != null)
        {
            throw method.getWupException();
        }
        
        // On success the wrapper gets the BindDeviceRsp decoded from the reply's "rsp" value.
        outRsp.setOut(method.getRsp());
        
        return method.getRet();
    }
    
    /**
     * 异步方式调用confirmUnbindDevice方法,使用默认的AsyncWupOption
     * 
     * @param inReq
     *            输入参数
     * @param confirmUnbindDeviceCallback
     *            异步调用回调
     * @throws WupException
     *             异常
     */
    public WupHandle asyncConfirmUnbindDevice(ConfirmUnbindDeviceReq inReq,
        IConfirmUnbindDeviceCallback confirmUnbindDeviceCallback) throws WupException
    {
        // Default async overload for confirmUnbindDevice with a new AsyncWupOption of type
        // WUP_NORMAL_REQUEST.
        return asyncConfirmUnbindDevice(inReq, confirmUnbindDeviceCallback, new AsyncWupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 异步方式调用confirmUnbindDevice方法
     * 
     * @param inReq
     *            输入参数
     * @param confirmUnbindDeviceCallback
     *            异步调用回调
     * @param option
     *            请求选项
     * @throws WupException
     *             异常
     */
    public WupHandle asyncConfirmUnbindDevice(ConfirmUnbindDeviceReq inReq,
        IConfirmUnbindDeviceCallback confirmUnbindDeviceCallback, AsyncWupOption option) throws WupException
    {
        // Callback is checked first, then option, then request; any null throws
        // IllegalArgumentException before start().
        if (confirmUnbindDeviceCallback == null)
        {
            throw new IllegalArgumentException("confirmUnbindDeviceCallback should not be null");
        }
        
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        // The method object keeps the callback so its onFinished and onError overrides can call
        // it.
        AsyncConfirmUnbindDeviceMethod method =
            new AsyncConfirmUnbindDeviceMethod(getServantName(), option, confirmUnbindDeviceCallback);
        method.setReq(inReq);
        
        method.start();
        
        // Returns without waiting; the WupHandle wraps the started method.
        return new WupHandle(method);
    }
    
    /**
     * Converts confirmUnbindDevice outcomes into ConfirmUnbindDeviceResult objects for the stored
     * callback.
     */
    private static class AsyncConfirmUnbindDeviceMethod extends ConfirmUnbindDeviceBaseMethod
    {
        private IConfirmUnbindDeviceCallback mConfirmUnbindDeviceCallback;
        
        public AsyncConfirmUnbindDeviceMethod(String servantName, AsyncWupOption option,
            IConfirmUnbindDeviceCallback confirmUnbindDeviceCallback)
        {
            super(servantName, option);
            mConfirmUnbindDeviceCallback = confirmUnbindDeviceCallback;
        }
        
        @Override
        protected void onFinished()
        {
            // Success result carries request id, request, BindDeviceRsp response and return value.
            ConfirmUnbindDeviceResult result = new ConfirmUnbindDeviceResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mConfirmUnbindDeviceCallback.onConfirmUnbindDeviceCallback(result);
        }
        
        @Override
        protected void onError(int code, String message)
        {
            // Error result carries code, message and request id; getRet() reports 0 here, so 0
            // alone does not signal success.
            ConfirmUnbindDeviceResult result = new ConfirmUnbindDeviceResult(code, message);
            result.setRequestId(getRequestId());
            mConfirmUnbindDeviceCallback.onConfirmUnbindDeviceCallback(result);
        }
    }
    
    /**
     * Blocking confirmUnbindDevice variant built on a zero-permit semaphore and an error field.
     */
    private static class SyncConfirmUnbindDeviceMethod extends ConfirmUnbindDeviceBaseMethod
    {
        public SyncConfirmUnbindDeviceMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, option);
        }
        
        public WupException getWupException()
        {
            return mWupException;
        }
        
        public void waitResponse() throws InterruptedException
        {
            // One acquire here matches the single release done by handleFinished or handleError.
            mSemaphore.acquire();
        }
        
        @Override
        protected void handleFinished()
        {
            // Success releases the permit and leaves mWupException null.
            mSemaphore.release();
        }
        
        @Override
        protected void handleError(int code, String message)
        {
            // Error is recorded first, then the permit is released, so the waiter sees the stored
            // exception.
            mWupException = new WupException(code, message);
            mSemaphore.release();
        }
        
        /**
         * 异常
         */
        private WupException mWupException;
        
        /**
         * 信号量
         */
        private Semaphore mSemaphore = new Semaphore(0);
    }
    
    /**
     * Names the remote function "confirmUnbindDevice" and stores a ConfirmUnbindDeviceReq with a
     * BindDeviceRsp response for one call.
     */
    private static abstract class ConfirmUnbindDeviceBaseMethod extends AsyncWupMethod
    {
        public ConfirmUnbindDeviceBaseMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, "confirmUnbindDevice", option);
        }
        
        public ConfirmUnbindDeviceReq getReq()
        {
            return inReq;
        }
        
        public void setReq(ConfirmUnbindDeviceReq inReq)
        {
            this.inReq = inReq;
        }
        
        public BindDeviceRsp getRsp()
        {
            return outRsp;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            // Serialises the ConfirmUnbindDeviceReq under "req".
            uniPacket.put("req", inReq);
        }
        
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // With V3 packets the response prototype is a new BindDeviceRsp, the same response
            // type bindDevice decodes; otherwise untyped get is used.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new BindDeviceRsp());
            }
            else
            {
                ret = uniPacket.get("");
                outRsp = uniPacket.get("rsp");
            }
        }
        
        /**
         * confirmUnbindDevice方法调用的输入参数
         */
        ConfirmUnbindDeviceReq inReq;
        
        /**
         * confirmUnbindDevice方法调用的输出参数
         */
        BindDeviceRsp outRsp;
        
        /**
         * confirmUnbindDevice方法调用的返回值
         */
        int ret;
    }
    
    /**
     * Result for IConfirmUnbindDeviceCallback pairing a ConfirmUnbindDeviceReq with a
     * BindDeviceRsp.
     */
    public static class ConfirmUnbindDeviceResult extends WupBaseResult
    {
        public ConfirmUnbindDeviceResult()
        {
            super();
        }
        
        /**
         * Error constructor; operation fields remain null, null and 0.
         */
        public ConfirmUnbindDeviceResult(int code, String message)
        {
            super(code, message);
        }
        
        public ConfirmUnbindDeviceReq getReq()
        {
            return inReq;
        }
        
        public ConfirmUnbindDeviceResult setReq(ConfirmUnbindDeviceReq inReq)
        {
            this.inReq = inReq;
            return this;
        }
        
        public BindDeviceRsp getRsp()
        {
            return outRsp;
        }
        
        public ConfirmUnbindDeviceResult setRsp(BindDeviceRsp outRsp)
        {
            this.outRsp = outRsp;
            return this;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        public ConfirmUnbindDeviceResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
        
        /**
         * 入参数
         */
        ConfirmUnbindDeviceReq inReq;
        
        /**
         * 出参数
         */
        BindDeviceRsp outRsp;
        
        /**
         * 返回值
         */
        int ret;
    }
    
    /**
     * Single method for both success and error outcomes of confirmUnbindDevice.
     */
    public interface IConfirmUnbindDeviceCallback
    {
        void onConfirmUnbindDeviceCallback(ConfirmUnbindDeviceResult confirmUnbindDeviceResult);
    }
    
    /**
     * 同步方式调用downloadHealthState方法,使用默认的WupOption
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int downloadHealthState(DownloadHealthStateReq inReq, OutWrapper<DownloadHealthStateRsp> outRsp)
        throws WupException
    {
        // Default blocking overload for downloadHealthState, using a fresh WupOption of type
        // WUP_NORMAL_REQUEST.
        return downloadHealthState(inReq, outRsp, new WupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 同步方式调用downloadHealthState方法
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @param option
     *            请求选项
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int downloadHealthState(DownloadHealthStateReq inReq, OutWrapper<DownloadHealthStateRsp> outRsp,
        WupOption option) throws WupException
    {
        // Option, request and output wrapper are checked in that order before the method object is
        // built.
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        if (outRsp == null)
        {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        
        // A per-call SyncDownloadHealthStateMethod wraps the caller's option in an AsyncWupOption.
        SyncDownloadHealthStateMethod method =
            new SyncDownloadHealthStateMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        
        method.start();
        try
        {
            // Blocks until handleFinished or handleError releases the semaphore, with no timeout
            // in this code.
            method.waitResponse();
        }
        catch (InterruptedException ex)
        {
            // Interrupt during the wait becomes WupException code -17.
            throw new WupException(-17, ex.getMessage());
        }
        
        // A recorded exception is rethrown and the wrapper is not filled.
        if (method.getWupException() != null)
        {
            throw method.getWupException();
        }
        
        // On success the decoded DownloadHealthStateRsp goes into the caller's wrapper and the
        // return value is returned below.
        outRsp.setOut(method.getRsp());
        
        return method.getRet();
    }
    
    /**
     * 异步方式调用downloadHealthState方法,使用默认的AsyncWupOption
     * 
     * @param inReq
     *            输入参数
     * @param downloadHealthStateCallback
     *            异步调用回调
     * @throws WupException
     *             异常
     */
    public WupHandle asyncDownloadHealthState(DownloadHealthStateReq inReq,
        IDownloadHealthStateCallback downloadHealthStateCallback) throws WupException
    {
        // Default async overload for downloadHealthState with a new AsyncWupOption of type
        // WUP_NORMAL_REQUEST.
        return asyncDownloadHealthState(inReq, downloadHealthStateCallback, new AsyncWupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 异步方式调用downloadHealthState方法
     * 
     * @param inReq
     *            输入参数
     * @param downloadHealthStateCallback
     *            异步调用回调
     * @param option
     *            请求选项
     * @throws WupException
     *             异常
     */
    public WupHandle asyncDownloadHealthState(DownloadHealthStateReq inReq,
        IDownloadHealthStateCallback downloadHealthStateCallback, AsyncWupOption option) throws WupException
    {
        // Null callback, option or request, checked in that order, stops the call with
        // IllegalArgumentException.
        if (downloadHealthStateCallback == null)
        {
            throw new IllegalArgumentException("downloadHealthStateCallback should not be null");
        }
        
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        // Stores the callback in the method object for later delivery.
        AsyncDownloadHealthStateMethod method =
            new AsyncDownloadHealthStateMethod(getServantName(), option, downloadHealthStateCallback);
        method.setReq(inReq);
        
        method.start();
        
        // Hands back a WupHandle on the started method; the result arrives only through the
        // callback.
        return new WupHandle(method);
    }
    
    /**
     * Wraps downloadHealthState outcomes in DownloadHealthStateResult objects for the stored
     * callback.
     */
    private static class AsyncDownloadHealthStateMethod extends DownloadHealthStateBaseMethod
    {
        private IDownloadHealthStateCallback mDownloadHealthStateCallback;
        
        public AsyncDownloadHealthStateMethod(String servantName, AsyncWupOption option,
            IDownloadHealthStateCallback downloadHealthStateCallback)
        {
            super(servantName, option);
            mDownloadHealthStateCallback = downloadHealthStateCallback;
        }
        
        @Override
        protected void onFinished()
        {
            // Success result copies request id, request, response and return value from the
            // finished method.
            DownloadHealthStateResult result = new DownloadHealthStateResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mDownloadHealthStateCallback.onDownloadHealthStateCallback(result);
        }
        
        @Override
        protected void onError(int code, String message)
        {
            // Error result has code, message and request id only; its getRet() gives 0 and
            // getRsp() gives null.
            DownloadHealthStateResult result = new DownloadHealthStateResult(code, message);
            result.setRequestId(getRequestId());
            mDownloadHealthStateCallback.onDownloadHealthStateCallback(result);
        }
    }
    
    /**
     * Blocking downloadHealthState variant: error field plus zero-permit semaphore.
     */
    private static class SyncDownloadHealthStateMethod extends DownloadHealthStateBaseMethod
    {
        public SyncDownloadHealthStateMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, option);
        }
        
        public WupException getWupException()
        {
            return mWupException;
        }
        
        public void waitResponse() throws InterruptedException
        {
            // Returns once a handle hook has released a permit, or throws if interrupted first.
            mSemaphore.acquire();
        }
        
        @Override
        protected void handleFinished()
        {
            // Success leaves mWupException null before releasing.
            mSemaphore.release();
        }
        
        @Override
        protected void handleError(int code, String message)
        {
            // Store-then-release order lets the woken caller see this exception.
            mWupException = new WupException(code, message);
            mSemaphore.release();
        }
        
        /**
         * 异常
         */
        private WupException mWupException;
        
        /**
         * 信号量
         */
        private Semaphore mSemaphore = new Semaphore(0);
    }
    
    /**
     * Names the remote function "downloadHealthState" and keeps the request, response and return
     * value of one call.
     */
    private static abstract class DownloadHealthStateBaseMethod extends AsyncWupMethod
    {
        public DownloadHealthStateBaseMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, "downloadHealthState", option);
        }
        
        public DownloadHealthStateReq getReq()
        {
            return inReq;
        }
        
        public void setReq(DownloadHealthStateReq inReq)
        {
            this.inReq = inReq;
        }
        
        public DownloadHealthStateRsp getRsp()
        {
            return outRsp;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            // The DownloadHealthStateReq goes out under the key "req".
            uniPacket.put("req", inReq);
        }
        
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // V3 decoding uses 0 and a new DownloadHealthStateRsp as type prototypes; the other
            // path uses untyped get.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new DownloadHealthStateRsp());
            }
            else
            {
                ret = uniPacket.get("");
                outRsp = uniPacket.get("rsp");
            }
        }
        
        /**
         * downloadHealthState方法调用的输入参数
         */
        DownloadHealthStateReq inReq;
        
        /**
         * downloadHealthState方法调用的输出参数
         */
        DownloadHealthStateRsp outRsp;
        
        /**
         * downloadHealthState方法调用的返回值
         */
        int ret;
    }
    
    /**
     * Result for IDownloadHealthStateCallback, filled by AsyncDownloadHealthStateMethod.
     */
    public static class DownloadHealthStateResult extends WupBaseResult
    {
        public DownloadHealthStateResult()
        {
            super();
        }
        
        /**
         * Error constructor; request, response and return value stay at null, null and 0.
         */
        public DownloadHealthStateResult(int code, String message)
        {
            super(code, message);
        }
        
        public DownloadHealthStateReq getReq()
        {
            return inReq;
        }
        
        public DownloadHealthStateResult setReq(DownloadHealthStateReq inReq)
        {
            this.inReq = inReq;
            return this;
        }
        
        public DownloadHealthStateRsp getRsp()
        {
            return outRsp;
        }
        
        public DownloadHealthStateResult setRsp(DownloadHealthStateRsp outRsp)
        {
            this.outRsp = outRsp;
            return this;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        public DownloadHealthStateResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
        
        /**
         * 入参数
         */
        DownloadHealthStateReq inReq;
        
        /**
         * 出参数
         */
        DownloadHealthStateRsp outRsp;
        
        /**
         * 返回值
         */
        int ret;
    }
    
    /**
     * Receives both success and error results for downloadHealthState.
     */
    public interface IDownloadHealthStateCallback
    {
        void onDownloadHealthStateCallback(DownloadHealthStateResult downloadHealthStateResult);
    }
    
    /**
     * 同步方式调用downloadStep方法,使用默认的WupOption
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int downloadStep(DownloadStepReq inReq, OutWrapper<DownloadStepRsp> outRsp) throws WupException
    {
        // Default blocking overload for downloadStep with a new WupOption of type
        // WUP_NORMAL_REQUEST per call.
        return downloadStep(inReq, outRsp, new WupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 同步方式调用downloadStep方法
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @param option
     *            请求选项
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int downloadStep(DownloadStepReq inReq, OutWrapper<DownloadStepRsp> outRsp, WupOption option)
        throws WupException
    {
        // Validation order option, inReq, outRsp; each failure is an IllegalArgumentException, not
        // a WupException.
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        if (outRsp == null)
        {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        
        // A fresh SyncDownloadStepMethod per call, built around the caller's option wrapped in an
        // AsyncWupOption.
        SyncDownloadStepMethod method = new SyncDownloadStepMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        
        method.start();
        try
        {
            // Waits without timeout for the semaphore release from a handle hook.
            method.waitResponse();
        }
        catch (InterruptedException ex)
        {
            // Interrupts become WupException code -17 with the interrupt's message.
            throw new WupException(-17, ex.getMessage());
        }
        
        // A recorded exception from handleError is rethrown before any output is written.
        if (method.getWupException() != null)
        {
            throw method.getWupException();
        }
        
        // Success path only: the wrapper receives the decoded DownloadStepRsp.
        outRsp.setOut(method.getRsp());
        
        return method.getRet();
    }
    
    /**
     * 异步方式调用downloadStep方法,使用默认的AsyncWupOption
     * 
     * @param inReq
     *            输入参数
     * @param downloadStepCallback
     *            异步调用回调
     * @throws WupException
     *             异常
     */
    public WupHandle asyncDownloadStep(DownloadStepReq inReq, IDownloadStepCallback downloadStepCallback)
        throws WupException
    {
        // Default async overload for downloadStep using a new AsyncWupOption of type
        // WUP_NORMAL_REQUEST.
        return asyncDownloadStep(inReq, downloadStepCallback, new AsyncWupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 异步方式调用downloadStep方法
     * 
     * @param inReq
     *            输入参数
     * @param downloadStepCallback
     *            异步调用回调
     * @param option
     *            请求选项
     * @throws WupException
     *             异常
     */
    public WupHandle asyncDownloadStep(DownloadStepReq inReq, IDownloadStepCallback downloadStepCallback,
        AsyncWupOption option) throws WupException
    {
        // Callback, option and request are checked in that order before anything starts.
        if (downloadStepCallback == null)
        {
            throw new IllegalArgumentException("downloadStepCallback should not be null");
        }
        
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        // The method object holds the callback for onFinished and onError.
        AsyncDownloadStepMethod method = new AsyncDownloadStepMethod(getServantName(), option, downloadStepCallback);
        method.setReq(inReq);
        
        method.start();
        
        // Returns the WupHandle immediately; completion is reported only via
        // IDownloadStepCallback.
        return new WupHandle(method);
    }
    
    /**
     * Turns downloadStep outcomes into DownloadStepResult objects for the stored callback.
     */
    private static class AsyncDownloadStepMethod extends DownloadStepBaseMethod
    {
        private IDownloadStepCallback mDownloadStepCallback;
        
        public AsyncDownloadStepMethod(String servantName, AsyncWupOption option,
            IDownloadStepCallback downloadStepCallback)
        {
            super(servantName, option);
            mDownloadStepCallback = downloadStepCallback;
        }
        
        @Override
        protected void onFinished()
        {
            // Success result holds request id, request, response and return value.
            DownloadStepResult result = new DownloadStepResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mDownloadStepCallback.onDownloadStepCallback(result);
        }
        
        @Override
        protected void onError(int code, String message)
        {
            // Error result holds code, message and request id; its ret is 0 and req and rsp are
            // null.
            DownloadStepResult result = new DownloadStepResult(code, message);
            result.setRequestId(getRequestId());
            mDownloadStepCallback.onDownloadStepCallback(result);
        }
    }
    
    /**
     * Blocking downloadStep variant pairing one semaphore release with one acquire.
     */
    private static class SyncDownloadStepMethod extends DownloadStepBaseMethod
    {
        public SyncDownloadStepMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, option);
        }
        
        public WupException getWupException()
        {
            return mWupException;
        }
        
        public void waitResponse() throws InterruptedException
        {
            // Blocks on a semaphore that starts at zero permits.
            mSemaphore.acquire();
        }
        
        @Override
        protected void handleFinished()
        {
            // Releases on success with mWupException still null.
            mSemaphore.release();
        }
        
        @Override
        protected void handleError(int code, String message)
        {
            // Records the error before releasing so the caller reads it after waking.
            mWupException = new WupException(code, message);
            mSemaphore.release();
        }
        
        /**
         * 异常
         */
        private WupException mWupException;
        
        /**
         * 信号量
         */
        private Semaphore mSemaphore = new Semaphore(0);
    }
    
    /**
     * Names the remote function "downloadStep" and stores the per-call request, response and
     * return value.
     */
    private static abstract class DownloadStepBaseMethod extends AsyncWupMethod
    {
        public DownloadStepBaseMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, "downloadStep", option);
        }
        
        public DownloadStepReq getReq()
        {
            return inReq;
        }
        
        public void setReq(DownloadStepReq inReq)
        {
            this.inReq = inReq;
        }
        
        public DownloadStepRsp getRsp()
        {
            return outRsp;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            // Writes the DownloadStepReq under "req".
            uniPacket.put("req", inReq);
        }
        
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // V3 path decodes with prototypes 0 and a new DownloadStepRsp; the other path uses
            // untyped get.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new DownloadStepRsp());
            }
            else
            {
                ret = uniPacket.get("");
                outRsp = uniPacket.get("rsp");
            }
        }
        
        /**
         * downloadStep方法调用的输入参数
         */
        DownloadStepReq inReq;
        
        /**
         * downloadStep方法调用的输出参数
         */
        DownloadStepRsp outRsp;
        
        /**
         * downloadStep方法调用的返回值
         */
        int ret;
    }
    
    /**
     * Result for IDownloadStepCallback, set up by AsyncDownloadStepMethod.
     */
    public static class DownloadStepResult extends WupBaseResult
    {
        public DownloadStepResult()
        {
            super();
        }
        
        /**
         * Error constructor; the operation fields keep their defaults.
         */
        public DownloadStepResult(int code, String message)
        {
            super(code, message);
        }
        
        public DownloadStepReq getReq()
        {
            return inReq;
        }
        
        public DownloadStepResult setReq(DownloadStepReq inReq)
        {
            this.inReq = inReq;
            return this;
        }
        
        public DownloadStepRsp getRsp()
        {
            return outRsp;
        }
        
        public DownloadStepResult setRsp(DownloadStepRsp outRsp)
        {
            this.outRsp = outRsp;
            return this;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        public DownloadStepResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
        
        /**
         * 入参数
         */
        DownloadStepReq inReq;
        
        /**
         * 出参数
         */
        DownloadStepRsp outRsp;
        
        /**
         * 返回值
         */
        int ret;
    }
    
    /**
     * Single callback method for both downloadStep outcomes.
     */
    public interface IDownloadStepCallback
    {
        void onDownloadStepCallback(DownloadStepResult downloadStepResult);
    }
    
    /**
     * 同步方式调用queryDeviceBind方法,使用默认的WupOption
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int queryDeviceBind(QueryDeviceBindReq inReq, OutWrapper<QueryDeviceBindRsp> outRsp) throws WupException
    {
        // Default blocking overload for queryDeviceBind with a fresh WupOption of type
        // WUP_NORMAL_REQUEST.
        return queryDeviceBind(inReq, outRsp, new WupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 同步方式调用queryDeviceBind方法
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @param option
     *            请求选项
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int queryDeviceBind(QueryDeviceBindReq inReq, OutWrapper<QueryDeviceBindRsp> outRsp, WupOption option)
        throws WupException
    {
        // Checks option, then inReq, then outRsp, throwing IllegalArgumentException for the first
        // null.
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        if (outRsp == null)
        {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        
        // Per-call SyncQueryDeviceBindMethod around the caller's option wrapped in an
        // AsyncWupOption.
        SyncQueryDeviceBindMethod method =
            new SyncQueryDeviceBindMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        
        method.start();
        try
        {
            // Blocks until a handle hook releases a permit.
            method.waitResponse();
        }
        catch (InterruptedException ex)
        {
            // Interrupts map to WupException code -17.
            throw new WupException(-17, ex.getMessage());
        }
        
        // Failure recorded by handleError is rethrown; the wrapper stays unchanged.
        if (method.getWupException() != null)
        {
            throw method.getWupException();
        }
        
        // Success fills the wrapper with the decoded QueryDeviceBindRsp.
        outRsp.setOut(method.getRsp());
        
        return method.getRet();
    }
    
    /**
     * 异步方式调用queryDeviceBind方法,使用默认的AsyncWupOption
     * 
     * @param inReq
     *            输入参数
     * @param queryDeviceBindCallback
     *            异步调用回调
     * @throws WupException
     *             异常
     */
    public WupHandle asyncQueryDeviceBind(QueryDeviceBindReq inReq, IQueryDeviceBindCallback queryDeviceBindCallback)
        throws WupException
    {
        // Default async overload for queryDeviceBind with a new AsyncWupOption of type
        // WUP_NORMAL_REQUEST.
        return asyncQueryDeviceBind(inReq, queryDeviceBindCallback, new AsyncWupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 异步方式调用queryDeviceBind方法
     * 
     * @param inReq
     *            输入参数
     * @param queryDeviceBindCallback
     *            异步调用回调
     * @param option
     *            请求选项
     * @throws WupException
     *             异常
     */
    public WupHandle asyncQueryDeviceBind(QueryDeviceBindReq inReq, IQueryDeviceBindCallback queryDeviceBindCallback,
        AsyncWupOption option) throws WupException
    {
        // Null checks in the order callback, option, request.
        if (queryDeviceBindCallback == null)
        {
            throw new IllegalArgumentException("queryDeviceBindCallback should not be null");
        }
        
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        // Callback is captured in the method object for later delivery.
        AsyncQueryDeviceBindMethod method =
            new AsyncQueryDeviceBindMethod(getServantName(), option, queryDeviceBindCallback);
        method.setReq(inReq);
        
        method.start();
        
        // WupHandle is returned without waiting for the reply.
        return new WupHandle(method);
    }
    
    /**
     * Builds QueryDeviceBindResult objects for the stored callback from onFinished and onError.
     */
    private static class AsyncQueryDeviceBindMethod extends QueryDeviceBindBaseMethod
    {
        private IQueryDeviceBindCallback mQueryDeviceBindCallback;
        
        public AsyncQueryDeviceBindMethod(String servantName, AsyncWupOption option,
            IQueryDeviceBindCallback queryDeviceBindCallback)
        {
            super(servantName, option);
            mQueryDeviceBindCallback = queryDeviceBindCallback;
        }
        
        @Override
        protected void onFinished()
        {
            // Success result copies request id, request, response and return value.
            QueryDeviceBindResult result = new QueryDeviceBindResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mQueryDeviceBindCallback.onQueryDeviceBindCallback(result);
        }
        
        @Override
        protected void onError(int code, String message)
        {
            // Error result sets only code, message and request id, so getRet() reads 0.
            QueryDeviceBindResult result = new QueryDeviceBindResult(code, message);
            result.setRequestId(getRequestId());
            mQueryDeviceBindCallback.onQueryDeviceBindCallback(result);
        }
    }
    
    /**
     * Blocking queryDeviceBind variant using the error field and zero-permit semaphore.
     */
    private static class SyncQueryDeviceBindMethod extends QueryDeviceBindBaseMethod
    {
        public SyncQueryDeviceBindMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, option);
        }
        
        public WupException getWupException()
        {
            return mWupException;
        }
        
        public void waitResponse() throws InterruptedException
        {
            // Waits for the single release from handleFinished or handleError.
            mSemaphore.acquire();
        }
        
        @Override
        protected void handleFinished()
        {
            // Success leaves mWupException null and releases.
            mSemaphore.release();
        }
        
        @Override
        protected void handleError(int code, String message)
        {
            // Error stored before release so the waiting thread sees it.
            mWupException = new WupException(code, message);
            mSemaphore.release();
        }
        
        /**
         * 异常
         */
        private WupException mWupException;
        
        /**
         * 信号量
         */
        private Semaphore mSemaphore = new Semaphore(0);
    }
    
    /**
     * Names the remote function "queryDeviceBind" and stores one call's request, response and
     * return value.
     */
    private static abstract class QueryDeviceBindBaseMethod extends AsyncWupMethod
    {
        public QueryDeviceBindBaseMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, "queryDeviceBind", option);
        }
        
        public QueryDeviceBindReq getReq()
        {
            return inReq;
        }
        
        public void setReq(QueryDeviceBindReq inReq)
        {
            this.inReq = inReq;
        }
        
        public QueryDeviceBindRsp getRsp()
        {
            return outRsp;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            // Writes the QueryDeviceBindReq under "req".
            uniPacket.put("req", inReq);
        }
        
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // V3 decoding uses prototypes 0 and a new QueryDeviceBindRsp; otherwise untyped get.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new QueryDeviceBindRsp());
            }
            else
            {
                ret = uniPacket.get("");
                outRsp = uniPacket.get("rsp");
            }
        }
        
        /**
         * queryDeviceBind方法调用的输入参数
         */
        QueryDeviceBindReq inReq;
        
        /**
         * queryDeviceBind方法调用的输出参数
         */
        QueryDeviceBindRsp outRsp;
        
        /**
         * queryDeviceBind方法调用的返回值
         */
        int ret;
    }
    
    /**
     * Result for IQueryDeviceBindCallback, filled by AsyncQueryDeviceBindMethod.
     */
    public static class QueryDeviceBindResult extends WupBaseResult
    {
        public QueryDeviceBindResult()
        {
            super();
        }
        
        /**
         * Error constructor; request, response and return value stay at defaults.
         */
        public QueryDeviceBindResult(int code, String message)
        {
            super(code, message);
        }
        
        public QueryDeviceBindReq getReq()
        {
            return inReq;
        }
        
        public QueryDeviceBindResult setReq(QueryDeviceBindReq inReq)
        {
            this.inReq = inReq;
            return this;
        }
        
        public QueryDeviceBindRsp getRsp()
        {
            return outRsp;
        }
        
        public QueryDeviceBindResult setRsp(QueryDeviceBindRsp outRsp)
        {
            this.outRsp = outRsp;
            return this;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        public QueryDeviceBindResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
        
        /**
         * 入参数
         */
        QueryDeviceBindReq inReq;
        
        /**
         * 出参数
         */
        QueryDeviceBindRsp outRsp;
        
        /**
         * 返回值
         */
        int ret;
    }
    
    /**
     * One method for both queryDeviceBind outcomes.
     */
    public interface IQueryDeviceBindCallback
    {
        void onQueryDeviceBindCallback(QueryDeviceBindResult queryDeviceBindResult);
    }
    
    /**
     * 同步方式调用queryUserBind方法,使用默认的WupOption
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int queryUserBind(QueryUserBindReq inReq, OutWrapper<QueryUserBindRsp> outRsp) throws WupException
    {
        // Default blocking overload for queryUserBind with a new WupOption of type
        // WUP_NORMAL_REQUEST.
        return queryUserBind(inReq, outRsp, new WupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 同步方式调用queryUserBind方法
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @param option
     *            请求选项
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int queryUserBind(QueryUserBindReq inReq, OutWrapper<QueryUserBindRsp> outRsp, WupOption option)
        throws WupException
    {
        // Option, request, output wrapper checked in that order before any work.
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        if (outRsp == null)
        {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        
        // Per-call SyncQueryUserBindMethod with the caller's option wrapped in an AsyncWupOption.
        SyncQueryUserBindMethod method = new SyncQueryUserBindMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        
        method.start();
        try
        {
            // Blocks until released by a handle hook; no timeout here.
            method.waitResponse();
        }
        catch (InterruptedException ex)
        {
            // Interrupts become WupException code -17.
            throw new WupException(-17, ex.getMessage());
        }
        
        // A stored exception is rethrown instead of filling the wrapper.
        if (method.getWupException() != null)
        {
            throw method.getWupException();
        }
        
        // Success: the wrapper receives the decoded QueryUserBindRsp.
        outRsp.setOut(method.getRsp());
        
        return method.getRet();
    }
    
    /**
     * 异步方式调用queryUserBind方法,使用默认的AsyncWupOption
     * 
     * @param inReq
     *            输入参数
     * @param queryUserBindCallback
     *            异步调用回调
     * @throws WupException
     *             异常
     */
    public WupHandle asyncQueryUserBind(QueryUserBindReq inReq, IQueryUserBindCallback queryUserBindCallback)
        throws WupException
    {
        // Default async overload for queryUserBind with a new AsyncWupOption of type
        // WUP_NORMAL_REQUEST.
        return asyncQueryUserBind(inReq, queryUserBindCallback, new AsyncWupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 异步方式调用queryUserBind方法
     * 
     * @param inReq
     *            输入参数
     * @param queryUserBindCallback
     *            异步调用回调
     * @param option
     *            请求选项
     * @throws WupException
     *             异常
     */
    public WupHandle asyncQueryUserBind(QueryUserBindReq inReq, IQueryUserBindCallback queryUserBindCallback,
        AsyncWupOption option) throws WupException
    {
        // Checks callback, option and request in that order.
        if (queryUserBindCallback == null)
        {
            throw new IllegalArgumentException("queryUserBindCallback should not be null");
        }
        
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        // Method object keeps the callback for onFinished and onError.
        AsyncQueryUserBindMethod method =
            new AsyncQueryUserBindMethod(getServantName(), option, queryUserBindCallback);
        method.setReq(inReq);
        
        method.start();
        
        // Returns the handle at once; the outcome reaches IQueryUserBindCallback later.
        return new WupHandle(method);
    }
    
    /**
     * Wraps queryUserBind outcomes in QueryUserBindResult objects for the stored callback.
     */
    private static class AsyncQueryUserBindMethod extends QueryUserBindBaseMethod
    {
        private IQueryUserBindCallback mQueryUserBindCallback;
        
        public AsyncQueryUserBindMethod(String servantName, AsyncWupOption option,
            IQueryUserBindCallback queryUserBindCallback)
        {
            super(servantName, option);
            mQueryUserBindCallback = queryUserBindCallback;
        }
        
        @Override
        protected void onFinished()
        {
            // Success result includes request id, request, response and return value.
            QueryUserBindResult result = new QueryUserBindResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mQueryUserBindCallback.onQueryUserBindCallback(result);
        }
        
        @Override
        protected void onError(int code, String message)
        {
            // Error result includes code, message and request id only; ret reads 0 and rsp reads
            // null.
            QueryUserBindResult result = new QueryUserBindResult(code, message);
            result.setRequestId(getRequestId());
            mQueryUserBindCallback.onQueryUserBindCallback(result);
        }
    }
    
    /**
     * Blocking queryUserBind variant with one-release, one-acquire semaphore signalling.
     */
    private static class SyncQueryUserBindMethod extends QueryUserBindBaseMethod
    {
        public SyncQueryUserBindMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, option);
        }
        
        public WupException getWupException()
        {
            return mWupException;
        }
        
        public void waitResponse() throws InterruptedException
        {
            // Blocks on the zero-permit semaphore.
            mSemaphore.acquire();
        }
        
        @Override
        protected void handleFinished()
        {
            // Success releases with mWupException still null.
            mSemaphore.release();
        }
        
        @Override
        protected void handleError(int code, String message)
        {
            // Error stored before releasing so the caller can rethrow it.
            mWupException = new WupException(code, message);
            mSemaphore.release();
        }
        
        /**
         * 异常
         */
        private WupException mWupException;
        
        /**
         * 信号量
         */
        private Semaphore mSemaphore = new Semaphore(0);
    }
    
    /**
     * Names the remote function "queryUserBind" and stores one call's request, response and return
     * value.
     */
    private static abstract class QueryUserBindBaseMethod extends AsyncWupMethod
    {
        public QueryUserBindBaseMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, "queryUserBind", option);
        }
        
        public QueryUserBindReq getReq()
        {
            return inReq;
        }
        
        public void setReq(QueryUserBindReq inReq)
        {
            this.inReq = inReq;
        }
        
        public QueryUserBindRsp getRsp()
        {
            return outRsp;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            // Writes the QueryUserBindReq under "req".
            uniPacket.put("req", inReq);
        }
        
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // V3 decoding with prototypes 0 and a new QueryUserBindRsp; otherwise untyped get.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new QueryUserBindRsp());
            }
            else
            {
                ret = uniPacket.get("");
                outRsp = uniPacket.get("rsp");
            }
        }
        
        /**
         * queryUserBind方法调用的输入参数
         */
        QueryUserBindReq inReq;
        
        /**
         * queryUserBind方法调用的输出参数
         */
        QueryUserBindRsp outRsp;
        
        /**
         * queryUserBind方法调用的返回值
         */
        int ret;
    }
    
    /**
     * Result for IQueryUserBindCallback, filled by AsyncQueryUserBindMethod.
     */
    public static class QueryUserBindResult extends WupBaseResult
    {
        public QueryUserBindResult()
        {
            super();
        }
        
        /**
         * Error constructor; operation fields keep null, null and 0.
         */
        public QueryUserBindResult(int code, String message)
        {
            super(code, message);
        }
        
        public QueryUserBindReq getReq()
        {
            return inReq;
        }
        
        public QueryUserBindResult setReq(QueryUserBindReq inReq)
        {
            this.inReq = inReq;
            return this;
        }
        
        public QueryUserBindRsp getRsp()
        {
            return outRsp;
        }
        
        public QueryUserBindResult setRsp(QueryUserBindRsp outRsp)
        {
            this.outRsp = outRsp;
            return this;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        public QueryUserBindResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
        
        /**
         * 入参数
         */
        QueryUserBindReq inReq;
        
        /**
         * 出参数
         */
        QueryUserBindRsp outRsp;
        
        /**
         * 返回值
         */
        int ret;
    }
    
    /**
     * Single callback method for both queryUserBind outcomes.
     */
    public interface IQueryUserBindCallback
    {
        void onQueryUserBindCallback(QueryUserBindResult queryUserBindResult);
    }
    
    /**
     * 同步方式调用unbindDeviceBySMS方法,使用默认的WupOption
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int unbindDeviceBySMS(UnbindDeviceBySMSCodeReq inReq, OutWrapper<BindDeviceRsp> outRsp) throws WupException
    {
        // Default blocking overload for unbindDeviceBySMS; takes an UnbindDeviceBySMSCodeReq and
        // fills a BindDeviceRsp wrapper.
        return unbindDeviceBySMS(inReq, outRsp, new WupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 同步方式调用unbindDeviceBySMS方法
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @param option
     *            请求选项
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int unbindDeviceBySMS(UnbindDeviceBySMSCodeReq inReq, OutWrapper<BindDeviceRsp> outRsp, WupOption option)
        throws WupException
    {
        // Validation order option, inReq, outRsp before anything is built.
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        if (outRsp == null)
        {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        
        // Per-call SyncUnbindDeviceBySMSMethod with the caller's option wrapped in an
        // AsyncWupOption.
        SyncUnbindDeviceBySMSMethod method =
            new SyncUnbindDeviceBySMSMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        
        method.start();
        try
        {
            // Waits for the release from handleFinished or handleError.
            method.waitResponse();
        }
        catch (InterruptedException ex)
        {
            // Interrupts become WupException code -17 carrying the interrupt message.
            throw new WupException(-17, ex.getMessage());
        }
        
        // Rethrows the recorded failure; the wrapper is not touched.
        if (method.getWupException() != null)
        {
            throw method.getWupException();
        }
        
        // Success fills the wrapper with the decoded BindDeviceRsp.
        outRsp.setOut(method.getRsp());
        
        return method.getRet();
    }
    
    /**
     * 异步方式调用unbindDeviceBySMS方法,使用默认的AsyncWupOption
     * 
     * @param inReq
     *            输入参数
     * @param unbindDeviceBySMSCallback
     *            异步调用回调
     * @throws WupException
     *             异常
     */
    public WupHandle asyncUnbindDeviceBySMS(UnbindDeviceBySMSCodeReq inReq,
        IUnbindDeviceBySMSCallback unbindDeviceBySMSCallback) throws WupException
    {
        // Default async overload for unbindDeviceBySMS with a new AsyncWupOption of type
        // WUP_NORMAL_REQUEST.
        return asyncUnbindDeviceBySMS(inReq, unbindDeviceBySMSCallback, new AsyncWupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 异步方式调用unbindDeviceBySMS方法
     * 
     * @param inReq
     *            输入参数
     * @param unbindDeviceBySMSCallback
     *            异步调用回调
     * @param option
     *            请求选项
     * @throws WupException
     *             异常
     */
    public WupHandle asyncUnbindDeviceBySMS(UnbindDeviceBySMSCodeReq inReq,
        IUnbindDeviceBySMSCallback unbindDeviceBySMSCallback, AsyncWupOption option) throws WupException
    {
        // Callback, option and request checked in that order.
        if (unbindDeviceBySMSCallback == null)
        {
            throw new IllegalArgumentException("unbindDeviceBySMSCallback should not be null");
        }
        
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        // Callback stored in the method object for later delivery.
        AsyncUnbindDeviceBySMSMethod method =
            new AsyncUnbindDeviceBySMSMethod(getServantName(), option, unbindDeviceBySMSCallback);
        method.setReq(inReq);
        
        method.start();
        
        // WupHandle returned right after start(); the outcome goes to the callback.
        return new WupHandle(method);
    }
    
    /**
     * Produces UnbindDeviceBySMSResult objects for the stored callback.
     */
    private static class AsyncUnbindDeviceBySMSMethod extends UnbindDeviceBySMSBaseMethod
    {
        private IUnbindDeviceBySMSCallback mUnbindDeviceBySMSCallback;
        
        public AsyncUnbindDeviceBySMSMethod(String servantName, AsyncWupOption option,
            IUnbindDeviceBySMSCallback unbindDeviceBySMSCallback)
        {
            super(servantName, option);
            mUnbindDeviceBySMSCallback = unbindDeviceBySMSCallback;
        }
        
        @Override
        protected void onFinished()
        {
            // Success result carries request id, request, BindDeviceRsp response and return value.
            UnbindDeviceBySMSResult result = new UnbindDeviceBySMSResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mUnbindDeviceBySMSCallback.onUnbindDeviceBySMSCallback(result);
        }
        
        @Override
        protected void onError(int code, String message)
        {
            // Error result carries code, message and request id; getRet() gives 0 and getRsp()
            // gives null.
            UnbindDeviceBySMSResult result = new UnbindDeviceBySMSResult(code, message);
            result.setRequestId(getRequestId());
            mUnbindDeviceBySMSCallback.onUnbindDeviceBySMSCallback(result);
        }
    }
    
    /**
     * Blocking unbindDeviceBySMS variant built on an error field and zero-permit semaphore.
     */
    private static class SyncUnbindDeviceBySMSMethod extends UnbindDeviceBySMSBaseMethod
    {
        public SyncUnbindDeviceBySMSMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, option);
        }
        
        public WupException getWupException()
        {
            return mWupException;
        }
        
        public void waitResponse() throws InterruptedException
        {
            // Blocks until one permit is released.
            mSemaphore.acquire();
        }
        
        @Override
        protected void handleFinished()
        {
            // Releases on success with no error stored.
            mSemaphore.release();
        }
        
        @Override
        protected void handleError(int code, String message)
        {
            // Error stored before release so the waking caller sees it.
            mWupException = new WupException(code, message);
            mSemaphore.release();
        }
        
        /**
         * 异常
         */
        private WupException mWupException;
        
        /**
         * 信号量
         */
        private Semaphore mSemaphore = new Semaphore(0);
    }
    
    /**
     * Names the remote function "unbindDeviceBySMS"; stores an UnbindDeviceBySMSCodeReq and a
     * BindDeviceRsp for one call.
     */
    private static abstract class UnbindDeviceBySMSBaseMethod extends AsyncWupMethod
    {
        public UnbindDeviceBySMSBaseMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, "unbindDeviceBySMS", option);
        }
        
        public UnbindDeviceBySMSCodeReq getReq()
        {
            return inReq;
        }
        
        public void setReq(UnbindDeviceBySMSCodeReq inReq)
        {
            this.inReq = inReq;
        }
        
        public BindDeviceRsp getRsp()
        {
            return outRsp;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            // Writes the UnbindDeviceBySMSCodeReq under "req".
            uniPacket.put("req", inReq);
        }
        
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // V3 decoding with prototypes 0 and a new BindDeviceRsp; otherwise untyped get.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new BindDeviceRsp());
            }
            else
            {
                ret = uniPacket.get("");
                outRsp = uniPacket.get("rsp");
            }
        }
        
        /**
         * unbindDeviceBySMS方法调用的输入参数
         */
        UnbindDeviceBySMSCodeReq inReq;
        
        /**
         * unbindDeviceBySMS方法调用的输出参数
         */
        BindDeviceRsp outRsp;
        
        /**
         * unbindDeviceBySMS方法调用的返回值
         */
        int ret;
    }
    
    /**
     * Result for IUnbindDeviceBySMSCallback, pairing the SMS-code request with a BindDeviceRsp.
     */
    public static class UnbindDeviceBySMSResult extends WupBaseResult
    {
        public UnbindDeviceBySMSResult()
        {
            super();
        }
        
        /**
         * Error constructor; request, response and return value stay at defaults.
         */
        public UnbindDeviceBySMSResult(int code, String message)
        {
            super(code, message);
        }
        
        public UnbindDeviceBySMSCodeReq getReq()
        {
            return inReq;
        }
        
        public UnbindDeviceBySMSResult setReq(UnbindDeviceBySMSCodeReq inReq)
        {
            this.inReq = inReq;
            return this;
        }
        
        public BindDeviceRsp getRsp()
        {
            return outRsp;
        }
        
        public UnbindDeviceBySMSResult setRsp(BindDeviceRsp outRsp)
        {
            this.outRsp = outRsp;
            return this;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        public UnbindDeviceBySMSResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
        
        /**
         * 入参数
         */
        UnbindDeviceBySMSCodeReq inReq;
        
        /**
         * 出参数
         */
        BindDeviceRsp outRsp;
        
        /**
         * 返回值
         */
        int ret;
    }
    
    /**
     * One method for both unbindDeviceBySMS outcomes.
     */
    public interface IUnbindDeviceBySMSCallback
    {
        void onUnbindDeviceBySMSCallback(UnbindDeviceBySMSResult unbindDeviceBySMSResult);
    }
    
    /**
     * 同步方式调用uploadHeathState方法,使用默认的WupOption
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int uploadHeathState(UploadHealthStateReq inReq, OutWrapper<UploadHealthStateRsp> outRsp)
        throws WupException
    {
        // Default blocking overload for uploadHeathState; its request and response classes are
        // UploadHealthStateReq and UploadHealthStateRsp.
        return uploadHeathState(inReq, outRsp, new WupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 同步方式调用uploadHeathState方法
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @param option
     *            请求选项
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int uploadHeathState(UploadHealthStateReq inReq, OutWrapper<UploadHealthStateRsp> outRsp, WupOption option)
        throws WupException
    {
        // Checks option, inReq, outRsp in that order, throwing IllegalArgumentException on the
        // first null.
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        if (outRsp == null)
        {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        
        // Per-call SyncUploadHeathStateMethod around the caller's option wrapped in an
        // AsyncWupOption.
        SyncUploadHeathStateMethod method =
            new SyncUploadHeathStateMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        
        method.start();
        try
        {
            // Waits without timeout for a handle hook to release the semaphore.
            method.waitResponse();
        }
        catch (InterruptedException ex)
        {
            // Interrupts become WupException code -17.
            throw new WupException(-17, ex.getMessage());
        }
        
        // A recorded failure is rethrown and the wrapper keeps its old value.
        if (method.getWupException() != null)
        {
            throw method.getWupException();
        }
        
        // Success fills the wrapper with the decoded UploadHealthStateRsp.
        outRsp.setOut(method.getRsp());
        
        return method.getRet();
    }
    
    /**
     * 异步方式调用uploadHeathState方法,使用默认的AsyncWupOption
     * 
     * @param inReq
     *            输入参数
     * @param uploadHeathStateCallback
     *            异步调用回调
     * @throws WupException
     *             异常
     */
    public WupHandle asyncUploadHeathState(UploadHealthStateReq inReq, IUploadHeathStateCallback uploadHeathStateCallback)
        throws WupException
    {
        // Default async overload for uploadHeathState with a new AsyncWupOption of type
        // WUP_NORMAL_REQUEST.
        return asyncUploadHeathState(inReq, uploadHeathStateCallback, new AsyncWupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 异步方式调用uploadHeathState方法
     * 
     * @param inReq
     *            输入参数
     * @param uploadHeathStateCallback
     *            异步调用回调
     * @param option
     *            请求选项
     * @throws WupException
     *             异常
     */
    public WupHandle asyncUploadHeathState(UploadHealthStateReq inReq,
        IUploadHeathStateCallback uploadHeathStateCallback, AsyncWupOption option) throws WupException
    {
        // Callback, option and request checked in that order.
        if (uploadHeathStateCallback == null)
        {
            throw new IllegalArgumentException("uploadHeathStateCallback should not be null");
        }
        
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        // Callback captured in the method object.
        AsyncUploadHeathStateMethod method =
            new AsyncUploadHeathStateMethod(getServantName(), option, uploadHeathStateCallback);
        method.setReq(inReq);
        
        method.start();
        
        // Handle returned without waiting; the result comes through IUploadHeathStateCallback.
        return new WupHandle(method);
    }
    
    /**
     * Turns uploadHeathState outcomes into UploadHeathStateResult objects for the stored callback.
     */
    private static class AsyncUploadHeathStateMethod extends UploadHeathStateBaseMethod
    {
        private IUploadHeathStateCallback mUploadHeathStateCallback;
        
        public AsyncUploadHeathStateMethod(String servantName, AsyncWupOption option,
            IUploadHeathStateCallback uploadHeathStateCallback)
        {
            super(servantName, option);
            mUploadHeathStateCallback = uploadHeathStateCallback;
        }
        
        @Override
        protected void onFinished()
        {
            // Success result copies request id, request, response and return value.
            UploadHeathStateResult result = new UploadHeathStateResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mUploadHeathStateCallback.onUploadHeathStateCallback(result);
        }
        
        @Override
        protected void onError(int code, String message)
        {
            // Error result has code, message and request id only; ret reads 0.
            UploadHeathStateResult result = new UploadHeathStateResult(code, message);
            result.setRequestId(getRequestId());
            mUploadHeathStateCallback.onUploadHeathStateCallback(result);
        }
    }
    
    /**
     * Blocking uploadHeathState variant using the error field and zero-permit semaphore.
     */
    private static class SyncUploadHeathStateMethod extends UploadHeathStateBaseMethod
    {
        public SyncUploadHeathStateMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, option);
        }
        
        public WupException getWupException()
        {
            return mWupException;
        }
        
        public void waitResponse() throws InterruptedException
        {
            // Blocks until the single permit is released.
            mSemaphore.acquire();
        }
        
        @Override
        protected void handleFinished()
        {
            // Success releases with mWupException null.
            mSemaphore.release();
        }
        
        @Override
        protected void handleError(int code, String message)
        {
            // Error stored first, then released, so the caller rethrows it.
            mWupException = new WupException(code, message);
            mSemaphore.release();
        }
        
        /**
         * 异常
         */
        private WupException mWupException;
        
        /**
         * 信号量
         */
        private Semaphore mSemaphore = new Semaphore(0);
    }
    
    /**
     * The remote function name sent is the literal "uploadHeathState", while the request and
     * response classes held here are UploadHealthStateReq and UploadHealthStateRsp.
     */
    private static abstract class UploadHeathStateBaseMethod extends AsyncWupMethod
    {
        public UploadHeathStateBaseMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, "uploadHeathState", option);
        }
        
        public UploadHealthStateReq getReq()
        {
            return inReq;
        }
        
        public void setReq(UploadHealthStateReq inReq)
        {
            this.inReq = inReq;
        }
        
        public UploadHealthStateRsp getRsp()
        {
            return outRsp;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            // Writes the UploadHealthStateReq under "req".
            uniPacket.put("req", inReq);
        }
        
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // V3 decoding with prototypes 0 and a new UploadHealthStateRsp; otherwise untyped get.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new UploadHealthStateRsp());
            }
            else
            {
                ret = uniPacket.get("");
                outRsp = uniPacket.get("rsp");
            }
        }
        
        /**
         * uploadHeathState方法调用的输入参数
         */
        UploadHealthStateReq inReq;
        
        /**
         * uploadHeathState方法调用的输出参数
         */
        UploadHealthStateRsp outRsp;
        
        /**
         * uploadHeathState方法调用的返回值
         */
        int ret;
    }
    
    /**
     * Result for IUploadHeathStateCallback, filled by AsyncUploadHeathStateMethod.
     */
    public static class UploadHeathStateResult extends WupBaseResult
    {
        public UploadHeathStateResult()
        {
            super();
        }
        
        /**
         * Error constructor; operation fields keep null, null and 0.
         */
        public UploadHeathStateResult(int code, String message)
        {
            super(code, message);
        }
        
        public UploadHealthStateReq getReq()
        {
            return inReq;
        }
        
        public UploadHeathStateResult setReq(UploadHealthStateReq inReq)
        {
            this.inReq = inReq;
            return this;
        }
        
        public UploadHealthStateRsp getRsp()
        {
            return outRsp;
        }
        
        public UploadHeathStateResult setRsp(UploadHealthStateRsp outRsp)
        {
            this.outRsp = outRsp;
            return this;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        public UploadHeathStateResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
        
        /**
         * 入参数
         */
        UploadHealthStateReq inReq;
        
        /**
         * 出参数
         */
        UploadHealthStateRsp outRsp;
        
        /**
         * 返回值
         */
        int ret;
    }
    
    /**
     * Single callback method for both uploadHeathState outcomes.
     */
    public interface IUploadHeathStateCallback
    {
        void onUploadHeathStateCallback(UploadHeathStateResult uploadHeathStateResult);
    }
    
    /**
     * 同步方式调用uploadStep方法,使用默认的WupOption
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int uploadStep(UploadStepReq inReq, OutWrapper<UploadStepRsp> outRsp) throws WupException
    {
        // Default blocking overload for uploadStep with a fresh WupOption of type
        // WUP_NORMAL_REQUEST.
        return uploadStep(inReq, outRsp, new WupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 同步方式调用uploadStep方法
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @param option
     *            请求选项
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int uploadStep(UploadStepReq inReq, OutWrapper<UploadStepRsp> outRsp, WupOption option) throws WupException
    {
        // Option, request and wrapper checked in that order.
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        if (outRsp == null)
        {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        
        // Per-call SyncUploadStepMethod with the caller's option wrapped in an AsyncWupOption.
        SyncUploadStepMethod method = new SyncUploadStepMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        
        method.start();
        try
        {
            // Waits for the release from a handle hook.
            method.waitResponse();
        }
        catch (InterruptedException ex)
        {
            // Interrupts become WupException code -17.
            throw new WupException(-17, ex.getMessage());
        }
        
        // Rethrows the recorded failure before writing any output.
        if (method.getWupException() != null)
        {
            throw method.getWupException();
        }
        
        // Success fills the wrapper with the decoded UploadStepRsp.
        outRsp.setOut(method.getRsp());
        
        return method.getRet();
    }
    
    /**
     * 异步方式调用uploadStep方法,使用默认的AsyncWupOption
     * 
     * @param inReq
     *            输入参数
     * @param uploadStepCallback
     *            异步调用回调
     * @throws WupException
     *             异常
     */
    public WupHandle asyncUploadStep(UploadStepReq inReq, IUploadStepCallback uploadStepCallback) throws WupException
    {
        // Default async overload for uploadStep with a new AsyncWupOption of type
        // WUP_NORMAL_REQUEST.
        return asyncUploadStep(inReq, uploadStepCallback, new AsyncWupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 异步方式调用uploadStep方法
     * 
     * @param inReq
     *            输入参数
     * @param uploadStepCallback
     *            异步调用回调
     * @param option
     *            请求选项
     * @throws WupException
     *             异常
     */
    public WupHandle asyncUploadStep(UploadStepReq inReq, IUploadStepCallback uploadStepCallback, AsyncWupOption option)
        throws WupException
    {
        // Callback, option and request checked in that order.
        if (uploadStepCallback == null)
        {
            throw new IllegalArgumentException("uploadStepCallback should not be null");
        }
        
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        // The method object stores the callback.
        AsyncUploadStepMethod method = new AsyncUploadStepMethod(getServantName(), option, uploadStepCallback);
        method.setReq(inReq);
        
        method.start();
        
        // Handle returned at once; the outcome goes to IUploadStepCallback.
        return new WupHandle(method);
    }
    
    /**
     * Builds UploadStepResult objects for the stored callback.
     */
    private static class AsyncUploadStepMethod extends UploadStepBaseMethod
    {
        private IUploadStepCallback mUploadStepCallback;
        
        public AsyncUploadStepMethod(String servantName, AsyncWupOption option, IUploadStepCallback uploadStepCallback)
        {
            super(servantName, option);
            mUploadStepCallback = uploadStepCallback;
        }
        
        @Override
        protected void onFinished()
        {
            // Success result includes request id, request, response and return value.
            UploadStepResult result = new UploadStepResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mUploadStepCallback.onUploadStepCallback(result);
        }
        
        @Override
        protected void onError(int code, String message)
        {
            // Error result includes code, message and request id; ret reads 0 and rsp reads null.
            UploadStepResult result = new UploadStepResult(code, message);
            result.setRequestId(getRequestId());
            mUploadStepCallback.onUploadStepCallback(result);
        }
    }
    
    /**
     * Blocking uploadStep variant with the same semaphore signalling as the others.
     */
    private static class SyncUploadStepMethod extends UploadStepBaseMethod
    {
        public SyncUploadStepMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, option);
        }
        
        public WupException getWupException()
        {
            return mWupException;
        }
        
        public void waitResponse() throws InterruptedException
        {
            // Blocks on the zero-permit semaphore.
            mSemaphore.acquire();
        }
        
        @Override
        protected void handleFinished()
        {
            // Success releases without setting an error.
            mSemaphore.release();
        }
        
        @Override
        protected void handleError(int code, String message)
        {
            // Error stored before release so the waiting caller sees it.
            mWupException = new WupException(code, message);
            mSemaphore.release();
        }
        
        /**
         * 异常
         */
        private WupException mWupException;
        
        /**
         * 信号量
         */
        private Semaphore mSemaphore = new Semaphore(0);
    }
    
    /**
     * Names the remote function "uploadStep" and stores one call's request, response and return
     * value.
     */
    private static abstract class UploadStepBaseMethod extends AsyncWupMethod
    {
        public UploadStepBaseMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, "uploadStep", option);
        }
        
        public UploadStepReq getReq()
        {
            return inReq;
        }
        
        public void setReq(UploadStepReq inReq)
        {
            this.inReq = inReq;
        }
        
        public UploadStepRsp getRsp()
        {
            return outRsp;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            // Writes the UploadStepReq under "req".
            uniPacket.put("req", inReq);
        }
        
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // V3 decoding with prototypes 0 and a new UploadStepRsp; otherwise untyped get.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new UploadStepRsp());
            }
            else
            {
                ret = uniPacket.get("");
                outRsp = uniPacket.get("rsp");
            }
        }
        
        /**
         * uploadStep方法调用的输入参数
         */
        UploadStepReq inReq;
        
        /**
         * uploadStep方法调用的输出参数
         */
        UploadStepRsp outRsp;
        
        /**
         * uploadStep方法调用的返回值
         */
        int ret;
    }
    
    /**
     * Result for IUploadStepCallback, filled by AsyncUploadStepMethod.
     */
    public static class UploadStepResult extends WupBaseResult
    {
        public UploadStepResult()
        {
            super();
        }
        
        /**
         * Error constructor; operation fields keep their defaults.
         */
        public UploadStepResult(int code, String message)
        {
            super(code, message);
        }
        
        public UploadStepReq getReq()
        {
            return inReq;
        }
        
        public UploadStepResult setReq(UploadStepReq inReq)
        {
            this.inReq = inReq;
            return this;
        }
        
        public UploadStepRsp getRsp()
        {
            return outRsp;
        }
        
        public UploadStepResult setRsp(UploadStepRsp outRsp)
        {
            this.outRsp = outRsp;
            return this;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        public UploadStepResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
        
        /**
         * 入参数
         */
        UploadStepReq inReq;
        
        /**
         * 出参数
         */
        UploadStepRsp outRsp;
        
        /**
         * 返回值
         */
        int ret;
    }
    
    /**
     * One method for both uploadStep outcomes.
     */
    public interface IUploadStepCallback
    {
        void onUploadStepCallback(UploadStepResult uploadStepResult);
    }
    
    /**
     * 同步方式调用uploadTotalStep方法,使用默认的WupOption
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int uploadTotalStep(UploadTotalStepReq inReq, OutWrapper<UploadTotalStepRsp> outRsp) throws WupException
    {
        // Default blocking overload for uploadTotalStep with a fresh WupOption of type
        // WUP_NORMAL_REQUEST.
        return uploadTotalStep(inReq, outRsp, new WupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 同步方式调用uploadTotalStep方法
     * 
     * @param inReq
     *            输入参数
     * @param outRsp
     *            输出参数
     * @param option
     *            请求选项
     * @return 返回值
     * @throws WupException
     *             异常
     */
    public int uploadTotalStep(UploadTotalStepReq inReq, OutWrapper<UploadTotalStepRsp> outRsp, WupOption option)
        throws WupException
    {
        // Checks option, inReq, outRsp in that order before anything is built.
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        if (outRsp == null)
        {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        
        // Per-call SyncUploadTotalStepMethod around the caller's option wrapped in an
        // AsyncWupOption.
        SyncUploadTotalStepMethod method =
            new SyncUploadTotalStepMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        
        method.start();
        try
        {
            // Blocks until handleFinished or handleError releases the semaphore.
            method.waitResponse();
        }
        catch (InterruptedException ex)
        {
            // Interrupts become WupException code -17.
            throw new WupException(-17, ex.getMessage());
        }
        
        // A recorded failure is rethrown and the wrapper stays unchanged.
        if (method.getWupException() != null)
        {
            throw method.getWupException();
        }
        
        // Success fills the wrapper with the decoded UploadTotalStepRsp.
        outRsp.setOut(method.getRsp());
        
        return method.getRet();
    }
    
    /**
     * 异步方式调用uploadTotalStep方法,使用默认的AsyncWupOption
     * 
     * @param inReq
     *            输入参数
     * @param uploadTotalStepCallback
     *            异步调用回调
     * @throws WupException
     *             异常
     */
    public WupHandle asyncUploadTotalStep(UploadTotalStepReq inReq, IUploadTotalStepCallback uploadTotalStepCallback)
        throws WupException
    {
        // Default async overload for uploadTotalStep with a new AsyncWupOption of type
        // WUP_NORMAL_REQUEST.
        return asyncUploadTotalStep(inReq, uploadTotalStepCallback, new AsyncWupOption(WUP_NORMAL_REQUEST));
    }
    
    /**
     * 异步方式调用uploadTotalStep方法
     * 
     * @param inReq
     *            输入参数
     * @param uploadTotalStepCallback
     *            异步调用回调
     * @param option
     *            请求选项
     * @throws WupException
     *             异常
     */
    public WupHandle asyncUploadTotalStep(UploadTotalStepReq inReq,
        IUploadTotalStepCallback uploadTotalStepCallback, AsyncWupOption option) throws WupException
    {
        // Callback, option and request checked in that order.
        if (uploadTotalStepCallback == null)
        {
            throw new IllegalArgumentException("uploadTotalStepCallback should not be null");
        }
        
        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }
        
        if (inReq == null)
        {
            throw new IllegalArgumentException("inReq should not be null");
        }
        
        // Callback stored in the method object for onFinished and onError.
        AsyncUploadTotalStepMethod method =
            new AsyncUploadTotalStepMethod(getServantName(), option, uploadTotalStepCallback);
        method.setReq(inReq);
        
        method.start();
        
        // Handle returned without waiting; the result arrives through IUploadTotalStepCallback.
        return new WupHandle(method);
    }
    
    /**
     * Converts uploadTotalStep outcomes into UploadTotalStepResult objects for the stored
     * callback.
     */
    private static class AsyncUploadTotalStepMethod extends UploadTotalStepBaseMethod
    {
        private IUploadTotalStepCallback mUploadTotalStepCallback;
        
        public AsyncUploadTotalStepMethod(String servantName, AsyncWupOption option,
            IUploadTotalStepCallback uploadTotalStepCallback)
        {
            super(servantName, option);
            mUploadTotalStepCallback = uploadTotalStepCallback;
        }
        
        @Override
        protected void onFinished()
        {
            // Success result copies request id, request, response and return value.
            UploadTotalStepResult result = new UploadTotalStepResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mUploadTotalStepCallback.onUploadTotalStepCallback(result);
        }
        
        @Override
        protected void onError(int code, String message)
        {
            // Error result sets code, message and request id only; getRet() gives 0.
            UploadTotalStepResult result = new UploadTotalStepResult(code, message);
            result.setRequestId(getRequestId());
            mUploadTotalStepCallback.onUploadTotalStepCallback(result);
        }
    }
    
    /**
     * Blocking uploadTotalStep variant: error field plus zero-permit semaphore.
     */
    private static class SyncUploadTotalStepMethod extends UploadTotalStepBaseMethod
    {
        public SyncUploadTotalStepMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, option);
        }
        
        public WupException getWupException()
        {
            return mWupException;
        }
        
        public void waitResponse() throws InterruptedException
        {
            // Waits for the single release from a handle hook.
            mSemaphore.acquire();
        }
        
        @Override
        protected void handleFinished()
        {
            // Success releases with mWupException null.
            mSemaphore.release();
        }
        
        @Override
        protected void handleError(int code, String message)
        {
            // Error stored before release so the caller sees and rethrows it.
            mWupException = new WupException(code, message);
            mSemaphore.release();
        }
        
        /**
         * 异常
         */
        private WupException mWupException;
        
        /**
         * 信号量
         */
        private Semaphore mSemaphore = new Semaphore(0);
    }
    
    /**
     * Names the remote function "uploadTotalStep" and stores one call's request, response and
     * return value.
     */
    private static abstract class UploadTotalStepBaseMethod extends AsyncWupMethod
    {
        public UploadTotalStepBaseMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, "uploadTotalStep", option);
        }
        
        public UploadTotalStepReq getReq()
        {
            return inReq;
        }
        
        public void setReq(UploadTotalStepReq inReq)
        {
            this.inReq = inReq;
        }
        
        public UploadTotalStepRsp getRsp()
        {
            return outRsp;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            // Writes the UploadTotalStepReq under "req".
            uniPacket.put("req", inReq);
        }
        
        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // V3 decoding with prototypes 0 and a new UploadTotalStepRsp; otherwise untyped get.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new UploadTotalStepRsp());
            }
            else
            {
                ret = uniPacket.get("");
                outRsp = uniPacket.get("rsp");
            }
        }
        
        /**
         * uploadTotalStep方法调用的输入参数
         */
        UploadTotalStepReq inReq;
        
        /**
         * uploadTotalStep方法调用的输出参数
         */
        UploadTotalStepRsp outRsp;
        
        /**
         * uploadTotalStep方法调用的返回值
         */
        int ret;
    }
    
    /**
     * Result for IUploadTotalStepCallback, filled by AsyncUploadTotalStepMethod.
     */
    public static class UploadTotalStepResult extends WupBaseResult
    {
        public UploadTotalStepResult()
        {
            super();
        }
        
        /**
         * Error constructor; request, response and return value stay at null, null and 0.
         */
        public UploadTotalStepResult(int code, String message)
        {
            super(code, message);
        }
        
        public UploadTotalStepReq getReq()
        {
            return inReq;
        }
        
        public UploadTotalStepResult setReq(UploadTotalStepReq inReq)
        {
            this.inReq = inReq;
            return this;
        }
        
        public UploadTotalStepRsp getRsp()
        {
            return outRsp;
        }
        
        public UploadTotalStepResult setRsp(UploadTotalStepRsp outRsp)
        {
            this.outRsp = outRsp;
            return this;
        }
        
        public int getRet()
        {
            return ret;
        }
        
        public UploadTotalStepResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
        
        /**
         * 入参数
         */
        UploadTotalStepReq inReq;
        
        /**
         * 出参数
         */
        UploadTotalStepRsp outRsp;
        
        /**
         * 返回值
         */
        int ret;
    }
    
    public interface IUploadTotalStepCallback
    {
        /**
         * Called from both onFinished and onError, so an implementation must handle success and
         * error results alike.
         */
        void onUploadTotalStepCallback(UploadTotalStepResult uploadTotalStepResult);
    }
    
    /**
     * 所在的servant名字
     */
    private String mServantName;
}
