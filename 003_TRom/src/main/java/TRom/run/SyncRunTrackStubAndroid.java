/*
 * Client stub that runs each remote operation of one named servant through the WUP library, in two
 * forms per operation: a callback form that returns a WupHandle at once, and a blocking form that
 * returns the server's int ret. Each operation has an abstract base class extending
 * AsyncWupMethod. It passes the operation name to the library, writes the request arguments into
 * the outgoing UniPacket, and reads ret and any response struct back from the reply. A Sync
 * subclass parks the caller on a zero-permit Semaphore until its finish or error hook releases it.
 * An Async subclass packs the outcome into a Result object and hands it to the caller's callback
 * interface. The only state shared between calls is the servant name given to the constructor,
 * because every call builds a fresh method object.
 */
package TRom.run;

import TRom.RomBaseInfo;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;
import qrom.component.wup.apiv2.WupOption.WupType;

/**
 * Stub state is limited to the servant name. Every public call creates a new method object that
 * holds that call's request, response and ret, so two calls on one stub never share those fields.
 */
public class SyncRunTrackStubAndroid {

    /**
     * Servant addressed by every call. It is assigned once in the constructor and passed into each
     * method object's constructor through getServantName().
     */
    private String mServantName;

    /**
     * The name is stored without any check, so a null or empty name reaches every method object
     * exactly as given.
     */
    public SyncRunTrackStubAndroid(String servantName) {
        mServantName = servantName;
    }

    /**
     * Each sync and async entry point reads the name through this getter when it constructs its
     * method object.
     */
    public String getServantName() {
        return mServantName;
    }

    /**
     * Shortcut that supplies a new AsyncWupOption of type WUP_NORMAL_REQUEST. A fresh option
     * object is created on every call rather than shared between calls.
     */
    public WupHandle asyncDelUserInfo(final DelUserInfoReq inReq, final IDelUserInfoCallback DelUserInfoCallback)
            throws WupException {
        return this.asyncDelUserInfo(inReq, DelUserInfoCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * The checks run before any method object exists, in the order callback, option, request. If
     * both the callback and the request are null, the callback message is the one thrown.
     */
    public WupHandle asyncDelUserInfo(final DelUserInfoReq inReq, final IDelUserInfoCallback DelUserInfoCallback,
            AsyncWupOption option) throws WupException {
        if (DelUserInfoCallback == null) {
            throw new IllegalArgumentException("DelUserInfoCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        // The callback goes into the constructor. The request is stored with setReq before
        // start(), so it is already in place for fillReqUniPacket, which puts it under the key
        // req.
        AsyncDelUserInfoMethod DelUserInfoMethod = new AsyncDelUserInfoMethod(getServantName(), option,
                DelUserInfoCallback);
        DelUserInfoMethod.setReq(inReq);

        // After start() this method does no waiting of its own. Success or failure reaches the
        // caller only through IDelUserInfoCallback, from onFinished or onError.
        DelUserInfoMethod.start();

        // The handle wraps the same method object that was just started, so the caller keeps a
        // reference to this in-flight request.
        return new WupHandle(DelUserInfoMethod);
    }

    /**
     * Blocking shortcut with a new WupOption of type WUP_NORMAL_REQUEST. The response struct comes
     * back through outRsp, and the server's ret is the return value.
     */
    public int DelUserInfo(final DelUserInfoReq inReq,
            final OutWrapper<DelUserInfoRsp> outRsp) throws WupException {
        return this.DelUserInfo(inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Validation order here is option, request, then out-wrapper. The blocking form has no
     * callback to check.
     */
    public int DelUserInfo(final DelUserInfoReq inReq, final OutWrapper<DelUserInfoRsp> outRsp,
            WupOption option) throws WupException {

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }

        // Method classes accept only AsyncWupOption, so the caller's WupOption is wrapped with
        // null as the second argument. The blocking behaviour comes from the Sync subclass, not
        // from the option.
        SyncDelUserInfoMethod syncDelUserInfoMethod = new SyncDelUserInfoMethod(getServantName(), new AsyncWupOption(
                option, null));
        syncDelUserInfoMethod.setReq(inReq);

        // start() is followed at once by waitResponse(). That call parks this thread on the
        // method's zero-permit semaphore until handleFinished or handleError releases it.
        syncDelUserInfoMethod.start();
        try {
            syncDelUserInfoMethod.waitResponse();
        } catch (InterruptedException e) {
            // InterruptedException is turned into a WupException with code -17 and the
            // interruption's message. This keeps the declared throws list to WupException alone.
            throw new WupException(-17, e.getMessage());
        }

        // handleError records the exception and only then releases the semaphore. A release
        // happens-before the acquire it satisfies, so the recorded exception is visible to this
        // thread.
        if (syncDelUserInfoMethod.getWupException() != null) {
            throw syncDelUserInfoMethod.getWupException();
        }

        // Reached only when no exception was recorded, so outRsp is written only on success. On
        // failure the wrapper keeps whatever it held before.
        outRsp.setOut(syncDelUserInfoMethod.getRsp());
        return syncDelUserInfoMethod.getRet();
    }

    /**
     * Default-option form: builds a WUP_NORMAL_REQUEST AsyncWupOption and delegates to the
     * three-argument overload.
     */
    public WupHandle asyncCommitRunTrack(final CommitRunTrackReq inStReq,
            final ICommitRunTrackCallback commitRunTrackCallback) throws WupException {
        return this.asyncCommitRunTrack(inStReq, commitRunTrackCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Rejects a null callback, option or request with IllegalArgumentException, in that order,
     * before any method object is created.
     */
    public WupHandle asyncCommitRunTrack(final CommitRunTrackReq inStReq,
            final ICommitRunTrackCallback commitRunTrackCallback, AsyncWupOption option)
                    throws WupException {
        if (commitRunTrackCallback == null) {
            throw new IllegalArgumentException("commitRunTrackCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        // setStReq stores the request that fillReqUniPacket writes under stReq. It is set before
        // start() so that the packet is built from it.
        AsyncCommitRunTrackMethod commitRunTrackMethod = new AsyncCommitRunTrackMethod(getServantName(), option,
                commitRunTrackCallback);
        commitRunTrackMethod.setStReq(inStReq);

        // The call returns right after start(). The CommitRunTrackResult is delivered to the
        // callback from onFinished or onError.
        commitRunTrackMethod.start();

        // The WupHandle wrapping the started method is the caller's only reference to this
        // request.
        return new WupHandle(commitRunTrackMethod);
    }

    /**
     * Blocking shortcut that uses a new WUP_NORMAL_REQUEST WupOption.
     */
    public int commitRunTrack(final CommitRunTrackReq inStReq,
            final OutWrapper<CommitRunTrackRsp> outStRsp) throws WupException {
        return this.commitRunTrack(inStReq, outStRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks the calling thread until a response or an error arrives. On success, outStRsp
     * receives the CommitRunTrackRsp and the method returns the server's ret.
     */
    public int commitRunTrack(final CommitRunTrackReq inStReq,
            final OutWrapper<CommitRunTrackRsp> outStRsp, WupOption option) throws WupException {

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        // The blocking WupOption is wrapped in an AsyncWupOption with a null second argument,
        // because the shared base method takes only that type.
        SyncCommitRunTrackMethod syncCommitRunTrackMethod = new SyncCommitRunTrackMethod(getServantName(),
                new AsyncWupOption(option, null));
        syncCommitRunTrackMethod.setStReq(inStReq);

        syncCommitRunTrackMethod.start();
        try {
            // Waits for the single permit that handleFinished or handleError releases.
            syncCommitRunTrackMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt during the wait surfaces as WupException code -17, carrying the
            // interruption's message.
            throw new WupException(-17, e.getMessage());
        }

        // An error recorded by handleError is rethrown unchanged, so its code and message are the
        // ones the library passed to the hook.
        if (syncCommitRunTrackMethod.getWupException() != null) {
            throw syncCommitRunTrackMethod.getWupException();
        }

        // outStRsp is filled only after a successful wait. The ret returned here was read from the
        // reply's empty key in fillFieldsByUniPacket.
        outStRsp.setOut(syncCommitRunTrackMethod.getStRsp());
        return syncCommitRunTrackMethod.getRet();
    }

    /**
     * Callback form with a default WUP_NORMAL_REQUEST AsyncWupOption.
     */
    public WupHandle asyncCommitUserMedal(final CommitUserMedalReq inStReq,
            final ICommitUserMedalCallback commitUserMedalCallback) throws WupException {
        return this.asyncCommitUserMedal(inStReq, commitUserMedalCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Same validation order as the other async entry points: callback, option, request. No network
     * work starts if any check fails.
     */
    public WupHandle asyncCommitUserMedal(final CommitUserMedalReq inStReq,
            final ICommitUserMedalCallback commitUserMedalCallback, AsyncWupOption option)
                    throws WupException {
        if (commitUserMedalCallback == null) {
            throw new IllegalArgumentException("commitUserMedalCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        // A new method object per call keeps this request's fields apart from any other
        // commitUserMedal in flight.
        AsyncCommitUserMedalMethod commitUserMedalMethod = new AsyncCommitUserMedalMethod(getServantName(), option,
                commitUserMedalCallback);
        commitUserMedalMethod.setStReq(inStReq);

        // Returns without waiting once start() has been called. The ICommitUserMedalCallback later
        // receives either an error result or a filled one.
        commitUserMedalMethod.start();

        return new WupHandle(commitUserMedalMethod);
    }

    /**
     * Blocking shortcut with a WUP_NORMAL_REQUEST WupOption.
     */
    public int commitUserMedal(final CommitUserMedalReq inStReq,
            final OutWrapper<CommitUserMedalRsp> outStRsp) throws WupException {
        return this.commitUserMedal(inStReq, outStRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking commitUserMedal. It returns ret on success and throws the recorded WupException on
     * failure, leaving outStRsp untouched in that case.
     */
    public int commitUserMedal(final CommitUserMedalReq inStReq,
            final OutWrapper<CommitUserMedalRsp> outStRsp, WupOption option) throws WupException {

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        // Converts the WupOption into the AsyncWupOption that SyncCommitUserMedalMethod's
        // constructor requires.
        SyncCommitUserMedalMethod syncCommitUserMedalMethod = new SyncCommitUserMedalMethod(getServantName(),
                new AsyncWupOption(option, null));
        syncCommitUserMedalMethod.setStReq(inStReq);

        // start() must come before waitResponse(). Waiting first would block forever on the
        // zero-permit semaphore, since nothing would ever release it.
        syncCommitUserMedalMethod.start();
        try {
            syncCommitUserMedalMethod.waitResponse();
        } catch (InterruptedException e) {
            // Interruption is reported as WupException code -17.
            throw new WupException(-17, e.getMessage());
        }

        // A non-null exception means handleError ran instead of handleFinished.
        if (syncCommitUserMedalMethod.getWupException() != null) {
            throw syncCommitUserMedalMethod.getWupException();
        }

        // Copies the decoded CommitUserMedalRsp into the caller's wrapper, then returns ret.
        outStRsp.setOut(syncCommitUserMedalMethod.getStRsp());
        return syncCommitUserMedalMethod.getRet();
    }

    /**
     * Default-option callback form. Unlike most operations it takes two plain arguments instead of
     * one request struct.
     */
    public WupHandle asyncDelUserData(final RomBaseInfo inStOperateUser, final long inIRomId,
            final IDelUserDataCallback delUserDataCallback) throws WupException {
        return this.asyncDelUserData(inStOperateUser, inIRomId, delUserDataCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Only the callback, the option and the RomBaseInfo are null-checked. inIRomId is a primitive
     * long, so it cannot be null and no range check is applied; 0 or a negative id is sent as
     * given.
     */
    public WupHandle asyncDelUserData(final RomBaseInfo inStOperateUser, final long inIRomId,
            final IDelUserDataCallback delUserDataCallback, AsyncWupOption option)
            throws WupException {
        if (delUserDataCallback == null) {
            throw new IllegalArgumentException("delUserDataCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStOperateUser == null) {
            throw new IllegalArgumentException("inStOperateUser should not be null");
        }

        // The two arguments are stored separately on the method object, and fillReqUniPacket
        // writes them under stOperateUser and iRomId.
        AsyncDelUserDataMethod delUserDataMethod = new AsyncDelUserDataMethod(getServantName(), option,
                delUserDataCallback);
        delUserDataMethod.setStOperateUser(inStOperateUser);
        // Both setters run before start(), so both values are present when the request packet is
        // filled.
        delUserDataMethod.setIRomId(inIRomId);

        // No waiting here. IDelUserDataCallback receives the outcome.
        delUserDataMethod.start();

        return new WupHandle(delUserDataMethod);
    }

    /**
     * Blocking shortcut with a WUP_NORMAL_REQUEST WupOption. This operation reads no response
     * struct back, so there is no out-wrapper parameter.
     */
    public int delUserData(final RomBaseInfo inStOperateUser, final long inIRomId) throws WupException {
        return this.delUserData(inStOperateUser, inIRomId, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Validates the option and the operator info. The long id needs no check.
     */
    public int delUserData(final RomBaseInfo inStOperateUser, final long inIRomId, WupOption option) throws WupException {

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStOperateUser == null) {
            throw new IllegalArgumentException("inStOperateUser should not be null");
        }

        // Wraps the WupOption in an AsyncWupOption because the method class only accepts that
        // type.
        SyncDelUserDataMethod syncDelUserDataMethod = new SyncDelUserDataMethod(getServantName(), new AsyncWupOption(
                option, null));
        syncDelUserDataMethod.setStOperateUser(inStOperateUser);
        // Both request values must be set before start(), for the same reason as in the async
        // form.
        syncDelUserDataMethod.setIRomId(inIRomId);

        syncDelUserDataMethod.start();
        try {
            // Blocks until a hook releases the method's semaphore.
            syncDelUserDataMethod.waitResponse();
        } catch (InterruptedException e) {
            // Interrupts are mapped to WupException code -17.
            throw new WupException(-17, e.getMessage());
        }

        // The recorded error is rethrown as it stands.
        if (syncDelUserDataMethod.getWupException() != null) {
            throw syncDelUserDataMethod.getWupException();
        }

        // ret is the only result of delUserData, read from the reply's empty key.
        return syncDelUserDataMethod.getRet();
    }

    /**
     * Default-option callback form for getMedalIconList.
     */
    public WupHandle asyncGetMedalIconList(final GetMedalIconListReq inStReq,
            final IGetMedalIconListCallback getMedalIconListCallback) throws WupException {
        return this.asyncGetMedalIconList(inStReq, getMedalIconListCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Throws IllegalArgumentException for a null callback, option or request, checked in that
     * order.
     */
    public WupHandle asyncGetMedalIconList(final GetMedalIconListReq inStReq,
            final IGetMedalIconListCallback getMedalIconListCallback, AsyncWupOption option)
                    throws WupException {
        if (getMedalIconListCallback == null) {
            throw new IllegalArgumentException("getMedalIconListCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        // Fresh method object bound to the caller's callback. The request is attached next and the
        // call then started.
        AsyncGetMedalIconListMethod getMedalIconListMethod = new AsyncGetMedalIconListMethod(getServantName(), option,
                getMedalIconListCallback);
        getMedalIconListMethod.setStReq(inStReq);

        // After start() the caller gets control back. The result arrives through
        // IGetMedalIconListCallback.
        getMedalIconListMethod.start();

        return new WupHandle(getMedalIconListMethod);
    }

    /**
     * Blocking shortcut with a WUP_NORMAL_REQUEST WupOption.
     */
    public int getMedalIconList(final GetMedalIconListReq inStReq,
            final OutWrapper<GetMedalIconListRsp> outStRsp) throws WupException {
        return this.getMedalIconList(inStReq, outStRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getMedalIconList. It fills outStRsp and returns ret on success, and otherwise
     * throws.
     */
    public int getMedalIconList(final GetMedalIconListReq inStReq,
            final OutWrapper<GetMedalIconListRsp> outStRsp, WupOption option) throws WupException {

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        // The caller's WupOption is wrapped with a null second argument, as in every blocking call
        // here.
        SyncGetMedalIconListMethod syncGetMedalIconListMethod = new SyncGetMedalIconListMethod(getServantName(),
                new AsyncWupOption(option, null));
        syncGetMedalIconListMethod.setStReq(inStReq);

        syncGetMedalIconListMethod.start();
        try {
            // Parks this thread until handleFinished or handleError adds the semaphore's one
            // permit.
            syncGetMedalIconListMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        // handleError stores this exception before releasing, so a non-null value here is
        // reliable.
        if (syncGetMedalIconListMethod.getWupException() != null) {
            throw syncGetMedalIconListMethod.getWupException();
        }

        // Reached on success only. It hands the decoded GetMedalIconListRsp to the caller.
        outStRsp.setOut(syncGetMedalIconListMethod.getStRsp());
        return syncGetMedalIconListMethod.getRet();
    }

    /**
     * Callback form for getRunRecord using the default WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncGetRunRecord(final GetRunRecordReq inStReq,
            final IGetRunRecordCallback getRunRecordCallback) throws WupException {
        return this.asyncGetRunRecord(inStReq, getRunRecordCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Rejects a null callback, option or request before any request is built.
     */
    public WupHandle asyncGetRunRecord(final GetRunRecordReq inStReq,
            final IGetRunRecordCallback getRunRecordCallback, AsyncWupOption option)
                    throws WupException {
        if (getRunRecordCallback == null) {
            throw new IllegalArgumentException("getRunRecordCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        // The callback is bound at construction and cannot be replaced afterwards.
        AsyncGetRunRecordMethod getRunRecordMethod = new AsyncGetRunRecordMethod(getServantName(), option,
                getRunRecordCallback);
        getRunRecordMethod.setStReq(inStReq);

        // Starting the call is the last step before handing back the WupHandle.
        getRunRecordMethod.start();

        return new WupHandle(getRunRecordMethod);
    }

    /**
     * Blocking shortcut with a WUP_NORMAL_REQUEST WupOption.
     */
    public int getRunRecord(final GetRunRecordReq inStReq,
            final OutWrapper<GetRunRecordRsp> outStRsp) throws WupException {
        return this.getRunRecord(inStReq, outStRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getRunRecord. The response goes to outStRsp and ret is returned.
     */
    public int getRunRecord(final GetRunRecordReq inStReq,
            final OutWrapper<GetRunRecordRsp> outStRsp, WupOption option) throws WupException {

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        // WupOption to AsyncWupOption conversion, with null as the second argument.
        SyncGetRunRecordMethod syncGetRunRecordMethod = new SyncGetRunRecordMethod(getServantName(),
                new AsyncWupOption(option, null));
        syncGetRunRecordMethod.setStReq(inStReq);

        syncGetRunRecordMethod.start();
        try {
            // Blocking wait. It cannot return before a hook has released a permit, because the
            // semaphore starts at 0.
            syncGetRunRecordMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        // Rethrows the error recorded by handleError.
        if (syncGetRunRecordMethod.getWupException() != null) {
            throw syncGetRunRecordMethod.getWupException();
        }

        // Success path: copies the GetRunRecordRsp out, then returns ret.
        outStRsp.setOut(syncGetRunRecordMethod.getStRsp());
        return syncGetRunRecordMethod.getRet();
    }

    /**
     * Default-option callback form for getRunTrackDetail.
     */
    public WupHandle asyncGetRunTrackDetail(final GetRunTrackDetailReq inStReq,
            final IGetRunTrackDetailCallback getRunTrackDetailCallback) throws WupException {
        return this.asyncGetRunTrackDetail(inStReq, getRunTrackDetailCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Validates callback, option and request in that order, so the first null found decides the
     * message.
     */
    public WupHandle asyncGetRunTrackDetail(final GetRunTrackDetailReq inStReq,
            final IGetRunTrackDetailCallback getRunTrackDetailCallback, AsyncWupOption option)
                    throws WupException {
        if (getRunTrackDetailCallback == null) {
            throw new IllegalArgumentException("getRunTrackDetailCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        // One method object per call, carrying this call's request and, later, its decoded reply.
        AsyncGetRunTrackDetailMethod getRunTrackDetailMethod = new AsyncGetRunTrackDetailMethod(getServantName(), option,
                getRunTrackDetailCallback);
        getRunTrackDetailMethod.setStReq(inStReq);

        getRunTrackDetailMethod.start();

        // The handle wraps the already-started method object.
        return new WupHandle(getRunTrackDetailMethod);
    }

    /**
     * Blocking shortcut with a WUP_NORMAL_REQUEST WupOption.
     */
    public int getRunTrackDetail(final GetRunTrackDetailReq inStReq,
            final OutWrapper<GetRunTrackDetailRsp> outStRsp) throws WupException {
        return this.getRunTrackDetail(inStReq, outStRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getRunTrackDetail. It returns ret, or throws the WupException recorded on failure.
     */
    public int getRunTrackDetail(final GetRunTrackDetailReq inStReq,
            final OutWrapper<GetRunTrackDetailRsp> outStRsp, WupOption option) throws WupException {

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        // Same option wrapping as the other blocking calls.
        SyncGetRunTrackDetailMethod syncGetRunTrackDetailMethod = new SyncGetRunTrackDetailMethod(getServantName(),
                new AsyncWupOption(option, null));
        syncGetRunTrackDetailMethod.setStReq(inStReq);

        // The request is started before the wait, so a hook can eventually release the waiting
        // thread.
        syncGetRunTrackDetailMethod.start();
        try {
            syncGetRunTrackDetailMethod.waitResponse();
        } catch (InterruptedException e) {
            // Maps InterruptedException to WupException code -17.
            throw new WupException(-17, e.getMessage());
        }

        if (syncGetRunTrackDetailMethod.getWupException() != null) {
            throw syncGetRunTrackDetailMethod.getWupException();
        }

        // Delivers the GetRunTrackDetailRsp through the wrapper only after a successful wait.
        outStRsp.setOut(syncGetRunTrackDetailMethod.getStRsp());
        return syncGetRunTrackDetailMethod.getRet();
    }

    /**
     * Callback form for getRunTrackList with a default WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncGetRunTrackList(final GetRunTrackListReq inStReq,
            final IGetRunTrackListCallback getRunTrackListCallback) throws WupException {
        return this.asyncGetRunTrackList(inStReq, getRunTrackListCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Null checks run in the order callback, option, request, before anything is started.
     */
    public WupHandle asyncGetRunTrackList(final GetRunTrackListReq inStReq,
            final IGetRunTrackListCallback getRunTrackListCallback, AsyncWupOption option)
                    throws WupException {
        if (getRunTrackListCallback == null) {
            throw new IllegalArgumentException("getRunTrackListCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        // Builds the async method with the caller's callback, which both of its hooks invoke.
        AsyncGetRunTrackListMethod getRunTrackListMethod = new AsyncGetRunTrackListMethod(getServantName(), option,
                getRunTrackListCallback);
        getRunTrackListMethod.setStReq(inStReq);

        // Returns right after starting. The GetRunTrackListResult comes through the callback.
        getRunTrackListMethod.start();

        return new WupHandle(getRunTrackListMethod);
    }

    /**
     * Blocking shortcut with a WUP_NORMAL_REQUEST WupOption.
     */
    public int getRunTrackList(final GetRunTrackListReq inStReq,
            final OutWrapper<GetRunTrackListRsp> outStRsp) throws WupException {
        return this.getRunTrackList(inStReq, outStRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getRunTrackList. outStRsp receives the list response on success.
     */
    public int getRunTrackList(final GetRunTrackListReq inStReq,
            final OutWrapper<GetRunTrackListRsp> outStRsp, WupOption option) throws WupException {

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        // Wraps the WupOption for the method class constructor.
        SyncGetRunTrackListMethod syncGetRunTrackListMethod = new SyncGetRunTrackListMethod(getServantName(),
                new AsyncWupOption(option, null));
        syncGetRunTrackListMethod.setStReq(inStReq);

        syncGetRunTrackListMethod.start();
        try {
            // Waits on the method's semaphore, which starts with zero permits.
            syncGetRunTrackListMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        // A recorded exception means the error hook ran, so no response is copied out.
        if (syncGetRunTrackListMethod.getWupException() != null) {
            throw syncGetRunTrackListMethod.getWupException();
        }

        // Copies the GetRunTrackListRsp out and returns ret.
        outStRsp.setOut(syncGetRunTrackListMethod.getStRsp());
        return syncGetRunTrackListMethod.getRet();
    }

    /**
     * Callback form for getUserInfo with a default WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncGetUserInfo(final GetUserInfoReq inStReq,
            final IGetUserInfoCallback getUserInfoCallback) throws WupException {
        return this.asyncGetUserInfo(inStReq, getUserInfoCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Null checks cover callback, option and request. A failing check throws before the request
     * starts.
     */
    public WupHandle asyncGetUserInfo(final GetUserInfoReq inStReq,
            final IGetUserInfoCallback getUserInfoCallback, AsyncWupOption option)
            throws WupException {
        if (getUserInfoCallback == null) {
            throw new IllegalArgumentException("getUserInfoCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        // Fresh method object per call, holding only this request.
        AsyncGetUserInfoMethod getUserInfoMethod = new AsyncGetUserInfoMethod(getServantName(), option,
                getUserInfoCallback);
        getUserInfoMethod.setStReq(inStReq);

        // Non-blocking: the outcome is reported through IGetUserInfoCallback.
        getUserInfoMethod.start();

        return new WupHandle(getUserInfoMethod);
    }

    /**
     * Blocking shortcut with a WUP_NORMAL_REQUEST WupOption.
     */
    public int getUserInfo(final GetUserInfoReq inStReq,
            final OutWrapper<GetUserInfoRsp> outStRsp) throws WupException {
        return this.getUserInfo(inStReq, outStRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getUserInfo. It returns ret and fills outStRsp on success.
     */
    public int getUserInfo(final GetUserInfoReq inStReq,
            final OutWrapper<GetUserInfoRsp> outStRsp, WupOption option) throws WupException {

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        // Option wrapping identical to the other blocking calls.
        SyncGetUserInfoMethod syncGetUserInfoMethod = new SyncGetUserInfoMethod(getServantName(),
                new AsyncWupOption(option, null));
        syncGetUserInfoMethod.setStReq(inStReq);

        syncGetUserInfoMethod.start();
        try {
            // Blocks until either hook releases a permit.
            syncGetUserInfoMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        // Rethrows the WupException built from the error hook's code and message.
        if (syncGetUserInfoMethod.getWupException() != null) {
            throw syncGetUserInfoMethod.getWupException();
        }

        // Success only: passes the GetUserInfoRsp to the caller.
        outStRsp.setOut(syncGetUserInfoMethod.getStRsp());
        return syncGetUserInfoMethod.getRet();
    }

    /**
     * Callback form for getUserLevel with a default WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncGetUserLevel(final GetUserLevelReq inStReq,
            final IGetUserLevelCallback getUserLevelCallback) throws WupException {
        return this.asyncGetUserLevel(inStReq, getUserLevelCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Rejects null arguments in the order callback, option, request.
     */
    public WupHandle asyncGetUserLevel(final GetUserLevelReq inStReq,
            final IGetUserLevelCallback getUserLevelCallback, AsyncWupOption option)
            throws WupException {
        if (getUserLevelCallback == null) {
            throw new IllegalArgumentException("getUserLevelCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        // The callback is stored in the method object and called from onError or onFinished.
        AsyncGetUserLevelMethod getUserLevelMethod = new AsyncGetUserLevelMethod(getServantName(), option,
                getUserLevelCallback);
        getUserLevelMethod.setStReq(inStReq);

        getUserLevelMethod.start();

        // Gives the caller a handle to the started request.
        return new WupHandle(getUserLevelMethod);
    }

    /**
     * Blocking shortcut with a WUP_NORMAL_REQUEST WupOption.
     */
    public int getUserLevel(final GetUserLevelReq inStReq,
            final OutWrapper<GetUserLevelRsp> outStRsp) throws WupException {
        return this.getUserLevel(inStReq, outStRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getUserLevel. It throws on failure and returns ret on success.
     */
    public int getUserLevel(final GetUserLevelReq inStReq,
            final OutWrapper<GetUserLevelRsp> outStRsp, WupOption option) throws WupException {

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        // Wraps the WupOption into the AsyncWupOption the method class requires.
        SyncGetUserLevelMethod syncGetUserLevelMethod = new SyncGetUserLevelMethod(getServantName(),
                new AsyncWupOption(option, null));
        syncGetUserLevelMethod.setStReq(inStReq);

        // Starts the request, then waits on the semaphore.
        syncGetUserLevelMethod.start();
        try {
            syncGetUserLevelMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        // A non-null exception leaves outStRsp untouched.
        if (syncGetUserLevelMethod.getWupException() != null) {
            throw syncGetUserLevelMethod.getWupException();
        }

        // Hands the GetUserLevelRsp to the caller's wrapper.
        outStRsp.setOut(syncGetUserLevelMethod.getStRsp());
        return syncGetUserLevelMethod.getRet();
    }

    /**
     * Callback form for getUserMedalList with a default WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncGetUserMedalList(final GetUserMedalListReq inStReq,
            final IGetUserMedalListCallback getUserMedalListCallback) throws WupException {
        return this.asyncGetUserMedalList(inStReq, getUserMedalListCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Callback, option and request must all be non-null.
     */
    public WupHandle asyncGetUserMedalList(final GetUserMedalListReq inStReq,
            final IGetUserMedalListCallback getUserMedalListCallback, AsyncWupOption option)
                    throws WupException {
        if (getUserMedalListCallback == null) {
            throw new IllegalArgumentException("getUserMedalListCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        // Creates the async method bound to the medal-list callback.
        AsyncGetUserMedalListMethod getUserMedalListMethod = new AsyncGetUserMedalListMethod(getServantName(), option,
                getUserMedalListCallback);
        getUserMedalListMethod.setStReq(inStReq);

        // Control returns to the caller right after start().
        getUserMedalListMethod.start();

        return new WupHandle(getUserMedalListMethod);
    }

    /**
     * Blocking shortcut with a WUP_NORMAL_REQUEST WupOption.
     */
    public int getUserMedalList(final GetUserMedalListReq inStReq,
            final OutWrapper<GetUserMedalListRsp> outStRsp) throws WupException {
        return this.getUserMedalList(inStReq, outStRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getUserMedalList. The response goes to outStRsp and ret is returned.
     */
    public int getUserMedalList(final GetUserMedalListReq inStReq,
            final OutWrapper<GetUserMedalListRsp> outStRsp, WupOption option) throws WupException {

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        // Same AsyncWupOption wrapping with a null second argument.
        SyncGetUserMedalListMethod syncGetUserMedalListMethod = new SyncGetUserMedalListMethod(getServantName(),
                new AsyncWupOption(option, null));
        syncGetUserMedalListMethod.setStReq(inStReq);

        syncGetUserMedalListMethod.start();
        try {
            // Waits for the single release from a hook.
            syncGetUserMedalListMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        // Error path: rethrow and skip the copy below.
        if (syncGetUserMedalListMethod.getWupException() != null) {
            throw syncGetUserMedalListMethod.getWupException();
        }

        // Copies the GetUserMedalListRsp out and returns ret.
        outStRsp.setOut(syncGetUserMedalListMethod.getStRsp());
        return syncGetUserMedalListMethod.getRet();
    }

    /**
     * Callback form for getUserSetting with a default WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncGetUserSetting(final GetUserSettingReq inStReq,
            final IGetUserSettingCallback getUserSettingCallback) throws WupException {
        return this.asyncGetUserSetting(inStReq, getUserSettingCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Validates callback, option and request before building anything.
     */
    public WupHandle asyncGetUserSetting(final GetUserSettingReq inStReq,
            final IGetUserSettingCallback getUserSettingCallback, AsyncWupOption option)
                    throws WupException {
        if (getUserSettingCallback == null) {
            throw new IllegalArgumentException("getUserSettingCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        // Builds the async method that reports through IGetUserSettingCallback.
        AsyncGetUserSettingMethod getUserSettingMethod = new AsyncGetUserSettingMethod(getServantName(), option,
                getUserSettingCallback);
        getUserSettingMethod.setStReq(inStReq);

        getUserSettingMethod.start();

        // The handle refers to the started method object.
        return new WupHandle(getUserSettingMethod);
    }

    /**
     * Blocking shortcut with a WUP_NORMAL_REQUEST WupOption.
     */
    public int getUserSetting(final GetUserSettingReq inStReq,
            final OutWrapper<GetUserSettingRsp> outStRsp) throws WupException {
        return this.getUserSetting(inStReq, outStRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking getUserSetting. It returns ret and fills outStRsp on success.
     */
    public int getUserSetting(final GetUserSettingReq inStReq,
            final OutWrapper<GetUserSettingRsp> outStRsp, WupOption option) throws WupException {

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        // Option wrapping for the method class constructor.
        SyncGetUserSettingMethod syncGetUserSettingMethod = new SyncGetUserSettingMethod(getServantName(),
                new AsyncWupOption(option, null));
        syncGetUserSettingMethod.setStReq(inStReq);

        syncGetUserSettingMethod.start();
        try {
            // Blocks this thread until the request finishes or fails.
            syncGetUserSettingMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        // Rethrows the recorded error.
        if (syncGetUserSettingMethod.getWupException() != null) {
            throw syncGetUserSettingMethod.getWupException();
        }

        // Delivers the GetUserSettingRsp only when no error was recorded.
        outStRsp.setOut(syncGetUserSettingMethod.getStRsp());
        return syncGetUserSettingMethod.getRet();
    }

    /**
     * Callback form for updateUserInfo with a default WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncUpdateUserInfo(final UpdateUserInfoReq inStReq,
            final IUpdateUserInfoCallback updateUserInfoCallback) throws WupException {
        return this.asyncUpdateUserInfo(inStReq, updateUserInfoCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Throws IllegalArgumentException for a null callback, option or request.
     */
    public WupHandle asyncUpdateUserInfo(final UpdateUserInfoReq inStReq,
            final IUpdateUserInfoCallback updateUserInfoCallback, AsyncWupOption option)
                    throws WupException {
        if (updateUserInfoCallback == null) {
            throw new IllegalArgumentException("updateUserInfoCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        // The method object carries the callback, and setStReq attaches the update request.
        AsyncUpdateUserInfoMethod updateUserInfoMethod = new AsyncUpdateUserInfoMethod(getServantName(), option,
                updateUserInfoCallback);
        updateUserInfoMethod.setStReq(inStReq);

        // Returns without waiting after start().
        updateUserInfoMethod.start();

        return new WupHandle(updateUserInfoMethod);
    }

    /**
     * Blocking shortcut with a WUP_NORMAL_REQUEST WupOption.
     */
    public int updateUserInfo(final UpdateUserInfoReq inStReq,
            final OutWrapper<UpdateUserInfoRsp> outStRsp) throws WupException {
        return this.updateUserInfo(inStReq, outStRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking updateUserInfo. It returns ret and passes back the UpdateUserInfoRsp.
     */
    public int updateUserInfo(final UpdateUserInfoReq inStReq,
            final OutWrapper<UpdateUserInfoRsp> outStRsp, WupOption option) throws WupException {

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        // Wraps the WupOption as the other blocking calls do.
        SyncUpdateUserInfoMethod syncUpdateUserInfoMethod = new SyncUpdateUserInfoMethod(getServantName(),
                new AsyncWupOption(option, null));
        syncUpdateUserInfoMethod.setStReq(inStReq);

        syncUpdateUserInfoMethod.start();
        try {
            // Waits on the semaphore that a hook releases.
            syncUpdateUserInfoMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        // A recorded exception is thrown instead of returning.
        if (syncUpdateUserInfoMethod.getWupException() != null) {
            throw syncUpdateUserInfoMethod.getWupException();
        }

        // Success path copies the response out.
        outStRsp.setOut(syncUpdateUserInfoMethod.getStRsp());
        return syncUpdateUserInfoMethod.getRet();
    }

    /**
     * Callback form for updateUserLevel with a default WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncUpdateUserLevel(final UpdateUserLevelReq inStReq,
            final IUpdateUserLevelCallback updateUserLevelCallback) throws WupException {
        return this.asyncUpdateUserLevel(inStReq, updateUserLevelCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Null checks in the order callback, option, request.
     */
    public WupHandle asyncUpdateUserLevel(final UpdateUserLevelReq inStReq,
            final IUpdateUserLevelCallback updateUserLevelCallback, AsyncWupOption option)
                    throws WupException {
        if (updateUserLevelCallback == null) {
            throw new IllegalArgumentException("updateUserLevelCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        // Builds the async method for updateUserLevel.
        AsyncUpdateUserLevelMethod updateUserLevelMethod = new AsyncUpdateUserLevelMethod(getServantName(), option,
                updateUserLevelCallback);
        updateUserLevelMethod.setStReq(inStReq);

        updateUserLevelMethod.start();

        // The handle wraps the started method object.
        return new WupHandle(updateUserLevelMethod);
    }

    /**
     * Blocking shortcut with a WUP_NORMAL_REQUEST WupOption.
     */
    public int updateUserLevel(final UpdateUserLevelReq inStReq,
            final OutWrapper<UpdateUserLevelRsp> outStRsp) throws WupException {
        return this.updateUserLevel(inStReq, outStRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking updateUserLevel. It returns ret, or throws on failure.
     */
    public int updateUserLevel(final UpdateUserLevelReq inStReq,
            final OutWrapper<UpdateUserLevelRsp> outStRsp, WupOption option) throws WupException {

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        // Option wrapping for the Sync method class.
        SyncUpdateUserLevelMethod syncUpdateUserLevelMethod = new SyncUpdateUserLevelMethod(getServantName(),
                new AsyncWupOption(option, null));
        syncUpdateUserLevelMethod.setStReq(inStReq);

        // start() must precede waitResponse(), or nothing would ever release the waiting thread.
        syncUpdateUserLevelMethod.start();
        try {
            syncUpdateUserLevelMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        // Rethrows the exception recorded by handleError.
        if (syncUpdateUserLevelMethod.getWupException() != null) {
            throw syncUpdateUserLevelMethod.getWupException();
        }

        // Copies the UpdateUserLevelRsp out and returns ret.
        outStRsp.setOut(syncUpdateUserLevelMethod.getStRsp());
        return syncUpdateUserLevelMethod.getRet();
    }

    /**
     * Callback form for updateUserSetting with a default WUP_NORMAL_REQUEST option.
     */
    public WupHandle asyncUpdateUserSetting(final UpdateUserSettingReq inStReq,
            final IUpdateUserSettingCallback updateUserSettingCallback) throws WupException {
        return this.asyncUpdateUserSetting(inStReq, updateUserSettingCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Validates callback, option and request before anything starts.
     */
    public WupHandle asyncUpdateUserSetting(final UpdateUserSettingReq inStReq,
            final IUpdateUserSettingCallback updateUserSettingCallback, AsyncWupOption option)
                    throws WupException {
        if (updateUserSettingCallback == null) {
            throw new IllegalArgumentException("updateUserSettingCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }

        // The method object owns this call's request and callback.
        AsyncUpdateUserSettingMethod updateUserSettingMethod = new AsyncUpdateUserSettingMethod(getServantName(),
                option, updateUserSettingCallback);
        updateUserSettingMethod.setStReq(inStReq);

        // After start() the result reaches the caller only through the callback.
        updateUserSettingMethod.start();

        return new WupHandle(updateUserSettingMethod);
    }

    /**
     * Blocking shortcut with a WUP_NORMAL_REQUEST WupOption.
     */
    public int updateUserSetting(final UpdateUserSettingReq inStReq,
            final OutWrapper<UpdateUserSettingRsp> outStRsp) throws WupException {
        return this.updateUserSetting(inStReq, outStRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocking updateUserSetting. On success outStRsp is filled and ret returned.
     */
    public int updateUserSetting(final UpdateUserSettingReq inStReq,
            final OutWrapper<UpdateUserSettingRsp> outStRsp, WupOption option) throws WupException {

        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inStReq == null) {
            throw new IllegalArgumentException("inStReq should not be null");
        }
        if (outStRsp == null) {
            throw new IllegalArgumentException("outStRsp should not be null");
        }

        // Wraps the WupOption into the AsyncWupOption the constructor needs.
        SyncUpdateUserSettingMethod syncUpdateUserSettingMethod = new SyncUpdateUserSettingMethod(getServantName(),
                new AsyncWupOption(option, null));
        syncUpdateUserSettingMethod.setStReq(inStReq);

        syncUpdateUserSettingMethod.start();
        try {
            // Blocks until a hook releases the semaphore.
            syncUpdateUserSettingMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        // Throws the WupException built in handleError.
        if (syncUpdateUserSettingMethod.getWupException() != null) {
            throw syncUpdateUserSettingMethod.getWupException();
        }

        // Hands back the UpdateUserSettingRsp and the server's ret.
        outStRsp.setOut(syncUpdateUserSettingMethod.getStRsp());
        return syncUpdateUserSettingMethod.getRet();
    }

    /**
     * Blocking variant. It adds a zero-permit semaphore and an error slot to the base method, and
     * overrides the handleFinished and handleError hooks rather than onFinished and onError.
     */
    private static class SyncUpdateUserSettingMethod extends UpdateUserSettingBaseMethod {

        public SyncUpdateUserSettingMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        /**
         * Null until handleError runs. The blocking updateUserSetting call reads it after
         * waitResponse returns to decide between throwing and returning ret.
         */
        private WupException mWupException;
        /**
         * Zero initial permits make acquire block. One release raises the count from 0 to 1 and
         * the waiting acquire takes it back to 0, so each hook call produces one wake-up.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        /**
         * Called once by the blocking stub method after start(). It throws InterruptedException if
         * the waiting thread is interrupted, which the stub converts to a WupException.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        /**
         * Success hook. It releases without touching the error slot, so getWupException() stays
         * null and the caller goes on to read getStRsp() and getRet().
         */
        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        /**
         * The exception is stored before the release. Reversing these two steps would let the
         * woken caller read a null error and report success.
         */
        @Override
        protected void handleError(int errorCode, String errorMsg) {
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant. It overrides onError and onFinished to turn the outcome into an
     * UpdateUserSettingResult for the caller's IUpdateUserSettingCallback.
     */
    private static class AsyncUpdateUserSettingMethod extends UpdateUserSettingBaseMethod {

        public AsyncUpdateUserSettingMethod(String servantName, AsyncWupOption wupOption,
                IUpdateUserSettingCallback updateUserSettingCallback) {
            super(servantName, wupOption);

            mUpdateUserSettingCallback = updateUserSettingCallback;
        }

        /**
         * Non-null for every instance built by asyncUpdateUserSetting, which rejects a null
         * callback first. Both hooks call it without a check.
         */
        private IUpdateUserSettingCallback mUpdateUserSettingCallback;

        /**
         * The error path copies only the error code, message and request id. Request, response and
         * ret stay at null, null and 0 in the result.
         */
        @Override
        protected void onError(int errorCode, String errorMsg) {
            UpdateUserSettingResult result = new UpdateUserSettingResult(errorCode, errorMsg);
            // The request id lets a callback tell apart the results of several requests that share
            // one callback.
            result.setRequestId(getRequestId());

            mUpdateUserSettingCallback.onUpdateUserSettingCallback(result);
        }

        /**
         * Success path. It carries the original request back alongside the response and ret, all
         * read from this method object's fields.
         */
        @Override
        protected void onFinished() {
            UpdateUserSettingResult result = new UpdateUserSettingResult();
            result.setRequestId(getRequestId());

            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());

            // The callback runs directly inside this hook, on whichever thread invoked onFinished.
            mUpdateUserSettingCallback.onUpdateUserSettingCallback(result);
        }
    }

    /**
     * Shared by both variants. It holds the request, response and ret for one call, writes the
     * request into the outgoing packet and reads the reply fields back.
     */
    private static abstract class UpdateUserSettingBaseMethod extends AsyncWupMethod {

        public UpdateUserSettingBaseMethod(String servantName, AsyncWupOption wupOption) {
            // The string is the operation name updateUserSetting, handed to AsyncWupMethod
            // together with the servant name.
            super(servantName, "updateUserSetting", wupOption);
        }

        /**
         * Package-private fields. inStReq is set by setStReq before start(); outStRsp and ret stay
         * null and 0 until fillFieldsByUniPacket assigns them.
         */
        UpdateUserSettingReq inStReq;
        UpdateUserSettingRsp outStRsp;
        int ret;

        public UpdateUserSettingReq getStReq() {
            return inStReq;
        }

        public void setStReq(UpdateUserSettingReq stReq) {
            this.inStReq = stReq;
        }

        public UpdateUserSettingRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        /**
         * Only the request struct is written, under the key stReq.
         */
        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            reqPacket.put("stReq", inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            // mWupOption comes from AsyncWupMethod. Its V3 flag picks between typed decoding with
            // getByClass and untyped get() with casts.
            if (mWupOption.isUseUniPacketV3()) {
                // getByClass takes a prototype: 0 makes the empty-key entry decode as an int, and
                // a new UpdateUserSettingRsp gives the struct type for stRsp. For example, a reply
                // whose empty key holds 2 sets ret to 2.
                ret = respPacket.getByClass("", 0);
                outStRsp = respPacket.getByClass("stRsp", new UpdateUserSettingRsp());
            } else {
                // get() returns Object, so the Integer cast unboxes into ret and the response is
                // cast to UpdateUserSettingRsp.
                ret = (Integer) respPacket.get("");
                outStRsp = (UpdateUserSettingRsp) respPacket.get("stRsp");
            }
        }

    }

    /**
     * Single-method callback, invoked from both onError and onFinished of
     * AsyncUpdateUserSettingMethod.
     */
    public interface IUpdateUserSettingCallback {
        public void onUpdateUserSettingCallback(UpdateUserSettingResult result);
    }

    /**
     * Value object handed to the callback. It builds on WupBaseResult for the error code, message
     * and request id.
     */
    public static class UpdateUserSettingResult extends WupBaseResult {

        UpdateUserSettingReq inStReq;
        UpdateUserSettingRsp outStRsp;
        int ret;

        /**
         * Used for success results, whose fields onFinished fills one setter at a time.
         */
        public UpdateUserSettingResult() {
        }

        /**
         * Only onError uses this constructor, passing the code and message it received.
         */
        public UpdateUserSettingResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public UpdateUserSettingReq getStReq() {
            return inStReq;
        }

        /**
         * Setters return this so they can be chained. The fields are also package-private, so code
         * in TRom.run can reach them directly.
         */
        public UpdateUserSettingResult setStReq(UpdateUserSettingReq stReq) {
            this.inStReq = stReq;
            return this;
        }

        public UpdateUserSettingRsp getStRsp() {
            return outStRsp;
        }

        public UpdateUserSettingResult setStRsp(UpdateUserSettingRsp stRsp) {
            this.outStRsp = stRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public UpdateUserSettingResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Blocking variant for updateUserLevel. waitResponse parks the caller, and whichever of
     * handleFinished or handleError runs adds the one permit that wakes it.
     */
    private static class SyncUpdateUserLevelMethod extends UpdateUserLevelBaseMethod {

        public SyncUpdateUserLevelMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        private WupException mWupException;
        /**
         * Created with 0 permits per method object, so every blocking call needs a new object; the
         * stub creates one each time.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        /**
         * With the count at 0 after construction, this cannot return before a hook has run.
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
            // The hook's error code and message are kept as a WupException, which the blocking
            // updateUserLevel throws to its caller.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async variant for updateUserLevel, reporting through IUpdateUserLevelCallback.
     */
    private static class AsyncUpdateUserLevelMethod extends UpdateUserLevelBaseMethod {

        public AsyncUpdateUserLevelMethod(String servantName, AsyncWupOption wupOption,
                IUpdateUserLevelCallback updateUserLevelCallback) {
            super(servantName, wupOption);

            mUpdateUserLevelCallback = updateUserLevelCallback;
        }

        private IUpdateUserLevelCallback mUpdateUserLevelCallback;

        /**
         * Failure result with error code, message and request id. getStRsp() on it returns null.
         */
        @Override
        protected void onError(int errorCode, String errorMsg) {
            UpdateUserLevelResult result = new UpdateUserLevelResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());

            mUpdateUserLevelCallback.onUpdateUserLevelCallback(result);
        }

        /**
         * On success, the request, the decoded UpdateUserLevelRsp and ret are copied into the
         * result before the callback runs.
         */
        @Override
        protected void onFinished() {
            UpdateUserLevelResult result = new UpdateUserLevelResult();
            result.setRequestId(getRequestId());

            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());

            mUpdateUserLevelCallback.onUpdateUserLevelCallback(result);
        }
    }

    /**
     * Base for both updateUserLevel variants, holding the single request and the decoded reply.
     */
    private static abstract class UpdateUserLevelBaseMethod extends AsyncWupMethod {

        public UpdateUserLevelBaseMethod(String servantName, AsyncWupOption wupOption) {
            // The operation name updateUserLevel is given to AsyncWupMethod with the servant name.
            super(servantName, "updateUserLevel", wupOption);
        }

        UpdateUserLevelReq inStReq;
        UpdateUserLevelRsp outStRsp;
        int ret;

        public UpdateUserLevelReq getStReq() {
            return inStReq;
        }

        public void setStReq(UpdateUserLevelReq stReq) {
            this.inStReq = stReq;
        }

        public UpdateUserLevelRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // The request struct is written under the key stReq.
            reqPacket.put("stReq", inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            // With the V3 flag set, decoding is typed via getByClass with prototypes; otherwise
            // the get() results are cast.
            if (mWupOption.isUseUniPacketV3()) {
                ret = respPacket.getByClass("", 0);
                // The new UpdateUserLevelRsp only serves as the type prototype for getByClass.
                outStRsp = respPacket.getByClass("stRsp", new UpdateUserLevelRsp());
            } else {
                ret = (Integer) respPacket.get("");
                outStRsp = (UpdateUserLevelRsp) respPacket.get("stRsp");
            }
        }

    }

    public interface IUpdateUserLevelCallback {
        public void onUpdateUserLevelCallback(UpdateUserLevelResult result);
    }

    /**
     * Result delivered to IUpdateUserLevelCallback. Error results carry only the WupBaseResult
     * data and the request id.
     */
    public static class UpdateUserLevelResult extends WupBaseResult {

        UpdateUserLevelReq inStReq;
        UpdateUserLevelRsp outStRsp;
        int ret;

        public UpdateUserLevelResult() {
        }

        /**
         * Error constructor, called only from onError.
         */
        public UpdateUserLevelResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public UpdateUserLevelReq getStReq() {
            return inStReq;
        }

        public UpdateUserLevelResult setStReq(UpdateUserLevelReq stReq) {
            this.inStReq = stReq;
            return this;
        }

        public UpdateUserLevelRsp getStRsp() {
            return outStRsp;
        }

        public UpdateUserLevelResult setStRsp(UpdateUserLevelRsp stRsp) {
            this.outStRsp = stRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public UpdateUserLevelResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Blocking helper for updateUserInfo. The caller waits on mSemaphore, and a hook releases it
     * after finishing or after recording an error.
     */
    private static class SyncUpdateUserInfoMethod extends UpdateUserInfoBaseMethod {

        public SyncUpdateUserInfoMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        private WupException mWupException;
        /**
         * Each object gets its own 0-permit semaphore, and an object is never reused across calls.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Releasing without setting the error slot is what tells the stub that the call
            // succeeded.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // The code and message are wrapped in a WupException before the caller is woken, so
            // the stub sees it.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Async form. It converts the library's onError and onFinished calls into UpdateUserInfoResult
     * objects.
     */
    private static class AsyncUpdateUserInfoMethod extends UpdateUserInfoBaseMethod {

        public AsyncUpdateUserInfoMethod(String servantName, AsyncWupOption wupOption,
                IUpdateUserInfoCallback updateUserInfoCallback) {
            super(servantName, wupOption);

            mUpdateUserInfoCallback = updateUserInfoCallback;
        }

        private IUpdateUserInfoCallback mUpdateUserInfoCallback;

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Error result built from the code and message. No response data is attached.
            UpdateUserInfoResult result = new UpdateUserInfoResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());

            mUpdateUserInfoCallback.onUpdateUserInfoCallback(result);
        }

        @Override
        protected void onFinished() {
            UpdateUserInfoResult result = new UpdateUserInfoResult();
            result.setRequestId(getRequestId());

            // The response and ret come from fillFieldsByUniPacket; the request is the one given
            // to setStReq.
            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());

            mUpdateUserInfoCallback.onUpdateUserInfoCallback(result);
        }
    }

    /**
     * Holds the request, response and ret for one updateUserInfo call.
     */
    private static abstract class UpdateUserInfoBaseMethod extends AsyncWupMethod {

        public UpdateUserInfoBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Registers the operation name updateUserInfo with AsyncWupMethod.
            super(servantName, "updateUserInfo", wupOption);
        }

        UpdateUserInfoReq inStReq;
        UpdateUserInfoRsp outStRsp;
        int ret;

        public UpdateUserInfoReq getStReq() {
            return inStReq;
        }

        public void setStReq(UpdateUserInfoReq stReq) {
            this.inStReq = stReq;
        }

        public UpdateUserInfoRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // The update request is the only argument, written under the key stReq.
            reqPacket.put("stReq", inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            // Version switch: V3 reads typed values with default prototypes, while the other path
            // casts untyped values.
            if (mWupOption.isUseUniPacketV3()) {
                ret = respPacket.getByClass("", 0);
                outStRsp = respPacket.getByClass("stRsp", new UpdateUserInfoRsp());
            } else {
                // Untyped read of the empty key, cast to Integer and unboxed into ret.
                ret = (Integer) respPacket.get("");
                outStRsp = (UpdateUserInfoRsp) respPacket.get("stRsp");
            }
        }

    }

    public interface IUpdateUserInfoCallback {
        public void onUpdateUserInfoCallback(UpdateUserInfoResult result);
    }

    /**
     * Payload passed to IUpdateUserInfoCallback.
     */
    public static class UpdateUserInfoResult extends WupBaseResult {

        UpdateUserInfoReq inStReq;
        UpdateUserInfoRsp outStRsp;
        int ret;

        public UpdateUserInfoResult() {
        }

        /**
         * Passes code and message to WupBaseResult; request, response and ret keep their defaults.
         */
        public UpdateUserInfoResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public UpdateUserInfoReq getStReq() {
            return inStReq;
        }

        public UpdateUserInfoResult setStReq(UpdateUserInfoReq stReq) {
            this.inStReq = stReq;
            return this;
        }

        public UpdateUserInfoRsp getStRsp() {
            return outStRsp;
        }

        public UpdateUserInfoResult setStRsp(UpdateUserInfoRsp stRsp) {
            this.outStRsp = stRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public UpdateUserInfoResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Blocking helper for getUserSetting. Request building and reply decoding come from
     * GetUserSettingBaseMethod.
     */
    private static class SyncGetUserSettingMethod extends GetUserSettingBaseMethod {

        public SyncGetUserSettingMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        private WupException mWupException;
        /**
         * Starts at zero permits, so waitResponse returns only after the single release from a
         * hook.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public void waitResponse() throws InterruptedException {
            // Throws InterruptedException if interrupted while waiting. The getUserSetting stub
            // maps this to WupException code -17.
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // The error details are stored first, and only then is the waiting thread woken.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        /**
         * Returns null after a successful call, which the stub uses as its success test.
         */
        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback form for getUserSetting.
     */
    private static class AsyncGetUserSettingMethod extends GetUserSettingBaseMethod {

        public AsyncGetUserSettingMethod(String servantName, AsyncWupOption wupOption,
                IGetUserSettingCallback getUserSettingCallback) {
            super(servantName, wupOption);

            mGetUserSettingCallback = getUserSettingCallback;
        }

        /**
         * Set in the constructor and never changed. The asyncGetUserSetting entry point guarantees
         * it is non-null.
         */
        private IGetUserSettingCallback mGetUserSettingCallback;

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Error result: code and message plus the request id.
            GetUserSettingResult result = new GetUserSettingResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());

            mGetUserSettingCallback.onGetUserSettingCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result: request id, request, GetUserSettingRsp and ret.
            GetUserSettingResult result = new GetUserSettingResult();
            result.setRequestId(getRequestId());

            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());

            mGetUserSettingCallback.onGetUserSettingCallback(result);
        }
    }

    /**
     * Common state and packet handling for getUserSetting.
     */
    private static abstract class GetUserSettingBaseMethod extends AsyncWupMethod {

        public GetUserSettingBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Passes the operation name getUserSetting to AsyncWupMethod.
            super(servantName, "getUserSetting", wupOption);
        }

        GetUserSettingReq inStReq;
        GetUserSettingRsp outStRsp;
        int ret;

        public GetUserSettingReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetUserSettingReq stReq) {
            this.inStReq = stReq;
        }

        public GetUserSettingRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // The only request argument, written under stReq.
            reqPacket.put("stReq", inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                ret = respPacket.getByClass("", 0);
                // Typed decode of stRsp, with a new GetUserSettingRsp as the prototype.
                outStRsp = respPacket.getByClass("stRsp", new GetUserSettingRsp());
            } else {
                ret = (Integer) respPacket.get("");
                // Untyped decode of stRsp, cast to GetUserSettingRsp.
                outStRsp = (GetUserSettingRsp) respPacket.get("stRsp");
            }
        }

    }

    public interface IGetUserSettingCallback {
        public void onGetUserSettingCallback(GetUserSettingResult result);
    }

    /**
     * Result object for IGetUserSettingCallback. When onError built it, its getters return null,
     * null and 0.
     */
    public static class GetUserSettingResult extends WupBaseResult {

        GetUserSettingReq inStReq;
        GetUserSettingRsp outStRsp;
        int ret;

        public GetUserSettingResult() {
        }

        public GetUserSettingResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public GetUserSettingReq getStReq() {
            return inStReq;
        }

        public GetUserSettingResult setStReq(GetUserSettingReq stReq) {
            this.inStReq = stReq;
            return this;
        }

        public GetUserSettingRsp getStRsp() {
            return outStRsp;
        }

        public GetUserSettingResult setStRsp(GetUserSettingRsp stRsp) {
            this.outStRsp = stRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetUserSettingResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Blocking helper for getUserMedalList, built on the same semaphore pattern as the other Sync
     * classes.
     */
    private static class SyncGetUserMedalListMethod extends GetUserMedalListBaseMethod {

        public SyncGetUserMedalListMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        private WupException mWupException;
        /**
         * Zero permits at creation, so the waiting caller stays blocked until a hook runs.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public void waitResponse() throws InterruptedException {
            // Blocks the thread that called getUserMedalList until the request ends.
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Success hook. The error slot stays null, which tells the stub to read the response.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // Records the failure before waking the caller.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback form for getUserMedalList.
     */
    private static class AsyncGetUserMedalListMethod extends GetUserMedalListBaseMethod {

        public AsyncGetUserMedalListMethod(String servantName, AsyncWupOption wupOption,
                IGetUserMedalListCallback getUserMedalListCallback) {
            super(servantName, wupOption);

            mGetUserMedalListCallback = getUserMedalListCallback;
        }

        /**
         * Non-null for all instances the stub creates, because asyncGetUserMedalList checks it
         * first.
         */
        private IGetUserMedalListCallback mGetUserMedalListCallback;

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Error result holding only the code, the message and the request id.
            GetUserMedalListResult result = new GetUserMedalListResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());

            mGetUserMedalListCallback.onGetUserMedalListCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result with the request, the GetUserMedalListRsp and ret copied from this
            // object.
            GetUserMedalListResult result = new GetUserMedalListResult();
            result.setRequestId(getRequestId());

            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());

            mGetUserMedalListCallback.onGetUserMedalListCallback(result);
        }
    }

    /**
     * Shared request and reply handling for getUserMedalList.
     */
    private static abstract class GetUserMedalListBaseMethod extends AsyncWupMethod {

        public GetUserMedalListBaseMethod(String servantName, AsyncWupOption wupOption) {
            // The operation name getUserMedalList goes to AsyncWupMethod.
            super(servantName, "getUserMedalList", wupOption);
        }

        GetUserMedalListReq inStReq;
        GetUserMedalListRsp outStRsp;
        int ret;

        public GetUserMedalListReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetUserMedalListReq stReq) {
            this.inStReq = stReq;
        }

        public GetUserMedalListRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // Writes the request under stReq.
            reqPacket.put("stReq", inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            // The V3 path decodes with getByClass and type prototypes; the other path casts the
            // get() results.
            if (mWupOption.isUseUniPacketV3()) {
                ret = respPacket.getByClass("", 0);
                outStRsp = respPacket.getByClass("stRsp", new GetUserMedalListRsp());
            } else {
                ret = (Integer) respPacket.get("");
                outStRsp = (GetUserMedalListRsp) respPacket.get("stRsp");
            }
        }

    }

    public interface IGetUserMedalListCallback {
        public void onGetUserMedalListCallback(GetUserMedalListResult result);
    }

    /**
     * Value object passed to IGetUserMedalListCallback.
     */
    public static class GetUserMedalListResult extends WupBaseResult {

        GetUserMedalListReq inStReq;
        GetUserMedalListRsp outStRsp;
        int ret;

        public GetUserMedalListResult() {
        }

        /**
         * Error constructor used only by onError.
         */
        public GetUserMedalListResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public GetUserMedalListReq getStReq() {
            return inStReq;
        }

        public GetUserMedalListResult setStReq(GetUserMedalListReq stReq) {
            this.inStReq = stReq;
            return this;
        }

        public GetUserMedalListRsp getStRsp() {
            return outStRsp;
        }

        public GetUserMedalListResult setStRsp(GetUserMedalListRsp stRsp) {
            this.outStRsp = stRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetUserMedalListResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Blocking helper for getUserLevel.
     */
    private static class SyncGetUserLevelMethod extends GetUserLevelBaseMethod {

        public SyncGetUserLevelMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        private WupException mWupException;
        /**
         * One-shot semaphore with zero initial permits.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public void waitResponse() throws InterruptedException {
            // Waits until handleFinished or handleError releases a permit.
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Releases with no error recorded, signalling success to the stub.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // Stores the failure as a WupException, then releases.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback form for getUserLevel.
     */
    private static class AsyncGetUserLevelMethod extends GetUserLevelBaseMethod {

        public AsyncGetUserLevelMethod(String servantName, AsyncWupOption wupOption,
                IGetUserLevelCallback getUserLevelCallback) {
            super(servantName, wupOption);

            mGetUserLevelCallback = getUserLevelCallback;
        }

        private IGetUserLevelCallback mGetUserLevelCallback;

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Error result; the request, response and ret are left unset.
            GetUserLevelResult result = new GetUserLevelResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());

            mGetUserLevelCallback.onGetUserLevelCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result assembled from this method object's request, response and ret.
            GetUserLevelResult result = new GetUserLevelResult();
            result.setRequestId(getRequestId());

            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());

            mGetUserLevelCallback.onGetUserLevelCallback(result);
        }
    }

    /**
     * Base class holding one getUserLevel request and its decoded reply.
     */
    private static abstract class GetUserLevelBaseMethod extends AsyncWupMethod {

        public GetUserLevelBaseMethod(String servantName, AsyncWupOption wupOption) {
            // The operation name getUserLevel is passed with the servant name.
            super(servantName, "getUserLevel", wupOption);
        }

        GetUserLevelReq inStReq;
        GetUserLevelRsp outStRsp;
        int ret;

        public GetUserLevelReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetUserLevelReq stReq) {
            this.inStReq = stReq;
        }

        public GetUserLevelRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // Writes the request under stReq.
            reqPacket.put("stReq", inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                // The typed read uses 0 as the prototype, so the empty-key entry decodes into ret
                // as an int.
                ret = respPacket.getByClass("", 0);
                outStRsp = respPacket.getByClass("stRsp", new GetUserLevelRsp());
            } else {
                ret = (Integer) respPacket.get("");
                outStRsp = (GetUserLevelRsp) respPacket.get("stRsp");
            }
        }

    }

    public interface IGetUserLevelCallback {
        public void onGetUserLevelCallback(GetUserLevelResult result);
    }

    /**
     * Result object for IGetUserLevelCallback.
     */
    public static class GetUserLevelResult extends WupBaseResult {

        GetUserLevelReq inStReq;
        GetUserLevelRsp outStRsp;
        int ret;

        public GetUserLevelResult() {
        }

        /**
         * Used only by onError, passing the code and message through.
         */
        public GetUserLevelResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public GetUserLevelReq getStReq() {
            return inStReq;
        }

        public GetUserLevelResult setStReq(GetUserLevelReq stReq) {
            this.inStReq = stReq;
            return this;
        }

        public GetUserLevelRsp getStRsp() {
            return outStRsp;
        }

        public GetUserLevelResult setStRsp(GetUserLevelRsp stRsp) {
            this.outStRsp = stRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetUserLevelResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Blocking helper for getUserInfo.
     */
    private static class SyncGetUserInfoMethod extends GetUserInfoBaseMethod {

        public SyncGetUserInfoMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        private WupException mWupException;
        /**
         * Starts with no permits, so the caller blocks until one hook call releases it.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        /**
         * Called once per request, right after start() in getUserInfo.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Signals success by releasing without recording an error.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // Builds the WupException before the release so that the woken caller can read it.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback form for getUserInfo.
     */
    private static class AsyncGetUserInfoMethod extends GetUserInfoBaseMethod {

        public AsyncGetUserInfoMethod(String servantName, AsyncWupOption wupOption,
                IGetUserInfoCallback getUserInfoCallback) {
            super(servantName, wupOption);

            mGetUserInfoCallback = getUserInfoCallback;
        }

        /**
         * Guaranteed non-null by asyncGetUserInfo's check and dereferenced directly in both hooks.
         */
        private IGetUserInfoCallback mGetUserInfoCallback;

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Error result with no response data.
            GetUserInfoResult result = new GetUserInfoResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());

            mGetUserInfoCallback.onGetUserInfoCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result carrying the request, the GetUserInfoRsp and ret.
            GetUserInfoResult result = new GetUserInfoResult();
            result.setRequestId(getRequestId());

            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());

            mGetUserInfoCallback.onGetUserInfoCallback(result);
        }
    }

    /**
     * Shared base for the getUserInfo variants.
     */
    private static abstract class GetUserInfoBaseMethod extends AsyncWupMethod {

        public GetUserInfoBaseMethod(String servantName, AsyncWupOption wupOption) {
            // The operation name getUserInfo is handed to AsyncWupMethod.
            super(servantName, "getUserInfo", wupOption);
        }

        GetUserInfoReq inStReq;
        GetUserInfoRsp outStRsp;
        int ret;

        public GetUserInfoReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetUserInfoReq stReq) {
            this.inStReq = stReq;
        }

        public GetUserInfoRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // The request goes out under stReq.
            reqPacket.put("stReq", inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            // Typed decoding when the V3 flag is on, with getByClass defaults of 0 and a new
            // GetUserInfoRsp.
            if (mWupOption.isUseUniPacketV3()) {
                ret = respPacket.getByClass("", 0);
                outStRsp = respPacket.getByClass("stRsp", new GetUserInfoRsp());
            } else {
                // Untyped decoding with casts when the V3 flag is off.
                ret = (Integer) respPacket.get("");
                outStRsp = (GetUserInfoRsp) respPacket.get("stRsp");
            }
        }

    }

    public interface IGetUserInfoCallback {
        public void onGetUserInfoCallback(GetUserInfoResult result);
    }

    /**
     * Value object passed to IGetUserInfoCallback.
     */
    public static class GetUserInfoResult extends WupBaseResult {

        GetUserInfoReq inStReq;
        GetUserInfoRsp outStRsp;
        int ret;

        public GetUserInfoResult() {
        }

        /**
         * Error constructor, reached only from onError.
         */
        public GetUserInfoResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public GetUserInfoReq getStReq() {
            return inStReq;
        }

        public GetUserInfoResult setStReq(GetUserInfoReq stReq) {
            this.inStReq = stReq;
            return this;
        }

        public GetUserInfoRsp getStRsp() {
            return outStRsp;
        }

        public GetUserInfoResult setStRsp(GetUserInfoRsp stRsp) {
            this.outStRsp = stRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetUserInfoResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Blocking helper for getRunTrackList.
     */
    private static class SyncGetRunTrackListMethod extends GetRunTrackListBaseMethod {

        public SyncGetRunTrackListMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        private WupException mWupException;
        /**
         * Zero-permit semaphore, released once by a hook.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public void waitResponse() throws InterruptedException {
            // Blocks until the request finishes or fails.
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Success signal: release with the error slot left null.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // Failure signal: the error is recorded, then released.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback form for getRunTrackList.
     */
    private static class AsyncGetRunTrackListMethod extends GetRunTrackListBaseMethod {

        public AsyncGetRunTrackListMethod(String servantName, AsyncWupOption wupOption,
                IGetRunTrackListCallback getRunTrackListCallback) {
            super(servantName, wupOption);

            mGetRunTrackListCallback = getRunTrackListCallback;
        }

        private IGetRunTrackListCallback mGetRunTrackListCallback;

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Error result holding only the error data and the request id.
            GetRunTrackListResult result = new GetRunTrackListResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());

            mGetRunTrackListCallback.onGetRunTrackListCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result with the request, the GetRunTrackListRsp and ret.
            GetRunTrackListResult result = new GetRunTrackListResult();
            result.setRequestId(getRequestId());

            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());

            mGetRunTrackListCallback.onGetRunTrackListCallback(result);
        }
    }

    /**
     * Holds one getRunTrackList request and its decoded reply.
     */
    private static abstract class GetRunTrackListBaseMethod extends AsyncWupMethod {

        public GetRunTrackListBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Uses the operation name getRunTrackList.
            super(servantName, "getRunTrackList", wupOption);
        }

        GetRunTrackListReq inStReq;
        GetRunTrackListRsp outStRsp;
        int ret;

        public GetRunTrackListReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetRunTrackListReq stReq) {
            this.inStReq = stReq;
        }

        public GetRunTrackListRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // The request is written under stReq.
            reqPacket.put("stReq", inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                // Typed decoding with 0 and a new GetRunTrackListRsp as prototypes.
                ret = respPacket.getByClass("", 0);
                outStRsp = respPacket.getByClass("stRsp", new GetRunTrackListRsp());
            } else {
                // Untyped decoding: the Integer cast unboxes into ret.
                ret = (Integer) respPacket.get("");
                outStRsp = (GetRunTrackListRsp) respPacket.get("stRsp");
            }
        }

    }

    public interface IGetRunTrackListCallback {
        public void onGetRunTrackListCallback(GetRunTrackListResult result);
    }

    /**
     * Result object for IGetRunTrackListCallback.
     */
    public static class GetRunTrackListResult extends WupBaseResult {

        GetRunTrackListReq inStReq;
        GetRunTrackListRsp outStRsp;
        int ret;

        public GetRunTrackListResult() {
        }

        public GetRunTrackListResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public GetRunTrackListReq getStReq() {
            return inStReq;
        }

        public GetRunTrackListResult setStReq(GetRunTrackListReq stReq) {
            this.inStReq = stReq;
            return this;
        }

        public GetRunTrackListRsp getStRsp() {
            return outStRsp;
        }

        public GetRunTrackListResult setStRsp(GetRunTrackListRsp stRsp) {
            this.outStRsp = stRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetRunTrackListResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Blocking helper for getRunTrackDetail.
     */
    private static class SyncGetRunTrackDetailMethod extends GetRunTrackDetailBaseMethod {

        public SyncGetRunTrackDetailMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        private WupException mWupException;
        /**
         * Starts at 0 permits; one release lets exactly one acquire through.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public void waitResponse() throws InterruptedException {
            // Waits for the hook's release.
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Releasing with no error recorded marks success.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // Keeps the failure for the stub to rethrow.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback form for getRunTrackDetail.
     */
    private static class AsyncGetRunTrackDetailMethod extends GetRunTrackDetailBaseMethod {

        public AsyncGetRunTrackDetailMethod(String servantName, AsyncWupOption wupOption,
                IGetRunTrackDetailCallback getRunTrackDetailCallback) {
            super(servantName, wupOption);

            mGetRunTrackDetailCallback = getRunTrackDetailCallback;
        }

        /**
         * Set once in the constructor; asyncGetRunTrackDetail ensures it is non-null.
         */
        private IGetRunTrackDetailCallback mGetRunTrackDetailCallback;

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Error result without request, response or ret.
            GetRunTrackDetailResult result = new GetRunTrackDetailResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());

            mGetRunTrackDetailCallback.onGetRunTrackDetailCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result copied from this object's fields.
            GetRunTrackDetailResult result = new GetRunTrackDetailResult();
            result.setRequestId(getRequestId());

            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());

            mGetRunTrackDetailCallback.onGetRunTrackDetailCallback(result);
        }
    }

    /**
     * Base holding one getRunTrackDetail request and its reply.
     */
    private static abstract class GetRunTrackDetailBaseMethod extends AsyncWupMethod {

        public GetRunTrackDetailBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Passes the operation name getRunTrackDetail to AsyncWupMethod.
            super(servantName, "getRunTrackDetail", wupOption);
        }

        GetRunTrackDetailReq inStReq;
        GetRunTrackDetailRsp outStRsp;
        int ret;

        public GetRunTrackDetailReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetRunTrackDetailReq stReq) {
            this.inStReq = stReq;
        }

        public GetRunTrackDetailRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // The request goes under stReq.
            reqPacket.put("stReq", inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            // The V3 flag selects typed or cast-based decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = respPacket.getByClass("", 0);
                // The new GetRunTrackDetailRsp serves as the type prototype.
                outStRsp = respPacket.getByClass("stRsp", new GetRunTrackDetailRsp());
            } else {
                ret = (Integer) respPacket.get("");
                outStRsp = (GetRunTrackDetailRsp) respPacket.get("stRsp");
            }
        }

    }

    public interface IGetRunTrackDetailCallback {
        public void onGetRunTrackDetailCallback(GetRunTrackDetailResult result);
    }

    /**
     * Value object passed to IGetRunTrackDetailCallback.
     */
    public static class GetRunTrackDetailResult extends WupBaseResult {

        GetRunTrackDetailReq inStReq;
        GetRunTrackDetailRsp outStRsp;
        int ret;

        public GetRunTrackDetailResult() {
        }

        /**
         * Error constructor, used by onError only.
         */
        public GetRunTrackDetailResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public GetRunTrackDetailReq getStReq() {
            return inStReq;
        }

        public GetRunTrackDetailResult setStReq(GetRunTrackDetailReq stReq) {
            this.inStReq = stReq;
            return this;
        }

        public GetRunTrackDetailRsp getStRsp() {
            return outStRsp;
        }

        public GetRunTrackDetailResult setStRsp(GetRunTrackDetailRsp stRsp) {
            this.outStRsp = stRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetRunTrackDetailResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Blocking helper for getRunRecord.
     */
    private static class SyncGetRunRecordMethod extends GetRunRecordBaseMethod {

        public SyncGetRunRecordMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        private WupException mWupException;
        /**
         * Zero-permit semaphore that makes waitResponse block.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public void waitResponse() throws InterruptedException {
            // Returns once a hook has released a permit.
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Success path: release only.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // Failure path: record the exception, then release.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback form for getRunRecord.
     */
    private static class AsyncGetRunRecordMethod extends GetRunRecordBaseMethod {

        public AsyncGetRunRecordMethod(String servantName, AsyncWupOption wupOption,
                IGetRunRecordCallback getRunRecordCallback) {
            super(servantName, wupOption);

            mGetRunRecordCallback = getRunRecordCallback;
        }

        private IGetRunRecordCallback mGetRunRecordCallback;

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Error result; the payload getters return null and 0.
            GetRunRecordResult result = new GetRunRecordResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());

            mGetRunRecordCallback.onGetRunRecordCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result: request, GetRunRecordRsp and ret.
            GetRunRecordResult result = new GetRunRecordResult();
            result.setRequestId(getRequestId());

            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());

            mGetRunRecordCallback.onGetRunRecordCallback(result);
        }
    }

    /**
     * Holds one getRunRecord request and its decoded reply.
     */
    private static abstract class GetRunRecordBaseMethod extends AsyncWupMethod {

        public GetRunRecordBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Uses the operation name getRunRecord.
            super(servantName, "getRunRecord", wupOption);
        }

        GetRunRecordReq inStReq;
        GetRunRecordRsp outStRsp;
        int ret;

        public GetRunRecordReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetRunRecordReq stReq) {
            this.inStReq = stReq;
        }

        public GetRunRecordRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // Writes the request under stReq.
            reqPacket.put("stReq", inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                // Typed read of ret with 0 as the prototype.
                ret = respPacket.getByClass("", 0);
                outStRsp = respPacket.getByClass("stRsp", new GetRunRecordRsp());
            } else {
                ret = (Integer) respPacket.get("");
                // Untyped read of stRsp, cast to GetRunRecordRsp.
                outStRsp = (GetRunRecordRsp) respPacket.get("stRsp");
            }
        }

    }

    public interface IGetRunRecordCallback {
        public void onGetRunRecordCallback(GetRunRecordResult result);
    }

    /**
     * Result object for IGetRunRecordCallback.
     */
    public static class GetRunRecordResult extends WupBaseResult {

        GetRunRecordReq inStReq;
        GetRunRecordRsp outStRsp;
        int ret;

        public GetRunRecordResult() {
        }

        public GetRunRecordResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public GetRunRecordReq getStReq() {
            return inStReq;
        }

        public GetRunRecordResult setStReq(GetRunRecordReq stReq) {
            this.inStReq = stReq;
            return this;
        }

        public GetRunRecordRsp getStRsp() {
            return outStRsp;
        }

        public GetRunRecordResult setStRsp(GetRunRecordRsp stRsp) {
            this.outStRsp = stRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetRunRecordResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Blocking helper for getMedalIconList.
     */
    private static class SyncGetMedalIconListMethod extends GetMedalIconListBaseMethod {

        public SyncGetMedalIconListMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        private WupException mWupException;
        /**
         * Semaphore starting at 0 permits, one per method object.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public void waitResponse() throws InterruptedException {
            // Blocks the caller until a hook releases.
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Success hook: releases without recording an error.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // Error hook: records the exception before releasing.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback form for getMedalIconList.
     */
    private static class AsyncGetMedalIconListMethod extends GetMedalIconListBaseMethod {

        public AsyncGetMedalIconListMethod(String servantName, AsyncWupOption wupOption,
                IGetMedalIconListCallback getMedalIconListCallback) {
            super(servantName, wupOption);

            mGetMedalIconListCallback = getMedalIconListCallback;
        }

        /**
         * asyncGetMedalIconList guarantees it is non-null; both hooks call it unchecked.
         */
        private IGetMedalIconListCallback mGetMedalIconListCallback;

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Error result with only the error data and the request id.
            GetMedalIconListResult result = new GetMedalIconListResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());

            mGetMedalIconListCallback.onGetMedalIconListCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result holding the request, the GetMedalIconListRsp and ret.
            GetMedalIconListResult result = new GetMedalIconListResult();
            result.setRequestId(getRequestId());

            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());

            mGetMedalIconListCallback.onGetMedalIconListCallback(result);
        }
    }

    /**
     * Base for the getMedalIconList variants.
     */
    private static abstract class GetMedalIconListBaseMethod extends AsyncWupMethod {

        public GetMedalIconListBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Uses the operation name getMedalIconList.
            super(servantName, "getMedalIconList", wupOption);
        }

        GetMedalIconListReq inStReq;
        GetMedalIconListRsp outStRsp;
        int ret;

        public GetMedalIconListReq getStReq() {
            return inStReq;
        }

        public void setStReq(GetMedalIconListReq stReq) {
            this.inStReq = stReq;
        }

        public GetMedalIconListRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // The request goes under stReq.
            reqPacket.put("stReq", inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            // The V3 flag picks getByClass with prototypes over get() with casts.
            if (mWupOption.isUseUniPacketV3()) {
                ret = respPacket.getByClass("", 0);
                // The new GetMedalIconListRsp only serves as the type prototype.
                outStRsp = respPacket.getByClass("stRsp", new GetMedalIconListRsp());
            } else {
                ret = (Integer) respPacket.get("");
                outStRsp = (GetMedalIconListRsp) respPacket.get("stRsp");
            }
        }

    }

    public interface IGetMedalIconListCallback {
        public void onGetMedalIconListCallback(GetMedalIconListResult result);
    }

    /**
     * Value object passed to IGetMedalIconListCallback.
     */
    public static class GetMedalIconListResult extends WupBaseResult {

        GetMedalIconListReq inStReq;
        GetMedalIconListRsp outStRsp;
        int ret;

        public GetMedalIconListResult() {
        }

        /**
         * Error constructor, called only from onError.
         */
        public GetMedalIconListResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public GetMedalIconListReq getStReq() {
            return inStReq;
        }

        public GetMedalIconListResult setStReq(GetMedalIconListReq stReq) {
            this.inStReq = stReq;
            return this;
        }

        public GetMedalIconListRsp getStRsp() {
            return outStRsp;
        }

        public GetMedalIconListResult setStRsp(GetMedalIconListRsp stRsp) {
            this.outStRsp = stRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetMedalIconListResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Blocking helper for delUserData. It uses the same semaphore wait as the others, but there is
     * no response struct to read afterwards.
     */
    private static class SyncDelUserDataMethod extends DelUserDataBaseMethod {

        public SyncDelUserDataMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        private WupException mWupException;
        /**
         * Zero initial permits; one hook release wakes the caller.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public void waitResponse() throws InterruptedException {
            // Waits for the request to finish or fail.
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Success signal. The stub then returns getRet().
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // The failure is recorded first so that the stub throws it.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback form for delUserData.
     */
    private static class AsyncDelUserDataMethod extends DelUserDataBaseMethod {

        public AsyncDelUserDataMethod(String servantName, AsyncWupOption wupOption,
                IDelUserDataCallback delUserDataCallback) {
            super(servantName, wupOption);

            mDelUserDataCallback = delUserDataCallback;
        }

        private IDelUserDataCallback mDelUserDataCallback;

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Error result; the operator info and id stay null and 0.
            DelUserDataResult result = new DelUserDataResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());

            mDelUserDataCallback.onDelUserDataCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result echoes both request arguments and ret.
            DelUserDataResult result = new DelUserDataResult();
            result.setRequestId(getRequestId());

            // The operator info and the id are copied back so the callback can see which deletion
            // this result belongs to.
            result.setStOperateUser(getStOperateUser());
            result.setIRomId(getIRomId());
            result.setRet(getRet());

            mDelUserDataCallback.onDelUserDataCallback(result);
        }
    }

    /**
     * Base for delUserData. Unlike the other bases it holds two request arguments and reads back
     * only ret.
     */
    private static abstract class DelUserDataBaseMethod extends AsyncWupMethod {

        public DelUserDataBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Passes the operation name delUserData to AsyncWupMethod.
            super(servantName, "delUserData", wupOption);
        }

        /**
         * Set through setStOperateUser before start().
         */
        RomBaseInfo inStOperateUser;
        /**
         * A primitive long, so it defaults to 0 if never set.
         */
        long inIRomId;
        int ret;

        public RomBaseInfo getStOperateUser() {
            return inStOperateUser;
        }

        public void setStOperateUser(RomBaseInfo stOperateUser) {
            this.inStOperateUser = stOperateUser;
        }

        public long getIRomId() {
            return inIRomId;
        }

        /**
         * Stores the id that fillReqUniPacket writes under iRomId.
         */
        public void setIRomId(long iRomId) {
            this.inIRomId = iRomId;
        }

        public int getRet() {
            return ret;
        }

        /**
         * Two entries go into the request packet, one per argument.
         */
        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // The operator info is written under stOperateUser.
            reqPacket.put("stOperateUser", inStOperateUser);
            // The long is written under iRomId.
            reqPacket.put("iRomId", inIRomId);
        }

        /**
         * Only ret is decoded, since this operation's reply carries no response struct.
         */
        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            // The V3 flag selects the typed or the untyped read of ret.
            if (mWupOption.isUseUniPacketV3()) {
                // Typed read with 0 as the int prototype. For example, an empty-key value of 1
                // sets ret to 1.
                ret = respPacket.getByClass("", 0);
            } else {
                // The untyped Object is cast to Integer and unboxed into ret.
                ret = (Integer) respPacket.get("");
            }
        }

    }

    public interface IDelUserDataCallback {
        public void onDelUserDataCallback(DelUserDataResult result);
    }

    /**
     * Result for IDelUserDataCallback, echoing both request arguments.
     */
    public static class DelUserDataResult extends WupBaseResult {

        /**
         * Null on error results, which never call setStOperateUser.
         */
        RomBaseInfo inStOperateUser;
        long inIRomId;
        int ret;

        public DelUserDataResult() {
        }

        /**
         * Error constructor used only by onError.
         */
        public DelUserDataResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public RomBaseInfo getStOperateUser() {
            return inStOperateUser;
        }

        public DelUserDataResult setStOperateUser(RomBaseInfo stOperateUser) {
            this.inStOperateUser = stOperateUser;
            return this;
        }

        public long getIRomId() {
            return inIRomId;
        }

        /**
         * Returns this for chaining, like the other setters.
         */
        public DelUserDataResult setIRomId(long iRomId) {
            this.inIRomId = iRomId;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public DelUserDataResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Blocking helper for commitUserMedal.
     */
    private static class SyncCommitUserMedalMethod extends CommitUserMedalBaseMethod {

        public SyncCommitUserMedalMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        private WupException mWupException;
        /**
         * Zero-permit semaphore; each call builds a new one.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public void waitResponse() throws InterruptedException {
            // Blocks until a hook releases a permit.
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // A release with no error recorded means success.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // Stores the failure before releasing.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback form for commitUserMedal.
     */
    private static class AsyncCommitUserMedalMethod extends CommitUserMedalBaseMethod {

        public AsyncCommitUserMedalMethod(String servantName, AsyncWupOption wupOption,
                ICommitUserMedalCallback commitUserMedalCallback) {
            super(servantName, wupOption);

            mCommitUserMedalCallback = commitUserMedalCallback;
        }

        /**
         * Non-null by the check in asyncCommitUserMedal.
         */
        private ICommitUserMedalCallback mCommitUserMedalCallback;

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Error result without response data.
            CommitUserMedalResult result = new CommitUserMedalResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());

            mCommitUserMedalCallback.onCommitUserMedalCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result: request, CommitUserMedalRsp and ret.
            CommitUserMedalResult result = new CommitUserMedalResult();
            result.setRequestId(getRequestId());

            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());

            mCommitUserMedalCallback.onCommitUserMedalCallback(result);
        }
    }

    /**
     * Base holding one commitUserMedal request and its decoded reply.
     */
    private static abstract class CommitUserMedalBaseMethod extends AsyncWupMethod {

        public CommitUserMedalBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Uses the operation name commitUserMedal.
            super(servantName, "commitUserMedal", wupOption);
        }

        CommitUserMedalReq inStReq;
        CommitUserMedalRsp outStRsp;
        int ret;

        public CommitUserMedalReq getStReq() {
            return inStReq;
        }

        public void setStReq(CommitUserMedalReq stReq) {
            this.inStReq = stReq;
        }

        public CommitUserMedalRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // The request goes under stReq.
            reqPacket.put("stReq", inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                // Typed read of ret with 0 as the prototype.
                ret = respPacket.getByClass("", 0);
                outStRsp = respPacket.getByClass("stRsp", new CommitUserMedalRsp());
            } else {
                // Untyped read with an Integer cast.
                ret = (Integer) respPacket.get("");
                outStRsp = (CommitUserMedalRsp) respPacket.get("stRsp");
            }
        }

    }

    public interface ICommitUserMedalCallback {
        public void onCommitUserMedalCallback(CommitUserMedalResult result);
    }

    /**
     * Value object passed to ICommitUserMedalCallback.
     */
    public static class CommitUserMedalResult extends WupBaseResult {

        CommitUserMedalReq inStReq;
        CommitUserMedalRsp outStRsp;
        int ret;

        public CommitUserMedalResult() {
        }

        /**
         * Error constructor, reached from onError only.
         */
        public CommitUserMedalResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public CommitUserMedalReq getStReq() {
            return inStReq;
        }

        public CommitUserMedalResult setStReq(CommitUserMedalReq stReq) {
            this.inStReq = stReq;
            return this;
        }

        public CommitUserMedalRsp getStRsp() {
            return outStRsp;
        }

        public CommitUserMedalResult setStRsp(CommitUserMedalRsp stRsp) {
            this.outStRsp = stRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CommitUserMedalResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Blocking helper for commitRunTrack.
     */
    private static class SyncCommitRunTrackMethod extends CommitRunTrackBaseMethod {

        public SyncCommitRunTrackMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        private WupException mWupException;
        /**
         * Starts at 0 permits, so the caller blocks until a hook runs.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public void waitResponse() throws InterruptedException {
            // Waits for the single release.
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Success hook: release only.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // Error hook: record, then release.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback form for commitRunTrack.
     */
    private static class AsyncCommitRunTrackMethod extends CommitRunTrackBaseMethod {

        public AsyncCommitRunTrackMethod(String servantName, AsyncWupOption wupOption,
                ICommitRunTrackCallback commitRunTrackCallback) {
            super(servantName, wupOption);

            mCommitRunTrackCallback = commitRunTrackCallback;
        }

        private ICommitRunTrackCallback mCommitRunTrackCallback;

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Error result holding only the code, the message and the request id.
            CommitRunTrackResult result = new CommitRunTrackResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());

            mCommitRunTrackCallback.onCommitRunTrackCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result copied from this method object.
            CommitRunTrackResult result = new CommitRunTrackResult();
            result.setRequestId(getRequestId());

            result.setStReq(getStReq());
            result.setStRsp(getStRsp());
            result.setRet(getRet());

            mCommitRunTrackCallback.onCommitRunTrackCallback(result);
        }
    }

    /**
     * Base holding one commitRunTrack request and its decoded reply.
     */
    private static abstract class CommitRunTrackBaseMethod extends AsyncWupMethod {

        public CommitRunTrackBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Passes the operation name commitRunTrack to AsyncWupMethod.
            super(servantName, "commitRunTrack", wupOption);
        }

        CommitRunTrackReq inStReq;
        CommitRunTrackRsp outStRsp;
        int ret;

        public CommitRunTrackReq getStReq() {
            return inStReq;
        }

        public void setStReq(CommitRunTrackReq stReq) {
            this.inStReq = stReq;
        }

        public CommitRunTrackRsp getStRsp() {
            return outStRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // The request goes under stReq.
            reqPacket.put("stReq", inStReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            if (mWupOption.isUseUniPacketV3()) {
                // Typed read of ret, with 0 marking the int type.
                ret = respPacket.getByClass("", 0);
                outStRsp = respPacket.getByClass("stRsp", new CommitRunTrackRsp());
            } else {
                // Untyped read, cast and unboxed into ret.
                ret = (Integer) respPacket.get("");
                outStRsp = (CommitRunTrackRsp) respPacket.get("stRsp");
            }
        }

    }

    public interface ICommitRunTrackCallback {
        public void onCommitRunTrackCallback(CommitRunTrackResult result);
    }

    /**
     * Value object passed to ICommitRunTrackCallback.
     */
    public static class CommitRunTrackResult extends WupBaseResult {

        CommitRunTrackReq inStReq;
        CommitRunTrackRsp outStRsp;
        int ret;

        public CommitRunTrackResult() {
        }

        public CommitRunTrackResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public CommitRunTrackReq getStReq() {
            return inStReq;
        }

        public CommitRunTrackResult setStReq(CommitRunTrackReq stReq) {
            this.inStReq = stReq;
            return this;
        }

        public CommitRunTrackRsp getStRsp() {
            return outStRsp;
        }

        public CommitRunTrackResult setStRsp(CommitRunTrackRsp stRsp) {
            this.outStRsp = stRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CommitRunTrackResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }

    /**
     * Blocking helper for DelUserInfo.
     */
    private static class SyncDelUserInfoMethod extends DelUserInfoBaseMethod {

        public SyncDelUserInfoMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        private WupException mWupException;
        /**
         * Zero-permit semaphore released once by a hook.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public void waitResponse() throws InterruptedException {
            // Blocks until the request finishes or fails.
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Success signal with no error recorded.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // Records the failure before waking the caller.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback form for DelUserInfo.
     */
    private static class AsyncDelUserInfoMethod extends DelUserInfoBaseMethod {

        public AsyncDelUserInfoMethod(String servantName, AsyncWupOption wupOption,
                IDelUserInfoCallback delUserInfoCallback) {
            super(servantName, wupOption);

            mDelUserInfoCallback = delUserInfoCallback;
        }

        /**
         * Non-null because asyncDelUserInfo checks the callback before constructing this.
         */
        private IDelUserInfoCallback mDelUserInfoCallback;

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Error result; getReq() and getRsp() on it return null.
            DelUserInfoResult result = new DelUserInfoResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());

            mDelUserInfoCallback.onDelUserInfoCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result built from this method object.
            DelUserInfoResult result = new DelUserInfoResult();
            result.setRequestId(getRequestId());

            // This operation's accessors are named getReq/getRsp rather than getStReq/getStRsp,
            // matching its req and rsp packet keys.
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());

            mDelUserInfoCallback.onDelUserInfoCallback(result);
        }
    }

    /**
     * Base for DelUserInfo. It follows the same pattern as the others but uses the keys req and
     * rsp.
     */
    private static abstract class DelUserInfoBaseMethod extends AsyncWupMethod {

        public DelUserInfoBaseMethod(String servantName, AsyncWupOption wupOption) {
            // The operation name here starts with a capital D (DelUserInfo), unlike the
            // lower-camel names of the other operations.
            super(servantName, "DelUserInfo", wupOption);
        }

        /**
         * Set through setReq before start(); outRsp and ret stay null and 0 until decoded.
         */
        DelUserInfoReq inReq;
        DelUserInfoRsp outRsp;
        int ret;

        public DelUserInfoReq getReq() {
            return inReq;
        }

        public void setReq(DelUserInfoReq req) {
            this.inReq = req;
        }

        public DelUserInfoRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // The request is written under the key req, not stReq.
            reqPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            // The V3 flag selects typed or cast-based decoding.
            if (mWupOption.isUseUniPacketV3()) {
                ret = respPacket.getByClass("", 0);
                // The response is read from the key rsp, with a new DelUserInfoRsp as the
                // prototype.
                outRsp = respPacket.getByClass("rsp", new DelUserInfoRsp());
            } else {
                ret = (Integer) respPacket.get("");
                // Untyped read of rsp, cast to DelUserInfoRsp.
                outRsp = (DelUserInfoRsp) respPacket.get("rsp");
            }
        }

    }

    public interface IDelUserInfoCallback {
        public void onDelUserInfoCallback(DelUserInfoResult result);
    }

    /**
     * Value object passed to IDelUserInfoCallback.
     */
    public static class DelUserInfoResult extends WupBaseResult {

        DelUserInfoReq inReq;
        DelUserInfoRsp outRsp;
        int ret;

        public DelUserInfoResult() {
        }

        /**
         * Error constructor, used only by onError.
         */
        public DelUserInfoResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public DelUserInfoReq getReq() {
            return inReq;
        }

        /**
         * Returns this for chaining; onFinished calls setReq, setRsp and setRet in turn.
         */
        public DelUserInfoResult setReq(DelUserInfoReq req) {
            this.inReq = req;
            return this;
        }

        public DelUserInfoRsp getRsp() {
            return outRsp;
        }

        public DelUserInfoResult setRsp(DelUserInfoRsp rsp) {
            this.outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public DelUserInfoResult setRet(int ret) {
            this.ret = ret;
            return this;
        }

    }
}
