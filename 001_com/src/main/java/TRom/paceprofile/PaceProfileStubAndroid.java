/*
 * Exposes ten remote calls on one named servant through the WUP client library. Each call has an
 * asynchronous form that reports to a callback and a blocking form that returns the integer return
 * code and passes the response out through an OutWrapper. Every entry point rejects null
 * arguments, builds a fresh per-call method object with the servant name, call name and option,
 * stores the auth and request on it, and calls start(). A per-call base class packs "auth" and
 * "req" into the UniPacket and unpacks the return code and "rsp" by V3 or V2 rules. Async
 * subclasses feed a callback; sync ones block on a semaphore.
 */
package TRom.paceprofile;

import TRom.RomAccountReq;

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

@SuppressWarnings("all")
public class PaceProfileStubAndroid
{
    /**
     * Servant address for every method object this stub creates. It is set once in the constructor
     * and nothing in this class changes it afterwards.
     */
    private String mServantName;
    /**
     * No check is made on the name here; it is passed unchanged to each AsyncWupMethod built
     * later, so a bad name only shows up when a call runs.
     */
    public PaceProfileStubAndroid(String servantName) {
        this.mServantName = servantName;
    }
    /**
     * Read by every entry point when it constructs a method object, so all ten calls go to the
     * same servant.
     */
    public String getServantName() {
        return mServantName;
    }

  
    /**
     * Convenience overload. A new AsyncWupOption of type WUP_NORMAL_REQUEST is built for each
     * call, so no option object is shared between requests made through these overloads.
     */
    public WupHandle asyncGetAlarmClock(RomAccountReq inAuth, GetAlarmClockReq inReq, IGetAlarmClockCallback getAlarmClockCallback) throws WupException {
        return this.asyncGetAlarmClock(inAuth, inReq, getAlarmClockCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncGetAlarmClock(RomAccountReq inAuth, GetAlarmClockReq inReq, IGetAlarmClockCallback getAlarmClockCallback, AsyncWupOption wupOption) throws WupException {
        // Checks run in a fixed order: callback, option, auth, request. The first null found
        // raises IllegalArgumentException before any method object exists, so start() is never
        // reached for a rejected call.
        if (getAlarmClockCallback == null) {
            throw new IllegalArgumentException("GetAlarmClockCallback should not be null");
        }
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        // A new method object for each request holds that request's inputs and, later, its reply
        // fields. Concurrent calls through one stub therefore share no request or reply state.
        final AsyncGetAlarmClockMethod wupMethod = new AsyncGetAlarmClockMethod(getServantName(), wupOption, getAlarmClockCallback);
        // fillReqUniPacket reads these two fields, so both are stored before start() hands the
        // object to the base class.
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        wupMethod.start();
        // The handle wraps the running method object. The response itself only reaches the caller
        // through the callback, never through this return value.
        return new WupHandle(wupMethod);
    }
    /**
     * Blocking overload with a fresh plain WupOption of normal-request type. The reply struct
     * lands in outRsp and the reply's return code becomes this method's result.
     */
    public int GetAlarmClock(RomAccountReq inAuth, GetAlarmClockReq inReq, OutWrapper<GetAlarmClockRsp> outRsp) throws WupException {
        return this.GetAlarmClock(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }
    public int GetAlarmClock(RomAccountReq inAuth, GetAlarmClockReq inReq, OutWrapper<GetAlarmClockRsp> outRsp, WupOption wupOption) throws WupException {
        // Checks run in this order: option, auth, request, out-wrapper. There is no callback on
        // the blocking path, so the out-wrapper takes its place as the fourth required argument.
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // The caller's WupOption is wrapped in an AsyncWupOption, with null as the second
        // argument, so the blocking call runs on the same asynchronous method machinery as the
        // callback form.
        final SyncGetAlarmClockMethod wupMethod = new SyncGetAlarmClockMethod(getServantName(), new AsyncWupOption(wupOption, null));
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        // start() must come before waitResponse(). The semaphore starts at zero permits, and a
        // release made before acquire is kept as a permit, so a reply that completes before the
        // wait is reached still lets this thread through at once.
        wupMethod.start();
        try {
            wupMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt during the wait becomes a WupException with code -17 and the
            // interrupt's message. Any reply that arrives later is not handed to this caller.
            throw new WupException(-17, e.getMessage());
        }
        // handleError stores the exception before releasing the semaphore, and Semaphore's
        // release/acquire pairing makes that write visible here. A non-null value means the call
        // failed, and outRsp is left untouched.
        if (wupMethod.getWupException() != null) {
            throw wupMethod.getWupException();
        }
        // On success, the response and return code are the values fillFieldsByUniPacket stored on
        // the method object. For example, a reply carrying 0 under the empty key and a decoded rsp
        // gives outRsp that struct and a return value of 0.
        outRsp.setOut(wupMethod.getRsp());
        return wupMethod.getRet();
    }
  
    /**
     * Same default as the other async overloads: a WUP_NORMAL_REQUEST AsyncWupOption made for this
     * request alone.
     */
    public WupHandle asyncGetAppConfig(RomAccountReq inAuth, GetAppConfigReq inReq, IGetAppConfigCallback getAppConfigCallback) throws WupException {
        return this.asyncGetAppConfig(inAuth, inReq, getAppConfigCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncGetAppConfig(RomAccountReq inAuth, GetAppConfigReq inReq, IGetAppConfigCallback getAppConfigCallback, AsyncWupOption wupOption) throws WupException {
        // The order of the checks decides which message the caller sees. With both the callback
        // and inReq null, the callback's IllegalArgumentException is the one thrown.
        if (getAppConfigCallback == null) {
            throw new IllegalArgumentException("GetAppConfigCallback should not be null");
        }
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        // The callback is passed to the method object's constructor, which binds it to this single
        // request and no other.
        final AsyncGetAppConfigMethod wupMethod = new AsyncGetAppConfigMethod(getServantName(), wupOption, getAppConfigCallback);
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        // auth and req are already stored at this point. start() is what gives the object to the
        // base class, which later calls fillReqUniPacket and the completion hooks.
        wupMethod.start();
        return new WupHandle(wupMethod);
    }
    public int GetAppConfig(RomAccountReq inAuth, GetAppConfigReq inReq, OutWrapper<GetAppConfigRsp> outRsp) throws WupException {
        return this.GetAppConfig(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Blocking GetAppConfig. It returns the reply's return code and fills outRsp, or throws
     * WupException on a failed call or an interrupted wait.
     */
    public int GetAppConfig(RomAccountReq inAuth, GetAppConfigReq inReq, OutWrapper<GetAppConfigRsp> outRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // A SyncGetAppConfigMethod is used here. Its completion hooks release a semaphore instead
        // of calling back.
        final SyncGetAppConfigMethod wupMethod = new SyncGetAppConfigMethod(getServantName(), new AsyncWupOption(wupOption, null));
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        wupMethod.start();
        try {
            // Returns once handleFinished or handleError has released the single permit.
            wupMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // The stored exception is rethrown as is, so the caller sees the same code and message
        // that handleError received.
        if (wupMethod.getWupException() != null) {
            throw wupMethod.getWupException();
        }
        // For example, a V2 reply with 3 under the empty key gives ret 3, so this method returns 3
        // with outRsp set to the decoded struct. This code does not treat a non-zero value as an
        // error; that is left to the caller.
        outRsp.setOut(wupMethod.getRsp());
        return wupMethod.getRet();
    }
  
    /**
     * Async GetUserConfigure with default options. It delegates to the four-argument form, which
     * does all validation.
     */
    public WupHandle asyncGetUserConfigure(RomAccountReq inAuth, GetUserConfigureReq inReq, IGetUserConfigureCallback getUserConfigureCallback) throws WupException {
        return this.asyncGetUserConfigure(inAuth, inReq, getUserConfigureCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncGetUserConfigure(RomAccountReq inAuth, GetUserConfigureReq inReq, IGetUserConfigureCallback getUserConfigureCallback, AsyncWupOption wupOption) throws WupException {
        // A null callback is rejected first. Without a callback the async path would have no way
        // to report either outcome.
        if (getUserConfigureCallback == null) {
            throw new IllegalArgumentException("GetUserConfigureCallback should not be null");
        }
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        // Builds the GetUserConfigure method object with the caller's option object as given.
        // Unlike the sync path, nothing is wrapped here.
        final AsyncGetUserConfigureMethod wupMethod = new AsyncGetUserConfigureMethod(getServantName(), wupOption, getUserConfigureCallback);
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        // From here on the result is reported only through getUserConfigureCallback; this method
        // returns without waiting.
        wupMethod.start();
        return new WupHandle(wupMethod);
    }
    public int GetUserConfigure(RomAccountReq inAuth, GetUserConfigureReq inReq, OutWrapper<GetUserConfigureRsp> outRsp) throws WupException {
        return this.GetUserConfigure(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Sync GetUserConfigure. It blocks the calling thread until the reply or an error arrives,
     * with no timeout of its own.
     */
    public int GetUserConfigure(RomAccountReq inAuth, GetUserConfigureReq inReq, OutWrapper<GetUserConfigureRsp> outRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // The wrapped AsyncWupOption still carries the caller's WupOption, so settings such as the
        // packet version chosen there reach fillFieldsByUniPacket through mWupOption.
        final SyncGetUserConfigureMethod wupMethod = new SyncGetUserConfigureMethod(getServantName(), new AsyncWupOption(wupOption, null));
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        wupMethod.start();
        try {
            // This is the only blocking point. The stub itself holds no lock while waiting, so
            // other calls through the same stub can proceed.
            wupMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // Failure path. The exception object was built in handleError from the code and text the
        // base class reported.
        if (wupMethod.getWupException() != null) {
            throw wupMethod.getWupException();
        }
        // outRsp is written only on the success path. A caller reusing one OutWrapper keeps its
        // previous content when an exception is thrown instead.
        outRsp.setOut(wupMethod.getRsp());
        return wupMethod.getRet();
    }
  
    /**
     * Async GetUserInfos with default options.
     */
    public WupHandle asyncGetUserInfos(RomAccountReq inAuth, GetUserInfosReq inReq, IGetUserInfosCallback getUserInfosCallback) throws WupException {
        return this.asyncGetUserInfos(inAuth, inReq, getUserInfosCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncGetUserInfos(RomAccountReq inAuth, GetUserInfosReq inReq, IGetUserInfosCallback getUserInfosCallback, AsyncWupOption wupOption) throws WupException {
        // Null checks precede any object creation, so a rejected call leaves no method object
        // behind.
        if (getUserInfosCallback == null) {
            throw new IllegalArgumentException("GetUserInfosCallback should not be null");
        }
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        // AsyncGetUserInfosMethod ties the callback to this request through its constructor.
        final AsyncGetUserInfosMethod wupMethod = new AsyncGetUserInfosMethod(getServantName(), wupOption, getUserInfosCallback);
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        wupMethod.start();
        // Each call returns a new WupHandle around its own method object.
        return new WupHandle(wupMethod);
    }
    public int GetUserInfos(RomAccountReq inAuth, GetUserInfosReq inReq, OutWrapper<GetUserInfosRsp> outRsp) throws WupException {
        return this.GetUserInfos(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Sync GetUserInfos follows the same start, wait, check, copy sequence as the other blocking
     * calls.
     */
    public int GetUserInfos(RomAccountReq inAuth, GetUserInfosReq inReq, OutWrapper<GetUserInfosRsp> outRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // A new SyncGetUserInfosMethod, and so a new zero-permit semaphore, is created for each
        // blocking call.
        final SyncGetUserInfosMethod wupMethod = new SyncGetUserInfosMethod(getServantName(), new AsyncWupOption(wupOption, null));
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        wupMethod.start();
        try {
            // Waits for exactly one permit, which only handleFinished or handleError gives.
            wupMethod.waitResponse();
        } catch (InterruptedException e) {
            // The -17 code is used for an interrupted wait on every blocking call in this stub.
            throw new WupException(-17, e.getMessage());
        }
        // A null exception field means handleFinished, not handleError, released the wait.
        if (wupMethod.getWupException() != null) {
            throw wupMethod.getWupException();
        }
        // Hands the decoded GetUserInfosRsp to the caller. For a V2 reply without an "rsp" entry,
        // this is whatever uniPacket.get returned for that key.
        outRsp.setOut(wupMethod.getRsp());
        return wupMethod.getRet();
    }
  
    /**
     * Async GetUserProfile with a default normal-request option.
     */
    public WupHandle asyncGetUserProfile(RomAccountReq inAuth, GetUserProfileReq inReq, IGetUserProfileCallback getUserProfileCallback) throws WupException {
        return this.asyncGetUserProfile(inAuth, inReq, getUserProfileCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncGetUserProfile(RomAccountReq inAuth, GetUserProfileReq inReq, IGetUserProfileCallback getUserProfileCallback, AsyncWupOption wupOption) throws WupException {
        // Rejects a missing callback before anything else.
        if (getUserProfileCallback == null) {
            throw new IllegalArgumentException("GetUserProfileCallback should not be null");
        }
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        // The caller's AsyncWupOption object goes to the method as given, so its settings control
        // this request's packet decoding.
        final AsyncGetUserProfileMethod wupMethod = new AsyncGetUserProfileMethod(getServantName(), wupOption, getUserProfileCallback);
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        // After start() returns, this stub keeps no reference to the method object other than the
        // one inside the returned handle.
        wupMethod.start();
        return new WupHandle(wupMethod);
    }
    public int GetUserProfile(RomAccountReq inAuth, GetUserProfileReq inReq, OutWrapper<GetUserProfileRsp> outRsp) throws WupException {
        return this.GetUserProfile(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Sync GetUserProfile. It returns the reply's return code and places the decoded response in
     * outRsp.
     */
    public int GetUserProfile(RomAccountReq inAuth, GetUserProfileReq inReq, OutWrapper<GetUserProfileRsp> outRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // SyncGetUserProfileMethod overrides handleFinished and handleError rather than onFinished
        // and onError, so no result object or callback is involved.
        final SyncGetUserProfileMethod wupMethod = new SyncGetUserProfileMethod(getServantName(), new AsyncWupOption(wupOption, null));
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        wupMethod.start();
        try {
            // If the reply completed during start(), the permit is already there and this returns
            // at once.
            wupMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // Errors reported by the base class surface to the caller as a WupException thrown from
        // here.
        if (wupMethod.getWupException() != null) {
            throw wupMethod.getWupException();
        }
        // Copy-out happens after the semaphore wait, so the values read are those written before
        // the release.
        outRsp.setOut(wupMethod.getRsp());
        return wupMethod.getRet();
    }
  
    /**
     * Async GetUtcTime with a default normal-request option.
     */
    public WupHandle asyncGetUtcTime(RomAccountReq inAuth, GetUtcTimeReq inReq, IGetUtcTimeCallback getUtcTimeCallback) throws WupException {
        return this.asyncGetUtcTime(inAuth, inReq, getUtcTimeCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncGetUtcTime(RomAccountReq inAuth, GetUtcTimeReq inReq, IGetUtcTimeCallback getUtcTimeCallback, AsyncWupOption wupOption) throws WupException {
        // The callback is validated first, then option, auth and request.
        if (getUtcTimeCallback == null) {
            throw new IllegalArgumentException("GetUtcTimeCallback should not be null");
        }
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        // One AsyncGetUtcTimeMethod per request carries the callback, the servant name and the
        // option.
        final AsyncGetUtcTimeMethod wupMethod = new AsyncGetUtcTimeMethod(getServantName(), wupOption, getUtcTimeCallback);
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        // Request fields are in place before start(), which the packing step relies on.
        wupMethod.start();
        return new WupHandle(wupMethod);
    }
    public int GetUtcTime(RomAccountReq inAuth, GetUtcTimeReq inReq, OutWrapper<GetUtcTimeRsp> outRsp) throws WupException {
        return this.GetUtcTime(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Sync GetUtcTime. It blocks until completion and returns the int read from the reply's empty
     * key.
     */
    public int GetUtcTime(RomAccountReq inAuth, GetUtcTimeReq inReq, OutWrapper<GetUtcTimeRsp> outRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // The blocking call reuses the asynchronous method class through an AsyncWupOption wrapper
        // around the caller's WupOption.
        final SyncGetUtcTimeMethod wupMethod = new SyncGetUtcTimeMethod(getServantName(), new AsyncWupOption(wupOption, null));
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        wupMethod.start();
        try {
            // Wait for the single release given by either completion hook.
            wupMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // A failed call is reported by exception, never through the return value.
        if (wupMethod.getWupException() != null) {
            throw wupMethod.getWupException();
        }
        // On success, outRsp holds the GetUtcTimeRsp decoded from the "rsp" entry and the return
        // value is the decoded int. For example, a V3 reply with 0 under "" makes this method
        // return 0.
        outRsp.setOut(wupMethod.getRsp());
        return wupMethod.getRet();
    }
  
    /**
     * Async SetAlarmClock with a default normal-request option.
     */
    public WupHandle asyncSetAlarmClock(RomAccountReq inAuth, SetAlarmClockReq inReq, ISetAlarmClockCallback setAlarmClockCallback) throws WupException {
        return this.asyncSetAlarmClock(inAuth, inReq, setAlarmClockCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncSetAlarmClock(RomAccountReq inAuth, SetAlarmClockReq inReq, ISetAlarmClockCallback setAlarmClockCallback, AsyncWupOption wupOption) throws WupException {
        // Null checks identical in order to the other async entry points, so every async call
        // fails the same way on bad input.
        if (setAlarmClockCallback == null) {
            throw new IllegalArgumentException("SetAlarmClockCallback should not be null");
        }
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        // Builds the SetAlarmClock method object bound to this callback and option.
        final AsyncSetAlarmClockMethod wupMethod = new AsyncSetAlarmClockMethod(getServantName(), wupOption, setAlarmClockCallback);
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        wupMethod.start();
        // Returns immediately. The callback later receives either an error result or the full
        // result with the reply.
        return new WupHandle(wupMethod);
    }
    public int SetAlarmClock(RomAccountReq inAuth, SetAlarmClockReq inReq, OutWrapper<SetAlarmClockRsp> outRsp) throws WupException {
        return this.SetAlarmClock(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Sync SetAlarmClock. Same contract as the other blocking calls: the return code comes back as
     * the result, the response goes to outRsp, and failures are thrown.
     */
    public int SetAlarmClock(RomAccountReq inAuth, SetAlarmClockReq inReq, OutWrapper<SetAlarmClockRsp> outRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // The sync subclass stores an error for the caller to rethrow instead of building a
        // SetAlarmClockResult.
        final SyncSetAlarmClockMethod wupMethod = new SyncSetAlarmClockMethod(getServantName(), new AsyncWupOption(wupOption, null));
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        wupMethod.start();
        try {
            // Blocks with no time limit. Only a completion hook or an interrupt ends the wait.
            wupMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // The stored WupException is thrown on this thread, which is the caller's, not the one
        // that ran handleError.
        if (wupMethod.getWupException() != null) {
            throw wupMethod.getWupException();
        }
        // Reads the fields filled from the reply. If the wait ended through handleError, this line
        // is never reached.
        outRsp.setOut(wupMethod.getRsp());
        return wupMethod.getRet();
    }
  
    /**
     * Async SetRunTrackUserInfo with a default normal-request option.
     */
    public WupHandle asyncSetRunTrackUserInfo(RomAccountReq inAuth, SetRunTrackUserInfoReq inReq, ISetRunTrackUserInfoCallback setRunTrackUserInfoCallback) throws WupException {
        return this.asyncSetRunTrackUserInfo(inAuth, inReq, setRunTrackUserInfoCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncSetRunTrackUserInfo(RomAccountReq inAuth, SetRunTrackUserInfoReq inReq, ISetRunTrackUserInfoCallback setRunTrackUserInfoCallback, AsyncWupOption wupOption) throws WupException {
        // The callback must be non-null because both completion hooks call it without checking.
        if (setRunTrackUserInfoCallback == null) {
            throw new IllegalArgumentException("SetRunTrackUserInfoCallback should not be null");
        }
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        // The method name and servant name are fixed when this object is built, before any request
        // data is attached.
        final AsyncSetRunTrackUserInfoMethod wupMethod = new AsyncSetRunTrackUserInfoMethod(getServantName(), wupOption, setRunTrackUserInfoCallback);
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        // start() follows both setters, so the packing step sees this call's auth and request.
        wupMethod.start();
        return new WupHandle(wupMethod);
    }
    public int SetRunTrackUserInfo(RomAccountReq inAuth, SetRunTrackUserInfoReq inReq, OutWrapper<SetRunTrackUserInfoRsp> outRsp) throws WupException {
        return this.SetRunTrackUserInfo(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Sync SetRunTrackUserInfo. It runs the asynchronous machinery and turns completion into a
     * return value or an exception.
     */
    public int SetRunTrackUserInfo(RomAccountReq inAuth, SetRunTrackUserInfoReq inReq, OutWrapper<SetRunTrackUserInfoRsp> outRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // A dedicated SyncSetRunTrackUserInfoMethod per call keeps its exception field and
        // semaphore private to this request.
        final SyncSetRunTrackUserInfoMethod wupMethod = new SyncSetRunTrackUserInfoMethod(getServantName(), new AsyncWupOption(wupOption, null));
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        wupMethod.start();
        try {
            // Resumes after handleFinished or handleError releases the permit.
            wupMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // The error check must run before the copy-out; on failure the reply fields were never
        // decoded.
        if (wupMethod.getWupException() != null) {
            throw wupMethod.getWupException();
        }
        // Passes out the response and returns the return code exactly as decoded, with no mapping
        // of values.
        outRsp.setOut(wupMethod.getRsp());
        return wupMethod.getRet();
    }
  
    /**
     * Async SetUserConfigure with a default normal-request option.
     */
    public WupHandle asyncSetUserConfigure(RomAccountReq inAuth, SetUserConfigureReq inReq, ISetUserConfigureCallback setUserConfigureCallback) throws WupException {
        return this.asyncSetUserConfigure(inAuth, inReq, setUserConfigureCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncSetUserConfigure(RomAccountReq inAuth, SetUserConfigureReq inReq, ISetUserConfigureCallback setUserConfigureCallback, AsyncWupOption wupOption) throws WupException {
        // Rejected calls throw IllegalArgumentException, not WupException, even though the
        // signature declares the latter.
        if (setUserConfigureCallback == null) {
            throw new IllegalArgumentException("SetUserConfigureCallback should not be null");
        }
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        // Creates the SetUserConfigure method object, which is not started until the request
        // fields are in place.
        final AsyncSetUserConfigureMethod wupMethod = new AsyncSetUserConfigureMethod(getServantName(), wupOption, setUserConfigureCallback);
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        wupMethod.start();
        // Each handle refers to one request. Issuing another call creates another method object
        // and another handle.
        return new WupHandle(wupMethod);
    }
    public int SetUserConfigure(RomAccountReq inAuth, SetUserConfigureReq inReq, OutWrapper<SetUserConfigureRsp> outRsp) throws WupException {
        return this.SetUserConfigure(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Sync SetUserConfigure, following the shared blocking sequence: validate, build, start, wait,
     * check, copy out.
     */
    public int SetUserConfigure(RomAccountReq inAuth, SetUserConfigureReq inReq, OutWrapper<SetUserConfigureRsp> outRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // The caller's option is not changed. It is wrapped in a new AsyncWupOption for this one
        // call.
        final SyncSetUserConfigureMethod wupMethod = new SyncSetUserConfigureMethod(getServantName(), new AsyncWupOption(wupOption, null));
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        wupMethod.start();
        try {
            // A completion that happens on the calling thread inside start() still works, because
            // its release leaves a permit for this acquire.
            wupMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // Failure arrives as the exception built in handleError and is rethrown here unchanged.
        if (wupMethod.getWupException() != null) {
            throw wupMethod.getWupException();
        }
        // outRsp is only touched after a successful wait, so it is not overwritten on failure.
        outRsp.setOut(wupMethod.getRsp());
        return wupMethod.getRet();
    }
  
    /**
     * Async SetUserProfile with a default normal-request option.
     */
    public WupHandle asyncSetUserProfile(RomAccountReq inAuth, SetUserProfileReq inReq, ISetUserProfileCallback setUserProfileCallback) throws WupException {
        return this.asyncSetUserProfile(inAuth, inReq, setUserProfileCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
    }
    public WupHandle asyncSetUserProfile(RomAccountReq inAuth, SetUserProfileReq inReq, ISetUserProfileCallback setUserProfileCallback, AsyncWupOption wupOption) throws WupException {
        // A null callback fails fast with IllegalArgumentException before any WUP object is
        // created.
        if (setUserProfileCallback == null) {
            throw new IllegalArgumentException("SetUserProfileCallback should not be null");
        }
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        // The SetUserProfile method object holds the callback and option for this request.
        final AsyncSetUserProfileMethod wupMethod = new AsyncSetUserProfileMethod(getServantName(), wupOption, setUserProfileCallback);
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        wupMethod.start();
        // The returned handle is the only place this stub keeps the method object after the call.
        return new WupHandle(wupMethod);
    }
    public int SetUserProfile(RomAccountReq inAuth, SetUserProfileReq inReq, OutWrapper<SetUserProfileRsp> outRsp) throws WupException {
        return this.SetUserProfile(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
    }
    /**
     * Sync SetUserProfile, the last of the ten blocking calls, with the same argument checks and
     * result handling as the others.
     */
    public int SetUserProfile(RomAccountReq inAuth, SetUserProfileReq inReq, OutWrapper<SetUserProfileRsp> outRsp, WupOption wupOption) throws WupException {
        if (wupOption == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inAuth == null) {
            throw new IllegalArgumentException("inAuth should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // A fresh semaphore-backed method object is used for this call alone.
        final SyncSetUserProfileMethod wupMethod = new SyncSetUserProfileMethod(getServantName(), new AsyncWupOption(wupOption, null));
        wupMethod.setAuth(inAuth);
        wupMethod.setReq(inReq);
        wupMethod.start();
        try {
            // The calling thread stops here until the reply or an error is reported through the
            // hooks.
            wupMethod.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }
        // An error from the base class becomes the exception thrown to the caller.
        if (wupMethod.getWupException() != null) {
            throw wupMethod.getWupException();
        }
        // Successful completion: the decoded SetUserProfileRsp goes to the caller and the decoded
        // int is returned.
        outRsp.setOut(wupMethod.getRsp());
        return wupMethod.getRet();
    }
  


    /**
     * Implemented by callers of asyncGetAlarmClock. It is invoked from AsyncGetAlarmClockMethod,
     * with an error result from onError or a full result from onFinished.
     */
    public static interface IGetAlarmClockCallback {
        public void onGetAlarmClockCallback(GetAlarmClockResult result);

    }

    /**
     * Value object handed to the callback. The request id lives in WupBaseResult, and the four
     * fields here are filled only on the success path.
     */
    public static class GetAlarmClockResult extends WupBaseResult {
        /**
         * On an error result these stay null and ret stays 0, because the error constructor only
         * sets the base code and description.
         */
        RomAccountReq inAuth;
        GetAlarmClockReq inReq;
        GetAlarmClockRsp outRsp;
        int ret;

        public GetAlarmClockResult(){

        	
        }
        /**
         * Failure constructor. It carries the error code and message into WupBaseResult.
         */
        public GetAlarmClockResult(int resultCode, String resultDesc){
        	super(resultCode, resultDesc);

        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        /**
         * Each setter returns this so onFinished can chain all four in one expression.
         */
        public GetAlarmClockResult setAuth(RomAccountReq inAuth) {
        	this.inAuth = inAuth;
        	return this;
        }
        public GetAlarmClockReq getReq() {
            return inReq;
        }
        public GetAlarmClockResult setReq(GetAlarmClockReq inReq) {
        	this.inReq = inReq;
        	return this;
        }
        public GetAlarmClockRsp getRsp() {
            return outRsp;
        }
        public GetAlarmClockResult setRsp(GetAlarmClockRsp outRsp) {
        	this.outRsp = outRsp;
        	return this;
        }
        public int getRet() {
            return ret;
        }
        public GetAlarmClockResult setRet(int ret) {
        	this.ret = ret;
        	return this;
        }

    }

    /**
     * Holds one GetAlarmClock call's request and reply fields. Subclasses only decide how
     * completion is reported.
     */
    private static abstract class GetAlarmClockBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        GetAlarmClockReq inReq;
        GetAlarmClockRsp outRsp;
        int ret;

        public GetAlarmClockBaseMethod(String servantName, AsyncWupOption wupOption) {
            // "GetAlarmClock" names the remote function this object invokes on the servant.
            super(servantName, "GetAlarmClock", wupOption);
        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }
        public GetAlarmClockReq getReq() {
            return inReq;
        }
        public void setReq(GetAlarmClockReq inReq) {
            this.inReq = inReq;
        }
        public GetAlarmClockRsp getRsp() {
            return outRsp;
        }
        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // The request is packed under "auth" and "req", while the reply is read from "" and
            // "rsp", so the keys differ by direction.
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) { // 处理 UniPacketV3
                // The empty key holds the integer return code, and the 0 argument tells getByClass
                // to decode an int.
                ret = uniPacket.getByClass("", 0);
                // A fresh GetAlarmClockRsp is the type prototype for decoding the "rsp" struct.
                outRsp = uniPacket.getByClass("rsp", new GetAlarmClockRsp());
            } else { // 处理 UniPacketV2
                // The V2 value is cast to Integer and unboxed into an int, so it has to be a
                // non-null Integer or this line throws.
                ret = (Integer) uniPacket.get("");
                outRsp = (GetAlarmClockRsp) uniPacket.get("rsp");
            }
        }
    }

    /**
     * Callback flavour of the GetAlarmClock call, used by asyncGetAlarmClock.
     */
    private static class AsyncGetAlarmClockMethod extends GetAlarmClockBaseMethod {
        private IGetAlarmClockCallback mGetAlarmClockCallback;

        public AsyncGetAlarmClockMethod(String servantName, AsyncWupOption wupOption, IGetAlarmClockCallback callback) {
            super(servantName, wupOption);
            this.mGetAlarmClockCallback = callback;
        }

        @Override
        protected void onError(int errorCode, String errorMessage) {
            // Only the code, message and request id are set. auth, req, rsp and ret are not copied
            // on error.
            GetAlarmClockResult result = new GetAlarmClockResult(errorCode, errorMessage);
            // The request id lets a caller that shares one callback across several requests tell
            // the results apart.
            result.setRequestId(getRequestId());
            mGetAlarmClockCallback.onGetAlarmClockCallback(result);
        }

        @Override
        protected void onFinished() {
            GetAlarmClockResult result = new GetAlarmClockResult();
            result.setRequestId(getRequestId());
            // Echoes the sent auth and request back with the decoded reply and return code, so the
            // callback has the whole exchange.
            result
            .setAuth(getAuth())
            .setReq(getReq())
            .setRsp(getRsp())
            .setRet(getRet());

            // The callback runs on whichever thread the base class uses for onFinished; this code
            // adds no thread switch.
            mGetAlarmClockCallback.onGetAlarmClockCallback(result);
        }
    }

    /**
     * Blocking flavour of the GetAlarmClock call, used by GetAlarmClock.
     */
    private static class SyncGetAlarmClockMethod extends GetAlarmClockBaseMethod {
        /**
         * Starts with zero permits, so waitResponse blocks until handleFinished or handleError
         * adds one.
         */
        private Semaphore mSemaphore = new Semaphore(0);
        /**
         * Set only by handleError and left null on success. The blocking entry point uses it to
         * tell the two outcomes apart.
         */
        private WupException mWupException;

        public SyncGetAlarmClockMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        /**
         * Has no timeout. If neither completion hook ever runs, the caller waits until it is
         * interrupted.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // The reply fields are already stored on this object, so releasing the waiter is all
            // that is needed.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int returnCode, String resultCode) {
            // The int and String are wrapped into the exception the blocking caller rethrows. It
            // is stored before the release so the waiter sees it.
            mWupException = new WupException(returnCode, resultCode);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }
  
    /**
     * Implemented by callers of asyncGetAppConfig; the stub calls it only from
     * AsyncGetAppConfigMethod's hooks.
     */
    public static interface IGetAppConfigCallback {
        public void onGetAppConfigCallback(GetAppConfigResult result);

    }

    /**
     * Both outcomes arrive in this one type. Which constructor was used decides whether the four
     * fields below are filled.
     */
    public static class GetAppConfigResult extends WupBaseResult {
        RomAccountReq inAuth;
        GetAppConfigReq inReq;
        GetAppConfigRsp outRsp;
        int ret;

        public GetAppConfigResult(){

        	
        }
        /**
         * Error constructor. In this stub it is called only from AsyncGetAppConfigMethod.onError,
         * with the code and message received there.
         */
        public GetAppConfigResult(int resultCode, String resultDesc){
        	super(resultCode, resultDesc);

        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public GetAppConfigResult setAuth(RomAccountReq inAuth) {
        	this.inAuth = inAuth;
        	return this;
        }
        public GetAppConfigReq getReq() {
            return inReq;
        }
        public GetAppConfigResult setReq(GetAppConfigReq inReq) {
        	this.inReq = inReq;
        	return this;
        }
        public GetAppConfigRsp getRsp() {
            return outRsp;
        }
        public GetAppConfigResult setRsp(GetAppConfigRsp outRsp) {
        	this.outRsp = outRsp;
        	return this;
        }
        public int getRet() {
            return ret;
        }
        public GetAppConfigResult setRet(int ret) {
        	this.ret = ret;
        	return this;
        }

    }

    /**
     * Per-call GetAppConfig state, shared by the async and sync subclasses.
     */
    private static abstract class GetAppConfigBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        GetAppConfigReq inReq;
        GetAppConfigRsp outRsp;
        int ret;

        public GetAppConfigBaseMethod(String servantName, AsyncWupOption wupOption) {
            // "GetAppConfig" is the remote function name; the servant name comes from the stub.
            super(servantName, "GetAppConfig", wupOption);
        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }
        public GetAppConfigReq getReq() {
            return inReq;
        }
        public void setReq(GetAppConfigReq inReq) {
            this.inReq = inReq;
        }
        public GetAppConfigRsp getRsp() {
            return outRsp;
        }
        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // The values packed here are never null when reached through the stub's entry points,
            // because both entry points reject null auth and request.
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) { // 处理 UniPacketV3
                // In V3 mode, the return code is decoded as an int from the empty key.
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new GetAppConfigRsp());
            } else { // 处理 UniPacketV2
                // In V2 mode, both entries come back as plain objects and are cast to their
                // expected types.
                ret = (Integer) uniPacket.get("");
                outRsp = (GetAppConfigRsp) uniPacket.get("rsp");
            }
        }
    }

    private static class AsyncGetAppConfigMethod extends GetAppConfigBaseMethod {
        private IGetAppConfigCallback mGetAppConfigCallback;

        public AsyncGetAppConfigMethod(String servantName, AsyncWupOption wupOption, IGetAppConfigCallback callback) {
            super(servantName, wupOption);
            this.mGetAppConfigCallback = callback;
        }

        @Override
        protected void onError(int errorCode, String errorMessage) {
            // An error result carries no response. Callbacks must check the base result code
            // before using getRsp, which is null here.
            GetAppConfigResult result = new GetAppConfigResult(errorCode, errorMessage);
            result.setRequestId(getRequestId());
            mGetAppConfigCallback.onGetAppConfigCallback(result);
        }

        @Override
        protected void onFinished() {
            GetAppConfigResult result = new GetAppConfigResult();
            result.setRequestId(getRequestId());
            // Copies into the result, in one chain, the auth and request set by the entry point
            // and the reply values stored by fillFieldsByUniPacket.
            result
            .setAuth(getAuth())
            .setReq(getReq())
            .setRsp(getRsp())
            .setRet(getRet());

            mGetAppConfigCallback.onGetAppConfigCallback(result);
        }
    }

    private static class SyncGetAppConfigMethod extends GetAppConfigBaseMethod {
        /**
         * One semaphore per call object. A method object is created for each request, so each
         * semaphore sees one release.
         */
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncGetAppConfigMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int returnCode, String resultCode) {
            // The error is recorded first and the permit released second. Reversing these lines
            // could let the waiter check the field before it is set.
            mWupException = new WupException(returnCode, resultCode);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }
  
    /**
     * Implemented by callers of asyncGetUserConfigure to receive its single outcome.
     */
    public static interface IGetUserConfigureCallback {
        public void onGetUserConfigureCallback(GetUserConfigureResult result);

    }

    /**
     * Result for GetUserConfigure. It carries both the inputs sent and the reply received, plus
     * the request id from WupBaseResult.
     */
    public static class GetUserConfigureResult extends WupBaseResult {
        RomAccountReq inAuth;
        GetUserConfigureReq inReq;
        GetUserConfigureRsp outRsp;
        int ret;

        public GetUserConfigureResult(){

        	
        }
        /**
         * Error-path constructor. The request fields stay unset on results built this way.
         */
        public GetUserConfigureResult(int resultCode, String resultDesc){
        	super(resultCode, resultDesc);

        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public GetUserConfigureResult setAuth(RomAccountReq inAuth) {
        	this.inAuth = inAuth;
        	return this;
        }
        public GetUserConfigureReq getReq() {
            return inReq;
        }
        public GetUserConfigureResult setReq(GetUserConfigureReq inReq) {
        	this.inReq = inReq;
        	return this;
        }
        public GetUserConfigureRsp getRsp() {
            return outRsp;
        }
        public GetUserConfigureResult setRsp(GetUserConfigureRsp outRsp) {
        	this.outRsp = outRsp;
        	return this;
        }
        public int getRet() {
            return ret;
        }
        public GetUserConfigureResult setRet(int ret) {
        	this.ret = ret;
        	return this;
        }

    }

    /**
     * Base for both GetUserConfigure flavours. It owns the request and reply fields and the packet
     * mapping.
     */
    private static abstract class GetUserConfigureBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        GetUserConfigureReq inReq;
        GetUserConfigureRsp outRsp;
        int ret;

        public GetUserConfigureBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Binds the call to the "GetUserConfigure" function on the stub's servant.
            super(servantName, "GetUserConfigure", wupOption);
        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }
        public GetUserConfigureReq getReq() {
            return inReq;
        }
        public void setReq(GetUserConfigureReq inReq) {
            this.inReq = inReq;
        }
        public GetUserConfigureRsp getRsp() {
            return outRsp;
        }
        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // Parameter names in the outgoing packet are the same for every call in this stub:
            // "auth" for the account, "req" for the request struct.
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // mWupOption comes from the base class and is the option given to the constructor,
            // which decides the decoding branch.
            if (mWupOption.isUseUniPacketV3()) { // 处理 UniPacketV3
                ret = uniPacket.getByClass("", 0);
                // getByClass decodes into the struct type of the GetUserConfigureRsp prototype
                // passed as its second argument.
                outRsp = uniPacket.getByClass("rsp", new GetUserConfigureRsp());
            } else { // 处理 UniPacketV2
                ret = (Integer) uniPacket.get("");
                // The V2 cast assumes the packet already holds a GetUserConfigureRsp under "rsp";
                // any other type fails with ClassCastException.
                outRsp = (GetUserConfigureRsp) uniPacket.get("rsp");
            }
        }
    }

    private static class AsyncGetUserConfigureMethod extends GetUserConfigureBaseMethod {
        private IGetUserConfigureCallback mGetUserConfigureCallback;

        public AsyncGetUserConfigureMethod(String servantName, AsyncWupOption wupOption, IGetUserConfigureCallback callback) {
            super(servantName, wupOption);
            this.mGetUserConfigureCallback = callback;
        }

        @Override
        protected void onError(int errorCode, String errorMessage) {
            // The callback gets a result holding only the error code, the message and the request
            // id.
            GetUserConfigureResult result = new GetUserConfigureResult(errorCode, errorMessage);
            result.setRequestId(getRequestId());
            mGetUserConfigureCallback.onGetUserConfigureCallback(result);
        }

        @Override
        protected void onFinished() {
            GetUserConfigureResult result = new GetUserConfigureResult();
            result.setRequestId(getRequestId());
            // Success result: all four fields are set, so getRsp and getRet reflect the decoded
            // reply.
            result
            .setAuth(getAuth())
            .setReq(getReq())
            .setRsp(getRsp())
            .setRet(getRet());

            mGetUserConfigureCallback.onGetUserConfigureCallback(result);
        }
    }

    private static class SyncGetUserConfigureMethod extends GetUserConfigureBaseMethod {
        /**
         * Zero permits at start. The waiting caller can pass only after a completion hook runs.
         */
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncGetUserConfigureMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int returnCode, String resultCode) {
            // Records the failure for GetUserConfigure to rethrow after its wait ends.
            mWupException = new WupException(returnCode, resultCode);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }
  
    /**
     * Implemented by callers of asyncGetUserInfos.
     */
    public static interface IGetUserInfosCallback {
        public void onGetUserInfosCallback(GetUserInfosResult result);

    }

    /**
     * Result for GetUserInfos, passed to the callback on both success and error.
     */
    public static class GetUserInfosResult extends WupBaseResult {
        RomAccountReq inAuth;
        GetUserInfosReq inReq;
        GetUserInfosRsp outRsp;
        int ret;

        public GetUserInfosResult(){

        	
        }
        /**
         * Error constructor. It fills only the WupBaseResult code and description.
         */
        public GetUserInfosResult(int resultCode, String resultDesc){
        	super(resultCode, resultDesc);

        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public GetUserInfosResult setAuth(RomAccountReq inAuth) {
        	this.inAuth = inAuth;
        	return this;
        }
        public GetUserInfosReq getReq() {
            return inReq;
        }
        public GetUserInfosResult setReq(GetUserInfosReq inReq) {
        	this.inReq = inReq;
        	return this;
        }
        public GetUserInfosRsp getRsp() {
            return outRsp;
        }
        public GetUserInfosResult setRsp(GetUserInfosRsp outRsp) {
        	this.outRsp = outRsp;
        	return this;
        }
        public int getRet() {
            return ret;
        }
        public GetUserInfosResult setRet(int ret) {
        	this.ret = ret;
        	return this;
        }

    }

    /**
     * Shared GetUserInfos state. Getters let the subclasses and the blocking entry point read the
     * decoded reply.
     */
    private static abstract class GetUserInfosBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        GetUserInfosReq inReq;
        GetUserInfosRsp outRsp;
        int ret;

        public GetUserInfosBaseMethod(String servantName, AsyncWupOption wupOption) {
            // "GetUserInfos" is fixed here, so an instance of this class can only make that one
            // call.
            super(servantName, "GetUserInfos", wupOption);
        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }
        public GetUserInfosReq getReq() {
            return inReq;
        }
        public void setReq(GetUserInfosReq inReq) {
            this.inReq = inReq;
        }
        public GetUserInfosRsp getRsp() {
            return outRsp;
        }
        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // Packs the caller's structs unchanged under "auth" and "req".
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) { // 处理 UniPacketV3
                // V3: return code decoded from the empty key as an int.
                ret = uniPacket.getByClass("", 0);
                // V3: response decoded into the GetUserInfosRsp type given by a new prototype
                // instance.
                outRsp = uniPacket.getByClass("rsp", new GetUserInfosRsp());
            } else { // 处理 UniPacketV2
                // V2: the return code is unboxed from the Integer stored under the empty key.
                ret = (Integer) uniPacket.get("");
                outRsp = (GetUserInfosRsp) uniPacket.get("rsp");
            }
        }
    }

    private static class AsyncGetUserInfosMethod extends GetUserInfosBaseMethod {
        private IGetUserInfosCallback mGetUserInfosCallback;

        public AsyncGetUserInfosMethod(String servantName, AsyncWupOption wupOption, IGetUserInfosCallback callback) {
            super(servantName, wupOption);
            this.mGetUserInfosCallback = callback;
        }

        @Override
        protected void onError(int errorCode, String errorMessage) {
            // Failure is reported through the same callback method as success.
            GetUserInfosResult result = new GetUserInfosResult(errorCode, errorMessage);
            result.setRequestId(getRequestId());
            mGetUserInfosCallback.onGetUserInfosCallback(result);
        }

        @Override
        protected void onFinished() {
            GetUserInfosResult result = new GetUserInfosResult();
            result.setRequestId(getRequestId());
            // The request id is set before the fields, and all of them are set before the
            // callback, so the callback sees a complete result.
            result
            .setAuth(getAuth())
            .setReq(getReq())
            .setRsp(getRsp())
            .setRet(getRet());

            mGetUserInfosCallback.onGetUserInfosCallback(result);
        }
    }

    private static class SyncGetUserInfosMethod extends GetUserInfosBaseMethod {
        /**
         * The semaphore is the only link between the completion hook and the thread blocked in
         * GetUserInfos.
         */
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncGetUserInfosMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int returnCode, String resultCode) {
            // Stores the failure, then wakes the waiter.
            mWupException = new WupException(returnCode, resultCode);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }
  
    /**
     * Implemented by callers of asyncGetUserProfile.
     */
    public static interface IGetUserProfileCallback {
        public void onGetUserProfileCallback(GetUserProfileResult result);

    }

    /**
     * Result for GetUserProfile. Its fields are package-visible but set through the chaining
     * setters.
     */
    public static class GetUserProfileResult extends WupBaseResult {
        RomAccountReq inAuth;
        GetUserProfileReq inReq;
        GetUserProfileRsp outRsp;
        int ret;

        public GetUserProfileResult(){

        	
        }
        /**
         * Error constructor used by AsyncGetUserProfileMethod.onError.
         */
        public GetUserProfileResult(int resultCode, String resultDesc){
        	super(resultCode, resultDesc);

        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public GetUserProfileResult setAuth(RomAccountReq inAuth) {
        	this.inAuth = inAuth;
        	return this;
        }
        public GetUserProfileReq getReq() {
            return inReq;
        }
        public GetUserProfileResult setReq(GetUserProfileReq inReq) {
        	this.inReq = inReq;
        	return this;
        }
        public GetUserProfileRsp getRsp() {
            return outRsp;
        }
        public GetUserProfileResult setRsp(GetUserProfileRsp outRsp) {
        	this.outRsp = outRsp;
        	return this;
        }
        public int getRet() {
            return ret;
        }
        public GetUserProfileResult setRet(int ret) {
        	this.ret = ret;
        	return this;
        }

    }

    /**
     * Shared GetUserProfile state for both flavours.
     */
    private static abstract class GetUserProfileBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        GetUserProfileReq inReq;
        GetUserProfileRsp outRsp;
        int ret;

        public GetUserProfileBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Targets the "GetUserProfile" function on the given servant.
            super(servantName, "GetUserProfile", wupOption);
        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }
        public GetUserProfileReq getReq() {
            return inReq;
        }
        public void setReq(GetUserProfileReq inReq) {
            this.inReq = inReq;
        }
        public GetUserProfileRsp getRsp() {
            return outRsp;
        }
        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // Outgoing packet entries. The reply is read under different keys in
            // fillFieldsByUniPacket.
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            // Chooses the decoding for this reply from the option's V3 flag.
            if (mWupOption.isUseUniPacketV3()) { // 处理 UniPacketV3
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new GetUserProfileRsp());
            } else { // 处理 UniPacketV2
                ret = (Integer) uniPacket.get("");
                // V2: the value under "rsp" is cast to GetUserProfileRsp.
                outRsp = (GetUserProfileRsp) uniPacket.get("rsp");
            }
        }
    }

    private static class AsyncGetUserProfileMethod extends GetUserProfileBaseMethod {
        private IGetUserProfileCallback mGetUserProfileCallback;

        public AsyncGetUserProfileMethod(String servantName, AsyncWupOption wupOption, IGetUserProfileCallback callback) {
            super(servantName, wupOption);
            this.mGetUserProfileCallback = callback;
        }

        @Override
        protected void onError(int errorCode, String errorMessage) {
            // Error result for GetUserProfile, with no response data.
            GetUserProfileResult result = new GetUserProfileResult(errorCode, errorMessage);
            result.setRequestId(getRequestId());
            mGetUserProfileCallback.onGetUserProfileCallback(result);
        }

        @Override
        protected void onFinished() {
            GetUserProfileResult result = new GetUserProfileResult();
            result.setRequestId(getRequestId());
            // Success result: the sent inputs plus the decoded response and return code.
            result
            .setAuth(getAuth())
            .setReq(getReq())
            .setRsp(getRsp())
            .setRet(getRet());

            mGetUserProfileCallback.onGetUserProfileCallback(result);
        }
    }

    private static class SyncGetUserProfileMethod extends GetUserProfileBaseMethod {
        /**
         * Released once per call, by either completion hook.
         */
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncGetUserProfileMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int returnCode, String resultCode) {
            // Error path for the blocking GetUserProfile call.
            mWupException = new WupException(returnCode, resultCode);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }
  
    /**
     * Implemented by callers of asyncGetUtcTime.
     */
    public static interface IGetUtcTimeCallback {
        public void onGetUtcTimeCallback(GetUtcTimeResult result);

    }

    /**
     * Result for GetUtcTime, holding the request, response and return code after success.
     */
    public static class GetUtcTimeResult extends WupBaseResult {
        RomAccountReq inAuth;
        GetUtcTimeReq inReq;
        GetUtcTimeRsp outRsp;
        int ret;

        public GetUtcTimeResult(){

        	
        }
        /**
         * Error constructor, used only on the failure path.
         */
        public GetUtcTimeResult(int resultCode, String resultDesc){
        	super(resultCode, resultDesc);

        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public GetUtcTimeResult setAuth(RomAccountReq inAuth) {
        	this.inAuth = inAuth;
        	return this;
        }
        public GetUtcTimeReq getReq() {
            return inReq;
        }
        public GetUtcTimeResult setReq(GetUtcTimeReq inReq) {
        	this.inReq = inReq;
        	return this;
        }
        public GetUtcTimeRsp getRsp() {
            return outRsp;
        }
        public GetUtcTimeResult setRsp(GetUtcTimeRsp outRsp) {
        	this.outRsp = outRsp;
        	return this;
        }
        public int getRet() {
            return ret;
        }
        public GetUtcTimeResult setRet(int ret) {
        	this.ret = ret;
        	return this;
        }

    }

    /**
     * Shared GetUtcTime state for both flavours.
     */
    private static abstract class GetUtcTimeBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        GetUtcTimeReq inReq;
        GetUtcTimeRsp outRsp;
        int ret;

        public GetUtcTimeBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Targets the "GetUtcTime" function on the given servant.
            super(servantName, "GetUtcTime", wupOption);
        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }
        public GetUtcTimeReq getReq() {
            return inReq;
        }
        public void setReq(GetUtcTimeReq inReq) {
            this.inReq = inReq;
        }
        public GetUtcTimeRsp getRsp() {
            return outRsp;
        }
        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // Even this call sends the account and a request struct; every call in the stub uses
            // the same two parameters.
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) { // 处理 UniPacketV3
                // V3 return code. For example, a reply carrying 2 under "" sets ret to 2.
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new GetUtcTimeRsp());
            } else { // 处理 UniPacketV2
                ret = (Integer) uniPacket.get("");
                // V2 response read by plain key and cast.
                outRsp = (GetUtcTimeRsp) uniPacket.get("rsp");
            }
        }
    }

    private static class AsyncGetUtcTimeMethod extends GetUtcTimeBaseMethod {
        private IGetUtcTimeCallback mGetUtcTimeCallback;

        public AsyncGetUtcTimeMethod(String servantName, AsyncWupOption wupOption, IGetUtcTimeCallback callback) {
            super(servantName, wupOption);
            this.mGetUtcTimeCallback = callback;
        }

        @Override
        protected void onError(int errorCode, String errorMessage) {
            // Failure result handed straight to the callback.
            GetUtcTimeResult result = new GetUtcTimeResult(errorCode, errorMessage);
            result.setRequestId(getRequestId());
            mGetUtcTimeCallback.onGetUtcTimeCallback(result);
        }

        @Override
        protected void onFinished() {
            GetUtcTimeResult result = new GetUtcTimeResult();
            result.setRequestId(getRequestId());
            // Builds the full success result from the method object's getters.
            result
            .setAuth(getAuth())
            .setReq(getReq())
            .setRsp(getRsp())
            .setRet(getRet());

            mGetUtcTimeCallback.onGetUtcTimeCallback(result);
        }
    }

    private static class SyncGetUtcTimeMethod extends GetUtcTimeBaseMethod {
        /**
         * Parks the blocking GetUtcTime caller until completion.
         */
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncGetUtcTimeMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int returnCode, String resultCode) {
            // Keeps the failure for the blocking caller to throw.
            mWupException = new WupException(returnCode, resultCode);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }
  
    /**
     * Implemented by callers of asyncSetAlarmClock.
     */
    public static interface ISetAlarmClockCallback {
        public void onSetAlarmClockCallback(SetAlarmClockResult result);

    }

    /**
     * Result for SetAlarmClock, built by AsyncSetAlarmClockMethod on either outcome.
     */
    public static class SetAlarmClockResult extends WupBaseResult {
        RomAccountReq inAuth;
        SetAlarmClockReq inReq;
        SetAlarmClockRsp outRsp;
        int ret;

        public SetAlarmClockResult(){

        	
        }
        /**
         * Error constructor: code and description only.
         */
        public SetAlarmClockResult(int resultCode, String resultDesc){
        	super(resultCode, resultDesc);

        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public SetAlarmClockResult setAuth(RomAccountReq inAuth) {
        	this.inAuth = inAuth;
        	return this;
        }
        public SetAlarmClockReq getReq() {
            return inReq;
        }
        public SetAlarmClockResult setReq(SetAlarmClockReq inReq) {
        	this.inReq = inReq;
        	return this;
        }
        public SetAlarmClockRsp getRsp() {
            return outRsp;
        }
        public SetAlarmClockResult setRsp(SetAlarmClockRsp outRsp) {
        	this.outRsp = outRsp;
        	return this;
        }
        public int getRet() {
            return ret;
        }
        public SetAlarmClockResult setRet(int ret) {
        	this.ret = ret;
        	return this;
        }

    }

    /**
     * Shared SetAlarmClock state for both flavours.
     */
    private static abstract class SetAlarmClockBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        SetAlarmClockReq inReq;
        SetAlarmClockRsp outRsp;
        int ret;

        public SetAlarmClockBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Targets the "SetAlarmClock" function on the given servant.
            super(servantName, "SetAlarmClock", wupOption);
        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }
        public SetAlarmClockReq getReq() {
            return inReq;
        }
        public void setReq(SetAlarmClockReq inReq) {
            this.inReq = inReq;
        }
        public SetAlarmClockRsp getRsp() {
            return outRsp;
        }
        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // Sends the account and the SetAlarmClockReq under the standard keys.
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) { // 处理 UniPacketV3
                // V3 decoding of the return code from the empty key.
                ret = uniPacket.getByClass("", 0);
                // V3 decoding of the SetAlarmClockRsp under "rsp".
                outRsp = uniPacket.getByClass("rsp", new SetAlarmClockRsp());
            } else { // 处理 UniPacketV2
                ret = (Integer) uniPacket.get("");
                // V2 cast of the "rsp" entry.
                outRsp = (SetAlarmClockRsp) uniPacket.get("rsp");
            }
        }
    }

    private static class AsyncSetAlarmClockMethod extends SetAlarmClockBaseMethod {
        private ISetAlarmClockCallback mSetAlarmClockCallback;

        public AsyncSetAlarmClockMethod(String servantName, AsyncWupOption wupOption, ISetAlarmClockCallback callback) {
            super(servantName, wupOption);
            this.mSetAlarmClockCallback = callback;
        }

        @Override
        protected void onError(int errorCode, String errorMessage) {
            // The error result lacks request and response fields.
            SetAlarmClockResult result = new SetAlarmClockResult(errorCode, errorMessage);
            result.setRequestId(getRequestId());
            mSetAlarmClockCallback.onSetAlarmClockCallback(result);
        }

        @Override
        protected void onFinished() {
            SetAlarmClockResult result = new SetAlarmClockResult();
            result.setRequestId(getRequestId());
            // The success result chains all four values from the method object.
            result
            .setAuth(getAuth())
            .setReq(getReq())
            .setRsp(getRsp())
            .setRet(getRet());

            mSetAlarmClockCallback.onSetAlarmClockCallback(result);
        }
    }

    private static class SyncSetAlarmClockMethod extends SetAlarmClockBaseMethod {
        /**
         * Zero-permit gate for the blocking SetAlarmClock caller.
         */
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncSetAlarmClockMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int returnCode, String resultCode) {
            // Error captured for rethrow by SetAlarmClock.
            mWupException = new WupException(returnCode, resultCode);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }
  
    /**
     * Implemented by callers of asyncSetRunTrackUserInfo.
     */
    public static interface ISetRunTrackUserInfoCallback {
        public void onSetRunTrackUserInfoCallback(SetRunTrackUserInfoResult result);

    }

    /**
     * Result for SetRunTrackUserInfo.
     */
    public static class SetRunTrackUserInfoResult extends WupBaseResult {
        RomAccountReq inAuth;
        SetRunTrackUserInfoReq inReq;
        SetRunTrackUserInfoRsp outRsp;
        int ret;

        public SetRunTrackUserInfoResult(){

        	
        }
        /**
         * Error constructor for SetRunTrackUserInfo results.
         */
        public SetRunTrackUserInfoResult(int resultCode, String resultDesc){
        	super(resultCode, resultDesc);

        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public SetRunTrackUserInfoResult setAuth(RomAccountReq inAuth) {
        	this.inAuth = inAuth;
        	return this;
        }
        public SetRunTrackUserInfoReq getReq() {
            return inReq;
        }
        public SetRunTrackUserInfoResult setReq(SetRunTrackUserInfoReq inReq) {
        	this.inReq = inReq;
        	return this;
        }
        public SetRunTrackUserInfoRsp getRsp() {
            return outRsp;
        }
        public SetRunTrackUserInfoResult setRsp(SetRunTrackUserInfoRsp outRsp) {
        	this.outRsp = outRsp;
        	return this;
        }
        public int getRet() {
            return ret;
        }
        public SetRunTrackUserInfoResult setRet(int ret) {
        	this.ret = ret;
        	return this;
        }

    }

    /**
     * Shared SetRunTrackUserInfo state for both flavours.
     */
    private static abstract class SetRunTrackUserInfoBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        SetRunTrackUserInfoReq inReq;
        SetRunTrackUserInfoRsp outRsp;
        int ret;

        public SetRunTrackUserInfoBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Targets the "SetRunTrackUserInfo" function on the given servant.
            super(servantName, "SetRunTrackUserInfo", wupOption);
        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }
        public SetRunTrackUserInfoReq getReq() {
            return inReq;
        }
        public void setReq(SetRunTrackUserInfoReq inReq) {
            this.inReq = inReq;
        }
        public SetRunTrackUserInfoRsp getRsp() {
            return outRsp;
        }
        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // Packs the caller's account and SetRunTrackUserInfoReq.
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) { // 处理 UniPacketV3
                // V3: the int return code comes from the empty key.
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new SetRunTrackUserInfoRsp());
            } else { // 处理 UniPacketV2
                ret = (Integer) uniPacket.get("");
                // V2: the response is cast from the "rsp" entry.
                outRsp = (SetRunTrackUserInfoRsp) uniPacket.get("rsp");
            }
        }
    }

    private static class AsyncSetRunTrackUserInfoMethod extends SetRunTrackUserInfoBaseMethod {
        private ISetRunTrackUserInfoCallback mSetRunTrackUserInfoCallback;

        public AsyncSetRunTrackUserInfoMethod(String servantName, AsyncWupOption wupOption, ISetRunTrackUserInfoCallback callback) {
            super(servantName, wupOption);
            this.mSetRunTrackUserInfoCallback = callback;
        }

        @Override
        protected void onError(int errorCode, String errorMessage) {
            // Failure result for SetRunTrackUserInfo.
            SetRunTrackUserInfoResult result = new SetRunTrackUserInfoResult(errorCode, errorMessage);
            result.setRequestId(getRequestId());
            mSetRunTrackUserInfoCallback.onSetRunTrackUserInfoCallback(result);
        }

        @Override
        protected void onFinished() {
            SetRunTrackUserInfoResult result = new SetRunTrackUserInfoResult();
            result.setRequestId(getRequestId());
            // Success result with echoed inputs and decoded outputs.
            result
            .setAuth(getAuth())
            .setReq(getReq())
            .setRsp(getRsp())
            .setRet(getRet());

            mSetRunTrackUserInfoCallback.onSetRunTrackUserInfoCallback(result);
        }
    }

    private static class SyncSetRunTrackUserInfoMethod extends SetRunTrackUserInfoBaseMethod {
        /**
         * Gate for the blocking SetRunTrackUserInfo call.
         */
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncSetRunTrackUserInfoMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int returnCode, String resultCode) {
            // Failure stored for SetRunTrackUserInfo to rethrow.
            mWupException = new WupException(returnCode, resultCode);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }
  
    /**
     * Implemented by callers of asyncSetUserConfigure.
     */
    public static interface ISetUserConfigureCallback {
        public void onSetUserConfigureCallback(SetUserConfigureResult result);

    }

    /**
     * Result for SetUserConfigure.
     */
    public static class SetUserConfigureResult extends WupBaseResult {
        RomAccountReq inAuth;
        SetUserConfigureReq inReq;
        SetUserConfigureRsp outRsp;
        int ret;

        public SetUserConfigureResult(){

        	
        }
        /**
         * Error constructor for SetUserConfigure results.
         */
        public SetUserConfigureResult(int resultCode, String resultDesc){
        	super(resultCode, resultDesc);

        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public SetUserConfigureResult setAuth(RomAccountReq inAuth) {
        	this.inAuth = inAuth;
        	return this;
        }
        public SetUserConfigureReq getReq() {
            return inReq;
        }
        public SetUserConfigureResult setReq(SetUserConfigureReq inReq) {
        	this.inReq = inReq;
        	return this;
        }
        public SetUserConfigureRsp getRsp() {
            return outRsp;
        }
        public SetUserConfigureResult setRsp(SetUserConfigureRsp outRsp) {
        	this.outRsp = outRsp;
        	return this;
        }
        public int getRet() {
            return ret;
        }
        public SetUserConfigureResult setRet(int ret) {
        	this.ret = ret;
        	return this;
        }

    }

    /**
     * Shared SetUserConfigure state for both flavours.
     */
    private static abstract class SetUserConfigureBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        SetUserConfigureReq inReq;
        SetUserConfigureRsp outRsp;
        int ret;

        public SetUserConfigureBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Targets the "SetUserConfigure" function on the given servant.
            super(servantName, "SetUserConfigure", wupOption);
        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }
        public SetUserConfigureReq getReq() {
            return inReq;
        }
        public void setReq(SetUserConfigureReq inReq) {
            this.inReq = inReq;
        }
        public SetUserConfigureRsp getRsp() {
            return outRsp;
        }
        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // Standard request packing under "auth" and "req".
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) { // 处理 UniPacketV3
                // V3 return-code decoding.
                ret = uniPacket.getByClass("", 0);
                outRsp = uniPacket.getByClass("rsp", new SetUserConfigureRsp());
            } else { // 处理 UniPacketV2
                ret = (Integer) uniPacket.get("");
                // V2 response cast.
                outRsp = (SetUserConfigureRsp) uniPacket.get("rsp");
            }
        }
    }

    private static class AsyncSetUserConfigureMethod extends SetUserConfigureBaseMethod {
        private ISetUserConfigureCallback mSetUserConfigureCallback;

        public AsyncSetUserConfigureMethod(String servantName, AsyncWupOption wupOption, ISetUserConfigureCallback callback) {
            super(servantName, wupOption);
            this.mSetUserConfigureCallback = callback;
        }

        @Override
        protected void onError(int errorCode, String errorMessage) {
            // Failure result for SetUserConfigure.
            SetUserConfigureResult result = new SetUserConfigureResult(errorCode, errorMessage);
            result.setRequestId(getRequestId());
            mSetUserConfigureCallback.onSetUserConfigureCallback(result);
        }

        @Override
        protected void onFinished() {
            SetUserConfigureResult result = new SetUserConfigureResult();
            result.setRequestId(getRequestId());
            // Success result assembled from the method object's fields.
            result
            .setAuth(getAuth())
            .setReq(getReq())
            .setRsp(getRsp())
            .setRet(getRet());

            mSetUserConfigureCallback.onSetUserConfigureCallback(result);
        }
    }

    private static class SyncSetUserConfigureMethod extends SetUserConfigureBaseMethod {
        /**
         * Gate for the blocking SetUserConfigure call.
         */
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncSetUserConfigureMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int returnCode, String resultCode) {
            // Failure stored before the release.
            mWupException = new WupException(returnCode, resultCode);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }
  
    /**
     * Implemented by callers of asyncSetUserProfile.
     */
    public static interface ISetUserProfileCallback {
        public void onSetUserProfileCallback(SetUserProfileResult result);

    }

    /**
     * Result for SetUserProfile.
     */
    public static class SetUserProfileResult extends WupBaseResult {
        RomAccountReq inAuth;
        SetUserProfileReq inReq;
        SetUserProfileRsp outRsp;
        int ret;

        public SetUserProfileResult(){

        	
        }
        /**
         * Error constructor for SetUserProfile results.
         */
        public SetUserProfileResult(int resultCode, String resultDesc){
        	super(resultCode, resultDesc);

        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public SetUserProfileResult setAuth(RomAccountReq inAuth) {
        	this.inAuth = inAuth;
        	return this;
        }
        public SetUserProfileReq getReq() {
            return inReq;
        }
        public SetUserProfileResult setReq(SetUserProfileReq inReq) {
        	this.inReq = inReq;
        	return this;
        }
        public SetUserProfileRsp getRsp() {
            return outRsp;
        }
        public SetUserProfileResult setRsp(SetUserProfileRsp outRsp) {
        	this.outRsp = outRsp;
        	return this;
        }
        public int getRet() {
            return ret;
        }
        public SetUserProfileResult setRet(int ret) {
        	this.ret = ret;
        	return this;
        }

    }

    /**
     * Shared SetUserProfile state for both flavours.
     */
    private static abstract class SetUserProfileBaseMethod extends AsyncWupMethod {
        RomAccountReq inAuth;
        SetUserProfileReq inReq;
        SetUserProfileRsp outRsp;
        int ret;

        public SetUserProfileBaseMethod(String servantName, AsyncWupOption wupOption) {
            // Targets the "SetUserProfile" function on the given servant.
            super(servantName, "SetUserProfile", wupOption);
        }
        public RomAccountReq getAuth() {
            return inAuth;
        }
        public void setAuth(RomAccountReq inAuth) {
            this.inAuth = inAuth;
        }
        public SetUserProfileReq getReq() {
            return inReq;
        }
        public void setReq(SetUserProfileReq inReq) {
            this.inReq = inReq;
        }
        public SetUserProfileRsp getRsp() {
            return outRsp;
        }
        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket uniPacket) {
            // Packs the account and SetUserProfileReq for sending.
            uniPacket.put("auth", inAuth);
            uniPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket uniPacket) {
            if (mWupOption.isUseUniPacketV3()) { // 处理 UniPacketV3
                // V3 return-code decoding from the empty key.
                ret = uniPacket.getByClass("", 0);
                // V3 response decoding with a SetUserProfileRsp prototype.
                outRsp = uniPacket.getByClass("rsp", new SetUserProfileRsp());
            } else { // 处理 UniPacketV2
                ret = (Integer) uniPacket.get("");
                // V2 response taken by key and cast.
                outRsp = (SetUserProfileRsp) uniPacket.get("rsp");
            }
        }
    }

    private static class AsyncSetUserProfileMethod extends SetUserProfileBaseMethod {
        private ISetUserProfileCallback mSetUserProfileCallback;

        public AsyncSetUserProfileMethod(String servantName, AsyncWupOption wupOption, ISetUserProfileCallback callback) {
            super(servantName, wupOption);
            this.mSetUserProfileCallback = callback;
        }

        @Override
        protected void onError(int errorCode, String errorMessage) {
            // Failure result for SetUserProfile.
            SetUserProfileResult result = new SetUserProfileResult(errorCode, errorMessage);
            result.setRequestId(getRequestId());
            mSetUserProfileCallback.onSetUserProfileCallback(result);
        }

        @Override
        protected void onFinished() {
            SetUserProfileResult result = new SetUserProfileResult();
            result.setRequestId(getRequestId());
            // Success result carrying the whole exchange.
            result
            .setAuth(getAuth())
            .setReq(getReq())
            .setRsp(getRsp())
            .setRet(getRet());

            mSetUserProfileCallback.onSetUserProfileCallback(result);
        }
    }

    private static class SyncSetUserProfileMethod extends SetUserProfileBaseMethod {
        /**
         * Gate for the blocking SetUserProfile call.
         */
        private Semaphore mSemaphore = new Semaphore(0);
        private WupException mWupException;

        public SyncSetUserProfileMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int returnCode, String resultCode) {
            // Failure stored for SetUserProfile to rethrow once the wait ends.
            mWupException = new WupException(returnCode, resultCode);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }
  
}
