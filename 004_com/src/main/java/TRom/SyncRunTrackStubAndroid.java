/*
 * Client stub that sends remote calls to one named servant through the WUP request framework. Each
 * call has a callback form, and every call except the medal-video one also has a blocking form.
 * For each operation, an abstract base method names the server function, writes the arguments into
 * the request UniPacket, and reads back an int ret plus, except for delUserData, a response
 * struct. The async subclass turns completion or error into a Result object passed to the caller's
 * callback. The sync subclass parks the caller on a zero-permit Semaphore until the framework
 * reports, and the public method then rethrows the error or copies the result out.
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
 * Besides the servant name, the only instance state is one shared option. Every call builds its
 * own method object, so separate calls never share request, response or ret fields.
 */
public class SyncRunTrackStubAndroid {
	/**
	 * The servant that every method object is built for. It is set once in the constructor and
	 * read through getServantName().
	 */
	private String mServantName;
	/**
	 * Passed to every call of the three-argument asyncGetMedalVideoList overload, so those calls
	 * all share this one instance. The other async shortcuts build a fresh AsyncWupOption on each
	 * call instead.
	 */
	private AsyncWupOption mAsyncWupOption;

	/**
	 * servantName is not checked for null here; it is stored as given and copied into each method
	 * object's constructor.
	 */
	public SyncRunTrackStubAndroid(String servantName) {
		mServantName = servantName;
		mAsyncWupOption = new AsyncWupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST, null);
	}

	/**
	 * Every operation below takes its servant name from this getter rather than from the field.
	 */
	public String getServantName() {
		return mServantName;
	}

	/**
	 * Builds a new normal-request AsyncWupOption for this call only and delegates, so all checks
	 * and the dispatch happen in the four-argument overload.
	 */
	public WupHandle asyncCommitRunTrack(CommitRunTrackReq inStReq,
			ICommitRunTrackCallback commitRunTrackCallback) throws WupException {
		return asyncCommitRunTrack(inStReq, commitRunTrackCallback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Creates one AsyncCommitRunTrackMethod per call, gives it the request and starts it. The
	 * returned handle wraps that same object. The outcome arrives later through
	 * onCommitRunTrackCallback, either as a success carrying request, response and ret, or as an
	 * error carrying code and message.
	 */
	public WupHandle asyncCommitRunTrack(CommitRunTrackReq inStReq,
			ICommitRunTrackCallback commitRunTrackCallback,
			AsyncWupOption option) throws WupException {
		// The order of checks is callback, option, request, so when several are null the message
		// names the callback. Each failure is an IllegalArgumentException thrown before anything
		// is started.
		if (commitRunTrackCallback == null) {
			throw new IllegalArgumentException(
					"commitRunTrackCallback should not be null");
		}

		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStReq == null) {
			throw new IllegalArgumentException("inStReq should not be null");
		}

		AsyncCommitRunTrackMethod commitRunTrackMethod = new AsyncCommitRunTrackMethod(
				getServantName(), option, commitRunTrackCallback);
		// The request must be stored before start(), because fillReqUniPacket reads this field and
		// nothing in this class sets it afterwards.
		commitRunTrackMethod.setStReq(inStReq);
		commitRunTrackMethod.start();

		// Returns as soon as start() does. The caller learns the reply only through the callback,
		// never from this return value.
		return new WupHandle(commitRunTrackMethod);
	}

	/**
	 * Blocking shortcut that uses a new normal-request WupOption. It returns the server's ret and
	 * fills outStRsp, or throws WupException.
	 */
	public int commitRunTrack(CommitRunTrackReq inStReq,
			OutWrapper<CommitRunTrackRsp> outStRsp) throws WupException {
		return commitRunTrack(inStReq, outStRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Wraps the WupOption in an AsyncWupOption with a null second argument and runs it through the
	 * same base method as the async path, then blocks the calling thread on the method's
	 * semaphore. Example: a reply carrying ret 5 and a CommitRunTrackRsp sets outStRsp to that
	 * response and returns 5. An error reported through handleError is thrown, and outStRsp is
	 * left alone.
	 */
	public int commitRunTrack(CommitRunTrackReq inStReq,
			OutWrapper<CommitRunTrackRsp> outStRsp, WupOption option)
			throws WupException {
		// There is no callback to check here. outStRsp is required because it is the only way the
		// response reaches the caller.
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStReq == null) {
			throw new IllegalArgumentException("inStReq should not be null");
		}
		if (outStRsp == null) {
			throw new IllegalArgumentException("outStRsp should not be null");
		}

		// A fresh sync method object per call owns its own semaphore, so two blocking calls on one
		// stub wait independently.
		SyncCommitRunTrackMethod syncCommitRunTrackMethod = new SyncCommitRunTrackMethod(
				getServantName(), new AsyncWupOption(option, null));
		syncCommitRunTrackMethod.setStReq(inStReq);
		syncCommitRunTrackMethod.start();

		// Blocks until handleFinished or handleError releases a permit. acquire has no timeout, so
		// only one of those hooks or an interrupt ends the wait.
		try {
			syncCommitRunTrackMethod.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		// Checked only after the wait returns. A recorded error is rethrown as the same object,
		// before outStRsp is touched, so the caller's wrapper keeps its old value on failure.
		if (syncCommitRunTrackMethod.getWupException() != null) {
			throw syncCommitRunTrackMethod.getWupException();
		}

		// The permit released after the reply was decoded orders those writes before this read.
		// That makes the response and ret set on the completing thread visible here, though
		// neither field is volatile.
		outStRsp.setOut(syncCommitRunTrackMethod.getStRsp());

		// ret is passed back as it was decoded; this method gives it no meaning of its own.
		return syncCommitRunTrackMethod.getRet();
	}

	/**
	 * Same shape as asyncCommitRunTrack, aimed at the commitUserMedal function. Each call gets its
	 * own default AsyncWupOption.
	 */
	public WupHandle asyncCommitUserMedal(CommitUserMedalReq inStReq,
			ICommitUserMedalCallback commitUserMedalCallback)
			throws WupException {
		return asyncCommitUserMedal(inStReq, commitUserMedalCallback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Validates callback, option and request in that order, then starts a dedicated
	 * AsyncCommitUserMedalMethod. The only value it shares with other calls is the servant name.
	 */
	public WupHandle asyncCommitUserMedal(CommitUserMedalReq inStReq,
			ICommitUserMedalCallback commitUserMedalCallback,
			AsyncWupOption option) throws WupException {
		if (commitUserMedalCallback == null) {
			throw new IllegalArgumentException(
					"commitUserMedalCallback should not be null");
		}

		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStReq == null) {
			throw new IllegalArgumentException("inStReq should not be null");
		}

		AsyncCommitUserMedalMethod commitUserMedalMethod = new AsyncCommitUserMedalMethod(
				getServantName(), option, commitUserMedalCallback);
		// The request is set before start() so that fillReqUniPacket finds it under stReq.
		commitUserMedalMethod.setStReq(inStReq);
		commitUserMedalMethod.start();

		return new WupHandle(commitUserMedalMethod);
	}

	/**
	 * Blocking commitUserMedal with a default normal-request WupOption.
	 */
	public int commitUserMedal(CommitUserMedalReq inStReq,
			OutWrapper<CommitUserMedalRsp> outStRsp) throws WupException {
		return commitUserMedal(inStReq, outStRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Runs the same base method as the async path, but through SyncCommitUserMedalMethod. That
	 * class reports by releasing a semaphore instead of calling a user callback.
	 */
	public int commitUserMedal(CommitUserMedalReq inStReq,
			OutWrapper<CommitUserMedalRsp> outStRsp, WupOption option)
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

		// The null second argument to AsyncWupOption is the same value every sync method in this
		// class passes.
		SyncCommitUserMedalMethod syncCommitUserMedalMethod = new SyncCommitUserMedalMethod(
				getServantName(), new AsyncWupOption(option, null));
		syncCommitUserMedalMethod.setStReq(inStReq);
		syncCommitUserMedalMethod.start();

		try {
			// The wait ends on success, on error, or when this thread is interrupted.
			syncCommitUserMedalMethod.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		// A non-null exception means handleError ran, so the response fields were not filled from
		// a reply.
		if (syncCommitUserMedalMethod.getWupException() != null) {
			throw syncCommitUserMedalMethod.getWupException();
		}

		// Copies whatever fillFieldsByUniPacket stored as the response into the caller's wrapper.
		outStRsp.setOut(syncCommitUserMedalMethod.getStRsp());

		return syncCommitUserMedalMethod.getRet();
	}

	/**
	 * Shortcut for delUserData with a fresh default AsyncWupOption.
	 */
	public WupHandle asyncDelUserData(RomBaseInfo inStOperateUser,
			long inIRomId, IDelUserDataCallback delUserDataCallback)
			throws WupException {
		return asyncDelUserData(inStOperateUser, inIRomId, delUserDataCallback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * This operation takes two separate arguments instead of a request struct. inIRomId is a
	 * primitive long, so inStOperateUser is the only argument that can be null-checked.
	 */
	public WupHandle asyncDelUserData(RomBaseInfo inStOperateUser,
			long inIRomId, IDelUserDataCallback delUserDataCallback,
			AsyncWupOption option) throws WupException {
		if (delUserDataCallback == null) {
			throw new IllegalArgumentException(
					"delUserDataCallback should not be null");
		}

		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStOperateUser == null) {
			throw new IllegalArgumentException(
					"inStOperateUser should not be null");
		}

		AsyncDelUserDataMethod delUserDataMethod = new AsyncDelUserDataMethod(
				getServantName(), option, delUserDataCallback);
		// Both arguments are stored before start(), and fillReqUniPacket later writes them as
		// stOperateUser and iRomId.
		delUserDataMethod.setStOperateUser(inStOperateUser);
		delUserDataMethod.setIRomId(inIRomId);
		delUserDataMethod.start();

		return new WupHandle(delUserDataMethod);
	}

	/**
	 * Blocking delUserData with a default WupOption. It has no OutWrapper because the server
	 * function returns only ret.
	 */
	public int delUserData(RomBaseInfo inStOperateUser, long inIRomId)
			throws WupException {
		return delUserData(inStOperateUser, inIRomId, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Same wait-and-rethrow sequence as the other blocking calls, except that after a successful
	 * wait it returns the decoded ret and has nothing to copy out.
	 */
	public int delUserData(RomBaseInfo inStOperateUser, long inIRomId,
			WupOption option) throws WupException {
		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStOperateUser == null) {
			throw new IllegalArgumentException(
					"inStOperateUser should not be null");
		}

		// The option is wrapped the same way as in the other sync calls, so settings such as the
		// UniPacket V3 flag carry through to decoding.
		SyncDelUserDataMethod syncDelUserDataMethod = new SyncDelUserDataMethod(
				getServantName(), new AsyncWupOption(option, null));
		syncDelUserDataMethod.setStOperateUser(inStOperateUser);
		syncDelUserDataMethod.setIRomId(inIRomId);
		syncDelUserDataMethod.start();

		try {
			syncDelUserDataMethod.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		if (syncDelUserDataMethod.getWupException() != null) {
			throw syncDelUserDataMethod.getWupException();
		}

		// Reached only after a successful wait; the value is the ret read from the reply.
		return syncDelUserDataMethod.getRet();
	}

	/**
	 * Default-option shortcut for getMedalIconList.
	 */
	public WupHandle asyncGetMedalIconList(GetMedalIconListReq inStReq,
			IGetMedalIconListCallback getMedalIconListCallback)
			throws WupException {
		return asyncGetMedalIconList(inStReq, getMedalIconListCallback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Starts an AsyncGetMedalIconListMethod and returns its handle. The callback later receives
	 * either an error or the request, GetMedalIconListRsp and ret.
	 */
	public WupHandle asyncGetMedalIconList(GetMedalIconListReq inStReq,
			IGetMedalIconListCallback getMedalIconListCallback,
			AsyncWupOption option) throws WupException {
		if (getMedalIconListCallback == null) {
			throw new IllegalArgumentException(
					"getMedalIconListCallback should not be null");
		}

		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStReq == null) {
			throw new IllegalArgumentException("inStReq should not be null");
		}

		// One method object per call; the callback is kept in it until the framework reports.
		AsyncGetMedalIconListMethod getMedalIconListMethod = new AsyncGetMedalIconListMethod(
				getServantName(), option, getMedalIconListCallback);
		getMedalIconListMethod.setStReq(inStReq);
		getMedalIconListMethod.start();

		return new WupHandle(getMedalIconListMethod);
	}

	/**
	 * Unlike every other short overload, this one passes the shared mAsyncWupOption field rather
	 * than building a new option. Every call made through it therefore hands the framework the
	 * same instance.
	 */
	public WupHandle asyncGetMedalVideoList(RomAccountReq inAuth,
			GetMedalAnimationReq inReq,
			IGetMedalVideoListCallback iGetMedalVideoList) throws WupException {
		return asyncGetMedalVideoList(inAuth, inReq, iGetMedalVideoList,
				mAsyncWupOption);
	}

	/**
	 * Calls the server function GetMedalAnimation with two inputs: the account request under auth
	 * and the animation request under req. No blocking variant exists. The order of checks is
	 * callback, option, inAuth, inReq.
	 */
	public WupHandle asyncGetMedalVideoList(RomAccountReq inAuth,
			GetMedalAnimationReq inReq,
			IGetMedalVideoListCallback iGetMedalVideoList, AsyncWupOption option)
			throws WupException {
		if (iGetMedalVideoList == null) {
			throw new IllegalArgumentException(
					"IGetMedalVideoListCallback should not be null");
		}

		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inAuth == null) {
			throw new IllegalArgumentException("inAuth should not be null");
		}

		if (inReq == null) {
			throw new IllegalArgumentException("inReq should not be null");
		}

		AsyncGetMedalVideoListMethod getMedalVideoList = new AsyncGetMedalVideoListMethod(
				getServantName(), option, iGetMedalVideoList);
		// Both inputs must be set before start(), because fillReqUniPacket puts each of them into
		// the request packet.
		getMedalVideoList.setAuth(inAuth);
		getMedalVideoList.setReq(inReq);
		getMedalVideoList.start();

		return new WupHandle(getMedalVideoList);
	}

	/**
	 * Blocking getMedalIconList with a default normal-request WupOption.
	 */
	public int getMedalIconList(GetMedalIconListReq inStReq,
			OutWrapper<GetMedalIconListRsp> outStRsp) throws WupException {
		return getMedalIconList(inStReq, outStRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Blocks until the reply arrives, then copies the decoded GetMedalIconListRsp into outStRsp
	 * and returns ret. Errors recorded during the call are thrown instead.
	 */
	public int getMedalIconList(GetMedalIconListReq inStReq,
			OutWrapper<GetMedalIconListRsp> outStRsp, WupOption option)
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

		// The sync subclass shares all request and decoding logic with the async one through
		// GetMedalIconListBaseMethod.
		SyncGetMedalIconListMethod syncGetMedalIconListMethod = new SyncGetMedalIconListMethod(
				getServantName(), new AsyncWupOption(option, null));
		syncGetMedalIconListMethod.setStReq(inStReq);
		syncGetMedalIconListMethod.start();

		try {
			// An interrupt here is converted into a WupException with code -17.
			syncGetMedalIconListMethod.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		if (syncGetMedalIconListMethod.getWupException() != null) {
			throw syncGetMedalIconListMethod.getWupException();
		}

		// Copied only after the error check, so on failure the wrapper is left as the caller
		// passed it.
		outStRsp.setOut(syncGetMedalIconListMethod.getStRsp());

		return syncGetMedalIconListMethod.getRet();
	}

	/**
	 * Default-option shortcut for getRunRecord.
	 */
	public WupHandle asyncGetRunRecord(GetRunRecordReq inStReq,
			IGetRunRecordCallback getRunRecordCallback) throws WupException {
		return asyncGetRunRecord(inStReq, getRunRecordCallback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Validates, then starts a per-call AsyncGetRunRecordMethod whose onFinished or onError
	 * eventually calls getRunRecordCallback.
	 */
	public WupHandle asyncGetRunRecord(GetRunRecordReq inStReq,
			IGetRunRecordCallback getRunRecordCallback, AsyncWupOption option)
			throws WupException {
		if (getRunRecordCallback == null) {
			throw new IllegalArgumentException(
					"getRunRecordCallback should not be null");
		}

		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStReq == null) {
			throw new IllegalArgumentException("inStReq should not be null");
		}

		AsyncGetRunRecordMethod getRunRecordMethod = new AsyncGetRunRecordMethod(
				getServantName(), option, getRunRecordCallback);
		getRunRecordMethod.setStReq(inStReq);
		getRunRecordMethod.start();

		return new WupHandle(getRunRecordMethod);
	}

	/**
	 * Blocking getRunRecord with a default WupOption.
	 */
	public int getRunRecord(GetRunRecordReq inStReq,
			OutWrapper<GetRunRecordRsp> outStRsp) throws WupException {
		return getRunRecord(inStReq, outStRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Waits on SyncGetRunRecordMethod's semaphore, rethrows any recorded error, then exposes the
	 * GetRunRecordRsp through outStRsp and returns ret.
	 */
	public int getRunRecord(GetRunRecordReq inStReq,
			OutWrapper<GetRunRecordRsp> outStRsp, WupOption option)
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

		// The caller's WupOption becomes the AsyncWupOption the base method reads its V3 flag from
		// when decoding.
		SyncGetRunRecordMethod syncGetRunRecordMethod = new SyncGetRunRecordMethod(
				getServantName(), new AsyncWupOption(option, null));
		syncGetRunRecordMethod.setStReq(inStReq);
		syncGetRunRecordMethod.start();

		try {
			syncGetRunRecordMethod.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		// A non-null exception here comes from handleError, so no stRsp was decoded.
		if (syncGetRunRecordMethod.getWupException() != null) {
			throw syncGetRunRecordMethod.getWupException();
		}

		outStRsp.setOut(syncGetRunRecordMethod.getStRsp());

		return syncGetRunRecordMethod.getRet();
	}

	/**
	 * Default-option shortcut for getRunTrackDetail.
	 */
	public WupHandle asyncGetRunTrackDetail(GetRunTrackDetailReq inStReq,
			IGetRunTrackDetailCallback getRunTrackDetailCallback)
			throws WupException {
		return asyncGetRunTrackDetail(inStReq, getRunTrackDetailCallback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Starts an AsyncGetRunTrackDetailMethod and returns immediately. Request,
	 * GetRunTrackDetailRsp and ret reach the callback on success.
	 */
	public WupHandle asyncGetRunTrackDetail(GetRunTrackDetailReq inStReq,
			IGetRunTrackDetailCallback getRunTrackDetailCallback,
			AsyncWupOption option) throws WupException {
		if (getRunTrackDetailCallback == null) {
			throw new IllegalArgumentException(
					"getRunTrackDetailCallback should not be null");
		}

		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStReq == null) {
			throw new IllegalArgumentException("inStReq should not be null");
		}

		AsyncGetRunTrackDetailMethod getRunTrackDetailMethod = new AsyncGetRunTrackDetailMethod(
				getServantName(), option, getRunTrackDetailCallback);
		getRunTrackDetailMethod.setStReq(inStReq);
		getRunTrackDetailMethod.start();

		return new WupHandle(getRunTrackDetailMethod);
	}

	/**
	 * Blocking getRunTrackDetail with a default normal-request WupOption.
	 */
	public int getRunTrackDetail(GetRunTrackDetailReq inStReq,
			OutWrapper<GetRunTrackDetailRsp> outStRsp) throws WupException {
		return getRunTrackDetail(inStReq, outStRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Same blocking sequence as the other calls: start, wait on the semaphore, rethrow the stored
	 * error, or copy the response and return ret.
	 */
	public int getRunTrackDetail(GetRunTrackDetailReq inStReq,
			OutWrapper<GetRunTrackDetailRsp> outStRsp, WupOption option)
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

		SyncGetRunTrackDetailMethod syncGetRunTrackDetailMethod = new SyncGetRunTrackDetailMethod(
				getServantName(), new AsyncWupOption(option, null));
		syncGetRunTrackDetailMethod.setStReq(inStReq);
		syncGetRunTrackDetailMethod.start();

		try {
			// Stays blocked until the completing thread releases the permit from handleFinished or
			// handleError.
			syncGetRunTrackDetailMethod.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		if (syncGetRunTrackDetailMethod.getWupException() != null) {
			throw syncGetRunTrackDetailMethod.getWupException();
		}

		outStRsp.setOut(syncGetRunTrackDetailMethod.getStRsp());

		return syncGetRunTrackDetailMethod.getRet();
	}

	/**
	 * Default-option shortcut for getRunTrackList.
	 */
	public WupHandle asyncGetRunTrackList(GetRunTrackListReq inStReq,
			IGetRunTrackListCallback getRunTrackListCallback)
			throws WupException {
		return asyncGetRunTrackList(inStReq, getRunTrackListCallback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Callback form of getRunTrackList. Arguments are validated before the method object is
	 * created, so a failed check starts nothing.
	 */
	public WupHandle asyncGetRunTrackList(GetRunTrackListReq inStReq,
			IGetRunTrackListCallback getRunTrackListCallback,
			AsyncWupOption option) throws WupException {
		if (getRunTrackListCallback == null) {
			throw new IllegalArgumentException(
					"getRunTrackListCallback should not be null");
		}

		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStReq == null) {
			throw new IllegalArgumentException("inStReq should not be null");
		}

		AsyncGetRunTrackListMethod getRunTrackListMethod = new AsyncGetRunTrackListMethod(
				getServantName(), option, getRunTrackListCallback);
		getRunTrackListMethod.setStReq(inStReq);
		getRunTrackListMethod.start();

		return new WupHandle(getRunTrackListMethod);
	}

	/**
	 * Blocking getRunTrackList with a default WupOption.
	 */
	public int getRunTrackList(GetRunTrackListReq inStReq,
			OutWrapper<GetRunTrackListRsp> outStRsp) throws WupException {
		return getRunTrackList(inStReq, outStRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Returns the decoded ret and places the GetRunTrackListRsp in outStRsp once the semaphore is
	 * released without an error.
	 */
	public int getRunTrackList(GetRunTrackListReq inStReq,
			OutWrapper<GetRunTrackListRsp> outStRsp, WupOption option)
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

		// Each blocking call builds its own method object, so concurrent blocking calls on one
		// stub do not interfere.
		SyncGetRunTrackListMethod syncGetRunTrackListMethod = new SyncGetRunTrackListMethod(
				getServantName(), new AsyncWupOption(option, null));
		syncGetRunTrackListMethod.setStReq(inStReq);
		syncGetRunTrackListMethod.start();

		try {
			syncGetRunTrackListMethod.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		if (syncGetRunTrackListMethod.getWupException() != null) {
			throw syncGetRunTrackListMethod.getWupException();
		}

		outStRsp.setOut(syncGetRunTrackListMethod.getStRsp());

		return syncGetRunTrackListMethod.getRet();
	}

	/**
	 * Default-option shortcut for getUserInfo.
	 */
	public WupHandle asyncGetUserInfo(GetUserInfoReq inStReq,
			IGetUserInfoCallback getUserInfoCallback) throws WupException {
		return asyncGetUserInfo(inStReq, getUserInfoCallback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Starts an AsyncGetUserInfoMethod for the getUserInfo server function. The callback receives
	 * a GetUserInfoResult.
	 */
	public WupHandle asyncGetUserInfo(GetUserInfoReq inStReq,
			IGetUserInfoCallback getUserInfoCallback, AsyncWupOption option)
			throws WupException {
		if (getUserInfoCallback == null) {
			throw new IllegalArgumentException(
					"getUserInfoCallback should not be null");
		}

		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStReq == null) {
			throw new IllegalArgumentException("inStReq should not be null");
		}

		AsyncGetUserInfoMethod getUserInfoMethod = new AsyncGetUserInfoMethod(
				getServantName(), option, getUserInfoCallback);
		getUserInfoMethod.setStReq(inStReq);
		getUserInfoMethod.start();

		return new WupHandle(getUserInfoMethod);
	}

	/**
	 * Blocking getUserInfo with a default WupOption.
	 */
	public int getUserInfo(GetUserInfoReq inStReq,
			OutWrapper<GetUserInfoRsp> outStRsp) throws WupException {
		return getUserInfo(inStReq, outStRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Blocks on the semaphore, then either rethrows the stored WupException or sets outStRsp to
	 * the decoded GetUserInfoRsp and returns ret.
	 */
	public int getUserInfo(GetUserInfoReq inStReq,
			OutWrapper<GetUserInfoRsp> outStRsp, WupOption option)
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

		SyncGetUserInfoMethod syncGetUserInfoMethod = new SyncGetUserInfoMethod(
				getServantName(), new AsyncWupOption(option, null));
		syncGetUserInfoMethod.setStReq(inStReq);
		syncGetUserInfoMethod.start();

		try {
			// The waiting thread cannot continue until the reply or error has been handled on the
			// completing side.
			syncGetUserInfoMethod.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		if (syncGetUserInfoMethod.getWupException() != null) {
			throw syncGetUserInfoMethod.getWupException();
		}

		outStRsp.setOut(syncGetUserInfoMethod.getStRsp());

		return syncGetUserInfoMethod.getRet();
	}

	/**
	 * Default-option shortcut for getUserLevel.
	 */
	public WupHandle asyncGetUserLevel(GetUserLevelReq inStReq,
			IGetUserLevelCallback getUserLevelCallback) throws WupException {
		return asyncGetUserLevel(inStReq, getUserLevelCallback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Callback form of getUserLevel. The handle returned wraps the same method object that will
	 * call getUserLevelCallback.
	 */
	public WupHandle asyncGetUserLevel(GetUserLevelReq inStReq,
			IGetUserLevelCallback getUserLevelCallback, AsyncWupOption option)
			throws WupException {
		if (getUserLevelCallback == null) {
			throw new IllegalArgumentException(
					"getUserLevelCallback should not be null");
		}

		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStReq == null) {
			throw new IllegalArgumentException("inStReq should not be null");
		}

		AsyncGetUserLevelMethod getUserLevelMethod = new AsyncGetUserLevelMethod(
				getServantName(), option, getUserLevelCallback);
		getUserLevelMethod.setStReq(inStReq);
		getUserLevelMethod.start();

		return new WupHandle(getUserLevelMethod);
	}

	/**
	 * Blocking getUserLevel with a default WupOption.
	 */
	public int getUserLevel(GetUserLevelReq inStReq,
			OutWrapper<GetUserLevelRsp> outStRsp) throws WupException {
		return getUserLevel(inStReq, outStRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Same validation order as the other blocking calls (option, request, out wrapper), then
	 * start, wait, rethrow or copy out.
	 */
	public int getUserLevel(GetUserLevelReq inStReq,
			OutWrapper<GetUserLevelRsp> outStRsp, WupOption option)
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

		SyncGetUserLevelMethod syncGetUserLevelMethod = new SyncGetUserLevelMethod(
				getServantName(), new AsyncWupOption(option, null));
		syncGetUserLevelMethod.setStReq(inStReq);
		syncGetUserLevelMethod.start();

		try {
			syncGetUserLevelMethod.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		if (syncGetUserLevelMethod.getWupException() != null) {
			throw syncGetUserLevelMethod.getWupException();
		}

		outStRsp.setOut(syncGetUserLevelMethod.getStRsp());

		return syncGetUserLevelMethod.getRet();
	}

	/**
	 * Default-option shortcut for getUserMedalList.
	 */
	public WupHandle asyncGetUserMedalList(GetUserMedalListReq inStReq,
			IGetUserMedalListCallback getUserMedalListCallback)
			throws WupException {
		return asyncGetUserMedalList(inStReq, getUserMedalListCallback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Starts an AsyncGetUserMedalListMethod. Null checks cover callback, option and request, in
	 * that order.
	 */
	public WupHandle asyncGetUserMedalList(GetUserMedalListReq inStReq,
			IGetUserMedalListCallback getUserMedalListCallback,
			AsyncWupOption option) throws WupException {
		if (getUserMedalListCallback == null) {
			throw new IllegalArgumentException(
					"getUserMedalListCallback should not be null");
		}

		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStReq == null) {
			throw new IllegalArgumentException("inStReq should not be null");
		}

		AsyncGetUserMedalListMethod getUserMedalListMethod = new AsyncGetUserMedalListMethod(
				getServantName(), option, getUserMedalListCallback);
		getUserMedalListMethod.setStReq(inStReq);
		getUserMedalListMethod.start();

		return new WupHandle(getUserMedalListMethod);
	}

	/**
	 * Blocking getUserMedalList with a default WupOption.
	 */
	public int getUserMedalList(GetUserMedalListReq inStReq,
			OutWrapper<GetUserMedalListRsp> outStRsp) throws WupException {
		return getUserMedalList(inStReq, outStRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Waits for the getUserMedalList reply and copies the GetUserMedalListRsp out. An error
	 * reported during the call is thrown instead.
	 */
	public int getUserMedalList(GetUserMedalListReq inStReq,
			OutWrapper<GetUserMedalListRsp> outStRsp, WupOption option)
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

		SyncGetUserMedalListMethod syncGetUserMedalListMethod = new SyncGetUserMedalListMethod(
				getServantName(), new AsyncWupOption(option, null));
		syncGetUserMedalListMethod.setStReq(inStReq);
		syncGetUserMedalListMethod.start();

		try {
			syncGetUserMedalListMethod.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		if (syncGetUserMedalListMethod.getWupException() != null) {
			throw syncGetUserMedalListMethod.getWupException();
		}

		outStRsp.setOut(syncGetUserMedalListMethod.getStRsp());

		return syncGetUserMedalListMethod.getRet();
	}

	/**
	 * Default-option shortcut for getUserSetting.
	 */
	public WupHandle asyncGetUserSetting(GetUserSettingReq inStReq,
			IGetUserSettingCallback getUserSettingCallback) throws WupException {
		return asyncGetUserSetting(inStReq, getUserSettingCallback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Callback form of getUserSetting. The request object is kept by reference in the method
	 * object and handed back in the success result.
	 */
	public WupHandle asyncGetUserSetting(GetUserSettingReq inStReq,
			IGetUserSettingCallback getUserSettingCallback,
			AsyncWupOption option) throws WupException {
		if (getUserSettingCallback == null) {
			throw new IllegalArgumentException(
					"getUserSettingCallback should not be null");
		}

		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStReq == null) {
			throw new IllegalArgumentException("inStReq should not be null");
		}

		AsyncGetUserSettingMethod getUserSettingMethod = new AsyncGetUserSettingMethod(
				getServantName(), option, getUserSettingCallback);
		getUserSettingMethod.setStReq(inStReq);
		getUserSettingMethod.start();

		return new WupHandle(getUserSettingMethod);
	}

	/**
	 * Blocking getUserSetting with a default WupOption.
	 */
	public int getUserSetting(GetUserSettingReq inStReq,
			OutWrapper<GetUserSettingRsp> outStRsp) throws WupException {
		return getUserSetting(inStReq, outStRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Runs SyncGetUserSettingMethod to completion on the caller's thread, then reports through the
	 * return value and outStRsp.
	 */
	public int getUserSetting(GetUserSettingReq inStReq,
			OutWrapper<GetUserSettingRsp> outStRsp, WupOption option)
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

		SyncGetUserSettingMethod syncGetUserSettingMethod = new SyncGetUserSettingMethod(
				getServantName(), new AsyncWupOption(option, null));
		syncGetUserSettingMethod.setStReq(inStReq);
		syncGetUserSettingMethod.start();

		try {
			syncGetUserSettingMethod.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		if (syncGetUserSettingMethod.getWupException() != null) {
			throw syncGetUserSettingMethod.getWupException();
		}

		outStRsp.setOut(syncGetUserSettingMethod.getStRsp());

		return syncGetUserSettingMethod.getRet();
	}

	/**
	 * Default-option shortcut for updateUserInfo.
	 */
	public WupHandle asyncUpdateUserInfo(UpdateUserInfoReq inStReq,
			IUpdateUserInfoCallback updateUserInfoCallback) throws WupException {
		return asyncUpdateUserInfo(inStReq, updateUserInfoCallback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Callback form of updateUserInfo. It returns after start(), and the UpdateUserInfoResult
	 * arrives through updateUserInfoCallback.
	 */
	public WupHandle asyncUpdateUserInfo(UpdateUserInfoReq inStReq,
			IUpdateUserInfoCallback updateUserInfoCallback,
			AsyncWupOption option) throws WupException {
		if (updateUserInfoCallback == null) {
			throw new IllegalArgumentException(
					"updateUserInfoCallback should not be null");
		}

		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStReq == null) {
			throw new IllegalArgumentException("inStReq should not be null");
		}

		AsyncUpdateUserInfoMethod updateUserInfoMethod = new AsyncUpdateUserInfoMethod(
				getServantName(), option, updateUserInfoCallback);
		updateUserInfoMethod.setStReq(inStReq);
		updateUserInfoMethod.start();

		return new WupHandle(updateUserInfoMethod);
	}

	/**
	 * Blocking updateUserInfo with a default WupOption.
	 */
	public int updateUserInfo(UpdateUserInfoReq inStReq,
			OutWrapper<UpdateUserInfoRsp> outStRsp) throws WupException {
		return updateUserInfo(inStReq, outStRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Blocks until the updateUserInfo reply is handled, then returns ret and sets outStRsp, or
	 * throws the recorded error.
	 */
	public int updateUserInfo(UpdateUserInfoReq inStReq,
			OutWrapper<UpdateUserInfoRsp> outStRsp, WupOption option)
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

		SyncUpdateUserInfoMethod syncUpdateUserInfoMethod = new SyncUpdateUserInfoMethod(
				getServantName(), new AsyncWupOption(option, null));
		syncUpdateUserInfoMethod.setStReq(inStReq);
		syncUpdateUserInfoMethod.start();

		try {
			syncUpdateUserInfoMethod.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		if (syncUpdateUserInfoMethod.getWupException() != null) {
			throw syncUpdateUserInfoMethod.getWupException();
		}

		outStRsp.setOut(syncUpdateUserInfoMethod.getStRsp());

		return syncUpdateUserInfoMethod.getRet();
	}

	/**
	 * Default-option shortcut for updateUserLevel.
	 */
	public WupHandle asyncUpdateUserLevel(UpdateUserLevelReq inStReq,
			IUpdateUserLevelCallback updateUserLevelCallback)
			throws WupException {
		return asyncUpdateUserLevel(inStReq, updateUserLevelCallback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Callback form of updateUserLevel, built the same way as the other async calls around
	 * AsyncUpdateUserLevelMethod.
	 */
	public WupHandle asyncUpdateUserLevel(UpdateUserLevelReq inStReq,
			IUpdateUserLevelCallback updateUserLevelCallback,
			AsyncWupOption option) throws WupException {
		if (updateUserLevelCallback == null) {
			throw new IllegalArgumentException(
					"updateUserLevelCallback should not be null");
		}

		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStReq == null) {
			throw new IllegalArgumentException("inStReq should not be null");
		}

		AsyncUpdateUserLevelMethod updateUserLevelMethod = new AsyncUpdateUserLevelMethod(
				getServantName(), option, updateUserLevelCallback);
		updateUserLevelMethod.setStReq(inStReq);
		updateUserLevelMethod.start();

		return new WupHandle(updateUserLevelMethod);
	}

	/**
	 * Blocking updateUserLevel with a default WupOption.
	 */
	public int updateUserLevel(UpdateUserLevelReq inStReq,
			OutWrapper<UpdateUserLevelRsp> outStRsp) throws WupException {
		return updateUserLevel(inStReq, outStRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Uses SyncUpdateUserLevelMethod and its semaphore to turn the framework's completion hooks
	 * into an ordinary return or exception.
	 */
	public int updateUserLevel(UpdateUserLevelReq inStReq,
			OutWrapper<UpdateUserLevelRsp> outStRsp, WupOption option)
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

		SyncUpdateUserLevelMethod syncUpdateUserLevelMethod = new SyncUpdateUserLevelMethod(
				getServantName(), new AsyncWupOption(option, null));
		syncUpdateUserLevelMethod.setStReq(inStReq);
		syncUpdateUserLevelMethod.start();

		try {
			syncUpdateUserLevelMethod.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		if (syncUpdateUserLevelMethod.getWupException() != null) {
			throw syncUpdateUserLevelMethod.getWupException();
		}

		outStRsp.setOut(syncUpdateUserLevelMethod.getStRsp());

		return syncUpdateUserLevelMethod.getRet();
	}

	/**
	 * Default-option shortcut for updateUserSetting.
	 */
	public WupHandle asyncUpdateUserSetting(UpdateUserSettingReq inStReq,
			IUpdateUserSettingCallback updateUserSettingCallback)
			throws WupException {
		return asyncUpdateUserSetting(inStReq, updateUserSettingCallback,
				new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * Callback form of updateUserSetting. Validation happens before any object is created, so an
	 * invalid call has no side effects.
	 */
	public WupHandle asyncUpdateUserSetting(UpdateUserSettingReq inStReq,
			IUpdateUserSettingCallback updateUserSettingCallback,
			AsyncWupOption option) throws WupException {
		if (updateUserSettingCallback == null) {
			throw new IllegalArgumentException(
					"updateUserSettingCallback should not be null");
		}

		if (option == null) {
			throw new IllegalArgumentException("option should not be null");
		}

		if (inStReq == null) {
			throw new IllegalArgumentException("inStReq should not be null");
		}

		AsyncUpdateUserSettingMethod updateUserSettingMethod = new AsyncUpdateUserSettingMethod(
				getServantName(), option, updateUserSettingCallback);
		updateUserSettingMethod.setStReq(inStReq);
		updateUserSettingMethod.start();

		return new WupHandle(updateUserSettingMethod);
	}

	/**
	 * Blocking updateUserSetting with a default WupOption.
	 */
	public int updateUserSetting(UpdateUserSettingReq inStReq,
			OutWrapper<UpdateUserSettingRsp> outStRsp) throws WupException {
		return updateUserSetting(inStReq, outStRsp, new WupOption(
				WupOption.WupType.WUP_NORMAL_REQUEST));
	}

	/**
	 * The last blocking call in this class, with the same start, wait, rethrow and copy-out
	 * sequence as the others.
	 */
	public int updateUserSetting(UpdateUserSettingReq inStReq,
			OutWrapper<UpdateUserSettingRsp> outStRsp, WupOption option)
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

		SyncUpdateUserSettingMethod syncUpdateUserSettingMethod = new SyncUpdateUserSettingMethod(
				getServantName(), new AsyncWupOption(option, null));
		syncUpdateUserSettingMethod.setStReq(inStReq);
		syncUpdateUserSettingMethod.start();

		try {
			syncUpdateUserSettingMethod.waitResponse();
		} catch (InterruptedException e) {
			throw new WupException(-17, e.getMessage());
		}

		if (syncUpdateUserSettingMethod.getWupException() != null) {
			throw syncUpdateUserSettingMethod.getWupException();
		}

		outStRsp.setOut(syncUpdateUserSettingMethod.getStRsp());

		return syncUpdateUserSettingMethod.getRet();
	}

	/**
	 * Blocking variant of the updateUserSetting call. Instead of invoking a callback, it records
	 * the outcome and releases a semaphore that the public method is waiting on.
	 */
	private static class SyncUpdateUserSettingMethod extends
			UpdateUserSettingBaseMethod {
		/**
		 * Set only by handleError, so it stays null on success; the waiting caller uses that to
		 * tell the two outcomes apart.
		 */
		private WupException mWupException;
		/**
		 * Starts with zero permits, so waitResponse blocks until a completion hook releases one.
		 * Semaphore release happens-before a successful acquire, which makes fields written on the
		 * completing thread visible to the waiter.
		 */
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncUpdateUserSettingMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, wupOption);
		}

		/**
		 * Called right after start(). If the reply has already been handled, the permit is waiting
		 * and acquire returns at once.
		 */
		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		/**
		 * Success hook. It only wakes the waiter, because the decoded ret and response already sit
		 * in the base-class fields.
		 */
		protected void handleFinished() {
			mSemaphore.release();
		}

		/**
		 * The exception is stored before release, so the waiter is certain to see it after acquire
		 * returns.
		 */
		protected void handleError(int errorCode, String errorMsg) {
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Callback variant. Both outcomes go to the single onUpdateUserSettingCallback method, tagged
	 * with this method's request id.
	 */
	private static class AsyncUpdateUserSettingMethod extends
			UpdateUserSettingBaseMethod {
		private IUpdateUserSettingCallback mUpdateUserSettingCallback;

		public AsyncUpdateUserSettingMethod(String servantName,
				AsyncWupOption wupOption,
				IUpdateUserSettingCallback updateUserSettingCallback) {
			super(servantName, wupOption);
			mUpdateUserSettingCallback = updateUserSettingCallback;
		}

		/**
		 * The error result carries only code, message and request id. Its request, response and
		 * ret keep their defaults: null, null and 0.
		 */
		protected void onError(int errorCode, String errorMsg) {
			UpdateUserSettingResult result = new UpdateUserSettingResult(
					errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mUpdateUserSettingCallback.onUpdateUserSettingCallback(result);
		}

		/**
		 * The success result copies the request id, the request that was sent, the decoded
		 * response and ret out of this method object.
		 */
		protected void onFinished() {
			UpdateUserSettingResult result = new UpdateUserSettingResult();
			result.setRequestId(getRequestId());
			result.setStReq(getStReq());
			result.setStRsp(getStRsp());
			result.setRet(getRet());
			mUpdateUserSettingCallback.onUpdateUserSettingCallback(result);
		}
	}

	/**
	 * Shared by both variants. It names the server function updateUserSetting, serializes the
	 * request and decodes the reply; the subclasses differ only in how completion is reported.
	 */
	private static abstract class UpdateUserSettingBaseMethod extends
			AsyncWupMethod {
		/**
		 * Package-private fields. inStReq is written by setStReq before start, and outStRsp and
		 * ret by fillFieldsByUniPacket when the reply is decoded.
		 */
		UpdateUserSettingReq inStReq;
		UpdateUserSettingRsp outStRsp;
		int ret;

		public UpdateUserSettingBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			// The string passed here names the server function this method object calls; each base
			// class passes its own.
			super(servantName, "updateUserSetting", wupOption);
		}

		public UpdateUserSettingReq getStReq() {
			return inStReq;
		}

		public void setStReq(UpdateUserSettingReq stReq) {
			inStReq = stReq;
		}

		public UpdateUserSettingRsp getStRsp() {
			return outStRsp;
		}

		public int getRet() {
			return ret;
		}

		/**
		 * The only argument is written under the key stReq.
		 */
		protected void fillReqUniPacket(UniPacket reqPacket) {
			reqPacket.put("stReq", inStReq);
		}

		/**
		 * Decoding depends on the option's UniPacket V3 flag. The V3 path uses getByClass with a
		 * prototype of the expected type (0 for ret, a new UpdateUserSettingRsp for the response),
		 * while the other path reads by name alone. Both read ret from the entry keyed by the
		 * empty string and the response from stRsp.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket) {
			if (mWupOption.isUseUniPacketV3()) {
				// Cast to Integer and unboxed at once, so the entry has to decode as an Integer.
				ret = ((Integer) respPacket.getByClass("", 0)).intValue();
				outStRsp = (UpdateUserSettingRsp) respPacket.getByClass(
						"stRsp", new UpdateUserSettingRsp());
			} else {
				ret = ((Integer) respPacket.get("")).intValue();
				outStRsp = (UpdateUserSettingRsp) respPacket.get("stRsp");
			}
		}
	}

	/**
	 * Single-method callback that receives both the success and the error UpdateUserSettingResult.
	 */
	public static abstract interface IUpdateUserSettingCallback {
		public abstract void onUpdateUserSettingCallback(
				UpdateUserSettingResult result);
	}

	/**
	 * Value object handed to the callback. Its setters return this so calls can be chained.
	 */
	public static class UpdateUserSettingResult extends WupBaseResult {
		UpdateUserSettingReq inStReq;
		UpdateUserSettingRsp outStRsp;
		int ret;

		/**
		 * Success constructor; onFinished fills in the fields afterwards.
		 */
		public UpdateUserSettingResult() {
		}

		/**
		 * Error constructor. Code and message go to WupBaseResult, and the request, response and
		 * ret stay unset.
		 */
		public UpdateUserSettingResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

		public UpdateUserSettingReq getStReq() {
			return inStReq;
		}

		public UpdateUserSettingResult setStReq(UpdateUserSettingReq stReq) {
			inStReq = stReq;
			return this;
		}

		public UpdateUserSettingRsp getStRsp() {
			return outStRsp;
		}

		public UpdateUserSettingResult setStRsp(UpdateUserSettingRsp stRsp) {
			outStRsp = stRsp;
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
	 * Blocking variant for updateUserLevel. handleFinished and handleError each release one permit
	 * for the thread waiting in updateUserLevel.
	 */
	private static class SyncUpdateUserLevelMethod extends
			UpdateUserLevelBaseMethod {
		/**
		 * Non-null only after handleError; read by the waiter once the semaphore returns.
		 */
		private WupException mWupException;
		/**
		 * Zero initial permits mean the first acquire always waits for a release.
		 */
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncUpdateUserLevelMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, wupOption);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		protected void handleFinished() {
			mSemaphore.release();
		}

		/**
		 * Records the error first and releases second, so the waiter never wakes to a null
		 * exception on the error path.
		 */
		protected void handleError(int errorCode, String errorMsg) {
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Callback variant for updateUserLevel. It builds an UpdateUserLevelResult and passes it to
	 * the caller's callback.
	 */
	private static class AsyncUpdateUserLevelMethod extends
			UpdateUserLevelBaseMethod {
		private IUpdateUserLevelCallback mUpdateUserLevelCallback;

		public AsyncUpdateUserLevelMethod(String servantName,
				AsyncWupOption wupOption,
				IUpdateUserLevelCallback updateUserLevelCallback) {
			super(servantName, wupOption);
			mUpdateUserLevelCallback = updateUserLevelCallback;
		}

		/**
		 * Error path: request id plus code and message only.
		 */
		protected void onError(int errorCode, String errorMsg) {
			UpdateUserLevelResult result = new UpdateUserLevelResult(errorCode,
					errorMsg);
			result.setRequestId(getRequestId());
			mUpdateUserLevelCallback.onUpdateUserLevelCallback(result);
		}

		/**
		 * Success path: copies request, response and ret so the callback does not need this method
		 * object.
		 */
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
	 * Base for updateUserLevel. The request goes out under stReq, and the reply yields ret and an
	 * UpdateUserLevelRsp under stRsp.
	 */
	private static abstract class UpdateUserLevelBaseMethod extends
			AsyncWupMethod {
		UpdateUserLevelReq inStReq;
		UpdateUserLevelRsp outStRsp;
		int ret;

		public UpdateUserLevelBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, "updateUserLevel", wupOption);
		}

		public UpdateUserLevelReq getStReq() {
			return inStReq;
		}

		public void setStReq(UpdateUserLevelReq stReq) {
			inStReq = stReq;
		}

		public UpdateUserLevelRsp getStRsp() {
			return outStRsp;
		}

		public int getRet() {
			return ret;
		}

		protected void fillReqUniPacket(UniPacket reqPacket) {
			reqPacket.put("stReq", inStReq);
		}

		/**
		 * On the V3 path the new UpdateUserLevelRsp is only the prototype handed to getByClass; on
		 * the other path the response is taken from get by name.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket) {
			if (mWupOption.isUseUniPacketV3()) {
				ret = ((Integer) respPacket.getByClass("", 0)).intValue();
				outStRsp = (UpdateUserLevelRsp) respPacket.getByClass("stRsp",
						new UpdateUserLevelRsp());
			} else {
				ret = ((Integer) respPacket.get("")).intValue();
				outStRsp = (UpdateUserLevelRsp) respPacket.get("stRsp");
			}
		}
	}

	/**
	 * Receives both outcomes of asyncUpdateUserLevel.
	 */
	public static abstract interface IUpdateUserLevelCallback {
		public abstract void onUpdateUserLevelCallback(
				UpdateUserLevelResult result);
	}

	/**
	 * Result for updateUserLevel. The fields are package-private, so only the fluent setters and
	 * getters are used from outside the package.
	 */
	public static class UpdateUserLevelResult extends WupBaseResult {
		UpdateUserLevelReq inStReq;
		UpdateUserLevelRsp outStRsp;
		int ret;

		public UpdateUserLevelResult() {
		}

		/**
		 * Error form. Request, response and ret are left at their defaults.
		 */
		public UpdateUserLevelResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

		public UpdateUserLevelReq getStReq() {
			return inStReq;
		}

		public UpdateUserLevelResult setStReq(UpdateUserLevelReq stReq) {
			inStReq = stReq;
			return this;
		}

		public UpdateUserLevelRsp getStRsp() {
			return outStRsp;
		}

		public UpdateUserLevelResult setStRsp(UpdateUserLevelRsp stRsp) {
			outStRsp = stRsp;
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
	 * Blocking variant for updateUserInfo, built like the other sync classes around a zero-permit
	 * semaphore.
	 */
	private static class SyncUpdateUserInfoMethod extends
			UpdateUserInfoBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncUpdateUserInfoMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, wupOption);
		}

		/**
		 * Blocks the calling thread until the reply or an error has been handled.
		 */
		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		protected void handleFinished() {
			mSemaphore.release();
		}

		/**
		 * Wraps the framework's error code and message in a WupException for updateUserInfo to
		 * rethrow.
		 */
		protected void handleError(int errorCode, String errorMsg) {
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Callback variant for updateUserInfo.
	 */
	private static class AsyncUpdateUserInfoMethod extends
			UpdateUserInfoBaseMethod {
		private IUpdateUserInfoCallback mUpdateUserInfoCallback;

		public AsyncUpdateUserInfoMethod(String servantName,
				AsyncWupOption wupOption,
				IUpdateUserInfoCallback updateUserInfoCallback) {
			super(servantName, wupOption);
			mUpdateUserInfoCallback = updateUserInfoCallback;
		}

		protected void onError(int errorCode, String errorMsg) {
			UpdateUserInfoResult result = new UpdateUserInfoResult(errorCode,
					errorMsg);
			result.setRequestId(getRequestId());
			mUpdateUserInfoCallback.onUpdateUserInfoCallback(result);
		}

		/**
		 * Builds the success UpdateUserInfoResult from this object's fields and passes it on.
		 */
		protected void onFinished() {
			UpdateUserInfoResult result = new UpdateUserInfoResult();
			result.setRequestId(getRequestId());
			result.setStReq(getStReq());
			result.setStRsp(getStRsp());
			result.setRet(getRet());
			mUpdateUserInfoCallback.onUpdateUserInfoCallback(result);
		}
	}

	/**
	 * Base for updateUserInfo. It sends stReq and decodes ret and the UpdateUserInfoRsp named
	 * stRsp.
	 */
	private static abstract class UpdateUserInfoBaseMethod extends
			AsyncWupMethod {
		UpdateUserInfoReq inStReq;
		UpdateUserInfoRsp outStRsp;
		int ret;

		public UpdateUserInfoBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, "updateUserInfo", wupOption);
		}

		public UpdateUserInfoReq getStReq() {
			return inStReq;
		}

		public void setStReq(UpdateUserInfoReq stReq) {
			inStReq = stReq;
		}

		public UpdateUserInfoRsp getStRsp() {
			return outStRsp;
		}

		public int getRet() {
			return ret;
		}

		protected void fillReqUniPacket(UniPacket reqPacket) {
			reqPacket.put("stReq", inStReq);
		}

		/**
		 * The branch follows the option's V3 flag, which for blocking calls comes from the
		 * caller's WupOption.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket) {
			if (mWupOption.isUseUniPacketV3()) {
				ret = ((Integer) respPacket.getByClass("", 0)).intValue();
				outStRsp = (UpdateUserInfoRsp) respPacket.getByClass("stRsp",
						new UpdateUserInfoRsp());
			} else {
				ret = ((Integer) respPacket.get("")).intValue();
				outStRsp = (UpdateUserInfoRsp) respPacket.get("stRsp");
			}
		}
	}

	/**
	 * Callback that receives the updateUserInfo outcome.
	 */
	public static abstract interface IUpdateUserInfoCallback {
		public abstract void onUpdateUserInfoCallback(
				UpdateUserInfoResult result);
	}

	/**
	 * Result for updateUserInfo, holding the request, response and ret on success.
	 */
	public static class UpdateUserInfoResult extends WupBaseResult {
		UpdateUserInfoReq inStReq;
		UpdateUserInfoRsp outStRsp;
		int ret;

		public UpdateUserInfoResult() {
		}

		public UpdateUserInfoResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

		public UpdateUserInfoReq getStReq() {
			return inStReq;
		}

		public UpdateUserInfoResult setStReq(UpdateUserInfoReq stReq) {
			inStReq = stReq;
			return this;
		}

		public UpdateUserInfoRsp getStRsp() {
			return outStRsp;
		}

		public UpdateUserInfoResult setStRsp(UpdateUserInfoRsp stRsp) {
			outStRsp = stRsp;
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
	 * Blocking variant for getUserSetting.
	 */
	private static class SyncGetUserSettingMethod extends
			GetUserSettingBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncGetUserSettingMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, wupOption);
		}

		/**
		 * acquire takes the permit that handleFinished or handleError leaves.
		 */
		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		protected void handleFinished() {
			mSemaphore.release();
		}

		/**
		 * The stored exception is what getUserSetting throws after the wait.
		 */
		protected void handleError(int errorCode, String errorMsg) {
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Callback variant for getUserSetting.
	 */
	private static class AsyncGetUserSettingMethod extends
			GetUserSettingBaseMethod {
		private IGetUserSettingCallback mGetUserSettingCallback;

		public AsyncGetUserSettingMethod(String servantName,
				AsyncWupOption wupOption,
				IGetUserSettingCallback getUserSettingCallback) {
			super(servantName, wupOption);
			mGetUserSettingCallback = getUserSettingCallback;
		}

		/**
		 * The error result keeps the request id so the callback can match it to the call.
		 */
		protected void onError(int errorCode, String errorMsg) {
			GetUserSettingResult result = new GetUserSettingResult(errorCode,
					errorMsg);
			result.setRequestId(getRequestId());
			mGetUserSettingCallback.onGetUserSettingCallback(result);
		}

		/**
		 * Copies the request, GetUserSettingRsp and ret into a new GetUserSettingResult.
		 */
		protected void onFinished() {
			GetUserSettingResult result = new GetUserSettingResult();
			result.setRequestId(getRequestId());
			result.setStReq(getStReq());
			result.setStRsp(getStRsp());
			result.setRet(getRet());
			mGetUserSettingCallback.onGetUserSettingCallback(result);
		}
	}

	/**
	 * Base for getUserSetting. The request goes out under stReq, and the response is read back
	 * from stRsp.
	 */
	private static abstract class GetUserSettingBaseMethod extends
			AsyncWupMethod {
		GetUserSettingReq inStReq;
		GetUserSettingRsp outStRsp;
		int ret;

		public GetUserSettingBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, "getUserSetting", wupOption);
		}

		public GetUserSettingReq getStReq() {
			return inStReq;
		}

		public void setStReq(GetUserSettingReq stReq) {
			inStReq = stReq;
		}

		public GetUserSettingRsp getStRsp() {
			return outStRsp;
		}

		public int getRet() {
			return ret;
		}

		protected void fillReqUniPacket(UniPacket reqPacket) {
			reqPacket.put("stReq", inStReq);
		}

		/**
		 * Fills ret and outStRsp from the reply packet, using getByClass with prototypes on the V3
		 * path and get otherwise.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket) {
			if (mWupOption.isUseUniPacketV3()) {
				ret = ((Integer) respPacket.getByClass("", 0)).intValue();
				outStRsp = (GetUserSettingRsp) respPacket.getByClass("stRsp",
						new GetUserSettingRsp());
			} else {
				ret = ((Integer) respPacket.get("")).intValue();
				outStRsp = (GetUserSettingRsp) respPacket.get("stRsp");
			}
		}
	}

	/**
	 * Callback for the getUserSetting outcome.
	 */
	public static abstract interface IGetUserSettingCallback {
		public abstract void onGetUserSettingCallback(
				GetUserSettingResult result);
	}

	/**
	 * Result for getUserSetting; the setters return this.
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
			inStReq = stReq;
			return this;
		}

		public GetUserSettingRsp getStRsp() {
			return outStRsp;
		}

		public GetUserSettingResult setStRsp(GetUserSettingRsp stRsp) {
			outStRsp = stRsp;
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
	 * Blocking variant for getUserMedalList.
	 */
	private static class SyncGetUserMedalListMethod extends
			GetUserMedalListBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncGetUserMedalListMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, wupOption);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		protected void handleFinished() {
			mSemaphore.release();
		}

		/**
		 * Keeps the error for the caller thread, then wakes it.
		 */
		protected void handleError(int errorCode, String errorMsg) {
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Callback variant for getUserMedalList.
	 */
	private static class AsyncGetUserMedalListMethod extends
			GetUserMedalListBaseMethod {
		private IGetUserMedalListCallback mGetUserMedalListCallback;

		public AsyncGetUserMedalListMethod(String servantName,
				AsyncWupOption wupOption,
				IGetUserMedalListCallback getUserMedalListCallback) {
			super(servantName, wupOption);
			mGetUserMedalListCallback = getUserMedalListCallback;
		}

		protected void onError(int errorCode, String errorMsg) {
			GetUserMedalListResult result = new GetUserMedalListResult(
					errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mGetUserMedalListCallback.onGetUserMedalListCallback(result);
		}

		/**
		 * On success the callback gets the original request together with the decoded
		 * GetUserMedalListRsp and ret.
		 */
		protected void onFinished() {
			GetUserMedalListResult result = new GetUserMedalListResult();
			result.setRequestId(getRequestId());
			result.setStReq(getStReq());
			result.setStRsp(getStRsp());
			result.setRet(getRet());
			mGetUserMedalListCallback.onGetUserMedalListCallback(result);
		}
	}

	/**
	 * Base for getUserMedalList, named getUserMedalList on the server side and using the stReq and
	 * stRsp keys.
	 */
	private static abstract class GetUserMedalListBaseMethod extends
			AsyncWupMethod {
		GetUserMedalListReq inStReq;
		GetUserMedalListRsp outStRsp;
		int ret;

		public GetUserMedalListBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, "getUserMedalList", wupOption);
		}

		public GetUserMedalListReq getStReq() {
			return inStReq;
		}

		public void setStReq(GetUserMedalListReq stReq) {
			inStReq = stReq;
		}

		public GetUserMedalListRsp getStRsp() {
			return outStRsp;
		}

		public int getRet() {
			return ret;
		}

		protected void fillReqUniPacket(UniPacket reqPacket) {
			reqPacket.put("stReq", inStReq);
		}

		/**
		 * ret comes from the empty-string key in both branches; the response type here is
		 * GetUserMedalListRsp.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket) {
			if (mWupOption.isUseUniPacketV3()) {
				ret = ((Integer) respPacket.getByClass("", 0)).intValue();
				outStRsp = (GetUserMedalListRsp) respPacket.getByClass("stRsp",
						new GetUserMedalListRsp());
			} else {
				ret = ((Integer) respPacket.get("")).intValue();
				outStRsp = (GetUserMedalListRsp) respPacket.get("stRsp");
			}
		}
	}

	/**
	 * Callback for the getUserMedalList outcome.
	 */
	public static abstract interface IGetUserMedalListCallback {
		public abstract void onGetUserMedalListCallback(
				GetUserMedalListResult result);
	}

	/**
	 * Result for getUserMedalList; both constructors leave ret at 0 until setRet is called.
	 */
	public static class GetUserMedalListResult extends WupBaseResult {
		GetUserMedalListReq inStReq;
		GetUserMedalListRsp outStRsp;
		int ret;

		public GetUserMedalListResult() {
		}

		public GetUserMedalListResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

		public GetUserMedalListReq getStReq() {
			return inStReq;
		}

		public GetUserMedalListResult setStReq(GetUserMedalListReq stReq) {
			inStReq = stReq;
			return this;
		}

		public GetUserMedalListRsp getStRsp() {
			return outStRsp;
		}

		public GetUserMedalListResult setStRsp(GetUserMedalListRsp stRsp) {
			outStRsp = stRsp;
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
	 * Blocking variant for getUserLevel.
	 */
	private static class SyncGetUserLevelMethod extends GetUserLevelBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncGetUserLevelMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, wupOption);
		}

		/**
		 * Returns only after a permit is released, or throws InterruptedException, which
		 * getUserLevel converts.
		 */
		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		protected void handleFinished() {
			mSemaphore.release();
		}

		protected void handleError(int errorCode, String errorMsg) {
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Callback variant for getUserLevel.
	 */
	private static class AsyncGetUserLevelMethod extends GetUserLevelBaseMethod {
		private IGetUserLevelCallback mGetUserLevelCallback;

		public AsyncGetUserLevelMethod(String servantName,
				AsyncWupOption wupOption,
				IGetUserLevelCallback getUserLevelCallback) {
			super(servantName, wupOption);
			mGetUserLevelCallback = getUserLevelCallback;
		}

		/**
		 * Error result with request id, code and message only.
		 */
		protected void onError(int errorCode, String errorMsg) {
			GetUserLevelResult result = new GetUserLevelResult(errorCode,
					errorMsg);
			result.setRequestId(getRequestId());
			mGetUserLevelCallback.onGetUserLevelCallback(result);
		}

		protected void onFinished() {
			GetUserLevelResult result = new GetUserLevelResult();
			result.setRequestId(getRequestId());
			result.setStReq(getStReq());
			result.setStRsp(getStRsp());
			result.setRet(getRet());
			mGetUserLevelCallback.onGetUserLevelCallback(result);
		}
	}

	/**
	 * Base for getUserLevel, exchanging a GetUserLevelReq for ret and a GetUserLevelRsp.
	 */
	private static abstract class GetUserLevelBaseMethod extends AsyncWupMethod {
		GetUserLevelReq inStReq;
		GetUserLevelRsp outStRsp;
		int ret;

		public GetUserLevelBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, "getUserLevel", wupOption);
		}

		public GetUserLevelReq getStReq() {
			return inStReq;
		}

		public void setStReq(GetUserLevelReq stReq) {
			inStReq = stReq;
		}

		public GetUserLevelRsp getStRsp() {
			return outStRsp;
		}

		public int getRet() {
			return ret;
		}

		protected void fillReqUniPacket(UniPacket reqPacket) {
			reqPacket.put("stReq", inStReq);
		}

		/**
		 * Each branch sets ret first and then the response; the V3 branch passes a new
		 * GetUserLevelRsp as the type prototype.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket) {
			if (mWupOption.isUseUniPacketV3()) {
				ret = ((Integer) respPacket.getByClass("", 0)).intValue();
				outStRsp = (GetUserLevelRsp) respPacket.getByClass("stRsp",
						new GetUserLevelRsp());
			} else {
				ret = ((Integer) respPacket.get("")).intValue();
				outStRsp = (GetUserLevelRsp) respPacket.get("stRsp");
			}
		}
	}

	/**
	 * Callback for the getUserLevel outcome.
	 */
	public static abstract interface IGetUserLevelCallback {
		public abstract void onGetUserLevelCallback(
				GetUserLevelResult result);
	}

	/**
	 * Result for getUserLevel.
	 */
	public static class GetUserLevelResult extends WupBaseResult {
		GetUserLevelReq inStReq;
		GetUserLevelRsp outStRsp;
		int ret;

		public GetUserLevelResult() {
		}

		public GetUserLevelResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

		public GetUserLevelReq getStReq() {
			return inStReq;
		}

		public GetUserLevelResult setStReq(GetUserLevelReq stReq) {
			inStReq = stReq;
			return this;
		}

		public GetUserLevelRsp getStRsp() {
			return outStRsp;
		}

		public GetUserLevelResult setStRsp(GetUserLevelRsp stRsp) {
			outStRsp = stRsp;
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
	 * Blocking variant for getUserInfo.
	 */
	private static class SyncGetUserInfoMethod extends GetUserInfoBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncGetUserInfoMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, wupOption);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		protected void handleFinished() {
			mSemaphore.release();
		}

		/**
		 * Error hook; the exception is read by getUserInfo only after acquire returns.
		 */
		protected void handleError(int errorCode, String errorMsg) {
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Callback variant for getUserInfo.
	 */
	private static class AsyncGetUserInfoMethod extends GetUserInfoBaseMethod {
		private IGetUserInfoCallback mGetUserInfoCallback;

		public AsyncGetUserInfoMethod(String servantName,
				AsyncWupOption wupOption,
				IGetUserInfoCallback getUserInfoCallback) {
			super(servantName, wupOption);
			mGetUserInfoCallback = getUserInfoCallback;
		}

		protected void onError(int errorCode, String errorMsg) {
			GetUserInfoResult result = new GetUserInfoResult(errorCode,
					errorMsg);
			result.setRequestId(getRequestId());
			mGetUserInfoCallback.onGetUserInfoCallback(result);
		}

		/**
		 * Success hook that fills a GetUserInfoResult and hands it to the stored callback.
		 */
		protected void onFinished() {
			GetUserInfoResult result = new GetUserInfoResult();
			result.setRequestId(getRequestId());
			result.setStReq(getStReq());
			result.setStRsp(getStRsp());
			result.setRet(getRet());
			mGetUserInfoCallback.onGetUserInfoCallback(result);
		}
	}

	/**
	 * Base for getUserInfo, with the request under stReq and the response GetUserInfoRsp under
	 * stRsp.
	 */
	private static abstract class GetUserInfoBaseMethod extends AsyncWupMethod {
		GetUserInfoReq inStReq;
		GetUserInfoRsp outStRsp;
		int ret;

		public GetUserInfoBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, "getUserInfo", wupOption);
		}

		public GetUserInfoReq getStReq() {
			return inStReq;
		}

		public void setStReq(GetUserInfoReq stReq) {
			inStReq = stReq;
		}

		public GetUserInfoRsp getStRsp() {
			return outStRsp;
		}

		public int getRet() {
			return ret;
		}

		protected void fillReqUniPacket(UniPacket reqPacket) {
			reqPacket.put("stReq", inStReq);
		}

		/**
		 * Decodes the getUserInfo reply, choosing between getByClass and get by the option's V3
		 * flag.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket) {
			if (mWupOption.isUseUniPacketV3()) {
				ret = ((Integer) respPacket.getByClass("", 0)).intValue();
				outStRsp = (GetUserInfoRsp) respPacket.getByClass("stRsp",
						new GetUserInfoRsp());
			} else {
				ret = ((Integer) respPacket.get("")).intValue();
				outStRsp = (GetUserInfoRsp) respPacket.get("stRsp");
			}
		}
	}

	/**
	 * Callback for the getUserInfo outcome.
	 */
	public static abstract interface IGetUserInfoCallback {
		public abstract void onGetUserInfoCallback(
				GetUserInfoResult result);
	}

	/**
	 * Result for getUserInfo.
	 */
	public static class GetUserInfoResult extends WupBaseResult {
		GetUserInfoReq inStReq;
		GetUserInfoRsp outStRsp;
		int ret;

		public GetUserInfoResult() {
		}

		public GetUserInfoResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

		public GetUserInfoReq getStReq() {
			return inStReq;
		}

		public GetUserInfoResult setStReq(GetUserInfoReq stReq) {
			inStReq = stReq;
			return this;
		}

		public GetUserInfoRsp getStRsp() {
			return outStRsp;
		}

		public GetUserInfoResult setStRsp(GetUserInfoRsp stRsp) {
			outStRsp = stRsp;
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
	 * Blocking variant for getRunTrackList.
	 */
	private static class SyncGetRunTrackListMethod extends
			GetRunTrackListBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncGetRunTrackListMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, wupOption);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		protected void handleFinished() {
			mSemaphore.release();
		}

		/**
		 * Stores the failure and releases the waiter in getRunTrackList.
		 */
		protected void handleError(int errorCode, String errorMsg) {
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Callback variant for getRunTrackList.
	 */
	private static class AsyncGetRunTrackListMethod extends
			GetRunTrackListBaseMethod {
		private IGetRunTrackListCallback mGetRunTrackListCallback;

		public AsyncGetRunTrackListMethod(String servantName,
				AsyncWupOption wupOption,
				IGetRunTrackListCallback getRunTrackListCallback) {
			super(servantName, wupOption);
			mGetRunTrackListCallback = getRunTrackListCallback;
		}

		protected void onError(int errorCode, String errorMsg) {
			GetRunTrackListResult result = new GetRunTrackListResult(errorCode,
					errorMsg);
			result.setRequestId(getRequestId());
			mGetRunTrackListCallback.onGetRunTrackListCallback(result);
		}

		/**
		 * Copies the GetRunTrackListRsp and ret into the result passed to the callback.
		 */
		protected void onFinished() {
			GetRunTrackListResult result = new GetRunTrackListResult();
			result.setRequestId(getRequestId());
			result.setStReq(getStReq());
			result.setStRsp(getStRsp());
			result.setRet(getRet());
			mGetRunTrackListCallback.onGetRunTrackListCallback(result);
		}
	}

	/**
	 * Base for getRunTrackList, with one input under stReq and ret plus a GetRunTrackListRsp on
	 * the reply.
	 */
	private static abstract class GetRunTrackListBaseMethod extends
			AsyncWupMethod {
		GetRunTrackListReq inStReq;
		GetRunTrackListRsp outStRsp;
		int ret;

		public GetRunTrackListBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, "getRunTrackList", wupOption);
		}

		public GetRunTrackListReq getStReq() {
			return inStReq;
		}

		public void setStReq(GetRunTrackListReq stReq) {
			inStReq = stReq;
		}

		public GetRunTrackListRsp getStRsp() {
			return outStRsp;
		}

		public int getRet() {
			return ret;
		}

		protected void fillReqUniPacket(UniPacket reqPacket) {
			reqPacket.put("stReq", inStReq);
		}

		/**
		 * Same decoding rule as the other bases, with GetRunTrackListRsp as the response type.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket) {
			if (mWupOption.isUseUniPacketV3()) {
				ret = ((Integer) respPacket.getByClass("", 0)).intValue();
				outStRsp = (GetRunTrackListRsp) respPacket.getByClass("stRsp",
						new GetRunTrackListRsp());
			} else {
				ret = ((Integer) respPacket.get("")).intValue();
				outStRsp = (GetRunTrackListRsp) respPacket.get("stRsp");
			}
		}
	}

	/**
	 * Callback for the getRunTrackList outcome.
	 */
	public static abstract interface IGetRunTrackListCallback {
		public abstract void onGetRunTrackListCallback(
				GetRunTrackListResult result);
	}

	/**
	 * Result for getRunTrackList.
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
			inStReq = stReq;
			return this;
		}

		public GetRunTrackListRsp getStRsp() {
			return outStRsp;
		}

		public GetRunTrackListResult setStRsp(GetRunTrackListRsp stRsp) {
			outStRsp = stRsp;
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
	 * Blocking variant for getRunTrackDetail.
	 */
	private static class SyncGetRunTrackDetailMethod extends
			GetRunTrackDetailBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncGetRunTrackDetailMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, wupOption);
		}

		/**
		 * The wait that getRunTrackDetail performs after start().
		 */
		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		protected void handleFinished() {
			mSemaphore.release();
		}

		protected void handleError(int errorCode, String errorMsg) {
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Callback variant for getRunTrackDetail.
	 */
	private static class AsyncGetRunTrackDetailMethod extends
			GetRunTrackDetailBaseMethod {
		private IGetRunTrackDetailCallback mGetRunTrackDetailCallback;

		public AsyncGetRunTrackDetailMethod(String servantName,
				AsyncWupOption wupOption,
				IGetRunTrackDetailCallback getRunTrackDetailCallback) {
			super(servantName, wupOption);
			mGetRunTrackDetailCallback = getRunTrackDetailCallback;
		}

		protected void onError(int errorCode, String errorMsg) {
			GetRunTrackDetailResult result = new GetRunTrackDetailResult(
					errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mGetRunTrackDetailCallback.onGetRunTrackDetailCallback(result);
		}

		/**
		 * Success result carrying the request id, request, GetRunTrackDetailRsp and ret.
		 */
		protected void onFinished() {
			GetRunTrackDetailResult result = new GetRunTrackDetailResult();
			result.setRequestId(getRequestId());
			result.setStReq(getStReq());
			result.setStRsp(getStRsp());
			result.setRet(getRet());
			mGetRunTrackDetailCallback.onGetRunTrackDetailCallback(result);
		}
	}

	/**
	 * Base for getRunTrackDetail.
	 */
	private static abstract class GetRunTrackDetailBaseMethod extends
			AsyncWupMethod {
		GetRunTrackDetailReq inStReq;
		GetRunTrackDetailRsp outStRsp;
		int ret;

		public GetRunTrackDetailBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, "getRunTrackDetail", wupOption);
		}

		public GetRunTrackDetailReq getStReq() {
			return inStReq;
		}

		public void setStReq(GetRunTrackDetailReq stReq) {
			inStReq = stReq;
		}

		public GetRunTrackDetailRsp getStRsp() {
			return outStRsp;
		}

		public int getRet() {
			return ret;
		}

		protected void fillReqUniPacket(UniPacket reqPacket) {
			reqPacket.put("stReq", inStReq);
		}

		/**
		 * The V3 branch decodes into a new GetRunTrackDetailRsp prototype; the other branch casts
		 * the object returned by get.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket) {
			if (mWupOption.isUseUniPacketV3()) {
				ret = ((Integer) respPacket.getByClass("", 0)).intValue();
				outStRsp = (GetRunTrackDetailRsp) respPacket.getByClass(
						"stRsp", new GetRunTrackDetailRsp());
			} else {
				ret = ((Integer) respPacket.get("")).intValue();
				outStRsp = (GetRunTrackDetailRsp) respPacket.get("stRsp");
			}
		}
	}

	/**
	 * Callback for the getRunTrackDetail outcome.
	 */
	public static abstract interface IGetRunTrackDetailCallback {
		public abstract void onGetRunTrackDetailCallback(
				GetRunTrackDetailResult result);
	}

	/**
	 * Result for getRunTrackDetail.
	 */
	public static class GetRunTrackDetailResult extends WupBaseResult {
		GetRunTrackDetailReq inStReq;
		GetRunTrackDetailRsp outStRsp;
		int ret;

		public GetRunTrackDetailResult() {
		}

		public GetRunTrackDetailResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

		public GetRunTrackDetailReq getStReq() {
			return inStReq;
		}

		public GetRunTrackDetailResult setStReq(GetRunTrackDetailReq stReq) {
			inStReq = stReq;
			return this;
		}

		public GetRunTrackDetailRsp getStRsp() {
			return outStRsp;
		}

		public GetRunTrackDetailResult setStRsp(GetRunTrackDetailRsp stRsp) {
			outStRsp = stRsp;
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
	 * Blocking variant for getRunRecord.
	 */
	private static class SyncGetRunRecordMethod extends GetRunRecordBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncGetRunRecordMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, wupOption);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		protected void handleFinished() {
			mSemaphore.release();
		}

		/**
		 * Converts the framework's error report into the WupException that getRunRecord rethrows.
		 */
		protected void handleError(int errorCode, String errorMsg) {
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Callback variant for getRunRecord.
	 */
	private static class AsyncGetRunRecordMethod extends GetRunRecordBaseMethod {
		private IGetRunRecordCallback mGetRunRecordCallback;

		public AsyncGetRunRecordMethod(String servantName,
				AsyncWupOption wupOption,
				IGetRunRecordCallback getRunRecordCallback) {
			super(servantName, wupOption);
			mGetRunRecordCallback = getRunRecordCallback;
		}

		protected void onError(int errorCode, String errorMsg) {
			GetRunRecordResult result = new GetRunRecordResult(errorCode,
					errorMsg);
			result.setRequestId(getRequestId());
			mGetRunRecordCallback.onGetRunRecordCallback(result);
		}

		/**
		 * Fills a GetRunRecordResult from this method's fields and calls the stored callback.
		 */
		protected void onFinished() {
			GetRunRecordResult result = new GetRunRecordResult();
			result.setRequestId(getRequestId());
			result.setStReq(getStReq());
			result.setStRsp(getStRsp());
			result.setRet(getRet());
			mGetRunRecordCallback.onGetRunRecordCallback(result);
		}
	}

	/**
	 * Base for getRunRecord, exchanging a GetRunRecordReq for ret and a GetRunRecordRsp.
	 */
	private static abstract class GetRunRecordBaseMethod extends AsyncWupMethod {
		GetRunRecordReq inStReq;
		GetRunRecordRsp outStRsp;
		int ret;

		public GetRunRecordBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, "getRunRecord", wupOption);
		}

		public GetRunRecordReq getStReq() {
			return inStReq;
		}

		public void setStReq(GetRunRecordReq stReq) {
			inStReq = stReq;
		}

		public GetRunRecordRsp getStRsp() {
			return outStRsp;
		}

		public int getRet() {
			return ret;
		}

		protected void fillReqUniPacket(UniPacket reqPacket) {
			reqPacket.put("stReq", inStReq);
		}

		/**
		 * Decodes ret and the GetRunRecordRsp named stRsp.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket) {
			if (mWupOption.isUseUniPacketV3()) {
				ret = ((Integer) respPacket.getByClass("", 0)).intValue();
				outStRsp = (GetRunRecordRsp) respPacket.getByClass("stRsp",
						new GetRunRecordRsp());
			} else {
				ret = ((Integer) respPacket.get("")).intValue();
				outStRsp = (GetRunRecordRsp) respPacket.get("stRsp");
			}
		}
	}

	/**
	 * Callback for the getRunRecord outcome.
	 */
	public static abstract interface IGetRunRecordCallback {
		public abstract void onGetRunRecordCallback(
				GetRunRecordResult result);
	}

	/**
	 * Result for getRunRecord.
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
			inStReq = stReq;
			return this;
		}

		public GetRunRecordRsp getStRsp() {
			return outStRsp;
		}

		public GetRunRecordResult setStRsp(GetRunRecordRsp stRsp) {
			outStRsp = stRsp;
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
	 * Base for the medal-video call. Unlike the others, it names the server function
	 * GetMedalAnimation and uses the keys auth, req and rsp rather than stReq and stRsp.
	 */
	private static abstract class GetMedalVideoListBaseMethod extends
			AsyncWupMethod {
		/**
		 * Two inputs, each set separately before start(); both are null-checked by
		 * asyncGetMedalVideoList.
		 */
		RomAccountReq inAuth;
		GetMedalAnimationReq inReq;
		GetMedalAnimationRsp outRsp;
		int ret;

		public GetMedalVideoListBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, "GetMedalAnimation", wupOption);
		}

		public RomAccountReq getAuth() {
			return inAuth;
		}

		public void setAuth(RomAccountReq auth) {
			inAuth = auth;
		}

		public GetMedalAnimationReq getReq() {
			return inReq;
		}

		public void setReq(GetMedalAnimationReq req) {
			inReq = req;
		}

		public GetMedalAnimationRsp getRsp() {
			return outRsp;
		}

		public int getRet() {
			return ret;
		}

		/**
		 * Writes both inputs into the request packet, the account request under auth and the
		 * animation request under req.
		 */
		protected void fillReqUniPacket(UniPacket reqPacket) {
			reqPacket.put("auth", inAuth);
			reqPacket.put("req", inReq);
		}

		/**
		 * The response is read from rsp, not stRsp, and ret again from the empty-string key.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket) {
			if (mWupOption.isUseUniPacketV3()) {
				ret = ((Integer) respPacket.getByClass("", 0)).intValue();
				outRsp = (GetMedalAnimationRsp) respPacket.getByClass("rsp",
						new GetMedalAnimationRsp());
			} else {
				ret = ((Integer) respPacket.get("")).intValue();
				outRsp = (GetMedalAnimationRsp) respPacket.get("rsp");
			}
		}
	}

	/**
	 * Only this callback variant exists for the medal-video call; there is no sync subclass.
	 */
	private static class AsyncGetMedalVideoListMethod extends
			GetMedalVideoListBaseMethod {
		private IGetMedalVideoListCallback medalVideoListCallback;

		public AsyncGetMedalVideoListMethod(String servantName,
				AsyncWupOption wupOption,
				IGetMedalVideoListCallback iGetMedalVideoListCallback) {
			super(servantName, wupOption);
			medalVideoListCallback = iGetMedalVideoListCallback;
		}

		/**
		 * Error result carries request id, code and message; auth, request and response stay null.
		 */
		protected void onError(int errorCode, String errorMsg) {
			GetMedalVideoListResult result = new GetMedalVideoListResult(
					errorCode, errorMsg);
			result.setRequestId(getRequestId());
			medalVideoListCallback.onGetMedalVideoListCallback(result);
		}

		/**
		 * Success result copies auth, request, response and ret through the short-named setters.
		 */
		protected void onFinished() {
			GetMedalVideoListResult result = new GetMedalVideoListResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());

			medalVideoListCallback.onGetMedalVideoListCallback(result);
		}
	}

	/**
	 * Blocking variant for getMedalIconList.
	 */
	private static class SyncGetMedalIconListMethod extends
			GetMedalIconListBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncGetMedalIconListMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, wupOption);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		protected void handleFinished() {
			mSemaphore.release();
		}

		/**
		 * Records the getMedalIconList failure, then wakes the waiter.
		 */
		protected void handleError(int errorCode, String errorMsg) {
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Callback variant for getMedalIconList.
	 */
	private static class AsyncGetMedalIconListMethod extends
			GetMedalIconListBaseMethod {
		private IGetMedalIconListCallback mGetMedalIconListCallback;

		public AsyncGetMedalIconListMethod(String servantName,
				AsyncWupOption wupOption,
				IGetMedalIconListCallback getMedalIconListCallback) {
			super(servantName, wupOption);
			mGetMedalIconListCallback = getMedalIconListCallback;
		}

		protected void onError(int errorCode, String errorMsg) {
			GetMedalIconListResult result = new GetMedalIconListResult(
					errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mGetMedalIconListCallback.onGetMedalIconListCallback(result);
		}

		/**
		 * Builds the success result with the request, GetMedalIconListRsp and ret.
		 */
		protected void onFinished() {
			GetMedalIconListResult result = new GetMedalIconListResult();
			result.setRequestId(getRequestId());
			result.setStReq(getStReq());
			result.setStRsp(getStRsp());
			result.setRet(getRet());
			mGetMedalIconListCallback.onGetMedalIconListCallback(result);
		}
	}

	/**
	 * Base for getMedalIconList.
	 */
	private static abstract class GetMedalIconListBaseMethod extends
			AsyncWupMethod {
		GetMedalIconListReq inStReq;
		GetMedalIconListRsp outStRsp;
		int ret;

		public GetMedalIconListBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, "getMedalIconList", wupOption);
		}

		public GetMedalIconListReq getStReq() {
			return inStReq;
		}

		public void setStReq(GetMedalIconListReq stReq) {
			inStReq = stReq;
		}

		public GetMedalIconListRsp getStRsp() {
			return outStRsp;
		}

		public int getRet() {
			return ret;
		}

		protected void fillReqUniPacket(UniPacket reqPacket) {
			reqPacket.put("stReq", inStReq);
		}

		/**
		 * Decodes ret and the GetMedalIconListRsp under stRsp.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket) {
			if (mWupOption.isUseUniPacketV3()) {
				ret = ((Integer) respPacket.getByClass("", 0)).intValue();
				outStRsp = (GetMedalIconListRsp) respPacket.getByClass("stRsp",
						new GetMedalIconListRsp());
			} else {
				ret = ((Integer) respPacket.get("")).intValue();
				outStRsp = (GetMedalIconListRsp) respPacket.get("stRsp");
			}
		}
	}

	/**
	 * Callback for the medal-video outcome; it receives a GetMedalVideoListResult.
	 */
	public static abstract interface IGetMedalVideoListCallback {
		public abstract void onGetMedalVideoListCallback(
				GetMedalVideoListResult result);
	}

	/**
	 * Callback for the getMedalIconList outcome.
	 */
	public static abstract interface IGetMedalIconListCallback {
		public abstract void onGetMedalIconListCallback(
				GetMedalIconListResult result);
	}

	/**
	 * Result for the medal-video call. inStReq holds the GetMedalAnimationReq set through setReq,
	 * and outStRsp holds the response set through setRsp.
	 */
	public static class GetMedalVideoListResult extends WupBaseResult {
		RomAccountReq inAuth;
		GetMedalAnimationReq inStReq;
		GetMedalAnimationRsp outStRsp;
		int ret;

		public GetMedalVideoListResult() {
		}

		/**
		 * Error form. auth, request and response remain null, and ret is 0.
		 */
		public GetMedalVideoListResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

		public RomAccountReq getAuth() {
			return inAuth;
		}

		public GetMedalVideoListResult setAuth(RomAccountReq auth) {
			inAuth = auth;
			return this;
		}

		public GetMedalAnimationReq getReq() {
			return inStReq;
		}

		public GetMedalVideoListResult setReq(GetMedalAnimationReq stReq) {
			inStReq = stReq;
			return this;
		}

		public GetMedalAnimationRsp getRsp() {
			return outStRsp;
		}

		public GetMedalVideoListResult setRsp(GetMedalAnimationRsp stRsp) {
			outStRsp = stRsp;
			return this;
		}

		public int getRet() {
			return ret;
		}

		public GetMedalVideoListResult setRet(int ret) {
			this.ret = ret;
			return this;
		}
	}

	/**
	 * Result for getMedalIconList.
	 */
	public static class GetMedalIconListResult extends WupBaseResult {
		GetMedalIconListReq inStReq;
		GetMedalIconListRsp outStRsp;
		int ret;

		public GetMedalIconListResult() {
		}

		public GetMedalIconListResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

		public GetMedalIconListReq getStReq() {
			return inStReq;
		}

		public GetMedalIconListResult setStReq(GetMedalIconListReq stReq) {
			inStReq = stReq;
			return this;
		}

		public GetMedalIconListRsp getStRsp() {
			return outStRsp;
		}

		public GetMedalIconListResult setStRsp(GetMedalIconListRsp stRsp) {
			outStRsp = stRsp;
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
	 * Blocking variant for delUserData. Its caller reads only ret after the wait, because there is
	 * no response struct.
	 */
	private static class SyncDelUserDataMethod extends DelUserDataBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncDelUserDataMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, wupOption);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		protected void handleFinished() {
			mSemaphore.release();
		}

		/**
		 * Stores the delUserData failure for the caller to rethrow.
		 */
		protected void handleError(int errorCode, String errorMsg) {
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Callback variant for delUserData.
	 */
	private static class AsyncDelUserDataMethod extends DelUserDataBaseMethod {
		private IDelUserDataCallback mDelUserDataCallback;

		public AsyncDelUserDataMethod(String servantName,
				AsyncWupOption wupOption,
				IDelUserDataCallback delUserDataCallback) {
			super(servantName, wupOption);
			mDelUserDataCallback = delUserDataCallback;
		}

		protected void onError(int errorCode, String errorMsg) {
			DelUserDataResult result = new DelUserDataResult(errorCode,
					errorMsg);
			result.setRequestId(getRequestId());
			mDelUserDataCallback.onDelUserDataCallback(result);
		}

		/**
		 * The success result echoes both inputs (operating user and id) together with ret, since
		 * the reply carries nothing else.
		 */
		protected void onFinished() {
			DelUserDataResult result = new DelUserDataResult();
			result.setRequestId(getRequestId());
			result.setStOperateUser(getStOperateUser());
			result.setIRomId(getIRomId());
			result.setRet(getRet());
			mDelUserDataCallback.onDelUserDataCallback(result);
		}
	}

	/**
	 * Base for delUserData. Its inputs are a RomBaseInfo and a long rather than a single request
	 * struct.
	 */
	private static abstract class DelUserDataBaseMethod extends AsyncWupMethod {
		long inIRomId;
		RomBaseInfo inStOperateUser;
		int ret;

		public DelUserDataBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, "delUserData", wupOption);
		}

		public RomBaseInfo getStOperateUser() {
			return inStOperateUser;
		}

		public void setStOperateUser(RomBaseInfo stOperateUser) {
			inStOperateUser = stOperateUser;
		}

		public long getIRomId() {
			return inIRomId;
		}

		public void setIRomId(long iRomId) {
			inIRomId = iRomId;
		}

		public int getRet() {
			return ret;
		}

		/**
		 * The long is autoboxed by put, and the two entries are named stOperateUser and iRomId.
		 */
		protected void fillReqUniPacket(UniPacket reqPacket) {
			reqPacket.put("stOperateUser", inStOperateUser);
			reqPacket.put("iRomId", inIRomId);
		}

		/**
		 * Only ret is decoded because this function returns no struct. The V3 path still passes 0
		 * as the Integer prototype.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket) {
			if (mWupOption.isUseUniPacketV3()) {
				ret = ((Integer) respPacket.getByClass("", 0)).intValue();
			} else {
				ret = ((Integer) respPacket.get("")).intValue();
			}
		}
	}

	/**
	 * Callback for the delUserData outcome.
	 */
	public static abstract interface IDelUserDataCallback {
		public abstract void onDelUserDataCallback(
				DelUserDataResult result);
	}

	/**
	 * Result for delUserData. It holds the two inputs and ret rather than a request and a
	 * response.
	 */
	public static class DelUserDataResult extends WupBaseResult {
		long inIRomId;
		RomBaseInfo inStOperateUser;
		int ret;

		public DelUserDataResult() {
		}

		/**
		 * Error form. inIRomId stays 0 and inStOperateUser stays null.
		 */
		public DelUserDataResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

		public RomBaseInfo getStOperateUser() {
			return inStOperateUser;
		}

		public DelUserDataResult setStOperateUser(
				RomBaseInfo stOperateUser) {
			inStOperateUser = stOperateUser;
			return this;
		}

		public long getIRomId() {
			return inIRomId;
		}

		public DelUserDataResult setIRomId(long iRomId) {
			inIRomId = iRomId;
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
	 * Blocking variant for commitUserMedal.
	 */
	private static class SyncCommitUserMedalMethod extends
			CommitUserMedalBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncCommitUserMedalMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, wupOption);
		}

		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		protected void handleFinished() {
			mSemaphore.release();
		}

		/**
		 * Records the error before releasing, so commitUserMedal's check after the wait sees it.
		 */
		protected void handleError(int errorCode, String errorMsg) {
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Callback variant for commitUserMedal.
	 */
	private static class AsyncCommitUserMedalMethod extends
			CommitUserMedalBaseMethod {
		private ICommitUserMedalCallback mCommitUserMedalCallback;

		public AsyncCommitUserMedalMethod(String servantName,
				AsyncWupOption wupOption,
				ICommitUserMedalCallback commitUserMedalCallback) {
			super(servantName, wupOption);
			mCommitUserMedalCallback = commitUserMedalCallback;
		}

		protected void onError(int errorCode, String errorMsg) {
			CommitUserMedalResult result = new CommitUserMedalResult(errorCode,
					errorMsg);
			result.setRequestId(getRequestId());
			mCommitUserMedalCallback.onCommitUserMedalCallback(result);
		}

		/**
		 * Passes the request, CommitUserMedalRsp and ret to the callback in a new result.
		 */
		protected void onFinished() {
			CommitUserMedalResult result = new CommitUserMedalResult();
			result.setRequestId(getRequestId());
			result.setStReq(getStReq());
			result.setStRsp(getStRsp());
			result.setRet(getRet());
			mCommitUserMedalCallback.onCommitUserMedalCallback(result);
		}
	}

	/**
	 * Base for commitUserMedal, exchanging a CommitUserMedalReq for ret and a CommitUserMedalRsp.
	 */
	private static abstract class CommitUserMedalBaseMethod extends
			AsyncWupMethod {
		CommitUserMedalReq inStReq;
		CommitUserMedalRsp outStRsp;
		int ret;

		public CommitUserMedalBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, "commitUserMedal", wupOption);
		}

		public CommitUserMedalReq getStReq() {
			return inStReq;
		}

		public void setStReq(CommitUserMedalReq stReq) {
			inStReq = stReq;
		}

		public CommitUserMedalRsp getStRsp() {
			return outStRsp;
		}

		public int getRet() {
			return ret;
		}

		protected void fillReqUniPacket(UniPacket reqPacket) {
			reqPacket.put("stReq", inStReq);
		}

		/**
		 * Decodes ret and the CommitUserMedalRsp under stRsp, following the V3 flag.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket) {
			if (mWupOption.isUseUniPacketV3()) {
				ret = ((Integer) respPacket.getByClass("", 0)).intValue();
				outStRsp = (CommitUserMedalRsp) respPacket.getByClass("stRsp",
						new CommitUserMedalRsp());
			} else {
				ret = ((Integer) respPacket.get("")).intValue();
				outStRsp = (CommitUserMedalRsp) respPacket.get("stRsp");
			}
		}
	}

	/**
	 * Callback for the commitUserMedal outcome.
	 */
	public static abstract interface ICommitUserMedalCallback {
		public abstract void onCommitUserMedalCallback(
				CommitUserMedalResult result);
	}

	/**
	 * Result for commitUserMedal.
	 */
	public static class CommitUserMedalResult extends WupBaseResult {
		CommitUserMedalReq inStReq;
		CommitUserMedalRsp outStRsp;
		int ret;

		public CommitUserMedalResult() {
		}

		public CommitUserMedalResult(int errorCode, String errorMsg) {
			super(errorCode, errorMsg);
		}

		public CommitUserMedalReq getStReq() {
			return inStReq;
		}

		public CommitUserMedalResult setStReq(CommitUserMedalReq stReq) {
			inStReq = stReq;
			return this;
		}

		public CommitUserMedalRsp getStRsp() {
			return outStRsp;
		}

		public CommitUserMedalResult setStRsp(CommitUserMedalRsp stRsp) {
			outStRsp = stRsp;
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
	 * Blocking variant for commitRunTrack, whose semaphore commitRunTrack waits on.
	 */
	private static class SyncCommitRunTrackMethod extends
			CommitRunTrackBaseMethod {
		private WupException mWupException;
		private Semaphore mSemaphore = new Semaphore(0);

		public SyncCommitRunTrackMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, wupOption);
		}

		/**
		 * Blocks until the commitRunTrack reply or error has been handled.
		 */
		public void waitResponse() throws InterruptedException {
			mSemaphore.acquire();
		}

		protected void handleFinished() {
			mSemaphore.release();
		}

		/**
		 * Saves the framework error as a WupException, then releases the waiter.
		 */
		protected void handleError(int errorCode, String errorMsg) {
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException() {
			return mWupException;
		}
	}

	/**
	 * Callback variant for commitRunTrack.
	 */
	private static class AsyncCommitRunTrackMethod extends
			CommitRunTrackBaseMethod {
		private ICommitRunTrackCallback mCommitRunTrackCallback;

		public AsyncCommitRunTrackMethod(String servantName,
				AsyncWupOption wupOption,
				ICommitRunTrackCallback commitRunTrackCallback) {
			super(servantName, wupOption);
			mCommitRunTrackCallback = commitRunTrackCallback;
		}

		/**
		 * Error result for commitRunTrack with request id, code and message.
		 */
		protected void onError(int errorCode, String errorMsg) {
			CommitRunTrackResult result = new CommitRunTrackResult(errorCode,
					errorMsg);
			result.setRequestId(getRequestId());
			mCommitRunTrackCallback.onCommitRunTrackCallback(result);
		}

		/**
		 * Success result carrying the request, CommitRunTrackRsp and ret.
		 */
		protected void onFinished() {
			CommitRunTrackResult result = new CommitRunTrackResult();
			result.setRequestId(getRequestId());
			result.setStReq(getStReq());
			result.setStRsp(getStRsp());
			result.setRet(getRet());
			mCommitRunTrackCallback.onCommitRunTrackCallback(result);
		}
	}

	/**
	 * Base for commitRunTrack. It sends stReq and receives ret plus a CommitRunTrackRsp under
	 * stRsp.
	 */
	private static abstract class CommitRunTrackBaseMethod extends
			AsyncWupMethod {
		CommitRunTrackReq inStReq;
		CommitRunTrackRsp outStRsp;
		int ret;

		public CommitRunTrackBaseMethod(String servantName,
				AsyncWupOption wupOption) {
			super(servantName, "commitRunTrack", wupOption);
		}

		public CommitRunTrackReq getStReq() {
			return inStReq;
		}

		public void setStReq(CommitRunTrackReq stReq) {
			inStReq = stReq;
		}

		public CommitRunTrackRsp getStRsp() {
			return outStRsp;
		}

		public int getRet() {
			return ret;
		}

		protected void fillReqUniPacket(UniPacket reqPacket) {
			reqPacket.put("stReq", inStReq);
		}

		/**
		 * Chooses getByClass with prototypes when the option's V3 flag is set, and plain get
		 * otherwise.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket) {
			if (mWupOption.isUseUniPacketV3()) {
				ret = ((Integer) respPacket.getByClass("", 0)).intValue();
				outStRsp = (CommitRunTrackRsp) respPacket.getByClass("stRsp",
						new CommitRunTrackRsp());
			} else {
				ret = ((Integer) respPacket.get("")).intValue();
				outStRsp = (CommitRunTrackRsp) respPacket.get("stRsp");
			}
		}
	}

	/**
	 * Callback for the commitRunTrack outcome.
	 */
	public static abstract interface ICommitRunTrackCallback {
		public abstract void onCommitRunTrackCallback(
				CommitRunTrackResult result);
	}

	/**
	 * Result for commitRunTrack. Its fluent setters let onFinished fill it before it is passed to
	 * the callback.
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
			inStReq = stReq;
			return this;
		}

		public CommitRunTrackRsp getStRsp() {
			return outStRsp;
		}

		public CommitRunTrackResult setStRsp(CommitRunTrackRsp stRsp) {
			outStRsp = stRsp;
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
}
