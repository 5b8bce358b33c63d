/*
 * Issues the remote getDevicePairList call through the WUP framework and returns its outcome as a
 * GetDevicePairListResult. The public entry point checks its arguments, wraps the request in an
 * AsyncGetDevicePairListMethod bound to this stub's servant name, starts it and returns a
 * WupHandle for it. A shared base method puts the request into the outgoing UniPacket and reads
 * ret and the response back from the reply. The async subclass reports either outcome to the
 * caller's callback, while the sync subclass turns completion into a semaphore release that a
 * blocked thread can wait on.
 */
package TRom;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;

public class WatchPairListLogicStubAndroid
{
    /**
     * Servant name given to every method object created here; it is set once, in the constructor.
     */
    private String mServantName;

    public WatchPairListLogicStubAndroid(String servantName)
    {
        mServantName = servantName;
    }

    public String getServantName()
    {
        return mServantName;
    }

    /**
     * Arguments are checked in the order callback, option, request, so when several are null the
     * exception names the callback. The request is set before start() so that inStReq is in place
     * for fillReqUniPacket, which copies it into the packet.
     */
    public WupHandle asyncGetDevicePairList(GetDevicePairListReq inStReq, IGetDevicePairListCallback getDevicePairListCallback, AsyncWupOption option) throws WupException
    {
        if (getDevicePairListCallback == null)
        {
            throw new IllegalArgumentException("getDevicePairListCallback should not be null");
        }

        if (option == null)
        {
            throw new IllegalArgumentException("option should not be null");
        }

        if (inStReq == null)
        {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        AsyncGetDevicePairListMethod asyncGetDevicePairListMethod = new AsyncGetDevicePairListMethod(getServantName(), option, getDevicePairListCallback);
        asyncGetDevicePairListMethod.setStReq(inStReq);
        asyncGetDevicePairListMethod.start();
        return new WupHandle(asyncGetDevicePairListMethod);
    }


    private static class SyncGetDevicePairListMethod extends GetDevicePairListBaseMethod
    {
        /**
         * Starts with zero permits, so waitResponse blocks until handleFinished or handleError
         * releases one.
         */
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncGetDevicePairListMethod(String servantName, AsyncWupOption option)
        {
            super(servantName, option);
        }

        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished()
        {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int retCode, String retMessage)
        {
            // The exception is stored before the release, so a thread returning from waitResponse
            // can read it through getWupException; it stays null after a normal finish.
            mWupException = new WupException(retCode, retMessage);
            mSemaphore.release();
        }

        public WupException getWupException()
        {
            return mWupException;
        }
    }


    private static class AsyncGetDevicePairListMethod extends GetDevicePairListBaseMethod
    {
        private IGetDevicePairListCallback mGetDevicePairListCallback;

        public AsyncGetDevicePairListMethod(String servantName, AsyncWupOption option, IGetDevicePairListCallback getDevicePairListCallback)
        {
            super(servantName, option);
            mGetDevicePairListCallback = getDevicePairListCallback;
        }

        @Override
        protected void onError(int retCode, String retMessage)
        {
            // An error result carries only the code, message and request id; its request and
            // response stay null and ret stays 0.
            GetDevicePairListResult getDevicePairListResult = new GetDevicePairListResult(retCode, retMessage);
            getDevicePairListResult.setRequestId(getRequestId());
            mGetDevicePairListCallback.onGetDevicePairListCallback(getDevicePairListResult);
        }

        @Override
        protected void onFinished()
        {
            GetDevicePairListResult getDevicePairListResult = new GetDevicePairListResult();
            getDevicePairListResult.setRequestId(getRequestId());
            // The chained setters copy the request, the decoded response and the return value from
            // the method object into the result.
            getDevicePairListResult.setStReq(getStReq()).setStRsp(getStRsp()).setRet(getRet());
            mGetDevicePairListCallback.onGetDevicePairListCallback(getDevicePairListResult);
        }
    }


    private abstract static class GetDevicePairListBaseMethod extends AsyncWupMethod
    {
        GetDevicePairListReq inStReq;
        int ret;
        GetDevicePairListRsp outStRsp;

        public GetDevicePairListBaseMethod(String servantName, AsyncWupOption option)
        {
            // Binds the remote function name getDevicePairList; subclasses supply only the
            // completion hooks.
            super(servantName, "getDevicePairList", option);
        }

        public GetDevicePairListReq getStReq()
        {
            return inStReq;
        }

        public void setStReq(GetDevicePairListReq stReq)
        {
            this.inStReq = stReq;
        }

        public GetDevicePairListRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket)
        {
            uniPacket.put("stReq", inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket)
        {
            // mWupOption is inherited. With UniPacket V3, getByClass takes a prototype (0, or a
            // new GetDevicePairListRsp) that fixes the decoded type. Otherwise get returns an
            // Object that is cast, and the Integer is unboxed into ret, so the empty key must be
            // present on that path.
            if (mWupOption.isUseUniPacketV3())
            {
                ret = uniPacket.getByClass("", 0);
                outStRsp = uniPacket.getByClass("stRsp",new GetDevicePairListRsp());
            }
            else
            {
                ret = (Integer) uniPacket.get("");
                outStRsp = (GetDevicePairListRsp) uniPacket.get("stRsp");
            }
        }
    }


    /**
     * Value handed to the callback: the no-argument constructor is used on success and the
     * code-and-message constructor on error. Its setters return this so they can be chained.
     */
    public static class GetDevicePairListResult extends WupBaseResult
    {
        int ret;
        GetDevicePairListReq inStReq;
        GetDevicePairListRsp outStRsp;

        public GetDevicePairListResult()
        {
        }

        public GetDevicePairListResult(int retCode, String retMessage)
        {
            super(retCode, retMessage);
        }

        public GetDevicePairListReq getStReq()
        {
            return inStReq;
        }

        public GetDevicePairListResult setStReq(GetDevicePairListReq stReq)
        {
            this.inStReq = stReq;
            return this;
        }

        public GetDevicePairListRsp getStRsp()
        {
            return outStRsp;
        }

        public GetDevicePairListResult setStRsp(GetDevicePairListRsp stRsp)
        {
            this.outStRsp = stRsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public GetDevicePairListResult setRet(int ret)
        {
            this.ret = ret;
            return this;
        }
    }


    /**
     * A single method receives both success and error results.
     */
    public interface IGetDevicePairListCallback
    {
        void onGetDevicePairListCallback(GetDevicePairListResult result);
    }

}
