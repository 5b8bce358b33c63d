// Stands in for the component SDK's AsyncWupMethod: sends one servant function call as a UniPacket by HTTP POST and decodes the reply.
package qrom.component.wup.apiv2;

import android.os.Handler;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.atomic.AtomicInteger;

import qrom.component.wup.base.WupTransport;

public abstract class AsyncWupMethod {

	private static final AtomicInteger sNextRequestId = new AtomicInteger(1);

	protected final AsyncWupOption mWupOption;
	private final String mServantName;
	private final String mFuncName;
	private final int mRequestId = sNextRequestId.getAndIncrement();
	private volatile boolean mCanceled;

	public AsyncWupMethod(String servantName, String funcName, AsyncWupOption wupOption) {
		mServantName = servantName;
		mFuncName = funcName;
		mWupOption = wupOption;
	}

	/** Puts the call's arguments into the request packet. */
	protected abstract void fillReqUniPacket(UniPacket uniPacket);

	/** Reads the return code and out-arguments from the reply packet. */
	protected abstract void fillFieldsByUniPacket(UniPacket uniPacket);

	protected void onError(int errorCode, String errorMsg) {
	}

	protected void onFinished() {
	}

	protected void handleError(final int errorCode, final String errorMsg) {
		deliver(new Runnable() {
			@Override
			public void run() {
				onError(errorCode, errorMsg);
			}
		});
	}

	protected void handleFinished() {
		deliver(new Runnable() {
			@Override
			public void run() {
				onFinished();
			}
		});
	}

	private void deliver(Runnable r) {
		if (mWupOption.getCallbackLooper() != null) {
			new Handler(mWupOption.getCallbackLooper()).post(r);
		} else {
			r.run();
		}
	}

	public long getRequestId() {
		return mRequestId;
	}

	public String getServantName() {
		return mServantName;
	}

	public String getFuncName() {
		return mFuncName;
	}

	void cancel() {
		mCanceled = true;
	}

	/** Sends the request on a worker thread; the outcome comes through handleFinished or handleError. */
	public void start() {
		WupTransport.execute(new Runnable() {
			@Override
			public void run() {
				call();
			}
		});
	}

	private void call() {
		UniPacket req = new UniPacket();
		if (mWupOption.isUseUniPacketV3()) {
			req.useVersion3();
		}
		req.setRequestId(mRequestId);
		req.setServantName(mServantName);
		req.setFuncName(mFuncName);
		try {
			fillReqUniPacket(req);
			UniPacket rsp = WupTransport.send(req, (int) mWupOption.getTimeoutMs());
			fillFieldsByUniPacket(rsp);
		} catch (WupException e) {
			if (!mCanceled) {
				handleError(e.getErrorCode(), e.getErrorMsg());
			}
			return;
		} catch (RuntimeException e) {
			if (!mCanceled) {
				handleError(WupTransport.ERR_DECODE, String.valueOf(e));
			}
			return;
		}
		if (!mCanceled) {
			handleFinished();
		}
	}
}
