package TRom.pacehirun;

import TRom.RomAccountReq;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;

public class PaceHiRunStubAndroid {

	/**
	 * 退出活动
	 *
	 */
	private static abstract class QuitActBaseMethod extends AsyncWupMethod {

	    RomAccountReq inAuth;
	    QuitActReq inReq;
	
	    QuitActRsp outRsp;
	    int ret;

	    public QuitActBaseMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, "QuitAct", asyncWupOption);
	    }

	    public RomAccountReq getAuth() {
	        return inAuth;
	    }

	    public void setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	    }

	    public QuitActReq getReq() {
	        return inReq;
	    }

	    public void setReq(QuitActReq _req) {
	        this.inReq = _req;
	    }

	    public QuitActRsp getRsp() {
	        return outRsp;
	    }

	    public int getRet() {
	        return ret;
	    }

	    @Override
	    protected void fillReqUniPacket(UniPacket packet) {
	        packet.put("auth", inAuth);
	        packet.put("req", inReq);
	    }

	    @Override
	    protected void fillFieldsByUniPacket(UniPacket packet) {
	        // In V3 mode getByClass is used, and its second argument gives the type to decode
	        // into. The older mode uses plain get and casts the result.
	        if (mWupOption.isUseUniPacketV3()) {
	            ret = packet.getByClass("", 0);
	            outRsp = (QuitActRsp) packet.getByClass("rsp", new QuitActRsp());
	        } else {
	            // If get returns null here, unboxing to int throws NullPointerException. If the
	            // entry holds another type, the cast throws ClassCastException.
	            ret = (Integer) packet.get("");
	            outRsp = (QuitActRsp) packet.get("rsp");
	        }
	    }
	}
	
	/**
	 * Result handed to IQuitActCallback. Setters return this so they can be chained. With the
	 * error constructor, auth, req and rsp stay null and ret stays 0 unless set later.
	 */
	public static class QuitActResult extends WupBaseResult {

	    RomAccountReq inAuth;
	    QuitActReq inReq;
	    QuitActRsp outRsp;
	    int ret;
	    
	    public QuitActResult() {
	        super();
	    }
	
	    public QuitActResult(int errorCode, String errorMsg) {
	        super(errorCode, errorMsg);
	    }
	
	    public RomAccountReq getAuth() {
	        return inAuth;
	    }
	
	    public QuitActResult setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	        return this;
	    }
	
	    public QuitActReq getReq() {
	        return inReq;
	    }
	
	    public QuitActResult setReq(QuitActReq _req) {
	        this.inReq = _req;
	        return this;
	    }
	    
	    public QuitActRsp getRsp() {
	        return outRsp;
	    }
	
	    public QuitActResult setRsp(QuitActRsp rsp) {
	        this.outRsp = rsp;
	        return this;
	    }

	    public int getRet() {
	        return ret;
	    }
	
	    public QuitActResult setRet(int ret) {
	        this.ret = ret;
	        return this;
	    }
	}
	
	public interface IQuitActCallback {
	    public void onQuitActCallback(QuitActResult result);
	}
	
	/**
	 * Blocking wrapper. The semaphore starts with zero permits, so waitResponse parks the caller
	 * until handleFinished or handleError releases one. A spent permit is not restored, so a
	 * second wait on the same instance blocks unless another release comes.
	 */
	private static class SyncPlayActNextCycleMethod extends PlayActNextCycleBaseMethod{
	
	    private Semaphore mSemaphore = new Semaphore(0);
	    private WupException mWupException;
	
	    public SyncPlayActNextCycleMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, asyncWupOption);
	    }
	    
	    /**
	     * Returns on success and on failure alike. Check getWupException afterwards: null means no
	     * error was reported.
	     */
	    public void waitResponse() throws InterruptedException {
	        mSemaphore.acquire();
	    }
	    
	    @Override
	    protected void handleFinished() {
	        mSemaphore.release();
	    }
	
	    @Override
	    protected void handleError(int errorCode, String errorMsg) {
	        // The exception is stored before release. The release-acquire pair on a Semaphore
	        // makes this write visible to the thread returning from waitResponse; swapping the two
	        // lines loses that guarantee.
	        mWupException = new WupException(errorCode, errorMsg);
	        mSemaphore.release();
	    }
	    
	    public WupException getWupException() {
	        return mWupException;
	    }
	
	}
	
	/**
	 * Non-blocking variant that reports through the callback from onError or onFinished. The
	 * callback is invoked without a null check, so passing null makes either path throw
	 * NullPointerException.
	 */
	private static class AsyncPlayActNextCycleMethod extends PlayActNextCycleBaseMethod {
	
	    private IPlayActNextCycleCallback mPlayActNextCycleCallback;
	
	    public AsyncPlayActNextCycleMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption,IPlayActNextCycleCallback _PlayActNextCycleCallback) {
	        super(invokeThreadName, asyncWupOption);
	        mPlayActNextCycleCallback = _PlayActNextCycleCallback;
	    }
	    
	    @Override
	    protected void onError(int errorCode, String errorMsg) {
	        // Only the error code, message and request id are set. Callers must not read rsp or
	        // ret from an error result.
	        PlayActNextCycleResult result = new PlayActNextCycleResult(errorCode, errorMsg);
	        result.setRequestId(getRequestId());
	        mPlayActNextCycleCallback.onPlayActNextCycleCallback(result);
	    }
	
	    @Override
	    protected void onFinished() {
	        PlayActNextCycleResult result = new PlayActNextCycleResult();
	
	        // The request id and the sent auth and req are copied in so the callback can match the
	        // response to its call.
	        result.setRequestId(getRequestId());
	        result.setAuth(getAuth());
	        result.setReq(getReq());
	
	        result.setRsp(getRsp());
	        result.setRet(getRet());
	mPlayActNextCycleCallback.onPlayActNextCycleCallback(result);
	    }
	
	}
/**
 * 进入下一阶段
 *
 */
	private static abstract class PlayActNextCycleBaseMethod extends AsyncWupMethod {

	    RomAccountReq inAuth;
	    PlayActNextCycleReq inReq;
	
	    PlayActNextCycleRsp outRsp;
	    int ret;

	    public PlayActNextCycleBaseMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, "PlayActNextCycle", asyncWupOption);
	    }

	    public RomAccountReq getAuth() {
	        return inAuth;
	    }

	    public void setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	    }

	    public PlayActNextCycleReq getReq() {
	        return inReq;
	    }

	    public void setReq(PlayActNextCycleReq _req) {
	        this.inReq = _req;
	    }

	    public PlayActNextCycleRsp getRsp() {
	        return outRsp;
	    }

	    public int getRet() {
	        return ret;
	    }

	    @Override
	    protected void fillReqUniPacket(UniPacket packet) {
	        packet.put("auth", inAuth);
	        packet.put("req", inReq);
	    }

	    @Override
	    protected void fillFieldsByUniPacket(UniPacket packet) {
	        // Same decoding rules as QuitAct. ret and rsp are read under different names from the
	        // "auth" and "req" that were sent.
	        if (mWupOption.isUseUniPacketV3()) {
	            ret = packet.getByClass("", 0);
	            outRsp = (PlayActNextCycleRsp) packet.getByClass("rsp", new PlayActNextCycleRsp());
	        } else {
	            ret = (Integer) packet.get("");
	            outRsp = (PlayActNextCycleRsp) packet.get("rsp");
	        }
	    }
	}
	
	/**
	 * Result passed to IPlayActNextCycleCallback. Setters return this for chaining.
	 */
	public static class PlayActNextCycleResult extends WupBaseResult {

	    RomAccountReq inAuth;
	    PlayActNextCycleReq inReq;
	    PlayActNextCycleRsp outRsp;
	    int ret;
	    
	    public PlayActNextCycleResult() {
	        super();
	    }
	
	    public PlayActNextCycleResult(int errorCode, String errorMsg) {
	        super(errorCode, errorMsg);
	    }
	
	    public RomAccountReq getAuth() {
	        return inAuth;
	    }
	
	    public PlayActNextCycleResult setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	        return this;
	    }
	
	    public PlayActNextCycleReq getReq() {
	        return inReq;
	    }
	
	    public PlayActNextCycleResult setReq(PlayActNextCycleReq _req) {
	        this.inReq = _req;
	        return this;
	    }
	    
	    public PlayActNextCycleRsp getRsp() {
	        return outRsp;
	    }
	
	    public PlayActNextCycleResult setRsp(PlayActNextCycleRsp rsp) {
	        this.outRsp = rsp;
	        return this;
	    }

	    public int getRet() {
	        return ret;
	    }
	
	    public PlayActNextCycleResult setRet(int ret) {
	        this.ret = ret;
	        return this;
	    }
	}
	
	public interface IPlayActNextCycleCallback {
	    public void onPlayActNextCycleCallback(PlayActNextCycleResult result);
	}
	
	/**
	 * Blocking wrapper for KickoutAct with the same one-permit handshake. Each instance should
	 * serve a single waitResponse.
	 */
	private static class SyncKickoutActMethod extends KickoutActBaseMethod{
	
	    private Semaphore mSemaphore = new Semaphore(0);
	    private WupException mWupException;
	
	    public SyncKickoutActMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, asyncWupOption);
	    }
	    
	    /**
	     * Check getWupException after this returns; a null value means success.
	     */
	    public void waitResponse() throws InterruptedException {
	        mSemaphore.acquire();
	    }
	    
	    @Override
	    protected void handleFinished() {
	        mSemaphore.release();
	    }
	
	    @Override
	    protected void handleError(int errorCode, String errorMsg) {
	        // Store before release so the waiting thread sees the exception.
	        mWupException = new WupException(errorCode, errorMsg);
	        mSemaphore.release();
	    }
	    
	    public WupException getWupException() {
	        return mWupException;
	    }
	
	}
	
	/**
	 * Reports KickoutAct through a non-null callback. The error path and the finish path each
	 * build a fresh result.
	 */
	private static class AsyncKickoutActMethod extends KickoutActBaseMethod {
	
	    private IKickoutActCallback mKickoutActCallback;
	
	    public AsyncKickoutActMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption,IKickoutActCallback _KickoutActCallback) {
	        super(invokeThreadName, asyncWupOption);
	        mKickoutActCallback = _KickoutActCallback;
	    }
	    
	    @Override
	    protected void onError(int errorCode, String errorMsg) {
	        // Error result: auth, req and rsp stay null and ret 0.
	        KickoutActResult result = new KickoutActResult(errorCode, errorMsg);
	        result.setRequestId(getRequestId());
	        mKickoutActCallback.onKickoutActCallback(result);
	    }
	
	    @Override
	    protected void onFinished() {
	        KickoutActResult result = new KickoutActResult();
	
	        // Copies the request id and request fields so the callback can pair the reply with its
	        // call.
	        result.setRequestId(getRequestId());
	        result.setAuth(getAuth());
	        result.setReq(getReq());
	
	        result.setRsp(getRsp());
	        result.setRet(getRet());
	mKickoutActCallback.onKickoutActCallback(result);
	    }
	
	}
/**
 * 管理员踢人
 *
 */
	private static abstract class KickoutActBaseMethod extends AsyncWupMethod {

	    RomAccountReq inAuth;
	    KickoutActReq inReq;
	
	    KickoutActRsp outRsp;
	    int ret;

	    public KickoutActBaseMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, "KickoutAct", asyncWupOption);
	    }

	    public RomAccountReq getAuth() {
	        return inAuth;
	    }

	    public void setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	    }

	    public KickoutActReq getReq() {
	        return inReq;
	    }

	    public void setReq(KickoutActReq _req) {
	        this.inReq = _req;
	    }

	    public KickoutActRsp getRsp() {
	        return outRsp;
	    }

	    public int getRet() {
	        return ret;
	    }

	    @Override
	    protected void fillReqUniPacket(UniPacket packet) {
	        packet.put("auth", inAuth);
	        packet.put("req", inReq);
	    }

	    @Override
	    protected void fillFieldsByUniPacket(UniPacket packet) {
	        // A missing or mistyped entry on the older path throws from the cast or unboxing, as
	        // in QuitAct.
	        if (mWupOption.isUseUniPacketV3()) {
	            ret = packet.getByClass("", 0);
	            outRsp = (KickoutActRsp) packet.getByClass("rsp", new KickoutActRsp());
	        } else {
	            ret = (Integer) packet.get("");
	            outRsp = (KickoutActRsp) packet.get("rsp");
	        }
	    }
	}
	
	/**
	 * Result passed to IKickoutActCallback. Setters return this for chaining.
	 */
	public static class KickoutActResult extends WupBaseResult {

	    RomAccountReq inAuth;
	    KickoutActReq inReq;
	    KickoutActRsp outRsp;
	    int ret;
	    
	    public KickoutActResult() {
	        super();
	    }
	
	    public KickoutActResult(int errorCode, String errorMsg) {
	        super(errorCode, errorMsg);
	    }
	
	    public RomAccountReq getAuth() {
	        return inAuth;
	    }
	
	    public KickoutActResult setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	        return this;
	    }
	
	    public KickoutActReq getReq() {
	        return inReq;
	    }
	
	    public KickoutActResult setReq(KickoutActReq _req) {
	        this.inReq = _req;
	        return this;
	    }
	    
	    public KickoutActRsp getRsp() {
	        return outRsp;
	    }
	
	    public KickoutActResult setRsp(KickoutActRsp rsp) {
	        this.outRsp = rsp;
	        return this;
	    }

	    public int getRet() {
	        return ret;
	    }
	
	    public KickoutActResult setRet(int ret) {
	        this.ret = ret;
	        return this;
	    }
	}
	
	public interface IKickoutActCallback {
	    public void onKickoutActCallback(KickoutActResult result);
	}
	
	/**
	 * Blocking wrapper for JoinAct. The zero-permit semaphore keeps waitResponse parked until a
	 * handler releases it.
	 */
	private static class SyncJoinActMethod extends JoinActBaseMethod{
	
	    private Semaphore mSemaphore = new Semaphore(0);
	    private WupException mWupException;
	
	    public SyncJoinActMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, asyncWupOption);
	    }
	    
	    /**
	     * Returns whether or not the call failed, so callers must check getWupException.
	     */
	    public void waitResponse() throws InterruptedException {
	        mSemaphore.acquire();
	    }
	    
	    @Override
	    protected void handleFinished() {
	        mSemaphore.release();
	    }
	
	    @Override
	    protected void handleError(int errorCode, String errorMsg) {
	        // The write comes before release so it is visible after acquire returns.
	        mWupException = new WupException(errorCode, errorMsg);
	        mSemaphore.release();
	    }
	    
	    public WupException getWupException() {
	        return mWupException;
	    }
	
	}
	
	/**
	 * Non-blocking JoinAct. The callback must not be null, since both handlers call it directly.
	 */
	private static class AsyncJoinActMethod extends JoinActBaseMethod {
	
	    private IJoinActCallback mJoinActCallback;
	
	    public AsyncJoinActMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption,IJoinActCallback _JoinActCallback) {
	        super(invokeThreadName, asyncWupOption);
	        mJoinActCallback = _JoinActCallback;
	    }
	    
	    @Override
	    protected void onError(int errorCode, String errorMsg) {
	        // Only the code, message and request id are meaningful here.
	        JoinActResult result = new JoinActResult(errorCode, errorMsg);
	        result.setRequestId(getRequestId());
	        mJoinActCallback.onJoinActCallback(result);
	    }
	
	    @Override
	    protected void onFinished() {
	        JoinActResult result = new JoinActResult();
	
	        // Request fields are copied so the callback can tell which join the reply answers.
	        result.setRequestId(getRequestId());
	        result.setAuth(getAuth());
	        result.setReq(getReq());
	
	        result.setRsp(getRsp());
	        result.setRet(getRet());
	mJoinActCallback.onJoinActCallback(result);
	    }
	
	}
/**
 * 加入活动
 *
 */
	private static abstract class JoinActBaseMethod extends AsyncWupMethod {

	    RomAccountReq inAuth;
	    JoinActReq inReq;
	
	    JoinActRsp outRsp;
	    int ret;

	    public JoinActBaseMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, "JoinAct", asyncWupOption);
	    }

	    public RomAccountReq getAuth() {
	        return inAuth;
	    }

	    public void setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	    }

	    public JoinActReq getReq() {
	        return inReq;
	    }

	    public void setReq(JoinActReq _req) {
	        this.inReq = _req;
	    }

	    public JoinActRsp getRsp() {
	        return outRsp;
	    }

	    public int getRet() {
	        return ret;
	    }

	    @Override
	    protected void fillReqUniPacket(UniPacket packet) {
	        packet.put("auth", inAuth);
	        packet.put("req", inReq);
	    }

	    @Override
	    protected void fillFieldsByUniPacket(UniPacket packet) {
	        // Same V3 and older decoding split as QuitAct.
	        if (mWupOption.isUseUniPacketV3()) {
	            ret = packet.getByClass("", 0);
	            outRsp = (JoinActRsp) packet.getByClass("rsp", new JoinActRsp());
	        } else {
	            ret = (Integer) packet.get("");
	            outRsp = (JoinActRsp) packet.get("rsp");
	        }
	    }
	}
	
	/**
	 * Result passed to IJoinActCallback. Setters return this for chaining.
	 */
	public static class JoinActResult extends WupBaseResult {

	    RomAccountReq inAuth;
	    JoinActReq inReq;
	    JoinActRsp outRsp;
	    int ret;
	    
	    public JoinActResult() {
	        super();
	    }
	
	    public JoinActResult(int errorCode, String errorMsg) {
	        super(errorCode, errorMsg);
	    }
	
	    public RomAccountReq getAuth() {
	        return inAuth;
	    }
	
	    public JoinActResult setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	        return this;
	    }
	
	    public JoinActReq getReq() {
	        return inReq;
	    }
	
	    public JoinActResult setReq(JoinActReq _req) {
	        this.inReq = _req;
	        return this;
	    }
	    
	    public JoinActRsp getRsp() {
	        return outRsp;
	    }
	
	    public JoinActResult setRsp(JoinActRsp rsp) {
	        this.outRsp = rsp;
	        return this;
	    }

	    public int getRet() {
	        return ret;
	    }
	
	    public JoinActResult setRet(int ret) {
	        this.ret = ret;
	        return this;
	    }
	}
	
	public interface IJoinActCallback {
	    public void onJoinActCallback(JoinActResult result);
	}
	
	/**
	 * Blocking wrapper for InviteActMember using the same one-permit handshake.
	 */
	private static class SyncInviteActMemberMethod extends InviteActMemberBaseMethod{
	
	    private Semaphore mSemaphore = new Semaphore(0);
	    private WupException mWupException;
	
	    public SyncInviteActMemberMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, asyncWupOption);
	    }
	    
	    /**
	     * Callers must check getWupException afterwards, because this also returns on error.
	     */
	    public void waitResponse() throws InterruptedException {
	        mSemaphore.acquire();
	    }
	    
	    @Override
	    protected void handleFinished() {
	        mSemaphore.release();
	    }
	
	    @Override
	    protected void handleError(int errorCode, String errorMsg) {
	        // Set before release so the woken thread reads it.
	        mWupException = new WupException(errorCode, errorMsg);
	        mSemaphore.release();
	    }
	    
	    public WupException getWupException() {
	        return mWupException;
	    }
	
	}
	
	/**
	 * Non-blocking InviteActMember. The callback is called without a null check.
	 */
	private static class AsyncInviteActMemberMethod extends InviteActMemberBaseMethod {
	
	    private IInviteActMemberCallback mInviteActMemberCallback;
	
	    public AsyncInviteActMemberMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption,IInviteActMemberCallback _InviteActMemberCallback) {
	        super(invokeThreadName, asyncWupOption);
	        mInviteActMemberCallback = _InviteActMemberCallback;
	    }
	    
	    @Override
	    protected void onError(int errorCode, String errorMsg) {
	        // Error result: rsp is null and ret is 0.
	        InviteActMemberResult result = new InviteActMemberResult(errorCode, errorMsg);
	        result.setRequestId(getRequestId());
	        mInviteActMemberCallback.onInviteActMemberCallback(result);
	    }
	
	    @Override
	    protected void onFinished() {
	        InviteActMemberResult result = new InviteActMemberResult();
	
	        // The request id and request fields are carried over so the callback can match the
	        // reply.
	        result.setRequestId(getRequestId());
	        result.setAuth(getAuth());
	        result.setReq(getReq());
	
	        result.setRsp(getRsp());
	        result.setRet(getRet());
	mInviteActMemberCallback.onInviteActMemberCallback(result);
	    }
	
	}
/**
 * 邀请好友参加
 *
 */
	private static abstract class InviteActMemberBaseMethod extends AsyncWupMethod {

	    RomAccountReq inAuth;
	    InviteActMemberReq inReq;
	
	    InviteActMemberRsp outRsp;
	    int ret;

	    public InviteActMemberBaseMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, "InviteActMember", asyncWupOption);
	    }

	    public RomAccountReq getAuth() {
	        return inAuth;
	    }

	    public void setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	    }

	    public InviteActMemberReq getReq() {
	        return inReq;
	    }

	    public void setReq(InviteActMemberReq _req) {
	        this.inReq = _req;
	    }

	    public InviteActMemberRsp getRsp() {
	        return outRsp;
	    }

	    public int getRet() {
	        return ret;
	    }

	    @Override
	    protected void fillReqUniPacket(UniPacket packet) {
	        packet.put("auth", inAuth);
	        packet.put("req", inReq);
	    }

	    @Override
	    protected void fillFieldsByUniPacket(UniPacket packet) {
	        // Same decoding split. On the older path a missing return entry fails at unboxing.
	        if (mWupOption.isUseUniPacketV3()) {
	            ret = packet.getByClass("", 0);
	            outRsp = (InviteActMemberRsp) packet.getByClass("rsp", new InviteActMemberRsp());
	        } else {
	            ret = (Integer) packet.get("");
	            outRsp = (InviteActMemberRsp) packet.get("rsp");
	        }
	    }
	}
	
	/**
	 * Result passed to IInviteActMemberCallback. Setters return this for chaining.
	 */
	public static class InviteActMemberResult extends WupBaseResult {

	    RomAccountReq inAuth;
	    InviteActMemberReq inReq;
	    InviteActMemberRsp outRsp;
	    int ret;
	    
	    public InviteActMemberResult() {
	        super();
	    }
	
	    public InviteActMemberResult(int errorCode, String errorMsg) {
	        super(errorCode, errorMsg);
	    }
	
	    public RomAccountReq getAuth() {
	        return inAuth;
	    }
	
	    public InviteActMemberResult setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	        return this;
	    }
	
	    public InviteActMemberReq getReq() {
	        return inReq;
	    }
	
	    public InviteActMemberResult setReq(InviteActMemberReq _req) {
	        this.inReq = _req;
	        return this;
	    }
	    
	    public InviteActMemberRsp getRsp() {
	        return outRsp;
	    }
	
	    public InviteActMemberResult setRsp(InviteActMemberRsp rsp) {
	        this.outRsp = rsp;
	        return this;
	    }

	    public int getRet() {
	        return ret;
	    }
	
	    public InviteActMemberResult setRet(int ret) {
	        this.ret = ret;
	        return this;
	    }
	}
	
	public interface IInviteActMemberCallback {
	    public void onInviteActMemberCallback(InviteActMemberResult result);
	}
	
	/**
	 * Blocking wrapper for GetUserActInviteList. One release per wait, so instances are
	 * single-use.
	 */
	private static class SyncGetUserActInviteListMethod extends GetUserActInviteListBaseMethod{
	
	    private Semaphore mSemaphore = new Semaphore(0);
	    private WupException mWupException;
	
	    public SyncGetUserActInviteListMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, asyncWupOption);
	    }
	    
	    /**
	     * Returns on error too; a null getWupException means success.
	     */
	    public void waitResponse() throws InterruptedException {
	        mSemaphore.acquire();
	    }
	    
	    @Override
	    protected void handleFinished() {
	        mSemaphore.release();
	    }
	
	    @Override
	    protected void handleError(int errorCode, String errorMsg) {
	        // Stored before release so the waiting thread sees it.
	        mWupException = new WupException(errorCode, errorMsg);
	        mSemaphore.release();
	    }
	    
	    public WupException getWupException() {
	        return mWupException;
	    }
	
	}
	
	/**
	 * Non-blocking GetUserActInviteList. The callback must not be null.
	 */
	private static class AsyncGetUserActInviteListMethod extends GetUserActInviteListBaseMethod {
	
	    private IGetUserActInviteListCallback mGetUserActInviteListCallback;
	
	    public AsyncGetUserActInviteListMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption,IGetUserActInviteListCallback _GetUserActInviteListCallback) {
	        super(invokeThreadName, asyncWupOption);
	        mGetUserActInviteListCallback = _GetUserActInviteListCallback;
	    }
	    
	    @Override
	    protected void onError(int errorCode, String errorMsg) {
	        // Error result: the list response is null and ret is 0.
	        GetUserActInviteListResult result = new GetUserActInviteListResult(errorCode, errorMsg);
	        result.setRequestId(getRequestId());
	        mGetUserActInviteListCallback.onGetUserActInviteListCallback(result);
	    }
	
	    @Override
	    protected void onFinished() {
	        GetUserActInviteListResult result = new GetUserActInviteListResult();
	
	        // The request id and request fields are copied so the callback can pair the reply with
	        // its call.
	        result.setRequestId(getRequestId());
	        result.setAuth(getAuth());
	        result.setReq(getReq());
	
	        result.setRsp(getRsp());
	        result.setRet(getRet());
	mGetUserActInviteListCallback.onGetUserActInviteListCallback(result);
	    }
	
	}
/**
 * 获取用户邀请列表
 *
 */
	private static abstract class GetUserActInviteListBaseMethod extends AsyncWupMethod {

	    RomAccountReq inAuth;
	    GetUserActInviteListReq inReq;
	
	    GetUserActInviteListRsp outRsp;
	    int ret;

	    public GetUserActInviteListBaseMethod(String invokeThreadName,
	            AsyncWupOption asyncWupOption) {
	        super(invokeThreadName, "GetUserActInviteList", asyncWupOption);
	    }

	    public RomAccountReq getAuth() {
	        return inAuth;
	    }

	    public void setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	    }

	    public GetUserActInviteListReq getReq() {
	        return inReq;
	    }

	    public void setReq(GetUserActInviteListReq _req) {
	        this.inReq = _req;
	    }

	    public GetUserActInviteListRsp getRsp() {
	        return outRsp;
	    }

	    public int getRet() {
	        return ret;
	    }

	    @Override
	    protected void fillReqUniPacket(UniPacket packet) {
	        packet.put("auth", inAuth);
	        packet.put("req", inReq);
	    }

	    @Override
	    protected void fillFieldsByUniPacket(UniPacket packet) {
	        // Same decoding split as the other operations.
	        if (mWupOption.isUseUniPacketV3()) {
	            ret = packet.getByClass("", 0);
	            outRsp = (GetUserActInviteListRsp) packet.getByClass("rsp", new GetUserActInviteListRsp());
	        } else {
	            ret = (Integer) packet.get("");
	            outRsp = (GetUserActInviteListRsp) packet.get("rsp");
	        }
	    }
	}
	
	/**
	 * Result passed to IGetUserActInviteListCallback. Setters return this for chaining.
	 */
	public static class GetUserActInviteListResult extends WupBaseResult {

	    RomAccountReq inAuth;
	    GetUserActInviteListReq inReq;
	    GetUserActInviteListRsp outRsp;
	    int ret;
	    
	    public GetUserActInviteListResult() {
	        super();
	    }
	
	    public GetUserActInviteListResult(int errorCode, String errorMsg) {
	        super(errorCode, errorMsg);
	    }
	
	    public RomAccountReq getAuth() {
	        return inAuth;
	    }
	
	    public GetUserActInviteListResult setAuth(RomAccountReq _auth) {
	        this.inAuth = _auth;
	        return this;
	    }
	
	    public GetUserActInviteListReq getReq() {
	        return inReq;
	    }
	
	    public GetUserActInviteListResult setReq(GetUserActInviteListReq _req) {
	        this.inReq = _req;
	        return this;
	    }
	    
	    public GetUserActInviteListRsp getRsp() {
	        return outRsp;
	    }
	
	    public GetUserActInviteListResult setRsp(GetUserActInviteListRsp rsp) {
	        this.outRsp = rsp;
	        return this;
	    }

	    public int getRet() {
	        return ret;
	    }
	
	    public GetUserActInviteListResult setRet(int ret) {
	        this.ret = ret;
	        return this;
	    }
	}
	
	public interface IGetUserActInviteListCallback {
	    public void onGetUserActInviteListCallback(GetUserActInviteListResult result);
	}
	

}
