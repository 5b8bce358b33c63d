package com.tencent.tws.pipe.sdk.call;

/**
 * The Call a pipe service method returns: it already holds its result, so running it only hands
 * the body back (BnBinderWrapper reads getResonseBody).
 */
public class CallWrapper<T> implements Call<T> {
    private final T mBody;
    private volatile boolean mIsCanceled = false;
    private volatile boolean mIsExecuted = false;

    public CallWrapper(T body) {
        mBody = body;
    }

    @Override
    public void cancel() {
        mIsCanceled = true;
    }

    @Override
    public Call<T> clone() {
        return new CallWrapper<T>(mBody);
    }

    @Override
    public void enqueue(Callback<T> callback) {
        callback.onResponse(this, execute());
    }

    @Override
    public Response<T> execute() {
        mIsExecuted = true;
        return new Response<T>(mBody);
    }

    @Override
    public T getResonseBody() {
        return mBody;
    }

    @Override
    public boolean isCanceled() {
        return mIsCanceled;
    }

    @Override
    public boolean isExecuted() {
        return mIsExecuted;
    }

    @Override
    public void setTimeOut(long timeOut) {
    }
}
