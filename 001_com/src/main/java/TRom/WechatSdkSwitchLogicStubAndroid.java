/*
 * Client-side entry point for the remote checkSDKSwitch call, offered both as a blocking call and
 * as a callback-based one. Both paths build a method object derived from AsyncWupMethod, give it
 * the CheckSdkSwitchReq and call start(). The method object puts the request into the outgoing
 * packet under the key stReq and, when the reply comes, decodes the return code and the
 * CheckSdkSwitchRsp. The blocking path holds the caller on a semaphore that the finish or error
 * hook releases, then throws any recorded error or stores the response in the caller's OutWrapper.
 * The callback path instead builds a CheckSDKSwitchResult in its finish or error hook and passes
 * it to the caller's callback, and the caller gets a WupHandle back from the start call.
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

/**
 * 服务端存根类，客户端直接通过该类向服务端发起请求
 */
public class WechatSdkSwitchLogicStubAndroid
{
    /**
     * 构造函数
     * 
     * @param servantName 远程服务接口名称
     */
    public WechatSdkSwitchLogicStubAndroid( String servantName )
    {
        // The servant name is stored once and passed to every method object this stub creates, so
        // each request goes to the same remote service.
        this.mServantName = servantName;
    }

    public String getServantName()
    {
        return mServantName;
    }

    /**
     * 异步回调接口，用于在异步的情况下，进行网络请求的回调
     */
    public interface ICheckSDKSwitchCallback 
    {
        /**
         * 网络请求执行的回调结果
         * 
         * @param response 接口返回结果
         */
        void onCheckSDKSwitchCallback( CheckSDKSwitchResult response );
    }

    /**
     * 异步请求关联的方法类
     */
    private static abstract class CheckSDKSwitchBaseMethod extends AsyncWupMethod
    {
        // 请求参数
        CheckSdkSwitchReq inStReq;
        // 响应参数
        CheckSdkSwitchRsp outStRsp;
        // 错误码 
        int ret;

        public CheckSDKSwitchBaseMethod( String servantName, AsyncWupOption option )
        {
            // Fixes the remote method name to checkSDKSwitch for both the sync and the async
            // subclass.
            super( servantName, "checkSDKSwitch", option );
        }

        public CheckSdkSwitchReq getStReq()
        {
            return inStReq;
        }

        public void setStReq( CheckSdkSwitchReq inStReq )
        {
            this.inStReq = inStReq;
        }

        public CheckSdkSwitchRsp getStRsp()
        {
            return outStRsp;
        }

        public int getRet()
        {
            return ret;
        }

        @Override
        protected void fillReqUniPacket( UniPacket reqPacket )
        {
            // Reads inStReq when the packet is filled, which is why both call paths set the
            // request before calling start().
            reqPacket.put( "stReq", inStReq );
        }

        @Override
        protected void fillFieldsByUniPacket( UniPacket rspPacket )
        {
            // Decodes in one of two ways depending on the option. The V3 branch passes prototype
            // objects, an Integer 0 and a new CheckSdkSwitchRsp, so the packet knows what type to
            // build; the other branch reads untyped values and casts them.
            if ( mWupOption.isUseUniPacketV3() )
            {
                // The return code sits under the empty-string key and the response under stRsp.
                // These keys must match what the server writes.
                ret = rspPacket.getByClass( "", Integer.valueOf(0)).intValue();
                outStRsp = rspPacket.getByClass( "stRsp", new CheckSdkSwitchRsp() );
            }
            else
            {
                ret = (Integer) rspPacket.get( "" );
                outStRsp = (CheckSdkSwitchRsp) rspPacket.get( "stRsp" );
            }
        }

    }

    /**
     * 同步请求关联的方法类
     */
    private static class SyncCheckSDKSwitchMethod extends CheckSDKSwitchBaseMethod
    {
        // 异步信号
        private Semaphore mSemaphore;
        // wup错误内容
        private WupException mWupException;

        public SyncCheckSDKSwitchMethod( String servantName, AsyncWupOption option )
        {
            super( servantName, option );
            // Starts with zero permits, so waitResponse blocks until handleFinished or handleError
            // releases one.
            mSemaphore = new Semaphore( 0 );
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
        protected void handleError( int errorCode, String errorMessage )
        {
            // The error is recorded before the release, and the semaphore's release and acquire
            // make this write visible to the waiting thread, which checks getWupException after
            // waitResponse returns.
            mWupException = new WupException( errorCode, errorMessage );
            mSemaphore.release();
        }

        /**
         * 返回WUP异常，需要在waitResponse方法返回后进行检查
         * 
         * @return WUP异常，需要在waitResponse方法返回后进行检查
         */
        public WupException getWupException()
        {
            return mWupException;
        }

    }

    /**
     * 异步请求关联的方法类
     */
    private static class AsyncCheckSDKSwitchMethod extends CheckSDKSwitchBaseMethod
    {
        private ICheckSDKSwitchCallback mCheckSDKSwitchCallback;

        public AsyncCheckSDKSwitchMethod( String servantName, AsyncWupOption option, ICheckSDKSwitchCallback callback )
        {
            super( servantName, option );
            this.mCheckSDKSwitchCallback = callback;
        }

        @Override
        protected void onError( int errorCode, String errorMessage )
        {
            // On failure the callback receives only the error code, the message and the request
            // id. The subclass fields stReq, stRsp and ret are left unset.
            CheckSDKSwitchResult response = new CheckSDKSwitchResult( errorCode, errorMessage );
            response.setRequestId( this.getRequestId() );
            mCheckSDKSwitchCallback.onCheckSDKSwitchCallback( response );
        }

        @Override
        protected void onFinished()
        {
            // On success the callback gets the original request together with the decoded response
            // and return code, tagged with this method's request id.
            CheckSDKSwitchResult response = new CheckSDKSwitchResult();
            response.setRequestId( this.getRequestId() );
            response.setStReq( getStReq() );
            response.setStRsp( getStRsp() );
            response.setRet( getRet() );
            mCheckSDKSwitchCallback.onCheckSDKSwitchCallback( response );
        }

    }

    /**
     * 异步执行checkSDKSwitch接口，使用该接口可以获得RequestId
     * 
     * @param inStReq 请求参数
     * @param checkSDKSwitchCallback 异步回调接口，请求完成后的结果的回调
     * @return 异步请求的句柄对象，可以根据句柄进行相关的操作
     * @throws WupException wup异常
     */
    public WupHandle asyncCheckSDKSwitch( CheckSdkSwitchReq inStReq, ICheckSDKSwitchCallback checkSDKSwitchCallback ) throws WupException
    {
        return asyncCheckSDKSwitch( inStReq, checkSDKSwitchCallback, new AsyncWupOption( WupOption.WupType.WUP_NORMAL_REQUEST ) );
    }

    /**
     * 异步执行checkSDKSwitch接口，使用该接口可以获得RequestId
     * 
     * @param inStReq 请求参数
     * @param checkSDKSwitchCallback 异步回调接口，请求完成后的结果的回调
     * @param option Wup请求的选项参数
     * @return 异步请求的句柄对象，可以根据句柄进行相关的操作
     * @throws WupException wup异常
     */
    public WupHandle asyncCheckSDKSwitch( CheckSdkSwitchReq inStReq, 
                            ICheckSDKSwitchCallback checkSDKSwitchCallback, 
                            AsyncWupOption option) throws WupException
    {
        // All three arguments are checked before any method object is built, so an
        // IllegalArgumentException means no request was started.
        if ( checkSDKSwitchCallback == null )
        {
            throw new IllegalArgumentException( "checkSDKSwitchCallback should not be null" );
        }
        if ( option == null )
        {
            throw new IllegalArgumentException( "option should not be null" );
        }
        if ( inStReq == null )
        {
            throw new IllegalArgumentException( "inStReq should not be null" );
        }

        AsyncCheckSDKSwitchMethod method;
        method = new AsyncCheckSDKSwitchMethod( getServantName(), option, checkSDKSwitchCallback );
        method.setStReq( inStReq );
        // The returned handle wraps the same method object that was started, so operations on the
        // handle act on this request.
        method.start();
        return new WupHandle( method );
    }

    /**
     * 同步执行checkSDKSwitch接口
     * 
     * @param inStReq 请求参数
     * @param outStRsp checkSDKSwitch接口的返回结果，outStRsp.getOut()，即返回的CheckSdkSwitchRsp对象
     * @return checkSDKSwitch接口的方法返回值
     * @throws WupException wup异常
     * @throws IllegalArgumentException 请求参数错误，WUP调用前的异常
     */
    public int checkSDKSwitch(CheckSdkSwitchReq inStReq, OutWrapper<CheckSdkSwitchRsp> outStRsp) throws WupException
    {
        return checkSDKSwitch( inStReq, outStRsp, new WupOption( WupOption.WupType.WUP_NORMAL_REQUEST ) );
    }

    /**
     * 同步执行checkSDKSwitch接口
     * 
     * @param inStReq 请求参数
     * @param outStRsp checkSDKSwitch接口的返回结果，outStRsp.getOut()，即返回的CheckSdkSwitchRsp对象
     * @param option Wup请求的选项参数
     * @return checkSDKSwitch接口的方法返回值
     * @throws WupException wup异常
     * @throws IllegalArgumentException 请求参数错误，WUP调用前的异常
     */
    public int checkSDKSwitch( CheckSdkSwitchReq inStReq, OutWrapper<CheckSdkSwitchRsp> outStRsp, 
                            WupOption option) throws WupException
    {
        if ( option == null )
        {
            throw new IllegalArgumentException( "option should not be null" );
        }
        if ( inStReq == null )
        {
            throw new IllegalArgumentException( "inStReq should not be null" );
        }
        if ( outStRsp == null )
        {
            throw new IllegalArgumentException( "outStRsp should not be null" );
        }

        SyncCheckSDKSwitchMethod method;
        // The plain WupOption is wrapped in an AsyncWupOption because the sync path reuses the
        // asynchronous method class and simply blocks until it completes.
        method = new SyncCheckSDKSwitchMethod( getServantName(),  new AsyncWupOption( option, null ) );
        method.setStReq( inStReq );
        method.start();
        try
        {
            // Blocks the calling thread until the finish or error hook releases the semaphore. An
            // interrupt during the wait becomes a WupException with code -17.
            method.waitResponse();
        }
        catch ( InterruptedException e )
        {
            throw new WupException( -17, e.getMessage() );
        }

        // Checked only after the wait. A recorded error is thrown, and outStRsp is left untouched.
        if ( method.getWupException() != null )
        {
            throw method.getWupException();
        }
        // On success the decoded response goes into the caller's wrapper, and the return code from
        // the reply becomes the method's result, so whatever value the server sent is returned,
        // not thrown.
        outStRsp.setOut( method.getStRsp() );
        return method.getRet();
    }

    /**
     * 异步请求的回调结果属性类
     */
    public static class CheckSDKSwitchResult extends WupBaseResult
    {
        // 请求参数
        CheckSdkSwitchReq inStReq;
        // 响应参数
        CheckSdkSwitchRsp outStRsp;
        // 错误码 
        int ret;

        public CheckSDKSwitchResult()
        {
        }

        public CheckSDKSwitchResult( int retCode, String resultDesc )
        {
            super( retCode, resultDesc );
        }

        public CheckSdkSwitchReq getStReq()
        {
            return inStReq;
        }

        /**
         * Each setter returns this so calls can be chained. The fields themselves are
         * package-private.
         */
        public CheckSDKSwitchResult setStReq( CheckSdkSwitchReq inStReq )
        {
            this.inStReq = inStReq;
            return this;
        }

        public CheckSdkSwitchRsp getStRsp()
        {
            return outStRsp;
        }

        public CheckSDKSwitchResult setStRsp( CheckSdkSwitchRsp outStRsp )
        {
            this.outStRsp = outStRsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public CheckSDKSwitchResult setRet( int ret )
        {
            this.ret = ret;
            return this;
        }
    }

    /**
     * Set only in the constructor, with no setter, so one stub always targets one servant.
     */
    private String mServantName;

}
