/*
 * Client stub for one remote servant. It offers ten operations, and each has a blocking form and a
 * callback form; every call builds its own AsyncWupMethod subclass that puts the request into a
 * UniPacket under "req" and, from the reply, decodes an int return code and the "rsp" object.
 * Every public entry point first null-checks its arguments, then creates a fresh method object
 * carrying the servant name, stores the request, and calls start(). The blocking forms wait on a
 * zero-permit Semaphore that the method's handleFinished or handleError hook releases. They then
 * either rethrow the recorded WupException or fill an OutWrapper and return the code. The callback
 * forms return a WupHandle at once, and later pass a per-operation Result object to the caller's
 * callback.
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
 * The stub's only state is the servant name. Each call creates its own method object, so no
 * request or response state is shared between calls made through one instance.
 */
public class UpgradeStubAndroid {
    /**
     * Set once in the constructor and handed to every method object. No null check is done here,
     * so a null name is passed on unchanged.
     */
    private String mServantName;

    public UpgradeStubAndroid(String servantName) {
        mServantName = servantName;
    }

    /**
     * Every entry point reads the name through this getter rather than through the field.
     */
    public String getServantName() {
        return mServantName;
    }

    /**
     * Convenience overload that builds a new WUP_NORMAL_REQUEST AsyncWupOption on each call, so
     * one call's option object is never reused by another.
     */
    public WupHandle asyncAppPluginUpgrade(AppPluginReq inReq, IAppPluginUpgradeCallback appPluginUpgradeCallback) throws WupException {
        return asyncAppPluginUpgrade(inReq, appPluginUpgradeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Throws IllegalArgumentException before any request is built if the callback, the option or
     * the request is null, checked in that order; with both callback and request null, the message
     * names the callback. The outcome is never returned from here: it reaches the callback later
     * as an AppPluginUpgradeResult.
     */
    public WupHandle asyncAppPluginUpgrade(AppPluginReq inReq, IAppPluginUpgradeCallback appPluginUpgradeCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (appPluginUpgradeCallback == null) throw new IllegalArgumentException("appPluginUpgradeCallback should not be null");
        if (asyncWupOption == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");

        // A new method object per call binds the servant name, the operation literal fixed in
        // AppPluginUpgradeBaseMethod, the caller's option and the callback.
        AsyncAppPluginUpgradeMethod method = new AsyncAppPluginUpgradeMethod(getServantName(), asyncWupOption, appPluginUpgradeCallback);
        // The request is stored before start(), so it is already in the field whenever
        // fillReqUniPacket copies it into the outgoing packet.
        method.setReq(inReq);
        method.start();
        // start() has already been called, so the request is under way by the time the caller
        // receives this handle.
        return new WupHandle(method);
    }

    /**
     * Blocking overload with a fresh WUP_NORMAL_REQUEST option. The waiting and error rules are
     * those of the three-argument form.
     */
    public int appPluginUpgrade(AppPluginReq inReq, OutWrapper<AppPluginRsp> outRsp) throws WupException {
        return appPluginUpgrade(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks the calling thread until the request ends. It returns the decoded return code and
     * places the AppPluginRsp in outRsp, while request failures come back as a thrown
     * WupException. If either completion hook ever ran on the calling thread, the acquire below
     * could not return.
     */
    public int appPluginUpgrade(AppPluginReq inReq, OutWrapper<AppPluginRsp> outRsp, WupOption option) throws WupException {
        if (option == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");
        if (outRsp == null) throw new IllegalArgumentException("outRsp should not be null");

        // The method classes only accept an AsyncWupOption, so the plain WupOption is wrapped; the
        // constructor's second argument is passed as null.
        SyncAppPluginUpgradeMethod method = new SyncAppPluginUpgradeMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            // Waits for the single permit that either handleFinished or handleError releases,
            // whichever one the method object reaches.
            method.waitResponse();
        } catch (InterruptedException e) {
            // An interrupted wait becomes a WupException with code -17 and the interrupt's
            // message. The request that was already started is not stopped, and its later release
            // is never consumed.
            throw new WupException(-17, e.getMessage());
        }

        // The error check comes before the response is touched, so on failure outRsp keeps
        // whatever it held and only the exception reaches the caller.
        if (method.getWupException() != null) {
            throw method.getWupException();
        }

        // Example: a reply that decodes to return code 0 and an AppPluginRsp gives a return value
        // of 0, with that response object placed in outRsp.
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    /**
     * Same defaulting as the other async overloads: a new WUP_NORMAL_REQUEST option is built on
     * each call.
     */
    public WupHandle asyncCheckBrushUpgrade(BrushUpgradeReq inReq, ICheckBrushUpgradeCallback checkBrushUpgradeCallback) throws WupException {
        return asyncCheckBrushUpgrade(inReq, checkBrushUpgradeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Checks run in the order callback, option, request. The option's message says "option" even
     * though the parameter is an AsyncWupOption.
     */
    public WupHandle asyncCheckBrushUpgrade(BrushUpgradeReq inReq, ICheckBrushUpgradeCallback checkBrushUpgradeCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (checkBrushUpgradeCallback == null) throw new IllegalArgumentException("checkBrushUpgradeCallback should not be null");
        if (asyncWupOption == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");

        // The operation literal comes from CheckBrushUpgradeBaseMethod; the callback stays with
        // the method object until onFinished or onError uses it.
        AsyncCheckBrushUpgradeMethod method = new AsyncCheckBrushUpgradeMethod(getServantName(), asyncWupOption, checkBrushUpgradeCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    /**
     * Defaults the option to WUP_NORMAL_REQUEST; the protocol is that of the three-argument
     * checkBrushUpgrade.
     */
    public int checkBrushUpgrade(BrushUpgradeReq inReq, OutWrapper<BrushUpgradeRsp> outRsp) throws WupException {
        return checkBrushUpgrade(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Runs the same blocking protocol as appPluginUpgrade, for checkBrushUpgrade: start, wait on
     * the method's semaphore, rethrow a recorded error, otherwise hand back the BrushUpgradeRsp
     * and the return code.
     */
    public int checkBrushUpgrade(BrushUpgradeReq inReq, OutWrapper<BrushUpgradeRsp> outRsp, WupOption option) throws WupException {
        if (option == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");
        if (outRsp == null) throw new IllegalArgumentException("outRsp should not be null");

        // Wrapping the WupOption keeps the single AsyncWupOption-based constructor shared by the
        // sync and async method classes.
        SyncCheckBrushUpgradeMethod method = new SyncCheckBrushUpgradeMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // -17 is the same code that every blocking call in this stub uses for an interrupted
            // wait.
            throw new WupException(-17, e.getMessage());
        }

        // The exception was recorded by handleError before its release, and the acquire above
        // makes it visible here.
        if (method.getWupException() != null) {
            throw method.getWupException();
        }

        // outRsp is written only on this success path; every exception leaving the method,
        // including the interrupt case, leaves it unchanged.
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    /**
     * Callback form of checkCommAppUpgrade with the default WUP_NORMAL_REQUEST option built per
     * call.
     */
    public WupHandle asyncCheckCommAppUpgrade(CommAppUpgradeReq inReq, ICheckCommAppUpgradeCallback checkCommAppUpgradeCallback) throws WupException {
        return asyncCheckCommAppUpgrade(inReq, checkCommAppUpgradeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * All three arguments are required; the null checks throw before any method object or network
     * work exists.
     */
    public WupHandle asyncCheckCommAppUpgrade(CommAppUpgradeReq inReq, ICheckCommAppUpgradeCallback checkCommAppUpgradeCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (checkCommAppUpgradeCallback == null) throw new IllegalArgumentException("checkCommAppUpgradeCallback should not be null");
        if (asyncWupOption == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");

        // Each call gets its own AsyncCheckCommAppUpgradeMethod, so two requests in flight never
        // share request, response or callback fields.
        AsyncCheckCommAppUpgradeMethod method = new AsyncCheckCommAppUpgradeMethod(getServantName(), asyncWupOption, checkCommAppUpgradeCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    /**
     * Blocking form with a fresh default option per call.
     */
    public int checkCommAppUpgrade(CommAppUpgradeReq inReq, OutWrapper<CommAppUpgradeRsp> outRsp) throws WupException {
        return checkCommAppUpgrade(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Returns the server's return code for checkCommAppUpgrade. A transport failure reported
     * through handleError is rethrown as the WupException built there, keeping its code and
     * message.
     */
    public int checkCommAppUpgrade(CommAppUpgradeReq inReq, OutWrapper<CommAppUpgradeRsp> outRsp, WupOption option) throws WupException {
        if (option == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");
        if (outRsp == null) throw new IllegalArgumentException("outRsp should not be null");

        // The same option object reaches AsyncWupMethod through the wrapper, so the inherited
        // option that fillFieldsByUniPacket consults is the caller's choice.
        SyncCheckCommAppUpgradeMethod method = new SyncCheckCommAppUpgradeMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            // Returns once one permit is available; the semaphore starts at zero, so a reply that
            // has already finished still leaves a permit for this acquire.
            method.waitResponse();
        } catch (InterruptedException e) {
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }

        // The CommAppUpgradeRsp decoded from "rsp" is handed over as is, with no copy made here.
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    /**
     * Callback form of checkUpgrade; the option defaults to a new WUP_NORMAL_REQUEST per call.
     */
    public WupHandle asyncCheckUpgrade(CheckUpgradeReq inReq, ICheckUpgradeCallback checkUpgradeCallback) throws WupException {
        return asyncCheckUpgrade(inReq, checkUpgradeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * The callback is checked first, so a null callback is reported even when the other arguments
     * are also null.
     */
    public WupHandle asyncCheckUpgrade(CheckUpgradeReq inReq, ICheckUpgradeCallback checkUpgradeCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (checkUpgradeCallback == null) throw new IllegalArgumentException("checkUpgradeCallback should not be null");
        if (asyncWupOption == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");

        // The method object keeps the callback for its onFinished and onError hooks; the stub
        // itself keeps no reference to it.
        AsyncCheckUpgradeMethod method = new AsyncCheckUpgradeMethod(getServantName(), asyncWupOption, checkUpgradeCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    /**
     * Blocking checkUpgrade with the default request type.
     */
    public int checkUpgrade(CheckUpgradeReq inReq, OutWrapper<CheckUpgradeRsp> outRsp) throws WupException {
        return checkUpgrade(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * On success, outRsp receives the CheckUpgradeRsp and the int return value is the code decoded
     * from the reply, not a transport status.
     */
    public int checkUpgrade(CheckUpgradeReq inReq, OutWrapper<CheckUpgradeRsp> outRsp, WupOption option) throws WupException {
        if (option == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");
        if (outRsp == null) throw new IllegalArgumentException("outRsp should not be null");

        // A sync method object has no callback; completion is signalled only through its
        // semaphore.
        SyncCheckUpgradeMethod method = new SyncCheckUpgradeMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // The interrupt's message may be null; it is passed into the WupException unchanged.
            throw new WupException(-17, e.getMessage());
        }

        // A non-null exception means handleError ran, and in that case no response is handed out.
        if (method.getWupException() != null) {
            throw method.getWupException();
        }

        // getRsp and getRet read fields that fillFieldsByUniPacket wrote while decoding the reply.
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    /**
     * Callback form of checkWatchOta with a per-call default option.
     */
    public WupHandle asyncCheckWatchOta(WatchOtaReq inReq, ICheckWatchOtaCallback checkWatchOtaCallback) throws WupException {
        return asyncCheckWatchOta(inReq, checkWatchOtaCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Rejects null arguments up front, then starts the request and returns immediately.
     */
    public WupHandle asyncCheckWatchOta(WatchOtaReq inReq, ICheckWatchOtaCallback checkWatchOtaCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (checkWatchOtaCallback == null) throw new IllegalArgumentException("checkWatchOtaCallback should not be null");
        if (asyncWupOption == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");

        // The request object is held by reference in the method object and is later echoed back
        // unchanged in the CheckWatchOtaResult.
        AsyncCheckWatchOtaMethod method = new AsyncCheckWatchOtaMethod(getServantName(), asyncWupOption, checkWatchOtaCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    /**
     * Blocking checkWatchOta with a fresh WUP_NORMAL_REQUEST option.
     */
    public int checkWatchOta(WatchOtaReq inReq, OutWrapper<WatchOtaRsp> outRsp) throws WupException {
        return checkWatchOta(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Waits for checkWatchOta to finish, then either throws the recorded WupException or places
     * the WatchOtaRsp in outRsp and returns the code.
     */
    public int checkWatchOta(WatchOtaReq inReq, OutWrapper<WatchOtaRsp> outRsp, WupOption option) throws WupException {
        if (option == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");
        if (outRsp == null) throw new IllegalArgumentException("outRsp should not be null");

        // The option is wrapped per call; nothing from an earlier call is reused.
        SyncCheckWatchOtaMethod method = new SyncCheckWatchOtaMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // Interruption surfaces as a WupException, so callers need to catch only one checked
            // type.
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }

        // The response is published before the return code is returned, so when the method returns
        // normally outRsp already holds the decoded object.
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    /**
     * Callback form of downloadReport, which takes a ReportReq rather than the OtaReportReq used
     * by reportOta.
     */
    public WupHandle asyncDownloadReport(ReportReq inReq, IDownloadReportCallback downloadReportCallback) throws WupException {
        return asyncDownloadReport(inReq, downloadReportCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * The null checks guarantee that the method object is built with a non-null callback and
     * option.
     */
    public WupHandle asyncDownloadReport(ReportReq inReq, IDownloadReportCallback downloadReportCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (downloadReportCallback == null) throw new IllegalArgumentException("downloadReportCallback should not be null");
        if (asyncWupOption == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");

        // The operation literal is fixed by DownloadReportBaseMethod; only the servant name and
        // option come from here.
        AsyncDownloadReportMethod method = new AsyncDownloadReportMethod(getServantName(), asyncWupOption, downloadReportCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    /**
     * Blocking downloadReport with the default option.
     */
    public int downloadReport(ReportReq inReq, OutWrapper<ReportRsp> outRsp) throws WupException {
        return downloadReport(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Same blocking sequence as the other sync calls: argument checks, start, wait, error check,
     * publish.
     */
    public int downloadReport(ReportReq inReq, OutWrapper<ReportRsp> outRsp, WupOption option) throws WupException {
        if (option == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");
        if (outRsp == null) throw new IllegalArgumentException("outRsp should not be null");

        // The request is stored before start, just as on the async path.
        SyncDownloadReportMethod method = new SyncDownloadReportMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // -17 with the interrupt's message, as in every blocking call here.
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }

        // A null "rsp" entry in the reply would place null in outRsp; nothing here checks for it.
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    /**
     * Callback form of getLatestQube, using a fresh normal-request option.
     */
    public WupHandle asyncGetLatestQube(LatestQubeReq inReq, IGetLatestQubeCallback getLatestQubeCallback) throws WupException {
        return asyncGetLatestQube(inReq, getLatestQubeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * getLatestQube and guideQubeUpgrade take the same LatestQubeReq type but name different
     * operations and use separate callback types.
     */
    public WupHandle asyncGetLatestQube(LatestQubeReq inReq, IGetLatestQubeCallback getLatestQubeCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (getLatestQubeCallback == null) throw new IllegalArgumentException("getLatestQubeCallback should not be null");
        if (asyncWupOption == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");

        // The request is stored and the call started right after construction; setReq is never
        // called after start.
        AsyncGetLatestQubeMethod method = new AsyncGetLatestQubeMethod(getServantName(), asyncWupOption, getLatestQubeCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    /**
     * Blocking getLatestQube with the default option.
     */
    public int getLatestQube(LatestQubeReq inReq, OutWrapper<LatestQubeRsp> outRsp) throws WupException {
        return getLatestQube(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Returns the decoded return code and places the LatestQubeRsp in outRsp, or throws the
     * WupException recorded by handleError.
     */
    public int getLatestQube(LatestQubeReq inReq, OutWrapper<LatestQubeRsp> outRsp, WupOption option) throws WupException {
        if (option == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");
        if (outRsp == null) throw new IllegalArgumentException("outRsp should not be null");

        // Wraps the caller's WupOption for the AsyncWupOption-only constructor.
        SyncGetLatestQubeMethod method = new SyncGetLatestQubeMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // The pending getLatestQube request is not stopped here.
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }

        // The response comes from the "rsp" entry decoded as LatestQubeRsp.
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    /**
     * Callback form of getTosTips with the default option built per call.
     */
    public WupHandle asyncGetTosTips(TOSTipsReq inReq, IGetTosTipsCallback getTosTipsCallback) throws WupException {
        return asyncGetTosTips(inReq, getTosTipsCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Throws IllegalArgumentException for a null callback, option or request, in that order.
     */
    public WupHandle asyncGetTosTips(TOSTipsReq inReq, IGetTosTipsCallback getTosTipsCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (getTosTipsCallback == null) throw new IllegalArgumentException("getTosTipsCallback should not be null");
        if (asyncWupOption == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");

        // The method object holds the callback until it delivers a GetTosTipsResult.
        AsyncGetTosTipsMethod method = new AsyncGetTosTipsMethod(getServantName(), asyncWupOption, getTosTipsCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    /**
     * Blocking getTosTips with a fresh WUP_NORMAL_REQUEST option.
     */
    public int getTosTips(TOSTipsReq inReq, OutWrapper<TOSTipsRsp> outRsp) throws WupException {
        return getTosTips(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Blocks until getTosTips ends, then reports the outcome either as the return code plus the
     * TOSTipsRsp in outRsp, or as a thrown WupException.
     */
    public int getTosTips(TOSTipsReq inReq, OutWrapper<TOSTipsRsp> outRsp, WupOption option) throws WupException {
        if (option == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");
        if (outRsp == null) throw new IllegalArgumentException("outRsp should not be null");

        // The sync method object is discarded after this call; a new one is made for every
        // request.
        SyncGetTosTipsMethod method = new SyncGetTosTipsMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // Converts the interrupt into the stub's checked WupException with code -17.
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }

        // outRsp receives the TOSTipsRsp only after the error check has passed.
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    /**
     * Callback form of guideQubeUpgrade. Its types are shared with getLatestQube, but it sends a
     * different operation literal.
     */
    public WupHandle asyncGuideQubeUpgrade(LatestQubeReq inReq, IGuideQubeUpgradeCallback guideQubeUpgradeCallback) throws WupException {
        return asyncGuideQubeUpgrade(inReq, guideQubeUpgradeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Argument checks mirror every other async entry point.
     */
    public WupHandle asyncGuideQubeUpgrade(LatestQubeReq inReq, IGuideQubeUpgradeCallback guideQubeUpgradeCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (guideQubeUpgradeCallback == null) throw new IllegalArgumentException("guideQubeUpgradeCallback should not be null");
        if (asyncWupOption == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");

        // The method object carries the guideQubeUpgrade callback, which is distinct from the
        // getLatestQube one despite the shared request type.
        AsyncGuideQubeUpgradeMethod method = new AsyncGuideQubeUpgradeMethod(getServantName(), asyncWupOption, guideQubeUpgradeCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    /**
     * Blocking guideQubeUpgrade with the default option.
     */
    public int guideQubeUpgrade(LatestQubeReq inReq, OutWrapper<LatestQubeRsp> outRsp) throws WupException {
        return guideQubeUpgrade(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * The response type is LatestQubeRsp, as for getLatestQube, but it is decoded from the
     * guideQubeUpgrade reply.
     */
    public int guideQubeUpgrade(LatestQubeReq inReq, OutWrapper<LatestQubeRsp> outRsp, WupOption option) throws WupException {
        if (option == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");
        if (outRsp == null) throw new IllegalArgumentException("outRsp should not be null");

        // The request type is shared, but this method object sends the guideQubeUpgrade literal.
        SyncGuideQubeUpgradeMethod method = new SyncGuideQubeUpgradeMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // The interrupted wait is reported with code -17, like the other blocking calls.
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }

        // The decoded LatestQubeRsp goes into outRsp, and the return code becomes the method's
        // result.
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    /**
     * Callback form of reportOta, taking OtaReportReq with a per-call default option.
     */
    public WupHandle asyncReportOta(OtaReportReq inReq, IReportOtaCallback reportOtaCallback) throws WupException {
        return asyncReportOta(inReq, reportOtaCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * Checks the callback, then the option, then the request, all before any method object exists.
     */
    public WupHandle asyncReportOta(OtaReportReq inReq, IReportOtaCallback reportOtaCallback, AsyncWupOption asyncWupOption) throws WupException {
        if (reportOtaCallback == null) throw new IllegalArgumentException("reportOtaCallback should not be null");
        if (asyncWupOption == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");

        // A new AsyncReportOtaMethod per call keeps concurrent reportOta requests independent.
        AsyncReportOtaMethod method = new AsyncReportOtaMethod(getServantName(), asyncWupOption, reportOtaCallback);
        method.setReq(inReq);
        method.start();
        return new WupHandle(method);
    }

    /**
     * Blocking reportOta with the default option.
     */
    public int reportOta(OtaReportReq inReq, OutWrapper<OtaReportRsp> outRsp) throws WupException {
        return reportOta(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    /**
     * The last blocking call follows the same protocol: it returns the decoded code, places the
     * OtaReportRsp in outRsp, or throws the recorded WupException.
     */
    public int reportOta(OtaReportReq inReq, OutWrapper<OtaReportRsp> outRsp, WupOption option) throws WupException {
        if (option == null) throw new IllegalArgumentException("option should not be null");
        if (inReq == null) throw new IllegalArgumentException("inReq should not be null");
        if (outRsp == null) throw new IllegalArgumentException("outRsp should not be null");

        // Wraps the caller's option for the method constructor.
        SyncReportOtaMethod method = new SyncReportOtaMethod(getServantName(), new AsyncWupOption(option, null));
        method.setReq(inReq);
        method.start();
        try {
            method.waitResponse();
        } catch (InterruptedException e) {
            // Interruption becomes a WupException with code -17.
            throw new WupException(-17, e.getMessage());
        }

        if (method.getWupException() != null) {
            throw method.getWupException();
        }

        // Publishes the OtaReportRsp, then returns the decoded return code.
        outRsp.setOut(method.getRsp());
        return method.getRet();
    }

    /**
     * Shared packet plumbing for appPluginUpgrade; the sync and async subclasses differ only in
     * how they signal completion. The package-private fields are written while the reply is
     * decoded and read through the getters once the call has ended.
     */
    private static abstract class AppPluginUpgradeBaseMethod extends AsyncWupMethod {

        /**
         * The request to send; the public entry points set it before start().
         */
        AppPluginReq inReq;
        /**
         * Null until fillFieldsByUniPacket runs, and still null if the call ends without a decoded
         * reply.
         */
        AppPluginRsp outRsp;
        /**
         * Defaults to 0, so a read before decoding gives 0, which cannot be told apart from a
         * decoded 0.
         */
        int ret;

        public AppPluginUpgradeBaseMethod(String servantName, AsyncWupOption asyncWupOption) {
            // Passes the servant name and the operation literal up to AsyncWupMethod, so both
            // subclasses target the same remote operation.
            super(servantName, "appPluginUpgrade", asyncWupOption);
        }

        public AppPluginReq getReq() {
            return inReq;
        }

        public void setReq(AppPluginReq inReq) {
            this.inReq = inReq;
        }

        public AppPluginRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            // The request always travels under "req"; the entry points' null checks keep a null
            // request from being put here.
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            // The decoding path follows the inherited option. With UniPacket V3 the typed
            // getByClass is used, and its second argument gives the type to decode into; otherwise
            // the untyped get result is cast.
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", 0);
                // A new AppPluginRsp prototype is passed on each decode, so replies never share
                // one instance.
                outRsp = packet.getByClass("rsp", new AppPluginRsp());
            } else {
                // Unboxing needs the entry under the empty key to exist and to be an Integer;
                // otherwise this line throws NullPointerException or ClassCastException.
                ret = (Integer) packet.get("");
                outRsp = (AppPluginRsp) packet.get("rsp");
            }
        }
    }
    /**
     * Blocking variant: it records the outcome and releases the semaphore that the stub's caller
     * waits on, instead of building a result object.
     */
    private static class SyncAppPluginUpgradeMethod extends AppPluginUpgradeBaseMethod {

        /**
         * Null unless handleError runs. It is written before the release, and a release
         * happens-before the matching acquire, so the waiting thread sees it.
         */
        private WupException mWupException;

        /**
         * Zero permits at the start make waitResponse block. One release raises the count to 1,
         * and the caller's acquire takes it back to 0.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncAppPluginUpgradeMethod(String servantName, AsyncWupOption asyncWupOption) {
            super(servantName, asyncWupOption);
        }

        public void waitResponse() throws InterruptedException {
            // Throws InterruptedException if the waiting thread is interrupted before a permit is
            // available.
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Stores nothing itself; the caller then reads ret and outRsp through the inherited
            // getters.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMessage) {
            // The exception is created here but only thrown later, on the waiting caller's thread.
            mWupException = new WupException(errorCode, errorMessage);
            mSemaphore.release();
        }

        /**
         * Read by the stub after waitResponse returns, to choose between throwing and returning.
         */
        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant: it turns completion or error into an AppPluginUpgradeResult and passes it
     * to the stored callback.
     */
    private static class AsyncAppPluginUpgradeMethod extends AppPluginUpgradeBaseMethod {

        /**
         * Never null: the public entry point rejects a null callback before this object is
         * constructed.
         */
        private IAppPluginUpgradeCallback mAppPluginUpgradeCallback;

        public AsyncAppPluginUpgradeMethod(String servantName, AsyncWupOption asyncWupOption, IAppPluginUpgradeCallback appPluginUpgradeCallback) {
            super(servantName, asyncWupOption);
            mAppPluginUpgradeCallback = appPluginUpgradeCallback;
        }

        @Override
        protected void onError(int ret, String msg) {
            // Error results carry the code and message through the WupBaseResult constructor plus
            // the request id. The request, response and this class's ret field are not set, so
            // getReq and getRsp return null and getRet returns 0.
            AppPluginUpgradeResult result = new AppPluginUpgradeResult(ret, msg);
            result.setRequestId(getRequestId());
            mAppPluginUpgradeCallback.onAppPluginUpgradeCallback(result);
        }

        @Override
        protected void onFinished() {
            // The no-argument constructor is used on this path; the request id, request, decoded
            // response and return code are then copied in one by one.
            AppPluginUpgradeResult result = new AppPluginUpgradeResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            // The callback runs on whatever thread calls onFinished; no thread switch is made
            // here.
            mAppPluginUpgradeCallback.onAppPluginUpgradeCallback(result);
        }
    }

    /**
     * One callback serves both outcomes. Error results have no response, so code that handles the
     * result must allow getRsp to be null.
     */
    public interface IAppPluginUpgradeCallback {

        void onAppPluginUpgradeCallback(AppPluginUpgradeResult result);
    }

    /**
     * Result handed to the appPluginUpgrade callback. The fields are package-private and the
     * setters return this, so calls can be chained.
     */
    public static class AppPluginUpgradeResult extends WupBaseResult {
        AppPluginReq inReq;
        AppPluginRsp outRsp;
        /**
         * Separate from the code given to the WupBaseResult constructor; only onFinished sets this
         * field.
         */
        int ret;

        public AppPluginUpgradeResult() {
        }

        /**
         * Used only on the error path: the int and message go to WupBaseResult, and this class's
         * own fields stay at their defaults.
         */
        public AppPluginUpgradeResult(int ret, String msg) {
            super(ret, msg);
        }

        public AppPluginReq getReq() {
            return inReq;
        }

        public AppPluginUpgradeResult setReq(AppPluginReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public AppPluginRsp getRsp() {
            return outRsp;
        }

        public AppPluginUpgradeResult setRsp(AppPluginRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public AppPluginUpgradeResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Packet plumbing for checkBrushUpgrade: the request goes under "req", and the reply yields an
     * int code and a BrushUpgradeRsp.
     */
    private static abstract class CheckBrushUpgradeBaseMethod extends AsyncWupMethod {

        BrushUpgradeReq inReq;
        BrushUpgradeRsp outRsp;
        /**
         * 0 until a reply is decoded.
         */
        int ret;

        public CheckBrushUpgradeBaseMethod(String servantName, AsyncWupOption asyncWupOption) {
            // The operation literal sent for every checkBrushUpgrade call, sync or async.
            super(servantName, "checkBrushUpgrade", asyncWupOption);
        }

        public BrushUpgradeReq getReq() {
            return inReq;
        }

        public void setReq(BrushUpgradeReq inReq) {
            this.inReq = inReq;
        }

        public BrushUpgradeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            // The entry points guarantee that inReq is non-null when this runs.
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            // Chooses typed or untyped decoding from the inherited option, as every base method in
            // this stub does.
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", 0);
                outRsp = packet.getByClass("rsp", new BrushUpgradeRsp());
            } else {
                // Requires an Integer under the empty key, as the untyped path does for every
                // operation.
                ret = (Integer) packet.get("");
                outRsp = (BrushUpgradeRsp) packet.get("rsp");
            }
        }
    }
    /**
     * Blocking checkBrushUpgrade: the outcome is passed to the waiting caller through a semaphore
     * and an optional exception.
     */
    private static class SyncCheckBrushUpgradeMethod extends CheckBrushUpgradeBaseMethod {

        private WupException mWupException;

        /**
         * Zero permits, so the caller blocks until a hook releases one.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncCheckBrushUpgradeMethod(String servantName, AsyncWupOption asyncWupOption) {
            super(servantName, asyncWupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Only signals the caller; the decoded fields were written earlier, by
            // fillFieldsByUniPacket.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMessage) {
            // Records the error code and message before waking the caller, so the caller finds
            // them once acquire returns.
            mWupException = new WupException(errorCode, errorMessage);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant for checkBrushUpgrade, delivering a CheckBrushUpgradeResult on error or
     * success.
     */
    private static class AsyncCheckBrushUpgradeMethod extends CheckBrushUpgradeBaseMethod {

        private ICheckBrushUpgradeCallback mCheckBrushUpgradeCallback;

        public AsyncCheckBrushUpgradeMethod(String servantName, AsyncWupOption asyncWupOption, ICheckBrushUpgradeCallback checkBrushUpgradeCallback) {
            super(servantName, asyncWupOption);
            mCheckBrushUpgradeCallback = checkBrushUpgradeCallback;
        }

        @Override
        protected void onError(int ret, String msg) {
            // Error path: the result carries the request id, code and message, but no request or
            // response.
            CheckBrushUpgradeResult result = new CheckBrushUpgradeResult(ret, msg);
            result.setRequestId(getRequestId());
            mCheckBrushUpgradeCallback.onCheckBrushUpgradeCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success path: the request, the BrushUpgradeRsp and the return code are copied into
            // the result.
            CheckBrushUpgradeResult result = new CheckBrushUpgradeResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mCheckBrushUpgradeCallback.onCheckBrushUpgradeCallback(result);
        }
    }

    /**
     * Receives both successful and failed checkBrushUpgrade outcomes.
     */
    public interface ICheckBrushUpgradeCallback {

        void onCheckBrushUpgradeCallback(CheckBrushUpgradeResult result);
    }

    /**
     * Result for checkBrushUpgrade; its ret field is set only on the success path.
     */
    public static class CheckBrushUpgradeResult extends WupBaseResult {
        BrushUpgradeReq inReq;
        BrushUpgradeRsp outRsp;
        int ret;

        public CheckBrushUpgradeResult() {
        }

        /**
         * Error-path constructor; the code and message go to WupBaseResult.
         */
        public CheckBrushUpgradeResult(int ret, String msg) {
            super(ret, msg);
        }

        public BrushUpgradeReq getReq() {
            return inReq;
        }

        public CheckBrushUpgradeResult setReq(BrushUpgradeReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public BrushUpgradeRsp getRsp() {
            return outRsp;
        }

        public CheckBrushUpgradeResult setRsp(BrushUpgradeRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckBrushUpgradeResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Packet plumbing for checkCommAppUpgrade, pairing a CommAppUpgradeReq with a
     * CommAppUpgradeRsp.
     */
    private static abstract class CheckCommAppUpgradeBaseMethod extends AsyncWupMethod {

        CommAppUpgradeReq inReq;
        CommAppUpgradeRsp outRsp;
        int ret;

        public CheckCommAppUpgradeBaseMethod(String servantName, AsyncWupOption asyncWupOption) {
            // Fixes the checkCommAppUpgrade operation literal for both subclasses.
            super(servantName, "checkCommAppUpgrade", asyncWupOption);
        }

        public CommAppUpgradeReq getReq() {
            return inReq;
        }

        public void setReq(CommAppUpgradeReq inReq) {
            this.inReq = inReq;
        }

        public CommAppUpgradeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            // With V3, the default 0 and a new CommAppUpgradeRsp give the types for getByClass.
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", 0);
                outRsp = packet.getByClass("rsp", new CommAppUpgradeRsp());
            } else {
                // The casts assume the reply holds an Integer and a CommAppUpgradeRsp under these
                // keys.
                ret = (Integer) packet.get("");
                outRsp = (CommAppUpgradeRsp) packet.get("rsp");
            }
        }
    }
    /**
     * Blocking checkCommAppUpgrade, which waits on a semaphore instead of using a callback.
     */
    private static class SyncCheckCommAppUpgradeMethod extends CheckCommAppUpgradeBaseMethod {

        private WupException mWupException;

        /**
         * Starts at zero; one release from either hook lets exactly one acquire through.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncCheckCommAppUpgradeMethod(String servantName, AsyncWupOption asyncWupOption) {
            super(servantName, asyncWupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMessage) {
            // The code and message passed in here are the ones the blocking caller later sees in
            // the thrown exception.
            mWupException = new WupException(errorCode, errorMessage);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant for checkCommAppUpgrade.
     */
    private static class AsyncCheckCommAppUpgradeMethod extends CheckCommAppUpgradeBaseMethod {

        private ICheckCommAppUpgradeCallback mCheckCommAppUpgradeCallback;

        public AsyncCheckCommAppUpgradeMethod(String servantName, AsyncWupOption asyncWupOption, ICheckCommAppUpgradeCallback checkCommAppUpgradeCallback) {
            super(servantName, asyncWupOption);
            mCheckCommAppUpgradeCallback = checkCommAppUpgradeCallback;
        }

        @Override
        protected void onError(int ret, String msg) {
            // On error, the callback receives a result with no request and no response.
            CheckCommAppUpgradeResult result = new CheckCommAppUpgradeResult(ret, msg);
            result.setRequestId(getRequestId());
            mCheckCommAppUpgradeCallback.onCheckCommAppUpgradeCallback(result);
        }

        @Override
        protected void onFinished() {
            // On success, the result carries the request that was sent, so callers can match it
            // against the request id.
            CheckCommAppUpgradeResult result = new CheckCommAppUpgradeResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mCheckCommAppUpgradeCallback.onCheckCommAppUpgradeCallback(result);
        }
    }

    /**
     * Single entry point for every checkCommAppUpgrade outcome.
     */
    public interface ICheckCommAppUpgradeCallback {

        void onCheckCommAppUpgradeCallback(CheckCommAppUpgradeResult result);
    }

    /**
     * Result for checkCommAppUpgrade; setters return this.
     */
    public static class CheckCommAppUpgradeResult extends WupBaseResult {
        CommAppUpgradeReq inReq;
        CommAppUpgradeRsp outRsp;
        int ret;

        public CheckCommAppUpgradeResult() {
        }

        /**
         * Used by onError only.
         */
        public CheckCommAppUpgradeResult(int ret, String msg) {
            super(ret, msg);
        }

        public CommAppUpgradeReq getReq() {
            return inReq;
        }

        public CheckCommAppUpgradeResult setReq(CommAppUpgradeReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public CommAppUpgradeRsp getRsp() {
            return outRsp;
        }

        public CheckCommAppUpgradeResult setRsp(CommAppUpgradeRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckCommAppUpgradeResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Packet plumbing for checkUpgrade, with CheckUpgradeReq going out and CheckUpgradeRsp coming
     * back.
     */
    private static abstract class CheckUpgradeBaseMethod extends AsyncWupMethod {

        CheckUpgradeReq inReq;
        CheckUpgradeRsp outRsp;
        int ret;

        public CheckUpgradeBaseMethod(String servantName, AsyncWupOption asyncWupOption) {
            // Sends "checkUpgrade" as the operation literal.
            super(servantName, "checkUpgrade", asyncWupOption);
        }

        public CheckUpgradeReq getReq() {
            return inReq;
        }

        public void setReq(CheckUpgradeReq inReq) {
            this.inReq = inReq;
        }

        public CheckUpgradeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            // The branch depends only on the inherited option's V3 flag; the request side does not
            // depend on it.
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", 0);
                outRsp = packet.getByClass("rsp", new CheckUpgradeRsp());
            } else {
                // Untyped path: null or a non-Integer under the empty key throws here.
                ret = (Integer) packet.get("");
                outRsp = (CheckUpgradeRsp) packet.get("rsp");
            }
        }
    }
    /**
     * Blocking checkUpgrade using a zero-permit semaphore.
     */
    private static class SyncCheckUpgradeMethod extends CheckUpgradeBaseMethod {

        private WupException mWupException;

        /**
         * Permits start at 0, so waitResponse cannot pass before a hook runs.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncCheckUpgradeMethod(String servantName, AsyncWupOption asyncWupOption) {
            super(servantName, asyncWupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMessage) {
            // Stored first and released second, so the caller never sees the permit without the
            // exception.
            mWupException = new WupException(errorCode, errorMessage);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant for checkUpgrade.
     */
    private static class AsyncCheckUpgradeMethod extends CheckUpgradeBaseMethod {

        private ICheckUpgradeCallback mCheckUpgradeCallback;

        public AsyncCheckUpgradeMethod(String servantName, AsyncWupOption asyncWupOption, ICheckUpgradeCallback checkUpgradeCallback) {
            super(servantName, asyncWupOption);
            mCheckUpgradeCallback = checkUpgradeCallback;
        }

        @Override
        protected void onError(int ret, String msg) {
            // The result's getRsp is null on this path.
            CheckUpgradeResult result = new CheckUpgradeResult(ret, msg);
            result.setRequestId(getRequestId());
            mCheckUpgradeCallback.onCheckUpgradeCallback(result);
        }

        @Override
        protected void onFinished() {
            // Copies the request id, request, response and code in that order before invoking the
            // callback.
            CheckUpgradeResult result = new CheckUpgradeResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mCheckUpgradeCallback.onCheckUpgradeCallback(result);
        }
    }

    /**
     * Receives checkUpgrade results from both onError and onFinished.
     */
    public interface ICheckUpgradeCallback {

        void onCheckUpgradeCallback(CheckUpgradeResult result);
    }

    /**
     * Result for checkUpgrade; the request, response and code are set only on success.
     */
    public static class CheckUpgradeResult extends WupBaseResult {
        CheckUpgradeReq inReq;
        CheckUpgradeRsp outRsp;
        int ret;

        public CheckUpgradeResult() {
        }

        /**
         * Error-path constructor used by onError.
         */
        public CheckUpgradeResult(int ret, String msg) {
            super(ret, msg);
        }

        public CheckUpgradeReq getReq() {
            return inReq;
        }

        public CheckUpgradeResult setReq(CheckUpgradeReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public CheckUpgradeRsp getRsp() {
            return outRsp;
        }

        public CheckUpgradeResult setRsp(CheckUpgradeRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckUpgradeResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Packet plumbing for checkWatchOta: WatchOtaReq out, WatchOtaRsp back.
     */
    private static abstract class CheckWatchOtaBaseMethod extends AsyncWupMethod {

        WatchOtaReq inReq;
        WatchOtaRsp outRsp;
        int ret;

        public CheckWatchOtaBaseMethod(String servantName, AsyncWupOption asyncWupOption) {
            // The checkWatchOta operation literal, shared by both subclasses.
            super(servantName, "checkWatchOta", asyncWupOption);
        }

        public WatchOtaReq getReq() {
            return inReq;
        }

        public void setReq(WatchOtaReq inReq) {
            this.inReq = inReq;
        }

        public WatchOtaRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            // Typed V3 decoding with a WatchOtaRsp prototype, or else untyped get with casts.
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", 0);
                outRsp = packet.getByClass("rsp", new WatchOtaRsp());
            } else {
                // Requires an Integer entry; a missing one throws NullPointerException on
                // unboxing.
                ret = (Integer) packet.get("");
                outRsp = (WatchOtaRsp) packet.get("rsp");
            }
        }
    }
    /**
     * Blocking checkWatchOta; the outcome is passed to the caller through the semaphore.
     */
    private static class SyncCheckWatchOtaMethod extends CheckWatchOtaBaseMethod {

        private WupException mWupException;

        /**
         * Zero initial permits make the caller wait for a hook.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncCheckWatchOtaMethod(String servantName, AsyncWupOption asyncWupOption) {
            super(servantName, asyncWupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMessage) {
            // Builds the exception that the stub throws after waitResponse returns.
            mWupException = new WupException(errorCode, errorMessage);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant for checkWatchOta.
     */
    private static class AsyncCheckWatchOtaMethod extends CheckWatchOtaBaseMethod {

        private ICheckWatchOtaCallback mCheckWatchOtaCallback;

        public AsyncCheckWatchOtaMethod(String servantName, AsyncWupOption asyncWupOption, ICheckWatchOtaCallback checkWatchOtaCallback) {
            super(servantName, asyncWupOption);
            mCheckWatchOtaCallback = checkWatchOtaCallback;
        }

        @Override
        protected void onError(int ret, String msg) {
            // Error result: request id, code and message only.
            CheckWatchOtaResult result = new CheckWatchOtaResult(ret, msg);
            result.setRequestId(getRequestId());
            mCheckWatchOtaCallback.onCheckWatchOtaCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result: request, WatchOtaRsp and return code alongside the request id.
            CheckWatchOtaResult result = new CheckWatchOtaResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mCheckWatchOtaCallback.onCheckWatchOtaCallback(result);
        }
    }

    /**
     * Receives every checkWatchOta outcome.
     */
    public interface ICheckWatchOtaCallback {

        void onCheckWatchOtaCallback(CheckWatchOtaResult result);
    }

    /**
     * Result for checkWatchOta; the fields stay at their defaults on the error path.
     */
    public static class CheckWatchOtaResult extends WupBaseResult {
        WatchOtaReq inReq;
        WatchOtaRsp outRsp;
        int ret;

        public CheckWatchOtaResult() {
        }

        /**
         * Error-path constructor passing the code and message to WupBaseResult.
         */
        public CheckWatchOtaResult(int ret, String msg) {
            super(ret, msg);
        }

        public WatchOtaReq getReq() {
            return inReq;
        }

        public CheckWatchOtaResult setReq(WatchOtaReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public WatchOtaRsp getRsp() {
            return outRsp;
        }

        public CheckWatchOtaResult setRsp(WatchOtaRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public CheckWatchOtaResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Packet plumbing for downloadReport: ReportReq out, ReportRsp back.
     */
    private static abstract class DownloadReportBaseMethod extends AsyncWupMethod {

        ReportReq inReq;
        ReportRsp outRsp;
        int ret;

        public DownloadReportBaseMethod(String servantName, AsyncWupOption asyncWupOption) {
            // Fixes the downloadReport operation literal.
            super(servantName, "downloadReport", asyncWupOption);
        }

        public ReportReq getReq() {
            return inReq;
        }

        public void setReq(ReportReq inReq) {
            this.inReq = inReq;
        }

        public ReportRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            // Same V3 switch as the other operations, with ReportRsp as the prototype.
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", 0);
                outRsp = packet.getByClass("rsp", new ReportRsp());
            } else {
                // The untyped cast assumes the reply's empty key holds an Integer.
                ret = (Integer) packet.get("");
                outRsp = (ReportRsp) packet.get("rsp");
            }
        }
    }
    /**
     * Blocking downloadReport, waiting on its own semaphore.
     */
    private static class SyncDownloadReportMethod extends DownloadReportBaseMethod {

        private WupException mWupException;

        /**
         * One permit is released per completed call; the count starts at 0.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncDownloadReportMethod(String servantName, AsyncWupOption asyncWupOption) {
            super(servantName, asyncWupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMessage) {
            // Keeps the error for the waiting caller, then wakes it.
            mWupException = new WupException(errorCode, errorMessage);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant for downloadReport.
     */
    private static class AsyncDownloadReportMethod extends DownloadReportBaseMethod {

        private IDownloadReportCallback mDownloadReportCallback;

        public AsyncDownloadReportMethod(String servantName, AsyncWupOption asyncWupOption, IDownloadReportCallback downloadReportCallback) {
            super(servantName, asyncWupOption);
            mDownloadReportCallback = downloadReportCallback;
        }

        @Override
        protected void onError(int ret, String msg) {
            // Error result without a request or response.
            DownloadReportResult result = new DownloadReportResult(ret, msg);
            result.setRequestId(getRequestId());
            mDownloadReportCallback.onDownloadReportCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result filled from the decoded fields.
            DownloadReportResult result = new DownloadReportResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mDownloadReportCallback.onDownloadReportCallback(result);
        }
    }

    /**
     * Receives both outcomes of downloadReport.
     */
    public interface IDownloadReportCallback {

        void onDownloadReportCallback(DownloadReportResult result);
    }

    /**
     * Result for downloadReport; its ret field is set only by onFinished.
     */
    public static class DownloadReportResult extends WupBaseResult {
        ReportReq inReq;
        ReportRsp outRsp;
        int ret;

        public DownloadReportResult() {
        }

        /**
         * Error-path constructor.
         */
        public DownloadReportResult(int ret, String msg) {
            super(ret, msg);
        }

        public ReportReq getReq() {
            return inReq;
        }

        public DownloadReportResult setReq(ReportReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public ReportRsp getRsp() {
            return outRsp;
        }

        public DownloadReportResult setRsp(ReportRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public DownloadReportResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Packet plumbing for getLatestQube: LatestQubeReq out, LatestQubeRsp back.
     */
    private static abstract class GetLatestQubeBaseMethod extends AsyncWupMethod {

        LatestQubeReq inReq;
        LatestQubeRsp outRsp;
        int ret;

        public GetLatestQubeBaseMethod(String servantName, AsyncWupOption asyncWupOption) {
            // The getLatestQube literal; guideQubeUpgrade sends its own literal with the same
            // types.
            super(servantName, "getLatestQube", asyncWupOption);
        }

        public LatestQubeReq getReq() {
            return inReq;
        }

        public void setReq(LatestQubeReq inReq) {
            this.inReq = inReq;
        }

        public LatestQubeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            // The V3 branch decodes "rsp" into a new LatestQubeRsp prototype.
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", 0);
                outRsp = packet.getByClass("rsp", new LatestQubeRsp());
            } else {
                // Requires an Integer under the empty key.
                ret = (Integer) packet.get("");
                outRsp = (LatestQubeRsp) packet.get("rsp");
            }
        }
    }
    /**
     * Blocking getLatestQube, synchronised with the caller through a semaphore.
     */
    private static class SyncGetLatestQubeMethod extends GetLatestQubeBaseMethod {

        private WupException mWupException;

        /**
         * Starts with no permits.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetLatestQubeMethod(String servantName, AsyncWupOption asyncWupOption) {
            super(servantName, asyncWupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMessage) {
            // Stores the failure for the caller before releasing it.
            mWupException = new WupException(errorCode, errorMessage);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant for getLatestQube.
     */
    private static class AsyncGetLatestQubeMethod extends GetLatestQubeBaseMethod {

        private IGetLatestQubeCallback mGetLatestQubeCallback;

        public AsyncGetLatestQubeMethod(String servantName, AsyncWupOption asyncWupOption, IGetLatestQubeCallback getLatestQubeCallback) {
            super(servantName, asyncWupOption);
            mGetLatestQubeCallback = getLatestQubeCallback;
        }

        @Override
        protected void onError(int ret, String msg) {
            // The error result carries only the request id, code and message.
            GetLatestQubeResult result = new GetLatestQubeResult(ret, msg);
            result.setRequestId(getRequestId());
            mGetLatestQubeCallback.onGetLatestQubeCallback(result);
        }

        @Override
        protected void onFinished() {
            // The success result holds the request, LatestQubeRsp and return code.
            GetLatestQubeResult result = new GetLatestQubeResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mGetLatestQubeCallback.onGetLatestQubeCallback(result);
        }
    }

    /**
     * Receives getLatestQube outcomes; guideQubeUpgrade uses its own interface.
     */
    public interface IGetLatestQubeCallback {

        void onGetLatestQubeCallback(GetLatestQubeResult result);
    }

    /**
     * Result for getLatestQube, distinct from GuideQubeUpgradeResult despite the shared field
     * types.
     */
    public static class GetLatestQubeResult extends WupBaseResult {
        LatestQubeReq inReq;
        LatestQubeRsp outRsp;
        int ret;

        public GetLatestQubeResult() {
        }

        /**
         * Error-path constructor.
         */
        public GetLatestQubeResult(int ret, String msg) {
            super(ret, msg);
        }

        public LatestQubeReq getReq() {
            return inReq;
        }

        public GetLatestQubeResult setReq(LatestQubeReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public LatestQubeRsp getRsp() {
            return outRsp;
        }

        public GetLatestQubeResult setRsp(LatestQubeRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetLatestQubeResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Packet plumbing for getTosTips: TOSTipsReq out, TOSTipsRsp back.
     */
    private static abstract class GetTosTipsBaseMethod extends AsyncWupMethod {

        TOSTipsReq inReq;
        TOSTipsRsp outRsp;
        int ret;

        public GetTosTipsBaseMethod(String servantName, AsyncWupOption asyncWupOption) {
            // Fixes the getTosTips operation literal.
            super(servantName, "getTosTips", asyncWupOption);
        }

        public TOSTipsReq getReq() {
            return inReq;
        }

        public void setReq(TOSTipsReq inReq) {
            this.inReq = inReq;
        }

        public TOSTipsRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            // The V3 branch decodes with a new TOSTipsRsp prototype.
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", 0);
                outRsp = packet.getByClass("rsp", new TOSTipsRsp());
            } else {
                // The untyped path casts the "rsp" entry to TOSTipsRsp.
                ret = (Integer) packet.get("");
                outRsp = (TOSTipsRsp) packet.get("rsp");
            }
        }
    }
    /**
     * Blocking getTosTips with a semaphore handoff.
     */
    private static class SyncGetTosTipsMethod extends GetTosTipsBaseMethod {

        private WupException mWupException;

        /**
         * Zero permits until a hook releases one.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetTosTipsMethod(String servantName, AsyncWupOption asyncWupOption) {
            super(servantName, asyncWupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMessage) {
            // Records the code and message before waking the waiting caller.
            mWupException = new WupException(errorCode, errorMessage);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant for getTosTips.
     */
    private static class AsyncGetTosTipsMethod extends GetTosTipsBaseMethod {

        private IGetTosTipsCallback mGetTosTipsCallback;

        public AsyncGetTosTipsMethod(String servantName, AsyncWupOption asyncWupOption, IGetTosTipsCallback getTosTipsCallback) {
            super(servantName, asyncWupOption);
            mGetTosTipsCallback = getTosTipsCallback;
        }

        @Override
        protected void onError(int ret, String msg) {
            // The error result leaves the request and response null.
            GetTosTipsResult result = new GetTosTipsResult(ret, msg);
            result.setRequestId(getRequestId());
            mGetTosTipsCallback.onGetTosTipsCallback(result);
        }

        @Override
        protected void onFinished() {
            // The success result copies the decoded fields.
            GetTosTipsResult result = new GetTosTipsResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mGetTosTipsCallback.onGetTosTipsCallback(result);
        }
    }

    /**
     * Receives every getTosTips outcome.
     */
    public interface IGetTosTipsCallback {

        void onGetTosTipsCallback(GetTosTipsResult result);
    }

    /**
     * Result for getTosTips, with chained setters.
     */
    public static class GetTosTipsResult extends WupBaseResult {
        TOSTipsReq inReq;
        TOSTipsRsp outRsp;
        int ret;

        public GetTosTipsResult() {
        }

        /**
         * Error-path constructor.
         */
        public GetTosTipsResult(int ret, String msg) {
            super(ret, msg);
        }

        public TOSTipsReq getReq() {
            return inReq;
        }

        public GetTosTipsResult setReq(TOSTipsReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public TOSTipsRsp getRsp() {
            return outRsp;
        }

        public GetTosTipsResult setRsp(TOSTipsRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GetTosTipsResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Packet plumbing for guideQubeUpgrade; it reuses LatestQubeReq and LatestQubeRsp.
     */
    private static abstract class GuideQubeUpgradeBaseMethod extends AsyncWupMethod {

        LatestQubeReq inReq;
        LatestQubeRsp outRsp;
        int ret;

        public GuideQubeUpgradeBaseMethod(String servantName, AsyncWupOption asyncWupOption) {
            // The guideQubeUpgrade literal separates this call from getLatestQube at the servant.
            super(servantName, "guideQubeUpgrade", asyncWupOption);
        }

        public LatestQubeReq getReq() {
            return inReq;
        }

        public void setReq(LatestQubeReq inReq) {
            this.inReq = inReq;
        }

        public LatestQubeRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            // Decodes into a new LatestQubeRsp prototype when V3 is in use.
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", 0);
                outRsp = packet.getByClass("rsp", new LatestQubeRsp());
            } else {
                // Requires an Integer under the empty key.
                ret = (Integer) packet.get("");
                outRsp = (LatestQubeRsp) packet.get("rsp");
            }
        }
    }
    /**
     * Blocking guideQubeUpgrade.
     */
    private static class SyncGuideQubeUpgradeMethod extends GuideQubeUpgradeBaseMethod {

        private WupException mWupException;

        /**
         * Starts at zero permits.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGuideQubeUpgradeMethod(String servantName, AsyncWupOption asyncWupOption) {
            super(servantName, asyncWupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMessage) {
            // Keeps the error for the waiting caller, then releases it.
            mWupException = new WupException(errorCode, errorMessage);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant for guideQubeUpgrade.
     */
    private static class AsyncGuideQubeUpgradeMethod extends GuideQubeUpgradeBaseMethod {

        private IGuideQubeUpgradeCallback mGuideQubeUpgradeCallback;

        public AsyncGuideQubeUpgradeMethod(String servantName, AsyncWupOption asyncWupOption, IGuideQubeUpgradeCallback guideQubeUpgradeCallback) {
            super(servantName, asyncWupOption);
            mGuideQubeUpgradeCallback = guideQubeUpgradeCallback;
        }

        @Override
        protected void onError(int ret, String msg) {
            // Error result with the request id, code and message.
            GuideQubeUpgradeResult result = new GuideQubeUpgradeResult(ret, msg);
            result.setRequestId(getRequestId());
            mGuideQubeUpgradeCallback.onGuideQubeUpgradeCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result with the request, response and code.
            GuideQubeUpgradeResult result = new GuideQubeUpgradeResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mGuideQubeUpgradeCallback.onGuideQubeUpgradeCallback(result);
        }
    }

    /**
     * Receives guideQubeUpgrade outcomes only.
     */
    public interface IGuideQubeUpgradeCallback {

        void onGuideQubeUpgradeCallback(GuideQubeUpgradeResult result);
    }

    /**
     * Result for guideQubeUpgrade.
     */
    public static class GuideQubeUpgradeResult extends WupBaseResult {
        LatestQubeReq inReq;
        LatestQubeRsp outRsp;
        int ret;

        public GuideQubeUpgradeResult() {
        }

        /**
         * Error-path constructor.
         */
        public GuideQubeUpgradeResult(int ret, String msg) {
            super(ret, msg);
        }

        public LatestQubeReq getReq() {
            return inReq;
        }

        public GuideQubeUpgradeResult setReq(LatestQubeReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public LatestQubeRsp getRsp() {
            return outRsp;
        }

        public GuideQubeUpgradeResult setRsp(LatestQubeRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public GuideQubeUpgradeResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
    /**
     * Packet plumbing for reportOta: OtaReportReq out, OtaReportRsp back.
     */
    private static abstract class ReportOtaBaseMethod extends AsyncWupMethod {

        OtaReportReq inReq;
        OtaReportRsp outRsp;
        int ret;

        public ReportOtaBaseMethod(String servantName, AsyncWupOption asyncWupOption) {
            // Fixes the reportOta operation literal.
            super(servantName, "reportOta", asyncWupOption);
        }

        public OtaReportReq getReq() {
            return inReq;
        }

        public void setReq(OtaReportReq inReq) {
            this.inReq = inReq;
        }

        public OtaReportRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket packet) {
            packet.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket packet) {
            // Decodes with an OtaReportRsp prototype when V3 is in use.
            if (mWupOption.isUseUniPacketV3()) {
                ret = packet.getByClass("", 0);
                outRsp = packet.getByClass("rsp", new OtaReportRsp());
            } else {
                // Requires an Integer under the empty key.
                ret = (Integer) packet.get("");
                outRsp = (OtaReportRsp) packet.get("rsp");
            }
        }
    }
    /**
     * Blocking reportOta with a semaphore handoff.
     */
    private static class SyncReportOtaMethod extends ReportOtaBaseMethod {

        private WupException mWupException;

        /**
         * Zero permits at the start.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncReportOtaMethod(String servantName, AsyncWupOption asyncWupOption) {
            super(servantName, asyncWupOption);
        }

        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMessage) {
            // Records the failure before waking the caller.
            mWupException = new WupException(errorCode, errorMessage);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Callback variant for reportOta.
     */
    private static class AsyncReportOtaMethod extends ReportOtaBaseMethod {

        private IReportOtaCallback mReportOtaCallback;

        public AsyncReportOtaMethod(String servantName, AsyncWupOption asyncWupOption, IReportOtaCallback reportOtaCallback) {
            super(servantName, asyncWupOption);
            mReportOtaCallback = reportOtaCallback;
        }

        @Override
        protected void onError(int ret, String msg) {
            // Error result without a request or response; getRet returns 0.
            ReportOtaResult result = new ReportOtaResult(ret, msg);
            result.setRequestId(getRequestId());
            mReportOtaCallback.onReportOtaCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result copying the request id, request, OtaReportRsp and code.
            ReportOtaResult result = new ReportOtaResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mReportOtaCallback.onReportOtaCallback(result);
        }
    }

    /**
     * Receives every reportOta outcome.
     */
    public interface IReportOtaCallback {

        void onReportOtaCallback(ReportOtaResult result);
    }

    /**
     * Result for reportOta; its own ret field is set only on success.
     */
    public static class ReportOtaResult extends WupBaseResult {
        OtaReportReq inReq;
        OtaReportRsp outRsp;
        int ret;

        public ReportOtaResult() {
        }

        /**
         * Error-path constructor passing the code and message to WupBaseResult.
         */
        public ReportOtaResult(int ret, String msg) {
            super(ret, msg);
        }

        public OtaReportReq getReq() {
            return inReq;
        }

        public ReportOtaResult setReq(OtaReportReq inReq) {
            this.inReq = inReq;
            return this;
        }

        public OtaReportRsp getRsp() {
            return outRsp;
        }

        public ReportOtaResult setRsp(OtaReportRsp outRsp) {
            this.outRsp = outRsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public ReportOtaResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }
}
