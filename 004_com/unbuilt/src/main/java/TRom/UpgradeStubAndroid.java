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
 * This class provides us easy interface to call wup methods remotely
 */
public class UpgradeStubAndroid
{
	/**
	 * The servant name of the wup methods located.
	 */
	private String mServantName;
	
	/**
	 * Constructs a stub instance.
	 * @param servantName the servant name of the wup methods located.
	 */
	public UpgradeStubAndroid(String servantName)
	{
		// The servant name is set only here and is the stub's only state. Every call builds its
		// own method object, so one stub can serve many requests.
		mServantName = servantName;
	}
	
	/**
	 * Gets the servant name of the wup methods located.
	 * @return The servant name.
	 */
	public String getServantName()
	{
		return mServantName;
	}
	
	/**
	 * Calls asyncAppPluginUpgrade method asynchronously remotely using WUP_NORMAL_REQUEST type.
	 * @param inReq
	 * @param appPluginUpgradeCallback
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncAppPluginUpgrade(AppPluginReq inReq, IAppPluginUpgradeCallback appPluginUpgradeCallback) throws WupException
	{
		return asyncAppPluginUpgrade(inReq, appPluginUpgradeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls asyncAppPluginUpgrade method asynchronously remotely using some arguments.
	 * @param inReq
	 * @param appPluginUpgradeCallback
	 * @param option The wup request option.
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncAppPluginUpgrade(AppPluginReq inReq, IAppPluginUpgradeCallback appPluginUpgradeCallback, AsyncWupOption option) throws WupException
	{
		// The callback must be non-null because both completion paths invoke it directly.
		if(appPluginUpgradeCallback == null)
		{
			throw new IllegalArgumentException("appPluginUpgradeCallback should not be null");
		}
		
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		AsyncAppPluginUpgradeMethod appPluginUpgradeMethod = new AsyncAppPluginUpgradeMethod(getServantName(), option, appPluginUpgradeCallback);
		appPluginUpgradeMethod.setReq(inReq);
		// Returns at once, and the callback fires later on completion or error.
		appPluginUpgradeMethod.start();
		return new WupHandle(appPluginUpgradeMethod);
	}
	
	/**
	 * Calls appPluginUpgrade method synchronously remotely using WUP_NORMAL_REQUEST type
	 * @param inReq
	 * @param outRsp
	 * @return it returns wup execution code.
	 * @throws WupException
	 */
	public int appPluginUpgrade(AppPluginReq inReq, OutWrapper<AppPluginRsp> outRsp) throws WupException
	{
		return appPluginUpgrade(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls appPluginUpgrade method synchronously remotely using some arguments
	 * @param inReq
	 * @param outRsp
	 * @param option The wup request option.
	 * @return It returns wup execution code. Note: this is not the wup request result code.
	 * @throws WupException
	 */
	public int appPluginUpgrade(AppPluginReq inReq, OutWrapper<AppPluginRsp> outRsp, WupOption option) throws WupException
	{
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		if(outRsp == null)
		{
			throw new IllegalArgumentException("outRsp should not be null");
		}
		
		// The plain option is wrapped so the async method class can run a blocking call.
		SyncAppPluginUpgradeMethod syncAppPluginUpgradeMethod = new SyncAppPluginUpgradeMethod(getServantName(), new AsyncWupOption(option, null));
		syncAppPluginUpgradeMethod.setReq(inReq);
		syncAppPluginUpgradeMethod.start();
		
		try
		{
			syncAppPluginUpgradeMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// An interrupt is reported as code -17, and acquire has already cleared the
			// interrupted status.
			throw new WupException(-17, e.getMessage());
		}
		
		// A failure throws here, so outRsp is set only on success.
		if(syncAppPluginUpgradeMethod.getWupException() != null)
		{
			throw syncAppPluginUpgradeMethod.getWupException();
		}
		
		outRsp.setOut(syncAppPluginUpgradeMethod.getRsp());
		// Returns the server's decoded ret, not the transport outcome.
		return syncAppPluginUpgradeMethod.getRet();
	}
	
	/**
	 * Calls asyncCheckBrushUpgrade method asynchronously remotely using WUP_NORMAL_REQUEST type.
	 * @param inReq
	 * @param checkBrushUpgradeCallback
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncCheckBrushUpgrade(BrushUpgradeReq inReq, ICheckBrushUpgradeCallback checkBrushUpgradeCallback) throws WupException
	{
		return asyncCheckBrushUpgrade(inReq, checkBrushUpgradeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls asyncCheckBrushUpgrade method asynchronously remotely using some arguments.
	 * @param inReq
	 * @param checkBrushUpgradeCallback
	 * @param option The wup request option.
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncCheckBrushUpgrade(BrushUpgradeReq inReq, ICheckBrushUpgradeCallback checkBrushUpgradeCallback, AsyncWupOption option) throws WupException
	{
		if(checkBrushUpgradeCallback == null)
		{
			throw new IllegalArgumentException("checkBrushUpgradeCallback should not be null");
		}
		
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		AsyncCheckBrushUpgradeMethod checkBrushUpgradeMethod = new AsyncCheckBrushUpgradeMethod(getServantName(), option, checkBrushUpgradeCallback);
		checkBrushUpgradeMethod.setReq(inReq);
		checkBrushUpgradeMethod.start();
		return new WupHandle(checkBrushUpgradeMethod);
	}
	
	/**
	 * Calls checkBrushUpgrade method synchronously remotely using WUP_NORMAL_REQUEST type
	 * @param inReq
	 * @param outRsp
	 * @return it returns wup execution code.
	 * @throws WupException
	 */
	public int checkBrushUpgrade(BrushUpgradeReq inReq, OutWrapper<BrushUpgradeRsp> outRsp) throws WupException
	{
		return checkBrushUpgrade(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls checkBrushUpgrade method synchronously remotely using some arguments
	 * @param inReq
	 * @param outRsp
	 * @param option The wup request option.
	 * @return It returns wup execution code. Note: this is not the wup request result code.
	 * @throws WupException
	 */
	public int checkBrushUpgrade(BrushUpgradeReq inReq, OutWrapper<BrushUpgradeRsp> outRsp, WupOption option) throws WupException
	{
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		if(outRsp == null)
		{
			throw new IllegalArgumentException("outRsp should not be null");
		}
		
		// A new method object per call, with the caller's option wrapped.
		SyncCheckBrushUpgradeMethod syncCheckBrushUpgradeMethod = new SyncCheckBrushUpgradeMethod(getServantName(), new AsyncWupOption(option, null));
		syncCheckBrushUpgradeMethod.setReq(inReq);
		syncCheckBrushUpgradeMethod.start();
		
		try
		{
			syncCheckBrushUpgradeMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// An interrupt surfaces as WupException -17.
			throw new WupException(-17, e.getMessage());
		}
		
		// Errors throw before outRsp is written.
		if(syncCheckBrushUpgradeMethod.getWupException() != null)
		{
			throw syncCheckBrushUpgradeMethod.getWupException();
		}
		
		outRsp.setOut(syncCheckBrushUpgradeMethod.getRsp());
		return syncCheckBrushUpgradeMethod.getRet();
	}
	
	/**
	 * Calls asyncCheckCommAppUpgrade method asynchronously remotely using WUP_NORMAL_REQUEST type.
	 * @param inReq
	 * @param checkCommAppUpgradeCallback
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncCheckCommAppUpgrade(CommAppUpgradeReq inReq, ICheckCommAppUpgradeCallback checkCommAppUpgradeCallback) throws WupException
	{
		return asyncCheckCommAppUpgrade(inReq, checkCommAppUpgradeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls asyncCheckCommAppUpgrade method asynchronously remotely using some arguments.
	 * @param inReq
	 * @param checkCommAppUpgradeCallback
	 * @param option The wup request option.
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncCheckCommAppUpgrade(CommAppUpgradeReq inReq, ICheckCommAppUpgradeCallback checkCommAppUpgradeCallback, AsyncWupOption option) throws WupException
	{
		if(checkCommAppUpgradeCallback == null)
		{
			throw new IllegalArgumentException("checkCommAppUpgradeCallback should not be null");
		}
		
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		AsyncCheckCommAppUpgradeMethod checkCommAppUpgradeMethod = new AsyncCheckCommAppUpgradeMethod(getServantName(), option, checkCommAppUpgradeCallback);
		checkCommAppUpgradeMethod.setReq(inReq);
		checkCommAppUpgradeMethod.start();
		return new WupHandle(checkCommAppUpgradeMethod);
	}
	
	/**
	 * Calls checkCommAppUpgrade method synchronously remotely using WUP_NORMAL_REQUEST type
	 * @param inReq
	 * @param outRsp
	 * @return it returns wup execution code.
	 * @throws WupException
	 */
	public int checkCommAppUpgrade(CommAppUpgradeReq inReq, OutWrapper<CommAppUpgradeRsp> outRsp) throws WupException
	{
		return checkCommAppUpgrade(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls checkCommAppUpgrade method synchronously remotely using some arguments
	 * @param inReq
	 * @param outRsp
	 * @param option The wup request option.
	 * @return It returns wup execution code. Note: this is not the wup request result code.
	 * @throws WupException
	 */
	public int checkCommAppUpgrade(CommAppUpgradeReq inReq, OutWrapper<CommAppUpgradeRsp> outRsp, WupOption option) throws WupException
	{
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		if(outRsp == null)
		{
			throw new IllegalArgumentException("outRsp should not be null");
		}
		
		// The wrapped option drives the async method class, and the call then waits on its
		// semaphore.
		SyncCheckCommAppUpgradeMethod syncCheckCommAppUpgradeMethod = new SyncCheckCommAppUpgradeMethod(getServantName(), new AsyncWupOption(option, null));
		syncCheckCommAppUpgradeMethod.setReq(inReq);
		syncCheckCommAppUpgradeMethod.start();
		
		try
		{
			syncCheckCommAppUpgradeMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// An interrupt becomes code -17, and the interrupted status is cleared.
			throw new WupException(-17, e.getMessage());
		}
		
		// Failures throw here, leaving outRsp unchanged.
		if(syncCheckCommAppUpgradeMethod.getWupException() != null)
		{
			throw syncCheckCommAppUpgradeMethod.getWupException();
		}
		
		outRsp.setOut(syncCheckCommAppUpgradeMethod.getRsp());
		return syncCheckCommAppUpgradeMethod.getRet();
	}
	
	/**
	 * Calls asyncCheckUpgrade method asynchronously remotely using WUP_NORMAL_REQUEST type.
	 * @param inReq
	 * @param checkUpgradeCallback
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncCheckUpgrade(CheckUpgradeReq inReq, ICheckUpgradeCallback checkUpgradeCallback) throws WupException
	{
		return asyncCheckUpgrade(inReq, checkUpgradeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls asyncCheckUpgrade method asynchronously remotely using some arguments.
	 * @param inReq
	 * @param checkUpgradeCallback
	 * @param option The wup request option.
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncCheckUpgrade(CheckUpgradeReq inReq, ICheckUpgradeCallback checkUpgradeCallback, AsyncWupOption option) throws WupException
	{
		if(checkUpgradeCallback == null)
		{
			throw new IllegalArgumentException("checkUpgradeCallback should not be null");
		}
		
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		AsyncCheckUpgradeMethod checkUpgradeMethod = new AsyncCheckUpgradeMethod(getServantName(), option, checkUpgradeCallback);
		checkUpgradeMethod.setReq(inReq);
		checkUpgradeMethod.start();
		return new WupHandle(checkUpgradeMethod);
	}
	
	/**
	 * Calls checkUpgrade method synchronously remotely using WUP_NORMAL_REQUEST type
	 * @param inReq
	 * @param outRsp
	 * @return it returns wup execution code.
	 * @throws WupException
	 */
	public int checkUpgrade(CheckUpgradeReq inReq, OutWrapper<CheckUpgradeRsp> outRsp) throws WupException
	{
		return checkUpgrade(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls checkUpgrade method synchronously remotely using some arguments
	 * @param inReq
	 * @param outRsp
	 * @param option The wup request option.
	 * @return It returns wup execution code. Note: this is not the wup request result code.
	 * @throws WupException
	 */
	public int checkUpgrade(CheckUpgradeReq inReq, OutWrapper<CheckUpgradeRsp> outRsp, WupOption option) throws WupException
	{
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		if(outRsp == null)
		{
			throw new IllegalArgumentException("outRsp should not be null");
		}
		
		// A fresh method object per call, with the plain option wrapped.
		SyncCheckUpgradeMethod syncCheckUpgradeMethod = new SyncCheckUpgradeMethod(getServantName(), new AsyncWupOption(option, null));
		syncCheckUpgradeMethod.setReq(inReq);
		syncCheckUpgradeMethod.start();
		
		try
		{
			syncCheckUpgradeMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// Interrupts are reported as WupException -17.
			throw new WupException(-17, e.getMessage());
		}
		
		// The error propagates before outRsp is set.
		if(syncCheckUpgradeMethod.getWupException() != null)
		{
			throw syncCheckUpgradeMethod.getWupException();
		}
		
		outRsp.setOut(syncCheckUpgradeMethod.getRsp());
		return syncCheckUpgradeMethod.getRet();
	}
	
	/**
	 * Calls asyncCheckWatchOta method asynchronously remotely using WUP_NORMAL_REQUEST type.
	 * @param inReq
	 * @param checkWatchOtaCallback
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncCheckWatchOta(WatchOtaReq inReq, ICheckWatchOtaCallback checkWatchOtaCallback) throws WupException
	{
		return asyncCheckWatchOta(inReq, checkWatchOtaCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls asyncCheckWatchOta method asynchronously remotely using some arguments.
	 * @param inReq
	 * @param checkWatchOtaCallback
	 * @param option The wup request option.
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncCheckWatchOta(WatchOtaReq inReq, ICheckWatchOtaCallback checkWatchOtaCallback, AsyncWupOption option) throws WupException
	{
		if(checkWatchOtaCallback == null)
		{
			throw new IllegalArgumentException("checkWatchOtaCallback should not be null");
		}
		
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		AsyncCheckWatchOtaMethod checkWatchOtaMethod = new AsyncCheckWatchOtaMethod(getServantName(), option, checkWatchOtaCallback);
		checkWatchOtaMethod.setReq(inReq);
		checkWatchOtaMethod.start();
		return new WupHandle(checkWatchOtaMethod);
	}
	
	/**
	 * Calls checkWatchOta method synchronously remotely using WUP_NORMAL_REQUEST type
	 * @param inReq
	 * @param outRsp
	 * @return it returns wup execution code.
	 * @throws WupException
	 */
	public int checkWatchOta(WatchOtaReq inReq, OutWrapper<WatchOtaRsp> outRsp) throws WupException
	{
		return checkWatchOta(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls checkWatchOta method synchronously remotely using some arguments
	 * @param inReq
	 * @param outRsp
	 * @param option The wup request option.
	 * @return It returns wup execution code. Note: this is not the wup request result code.
	 * @throws WupException
	 */
	public int checkWatchOta(WatchOtaReq inReq, OutWrapper<WatchOtaRsp> outRsp, WupOption option) throws WupException
	{
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		if(outRsp == null)
		{
			throw new IllegalArgumentException("outRsp should not be null");
		}
		
		// The option is wrapped for the shared async machinery, and the result comes back through
		// the semaphore.
		SyncCheckWatchOtaMethod syncCheckWatchOtaMethod = new SyncCheckWatchOtaMethod(getServantName(), new AsyncWupOption(option, null));
		syncCheckWatchOtaMethod.setReq(inReq);
		syncCheckWatchOtaMethod.start();
		
		try
		{
			syncCheckWatchOtaMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// The interrupt is surfaced as code -17, and the interrupted status is cleared by
			// acquire.
			throw new WupException(-17, e.getMessage());
		}
		
		// A failed request throws here and never writes outRsp.
		if(syncCheckWatchOtaMethod.getWupException() != null)
		{
			throw syncCheckWatchOtaMethod.getWupException();
		}
		
		outRsp.setOut(syncCheckWatchOtaMethod.getRsp());
		return syncCheckWatchOtaMethod.getRet();
	}
	
	/**
	 * Calls asyncDownloadReport method asynchronously remotely using WUP_NORMAL_REQUEST type.
	 * @param inReq
	 * @param downloadReportCallback
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncDownloadReport(ReportReq inReq, IDownloadReportCallback downloadReportCallback) throws WupException
	{
		return asyncDownloadReport(inReq, downloadReportCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls asyncDownloadReport method asynchronously remotely using some arguments.
	 * @param inReq
	 * @param downloadReportCallback
	 * @param option The wup request option.
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncDownloadReport(ReportReq inReq, IDownloadReportCallback downloadReportCallback, AsyncWupOption option) throws WupException
	{
		if(downloadReportCallback == null)
		{
			throw new IllegalArgumentException("downloadReportCallback should not be null");
		}
		
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		AsyncDownloadReportMethod downloadReportMethod = new AsyncDownloadReportMethod(getServantName(), option, downloadReportCallback);
		downloadReportMethod.setReq(inReq);
		downloadReportMethod.start();
		return new WupHandle(downloadReportMethod);
	}
	
	/**
	 * Calls downloadReport method synchronously remotely using WUP_NORMAL_REQUEST type
	 * @param inReq
	 * @param outRsp
	 * @return it returns wup execution code.
	 * @throws WupException
	 */
	public int downloadReport(ReportReq inReq, OutWrapper<ReportRsp> outRsp) throws WupException
	{
		return downloadReport(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls downloadReport method synchronously remotely using some arguments
	 * @param inReq
	 * @param outRsp
	 * @param option The wup request option.
	 * @return It returns wup execution code. Note: this is not the wup request result code.
	 * @throws WupException
	 */
	public int downloadReport(ReportReq inReq, OutWrapper<ReportRsp> outRsp, WupOption option) throws WupException
	{
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		if(outRsp == null)
		{
			throw new IllegalArgumentException("outRsp should not be null");
		}
		
		// Each call gets its own method object, so simultaneous calls on one stub do not share a
		// semaphore.
		SyncDownloadReportMethod syncDownloadReportMethod = new SyncDownloadReportMethod(getServantName(), new AsyncWupOption(option, null));
		syncDownloadReportMethod.setReq(inReq);
		syncDownloadReportMethod.start();
		
		try
		{
			syncDownloadReportMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// The interrupt becomes WupException -17, and the thread's interrupted status is no
			// longer set.
			throw new WupException(-17, e.getMessage());
		}
		
		// Failure is thrown before setOut, so the caller's wrapper is left untouched.
		if(syncDownloadReportMethod.getWupException() != null)
		{
			throw syncDownloadReportMethod.getWupException();
		}
		
		outRsp.setOut(syncDownloadReportMethod.getRsp());
		return syncDownloadReportMethod.getRet();
	}
	
	/**
	 * Calls asyncGetLatestQube method asynchronously remotely using WUP_NORMAL_REQUEST type.
	 * @param inReq
	 * @param getLatestQubeCallback
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncGetLatestQube(LatestQubeReq inReq, IGetLatestQubeCallback getLatestQubeCallback) throws WupException
	{
		return asyncGetLatestQube(inReq, getLatestQubeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls asyncGetLatestQube method asynchronously remotely using some arguments.
	 * @param inReq
	 * @param getLatestQubeCallback
	 * @param option The wup request option.
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncGetLatestQube(LatestQubeReq inReq, IGetLatestQubeCallback getLatestQubeCallback, AsyncWupOption option) throws WupException
	{
		if(getLatestQubeCallback == null)
		{
			throw new IllegalArgumentException("getLatestQubeCallback should not be null");
		}
		
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		AsyncGetLatestQubeMethod getLatestQubeMethod = new AsyncGetLatestQubeMethod(getServantName(), option, getLatestQubeCallback);
		getLatestQubeMethod.setReq(inReq);
		getLatestQubeMethod.start();
		return new WupHandle(getLatestQubeMethod);
	}
	
	/**
	 * Calls getLatestQube method synchronously remotely using WUP_NORMAL_REQUEST type
	 * @param inReq
	 * @param outRsp
	 * @return it returns wup execution code.
	 * @throws WupException
	 */
	public int getLatestQube(LatestQubeReq inReq, OutWrapper<LatestQubeRsp> outRsp) throws WupException
	{
		return getLatestQube(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls getLatestQube method synchronously remotely using some arguments
	 * @param inReq
	 * @param outRsp
	 * @param option The wup request option.
	 * @return It returns wup execution code. Note: this is not the wup request result code.
	 * @throws WupException
	 */
	public int getLatestQube(LatestQubeReq inReq, OutWrapper<LatestQubeRsp> outRsp, WupOption option) throws WupException
	{
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		if(outRsp == null)
		{
			throw new IllegalArgumentException("outRsp should not be null");
		}
		
		// Wrapping the plain option lets the synchronous call run through the async method class.
		SyncGetLatestQubeMethod syncGetLatestQubeMethod = new SyncGetLatestQubeMethod(getServantName(), new AsyncWupOption(option, null));
		syncGetLatestQubeMethod.setReq(inReq);
		syncGetLatestQubeMethod.start();
		
		try
		{
			syncGetLatestQubeMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// The interrupted status is cleared by acquire, and the caller sees only this -17
			// exception.
			throw new WupException(-17, e.getMessage());
		}
		
		// On error outRsp is not written and the stored exception propagates.
		if(syncGetLatestQubeMethod.getWupException() != null)
		{
			throw syncGetLatestQubeMethod.getWupException();
		}
		
		outRsp.setOut(syncGetLatestQubeMethod.getRsp());
		return syncGetLatestQubeMethod.getRet();
	}
	
	/**
	 * Calls asyncGetTosTips method asynchronously remotely using WUP_NORMAL_REQUEST type.
	 * @param inReq
	 * @param getTosTipsCallback
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncGetTosTips(TOSTipsReq inReq, IGetTosTipsCallback getTosTipsCallback) throws WupException
	{
		return asyncGetTosTips(inReq, getTosTipsCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls asyncGetTosTips method asynchronously remotely using some arguments.
	 * @param inReq
	 * @param getTosTipsCallback
	 * @param option The wup request option.
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncGetTosTips(TOSTipsReq inReq, IGetTosTipsCallback getTosTipsCallback, AsyncWupOption option) throws WupException
	{
		if(getTosTipsCallback == null)
		{
			throw new IllegalArgumentException("getTosTipsCallback should not be null");
		}
		
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		AsyncGetTosTipsMethod getTosTipsMethod = new AsyncGetTosTipsMethod(getServantName(), option, getTosTipsCallback);
		getTosTipsMethod.setReq(inReq);
		getTosTipsMethod.start();
		return new WupHandle(getTosTipsMethod);
	}
	
	/**
	 * Calls getTosTips method synchronously remotely using WUP_NORMAL_REQUEST type
	 * @param inReq
	 * @param outRsp
	 * @return it returns wup execution code.
	 * @throws WupException
	 */
	public int getTosTips(TOSTipsReq inReq, OutWrapper<TOSTipsRsp> outRsp) throws WupException
	{
		return getTosTips(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls getTosTips method synchronously remotely using some arguments
	 * @param inReq
	 * @param outRsp
	 * @param option The wup request option.
	 * @return It returns wup execution code. Note: this is not the wup request result code.
	 * @throws WupException
	 */
	public int getTosTips(TOSTipsReq inReq, OutWrapper<TOSTipsRsp> outRsp, WupOption option) throws WupException
	{
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		if(outRsp == null)
		{
			throw new IllegalArgumentException("outRsp should not be null");
		}
		
		// A fresh method object per call. The caller's option is wrapped for the shared async
		// machinery.
		SyncGetTosTipsMethod syncGetTosTipsMethod = new SyncGetTosTipsMethod(getServantName(), new AsyncWupOption(option, null));
		syncGetTosTipsMethod.setReq(inReq);
		syncGetTosTipsMethod.start();
		
		try
		{
			syncGetTosTipsMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// An interrupt while waiting becomes WupException -17 carrying the interrupt's
			// message.
			throw new WupException(-17, e.getMessage());
		}
		
		// The exception is thrown before setOut, so a failed call never writes into outRsp.
		if(syncGetTosTipsMethod.getWupException() != null)
		{
			throw syncGetTosTipsMethod.getWupException();
		}
		
		outRsp.setOut(syncGetTosTipsMethod.getRsp());
		// Returns the decoded ret, not a transport error code.
		return syncGetTosTipsMethod.getRet();
	}
	
	/**
	 * Calls asyncGuideQubeUpgrade method asynchronously remotely using WUP_NORMAL_REQUEST type.
	 * @param inReq
	 * @param guideQubeUpgradeCallback
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncGuideQubeUpgrade(LatestQubeReq inReq, IGuideQubeUpgradeCallback guideQubeUpgradeCallback) throws WupException
	{
		return asyncGuideQubeUpgrade(inReq, guideQubeUpgradeCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls asyncGuideQubeUpgrade method asynchronously remotely using some arguments.
	 * @param inReq
	 * @param guideQubeUpgradeCallback
	 * @param option The wup request option.
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncGuideQubeUpgrade(LatestQubeReq inReq, IGuideQubeUpgradeCallback guideQubeUpgradeCallback, AsyncWupOption option) throws WupException
	{
		if(guideQubeUpgradeCallback == null)
		{
			throw new IllegalArgumentException("guideQubeUpgradeCallback should not be null");
		}
		
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		AsyncGuideQubeUpgradeMethod guideQubeUpgradeMethod = new AsyncGuideQubeUpgradeMethod(getServantName(), option, guideQubeUpgradeCallback);
		guideQubeUpgradeMethod.setReq(inReq);
		guideQubeUpgradeMethod.start();
		return new WupHandle(guideQubeUpgradeMethod);
	}
	
	/**
	 * Calls guideQubeUpgrade method synchronously remotely using WUP_NORMAL_REQUEST type
	 * @param inReq
	 * @param outRsp
	 * @return it returns wup execution code.
	 * @throws WupException
	 */
	public int guideQubeUpgrade(LatestQubeReq inReq, OutWrapper<LatestQubeRsp> outRsp) throws WupException
	{
		return guideQubeUpgrade(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls guideQubeUpgrade method synchronously remotely using some arguments
	 * @param inReq
	 * @param outRsp
	 * @param option The wup request option.
	 * @return It returns wup execution code. Note: this is not the wup request result code.
	 * @throws WupException
	 */
	public int guideQubeUpgrade(LatestQubeReq inReq, OutWrapper<LatestQubeRsp> outRsp, WupOption option) throws WupException
	{
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		if(outRsp == null)
		{
			throw new IllegalArgumentException("outRsp should not be null");
		}
		
		// The option is wrapped so the async method class can run it, and the result is collected
		// through the semaphore.
		SyncGuideQubeUpgradeMethod syncGuideQubeUpgradeMethod = new SyncGuideQubeUpgradeMethod(getServantName(), new AsyncWupOption(option, null));
		syncGuideQubeUpgradeMethod.setReq(inReq);
		syncGuideQubeUpgradeMethod.start();
		
		try
		{
			// Waits until the request ends either way.
			syncGuideQubeUpgradeMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// The interrupt is reported as WupException code -17, and the interrupted status has
			// already been cleared by acquire.
			throw new WupException(-17, e.getMessage());
		}
		
		// An error reported by handleError is rethrown here, and outRsp is left unchanged.
		if(syncGuideQubeUpgradeMethod.getWupException() != null)
		{
			throw syncGuideQubeUpgradeMethod.getWupException();
		}
		
		outRsp.setOut(syncGuideQubeUpgradeMethod.getRsp());
		return syncGuideQubeUpgradeMethod.getRet();
	}
	
	/**
	 * Calls asyncReportOta method asynchronously remotely using WUP_NORMAL_REQUEST type.
	 * @param inReq
	 * @param reportOtaCallback
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncReportOta(OtaReportReq inReq, IReportOtaCallback reportOtaCallback) throws WupException
	{
		// A new AsyncWupOption is built on every call, so no option instance is shared between
		// requests.
		return asyncReportOta(inReq, reportOtaCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls asyncReportOta method asynchronously remotely using some arguments.
	 * @param inReq
	 * @param reportOtaCallback
	 * @param option The wup request option.
	 * @return It returns immediately which provides the access of the wup request.
	 * @throws WupException
	 */
	public WupHandle asyncReportOta(OtaReportReq inReq, IReportOtaCallback reportOtaCallback, AsyncWupOption option) throws WupException
	{
		// The callback is checked because onError and onFinished call it without a null test. All
		// checks run before start(), so a rejected call never sends a request.
		if(reportOtaCallback == null)
		{
			throw new IllegalArgumentException("reportOtaCallback should not be null");
		}
		
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		// The callback is bound at construction. One method object carries exactly one request and
		// one callback.
		AsyncReportOtaMethod reportOtaMethod = new AsyncReportOtaMethod(getServantName(), option, reportOtaCallback);
		reportOtaMethod.setReq(inReq);
		// Returns without waiting. The outcome is delivered later through the callback, on either
		// the error path or the success path.
		reportOtaMethod.start();
		// The handle wraps this method object, giving the caller a reference to the request that
		// is now running.
		return new WupHandle(reportOtaMethod);
	}
	
	/**
	 * Calls reportOta method synchronously remotely using WUP_NORMAL_REQUEST type
	 * @param inReq
	 * @param outRsp
	 * @return it returns wup execution code.
	 * @throws WupException
	 */
	public int reportOta(OtaReportReq inReq, OutWrapper<OtaReportRsp> outRsp) throws WupException
	{
		// A new WupOption of the normal request type is built per call and passed to the
		// three-argument overload.
		return reportOta(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
	}
	
	/**
	 * Calls reportOta method synchronously remotely using some arguments
	 * @param inReq
	 * @param outRsp
	 * @param option The wup request option.
	 * @return It returns wup execution code. Note: this is not the wup request result code.
	 * @throws WupException
	 */
	public int reportOta(OtaReportReq inReq, OutWrapper<OtaReportRsp> outRsp, WupOption option) throws WupException
	{
		// All three arguments are required. Each is checked before any method object is built, so
		// a bad call throws IllegalArgumentException and sends nothing.
		if(option == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}
		
		if(inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}
		
		if(outRsp == null)
		{
			throw new IllegalArgumentException("outRsp should not be null");
		}
		
		// The sync path reuses the async method class, so the plain WupOption is wrapped in an
		// AsyncWupOption. A fresh method object per call keeps concurrent calls on one stub from
		// sharing state.
		SyncReportOtaMethod syncReportOtaMethod = new SyncReportOtaMethod(getServantName(), new AsyncWupOption(option, null));
		// Must come before start(), because the request packet is filled from inReq.
		syncReportOtaMethod.setReq(inReq);
		syncReportOtaMethod.start();
		
		try
		{
			// Blocks this thread until the request has finished or failed.
			syncReportOtaMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// Semaphore.acquire clears the thread's interrupted status when it throws. The
			// interrupt reaches the caller only as this WupException, with code -17 and the
			// interrupt's message.
			throw new WupException(-17, e.getMessage());
		}
		
		// Checked before outRsp is touched. When the request fails, the caller's wrapper keeps
		// whatever it held and the stored error is thrown instead.
		if(syncReportOtaMethod.getWupException() != null)
		{
			throw syncReportOtaMethod.getWupException();
		}
		
		outRsp.setOut(syncReportOtaMethod.getRsp());
		// This is the ret decoded from the response packet, not a transport status. Transport
		// failures have already been thrown above.
		return syncReportOtaMethod.getRet();
	}
	
	/**
	 * This class provides sync interface to call method reportOta remotely
	 */
	private static class SyncReportOtaMethod extends ReportOtaBaseMethod
	{
		/**
		 * Starts with zero permits, so waitResponse blocks until a handler releases one. Each of
		 * handleFinished and handleError releases exactly one permit.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
		public SyncReportOtaMethod(String servantName, AsyncWupOption wupOption)
		{
			super(servantName, wupOption);
		}
		
		public void waitResponse() throws InterruptedException
		{
			// Has no timeout of its own. It returns only after one of the handlers releases a
			// permit, or throws if the waiting thread is interrupted.
			mSemaphore.acquire();
		}

		@Override
		protected void handleFinished()
		{
			// The success path only releases. mWupException stays null, and that null is how the
			// synchronous caller tells success from failure.
			mSemaphore.release();
		}

		@Override
		protected void handleError(int errorCode, String errorMsg)
		{	
			// The exception is stored before release(). A Semaphore release happens-before the
			// matching acquire, so the thread woken in waitResponse sees this field set.
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}
	
	/**
	 * This callback interface for reportOta
	 */
	public static interface IReportOtaCallback
	{
		public void onReportOtaCallback(ReportOtaResult reportOtaResult);
	}
	
	/**
	 * This class provides async interface to call method reportOta remotely
	 */
	private static class AsyncReportOtaMethod extends ReportOtaBaseMethod
	{
		private IReportOtaCallback mReportOtaCallback;
		public AsyncReportOtaMethod(String servantName, AsyncWupOption wupOption, IReportOtaCallback reportOtaCallback)
		{
			super(servantName, wupOption);
			mReportOtaCallback = reportOtaCallback;
		}
		
		/**
		 * On failure only the error code, message and request id are filled. Req and rsp stay null
		 * and ret stays 0, so a ret of 0 alone does not mean success.
		 */
		@Override
		protected void onError(int errorCode, String errorMsg)
		{
			ReportOtaResult result = new ReportOtaResult(errorCode, errorMsg);
			// The request id lets one callback shared by several requests tell which request this
			// result belongs to.
			result.setRequestId(getRequestId());
			mReportOtaCallback.onReportOtaCallback(result);
		}
		
		@Override
		protected void onFinished()
		{
			// On success the request, the decoded response and the return code are copied into a
			// fresh result for the callback.
			ReportOtaResult result = new ReportOtaResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mReportOtaCallback.onReportOtaCallback(result);
		}
	}
	
	/**
	 * The reportOta's result
	 */
	public static class ReportOtaResult extends WupBaseResult
	{
    	/**
    	 * These fields are set only through the chaining setters below. The error constructor
    	 * leaves them at null and 0.
    	 */
    	OtaReportReq inReq;
    	OtaReportRsp outRsp;
    	int ret;
    	
    	public ReportOtaResult()
    	{
    		super();
    	}
    	
    	public ReportOtaResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public OtaReportReq getReq()
    	{
    		return inReq;
    	}
    	
    	/**
    	 * Returns this so the setters can be chained.
    	 */
    	public ReportOtaResult setReq(OtaReportReq req)
    	{
    		inReq = req;
    		return this;
    	}
    	
    	public OtaReportRsp getRsp()
    	{
    		return outRsp;
    	}
    	
    	public ReportOtaResult setRsp(OtaReportRsp rsp)
    	{
    		outRsp = rsp;
    		return this;
    	}
    	
    	public int getRet()
    	{
    		return ret;
    	}
    	
    	public ReportOtaResult setRet(int ret)
    	{
    		this.ret = ret;
    		return this;
    	}
	}
	
	/**
	 * The base class for method reportOta
	 */
	private static abstract class ReportOtaBaseMethod extends AsyncWupMethod
	{
		OtaReportReq inReq;
		OtaReportRsp outRsp;
		int ret;
		
		public ReportOtaBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// "reportOta" is the remote method name sent together with the servant name. The
			// server has to expose a method of exactly this name.
			super(servantName, "reportOta", wupOption);

		}
		
		public OtaReportReq getReq()
		{
			return inReq;
		}
		
		public void setReq(OtaReportReq req)
		{
			inReq = req;
		}
		
		public OtaReportRsp getRsp()
		{
			return outRsp;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		@Override
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			// The request travels under the key "req". This method reads inReq, so setReq has to
			// be called before start().
			reqPacket.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			// Both branches read the same two keys, the return code and "rsp". Only the lookup
			// call changes with the packet version chosen in the option.
			if(mWupOption.isUseUniPacketV3())
			{
				// getByClass is given a prototype of the expected type: 0 for the Integer return
				// code and a fresh OtaReportRsp for the body. The Integer is then unboxed into the
				// int field ret.
				ret = (Integer)respPacket.getByClass("", 0);
				outRsp = (OtaReportRsp)respPacket.getByClass("rsp", new OtaReportRsp());
			}
			else
			{
				// Here values are fetched by key alone. If nothing is stored under the key, the
				// cast yields null, and unboxing it into int throws NullPointerException.
				ret = (Integer)respPacket.get("");
				outRsp = (OtaReportRsp)respPacket.get("rsp");
			}
		}
	}
	
	/**
	 * This class provides sync interface to call method guideQubeUpgrade remotely
	 */
	private static class SyncGuideQubeUpgradeMethod extends GuideQubeUpgradeBaseMethod
	{
		/**
		 * Zero initial permits make waitResponse wait for the first handler call, whether that is
		 * finish or error.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
		public SyncGuideQubeUpgradeMethod(String servantName, AsyncWupOption wupOption)
		{
			super(servantName, wupOption);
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
		protected void handleError(int errorCode, String errorMsg)
		{	
			// Written before the release, so the caller that wakes from waitResponse reads it
			// after acquire.
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}
	
	/**
	 * This callback interface for guideQubeUpgrade
	 */
	public static interface IGuideQubeUpgradeCallback
	{
		public void onGuideQubeUpgradeCallback(GuideQubeUpgradeResult guideQubeUpgradeResult);
	}
	
	/**
	 * This class provides async interface to call method guideQubeUpgrade remotely
	 */
	private static class AsyncGuideQubeUpgradeMethod extends GuideQubeUpgradeBaseMethod
	{
		private IGuideQubeUpgradeCallback mGuideQubeUpgradeCallback;
		public AsyncGuideQubeUpgradeMethod(String servantName, AsyncWupOption wupOption, IGuideQubeUpgradeCallback guideQubeUpgradeCallback)
		{
			super(servantName, wupOption);
			mGuideQubeUpgradeCallback = guideQubeUpgradeCallback;
		}
		
		@Override
		protected void onError(int errorCode, String errorMsg)
		{
			// The error result carries no request, response or ret. Callers should inspect the
			// error before reading those fields.
			GuideQubeUpgradeResult result = new GuideQubeUpgradeResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mGuideQubeUpgradeCallback.onGuideQubeUpgradeCallback(result);
		}
		
		@Override
		protected void onFinished()
		{
			// The fields are filled from the method object after fillFieldsByUniPacket has decoded
			// the response.
			GuideQubeUpgradeResult result = new GuideQubeUpgradeResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGuideQubeUpgradeCallback.onGuideQubeUpgradeCallback(result);
		}
	}
	
	/**
	 * The guideQubeUpgrade's result
	 */
	public static class GuideQubeUpgradeResult extends WupBaseResult
	{
    	LatestQubeReq inReq;
    	LatestQubeRsp outRsp;
    	int ret;
    	
    	public GuideQubeUpgradeResult()
    	{
    		super();
    	}
    	
    	public GuideQubeUpgradeResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public LatestQubeReq getReq()
    	{
    		return inReq;
    	}
    	
    	public GuideQubeUpgradeResult setReq(LatestQubeReq req)
    	{
    		inReq = req;
    		return this;
    	}
    	
    	public LatestQubeRsp getRsp()
    	{
    		return outRsp;
    	}
    	
    	public GuideQubeUpgradeResult setRsp(LatestQubeRsp rsp)
    	{
    		outRsp = rsp;
    		return this;
    	}
    	
    	public int getRet()
    	{
    		return ret;
    	}
    	
    	public GuideQubeUpgradeResult setRet(int ret)
    	{
    		this.ret = ret;
    		return this;
    	}
	}
	
	/**
	 * The base class for method guideQubeUpgrade
	 */
	private static abstract class GuideQubeUpgradeBaseMethod extends AsyncWupMethod
	{
		LatestQubeReq inReq;
		LatestQubeRsp outRsp;
		int ret;
		
		public GuideQubeUpgradeBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// Sends "guideQubeUpgrade" with the same LatestQubeReq and LatestQubeRsp types that
			// getLatestQube uses. Only this method name tells the two calls apart on the server.
			super(servantName, "guideQubeUpgrade", wupOption);

		}
		
		public LatestQubeReq getReq()
		{
			return inReq;
		}
		
		public void setReq(LatestQubeReq req)
		{
			inReq = req;
		}
		
		public LatestQubeRsp getRsp()
		{
			return outRsp;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		@Override
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				// The prototypes select the decoded types: an Integer for ret and a LatestQubeRsp
				// for the body.
				ret = (Integer)respPacket.getByClass("", 0);
				outRsp = (LatestQubeRsp)respPacket.getByClass("rsp", new LatestQubeRsp());
			}
			else
			{
				// Lookup by key only. A missing entry leaves a null that fails when unboxed into
				// ret.
				ret = (Integer)respPacket.get("");
				outRsp = (LatestQubeRsp)respPacket.get("rsp");
			}
		}
	}
	
	/**
	 * This class provides sync interface to call method getTosTips remotely
	 */
	private static class SyncGetTosTipsMethod extends GetTosTipsBaseMethod
	{
		/**
		 * Same single-permit handoff as the other synchronous methods: the caller waits until
		 * handleFinished or handleError runs.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
		public SyncGetTosTipsMethod(String servantName, AsyncWupOption wupOption)
		{
			super(servantName, wupOption);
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
		protected void handleError(int errorCode, String errorMsg)
		{	
			// The assignment precedes release(), and that order is what lets getWupException see
			// it after the wait.
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}
	
	/**
	 * This callback interface for getTosTips
	 */
	public static interface IGetTosTipsCallback
	{
		public void onGetTosTipsCallback(GetTosTipsResult getTosTipsResult);
	}
	
	/**
	 * This class provides async interface to call method getTosTips remotely
	 */
	private static class AsyncGetTosTipsMethod extends GetTosTipsBaseMethod
	{
		private IGetTosTipsCallback mGetTosTipsCallback;
		public AsyncGetTosTipsMethod(String servantName, AsyncWupOption wupOption, IGetTosTipsCallback getTosTipsCallback)
		{
			super(servantName, wupOption);
			mGetTosTipsCallback = getTosTipsCallback;
		}
		
		@Override
		protected void onError(int errorCode, String errorMsg)
		{
			// Only the error, message and request id are set on this path.
			GetTosTipsResult result = new GetTosTipsResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mGetTosTipsCallback.onGetTosTipsCallback(result);
		}
		
		@Override
		protected void onFinished()
		{
			GetTosTipsResult result = new GetTosTipsResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetTosTipsCallback.onGetTosTipsCallback(result);
		}
	}
	
	/**
	 * The getTosTips's result
	 */
	public static class GetTosTipsResult extends WupBaseResult
	{
    	TOSTipsReq inReq;
    	TOSTipsRsp outRsp;
    	int ret;
    	
    	public GetTosTipsResult()
    	{
    		super();
    	}
    	
    	public GetTosTipsResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public TOSTipsReq getReq()
    	{
    		return inReq;
    	}
    	
    	public GetTosTipsResult setReq(TOSTipsReq req)
    	{
    		inReq = req;
    		return this;
    	}
    	
    	public TOSTipsRsp getRsp()
    	{
    		return outRsp;
    	}
    	
    	public GetTosTipsResult setRsp(TOSTipsRsp rsp)
    	{
    		outRsp = rsp;
    		return this;
    	}
    	
    	public int getRet()
    	{
    		return ret;
    	}
    	
    	public GetTosTipsResult setRet(int ret)
    	{
    		this.ret = ret;
    		return this;
    	}
	}
	
	/**
	 * The base class for method getTosTips
	 */
	private static abstract class GetTosTipsBaseMethod extends AsyncWupMethod
	{
		TOSTipsReq inReq;
		TOSTipsRsp outRsp;
		int ret;
		
		public GetTosTipsBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// "getTosTips" is the remote method name paired with the servant name for this call.
			super(servantName, "getTosTips", wupOption);

		}
		
		public TOSTipsReq getReq()
		{
			return inReq;
		}
		
		public void setReq(TOSTipsReq req)
		{
			inReq = req;
		}
		
		public TOSTipsRsp getRsp()
		{
			return outRsp;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		@Override
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				// V3 packets decode through getByClass with an Integer prototype for ret and a
				// TOSTipsRsp prototype for the body.
				ret = (Integer)respPacket.getByClass("", 0);
				outRsp = (TOSTipsRsp)respPacket.getByClass("rsp", new TOSTipsRsp());
			}
			else
			{
				// A missing entry under the key yields null, and unboxing it into int throws.
				ret = (Integer)respPacket.get("");
				outRsp = (TOSTipsRsp)respPacket.get("rsp");
			}
		}
	}
	
	/**
	 * This class provides sync interface to call method getLatestQube remotely
	 */
	private static class SyncGetLatestQubeMethod extends GetLatestQubeBaseMethod
	{
		/**
		 * Created with no permits so the first acquire waits for a handler.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
		public SyncGetLatestQubeMethod(String servantName, AsyncWupOption wupOption)
		{
			super(servantName, wupOption);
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
		protected void handleError(int errorCode, String errorMsg)
		{	
			// Stored before the permit is released so the waiter observes it.
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}
	
	/**
	 * This callback interface for getLatestQube
	 */
	public static interface IGetLatestQubeCallback
	{
		public void onGetLatestQubeCallback(GetLatestQubeResult getLatestQubeResult);
	}
	
	/**
	 * This class provides async interface to call method getLatestQube remotely
	 */
	private static class AsyncGetLatestQubeMethod extends GetLatestQubeBaseMethod
	{
		private IGetLatestQubeCallback mGetLatestQubeCallback;
		public AsyncGetLatestQubeMethod(String servantName, AsyncWupOption wupOption, IGetLatestQubeCallback getLatestQubeCallback)
		{
			super(servantName, wupOption);
			mGetLatestQubeCallback = getLatestQubeCallback;
		}
		
		@Override
		protected void onError(int errorCode, String errorMsg)
		{
			// The failure result has a null request and response, and ret stays 0.
			GetLatestQubeResult result = new GetLatestQubeResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mGetLatestQubeCallback.onGetLatestQubeCallback(result);
		}
		
		@Override
		protected void onFinished()
		{
			GetLatestQubeResult result = new GetLatestQubeResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetLatestQubeCallback.onGetLatestQubeCallback(result);
		}
	}
	
	/**
	 * The getLatestQube's result
	 */
	public static class GetLatestQubeResult extends WupBaseResult
	{
    	LatestQubeReq inReq;
    	LatestQubeRsp outRsp;
    	int ret;
    	
    	public GetLatestQubeResult()
    	{
    		super();
    	}
    	
    	public GetLatestQubeResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public LatestQubeReq getReq()
    	{
    		return inReq;
    	}
    	
    	public GetLatestQubeResult setReq(LatestQubeReq req)
    	{
    		inReq = req;
    		return this;
    	}
    	
    	public LatestQubeRsp getRsp()
    	{
    		return outRsp;
    	}
    	
    	public GetLatestQubeResult setRsp(LatestQubeRsp rsp)
    	{
    		outRsp = rsp;
    		return this;
    	}
    	
    	public int getRet()
    	{
    		return ret;
    	}
    	
    	public GetLatestQubeResult setRet(int ret)
    	{
    		this.ret = ret;
    		return this;
    	}
	}
	
	/**
	 * The base class for method getLatestQube
	 */
	private static abstract class GetLatestQubeBaseMethod extends AsyncWupMethod
	{
		LatestQubeReq inReq;
		LatestQubeRsp outRsp;
		int ret;
		
		public GetLatestQubeBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// Sends "getLatestQube". guideQubeUpgrade shares these request and response types, so
			// a change to either type affects both calls.
			super(servantName, "getLatestQube", wupOption);

		}
		
		public LatestQubeReq getReq()
		{
			return inReq;
		}
		
		public void setReq(LatestQubeReq req)
		{
			inReq = req;
		}
		
		public LatestQubeRsp getRsp()
		{
			return outRsp;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		@Override
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				// The prototypes decide the decoded types for ret and the LatestQubeRsp body.
				ret = (Integer)respPacket.getByClass("", 0);
				outRsp = (LatestQubeRsp)respPacket.getByClass("rsp", new LatestQubeRsp());
			}
			else
			{
				ret = (Integer)respPacket.get("");
				outRsp = (LatestQubeRsp)respPacket.get("rsp");
			}
		}
	}
	
	/**
	 * This class provides sync interface to call method downloadReport remotely
	 */
	private static class SyncDownloadReportMethod extends DownloadReportBaseMethod
	{
		/**
		 * No initial permits, so waitResponse waits for completion or error.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
		public SyncDownloadReportMethod(String servantName, AsyncWupOption wupOption)
		{
			super(servantName, wupOption);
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
		protected void handleError(int errorCode, String errorMsg)
		{	
			// Set ahead of release() so the thread leaving waitResponse sees the failure.
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}
	
	/**
	 * This callback interface for downloadReport
	 */
	public static interface IDownloadReportCallback
	{
		public void onDownloadReportCallback(DownloadReportResult downloadReportResult);
	}
	
	/**
	 * This class provides async interface to call method downloadReport remotely
	 */
	private static class AsyncDownloadReportMethod extends DownloadReportBaseMethod
	{
		private IDownloadReportCallback mDownloadReportCallback;
		public AsyncDownloadReportMethod(String servantName, AsyncWupOption wupOption, IDownloadReportCallback downloadReportCallback)
		{
			super(servantName, wupOption);
			mDownloadReportCallback = downloadReportCallback;
		}
		
		@Override
		protected void onError(int errorCode, String errorMsg)
		{
			// Only error details and the request id reach the callback on failure.
			DownloadReportResult result = new DownloadReportResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mDownloadReportCallback.onDownloadReportCallback(result);
		}
		
		@Override
		protected void onFinished()
		{
			DownloadReportResult result = new DownloadReportResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mDownloadReportCallback.onDownloadReportCallback(result);
		}
	}
	
	/**
	 * The downloadReport's result
	 */
	public static class DownloadReportResult extends WupBaseResult
	{
    	ReportReq inReq;
    	ReportRsp outRsp;
    	int ret;
    	
    	public DownloadReportResult()
    	{
    		super();
    	}
    	
    	public DownloadReportResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public ReportReq getReq()
    	{
    		return inReq;
    	}
    	
    	public DownloadReportResult setReq(ReportReq req)
    	{
    		inReq = req;
    		return this;
    	}
    	
    	public ReportRsp getRsp()
    	{
    		return outRsp;
    	}
    	
    	public DownloadReportResult setRsp(ReportRsp rsp)
    	{
    		outRsp = rsp;
    		return this;
    	}
    	
    	public int getRet()
    	{
    		return ret;
    	}
    	
    	public DownloadReportResult setRet(int ret)
    	{
    		this.ret = ret;
    		return this;
    	}
	}
	
	/**
	 * The base class for method downloadReport
	 */
	private static abstract class DownloadReportBaseMethod extends AsyncWupMethod
	{
		ReportReq inReq;
		ReportRsp outRsp;
		int ret;
		
		public DownloadReportBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// "downloadReport" is the remote method name, and ReportReq travels under the key
			// "req".
			super(servantName, "downloadReport", wupOption);

		}
		
		public ReportReq getReq()
		{
			return inReq;
		}
		
		public void setReq(ReportReq req)
		{
			inReq = req;
		}
		
		public ReportRsp getRsp()
		{
			return outRsp;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		@Override
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				// The Integer prototype makes ret decode as a number, and the ReportRsp prototype
				// shapes the body.
				ret = (Integer)respPacket.getByClass("", 0);
				outRsp = (ReportRsp)respPacket.getByClass("rsp", new ReportRsp());
			}
			else
			{
				// A null fetched here cannot be unboxed into int ret.
				ret = (Integer)respPacket.get("");
				outRsp = (ReportRsp)respPacket.get("rsp");
			}
		}
	}
	
	/**
	 * This class provides sync interface to call method checkWatchOta remotely
	 */
	private static class SyncCheckWatchOtaMethod extends CheckWatchOtaBaseMethod
	{
		/**
		 * Zero permits mean the caller blocks until a handler runs.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
		public SyncCheckWatchOtaMethod(String servantName, AsyncWupOption wupOption)
		{
			super(servantName, wupOption);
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
		protected void handleError(int errorCode, String errorMsg)
		{	
			// Stored before release, so the failure is visible after acquire returns.
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}
	
	/**
	 * This callback interface for checkWatchOta
	 */
	public static interface ICheckWatchOtaCallback
	{
		public void onCheckWatchOtaCallback(CheckWatchOtaResult checkWatchOtaResult);
	}
	
	/**
	 * This class provides async interface to call method checkWatchOta remotely
	 */
	private static class AsyncCheckWatchOtaMethod extends CheckWatchOtaBaseMethod
	{
		private ICheckWatchOtaCallback mCheckWatchOtaCallback;
		public AsyncCheckWatchOtaMethod(String servantName, AsyncWupOption wupOption, ICheckWatchOtaCallback checkWatchOtaCallback)
		{
			super(servantName, wupOption);
			mCheckWatchOtaCallback = checkWatchOtaCallback;
		}
		
		@Override
		protected void onError(int errorCode, String errorMsg)
		{
			// The request, response and ret stay unset in the error result.
			CheckWatchOtaResult result = new CheckWatchOtaResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mCheckWatchOtaCallback.onCheckWatchOtaCallback(result);
		}
		
		@Override
		protected void onFinished()
		{
			CheckWatchOtaResult result = new CheckWatchOtaResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mCheckWatchOtaCallback.onCheckWatchOtaCallback(result);
		}
	}
	
	/**
	 * The checkWatchOta's result
	 */
	public static class CheckWatchOtaResult extends WupBaseResult
	{
    	WatchOtaReq inReq;
    	WatchOtaRsp outRsp;
    	int ret;
    	
    	public CheckWatchOtaResult()
    	{
    		super();
    	}
    	
    	public CheckWatchOtaResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public WatchOtaReq getReq()
    	{
    		return inReq;
    	}
    	
    	public CheckWatchOtaResult setReq(WatchOtaReq req)
    	{
    		inReq = req;
    		return this;
    	}
    	
    	public WatchOtaRsp getRsp()
    	{
    		return outRsp;
    	}
    	
    	public CheckWatchOtaResult setRsp(WatchOtaRsp rsp)
    	{
    		outRsp = rsp;
    		return this;
    	}
    	
    	public int getRet()
    	{
    		return ret;
    	}
    	
    	public CheckWatchOtaResult setRet(int ret)
    	{
    		this.ret = ret;
    		return this;
    	}
	}
	
	/**
	 * The base class for method checkWatchOta
	 */
	private static abstract class CheckWatchOtaBaseMethod extends AsyncWupMethod
	{
		WatchOtaReq inReq;
		WatchOtaRsp outRsp;
		int ret;
		
		public CheckWatchOtaBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// "checkWatchOta" names the remote method that receives WatchOtaReq.
			super(servantName, "checkWatchOta", wupOption);

		}
		
		public WatchOtaReq getReq()
		{
			return inReq;
		}
		
		public void setReq(WatchOtaReq req)
		{
			inReq = req;
		}
		
		public WatchOtaRsp getRsp()
		{
			return outRsp;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		@Override
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				// Decodes ret through an Integer prototype and the body through a WatchOtaRsp
				// prototype.
				ret = (Integer)respPacket.getByClass("", 0);
				outRsp = (WatchOtaRsp)respPacket.getByClass("rsp", new WatchOtaRsp());
			}
			else
			{
				// A missing key gives null, and the int unboxing then throws.
				ret = (Integer)respPacket.get("");
				outRsp = (WatchOtaRsp)respPacket.get("rsp");
			}
		}
	}
	
	/**
	 * This class provides sync interface to call method checkUpgrade remotely
	 */
	private static class SyncCheckUpgradeMethod extends CheckUpgradeBaseMethod
	{
		/**
		 * Each handler releases one permit, and this starts at zero so the caller waits.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
		public SyncCheckUpgradeMethod(String servantName, AsyncWupOption wupOption)
		{
			super(servantName, wupOption);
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
		protected void handleError(int errorCode, String errorMsg)
		{	
			// Assigned before release so the waiting caller reads it.
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}
	
	/**
	 * This callback interface for checkUpgrade
	 */
	public static interface ICheckUpgradeCallback
	{
		public void onCheckUpgradeCallback(CheckUpgradeResult checkUpgradeResult);
	}
	
	/**
	 * This class provides async interface to call method checkUpgrade remotely
	 */
	private static class AsyncCheckUpgradeMethod extends CheckUpgradeBaseMethod
	{
		private ICheckUpgradeCallback mCheckUpgradeCallback;
		public AsyncCheckUpgradeMethod(String servantName, AsyncWupOption wupOption, ICheckUpgradeCallback checkUpgradeCallback)
		{
			super(servantName, wupOption);
			mCheckUpgradeCallback = checkUpgradeCallback;
		}
		
		@Override
		protected void onError(int errorCode, String errorMsg)
		{
			// The error result holds only code, message and request id.
			CheckUpgradeResult result = new CheckUpgradeResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mCheckUpgradeCallback.onCheckUpgradeCallback(result);
		}
		
		@Override
		protected void onFinished()
		{
			CheckUpgradeResult result = new CheckUpgradeResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mCheckUpgradeCallback.onCheckUpgradeCallback(result);
		}
	}
	
	/**
	 * The checkUpgrade's result
	 */
	public static class CheckUpgradeResult extends WupBaseResult
	{
    	CheckUpgradeReq inReq;
    	CheckUpgradeRsp outRsp;
    	int ret;
    	
    	public CheckUpgradeResult()
    	{
    		super();
    	}
    	
    	public CheckUpgradeResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public CheckUpgradeReq getReq()
    	{
    		return inReq;
    	}
    	
    	public CheckUpgradeResult setReq(CheckUpgradeReq req)
    	{
    		inReq = req;
    		return this;
    	}
    	
    	public CheckUpgradeRsp getRsp()
    	{
    		return outRsp;
    	}
    	
    	public CheckUpgradeResult setRsp(CheckUpgradeRsp rsp)
    	{
    		outRsp = rsp;
    		return this;
    	}
    	
    	public int getRet()
    	{
    		return ret;
    	}
    	
    	public CheckUpgradeResult setRet(int ret)
    	{
    		this.ret = ret;
    		return this;
    	}
	}
	
	/**
	 * The base class for method checkUpgrade
	 */
	private static abstract class CheckUpgradeBaseMethod extends AsyncWupMethod
	{
		CheckUpgradeReq inReq;
		CheckUpgradeRsp outRsp;
		int ret;
		
		public CheckUpgradeBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// "checkUpgrade" is the remote method name for CheckUpgradeReq.
			super(servantName, "checkUpgrade", wupOption);

		}
		
		public CheckUpgradeReq getReq()
		{
			return inReq;
		}
		
		public void setReq(CheckUpgradeReq req)
		{
			inReq = req;
		}
		
		public CheckUpgradeRsp getRsp()
		{
			return outRsp;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		@Override
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				// The Integer and CheckUpgradeRsp prototypes select the decoded types.
				ret = (Integer)respPacket.getByClass("", 0);
				outRsp = (CheckUpgradeRsp)respPacket.getByClass("rsp", new CheckUpgradeRsp());
			}
			else
			{
				// A null under either key cannot become an int ret.
				ret = (Integer)respPacket.get("");
				outRsp = (CheckUpgradeRsp)respPacket.get("rsp");
			}
		}
	}
	
	/**
	 * This class provides sync interface to call method checkCommAppUpgrade remotely
	 */
	private static class SyncCheckCommAppUpgradeMethod extends CheckCommAppUpgradeBaseMethod
	{
		/**
		 * No initial permits, so waitResponse returns only after a handler has released.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
		public SyncCheckCommAppUpgradeMethod(String servantName, AsyncWupOption wupOption)
		{
			super(servantName, wupOption);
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
		protected void handleError(int errorCode, String errorMsg)
		{	
			// Written before release so getWupException sees it after the wait.
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}
	
	/**
	 * This callback interface for checkCommAppUpgrade
	 */
	public static interface ICheckCommAppUpgradeCallback
	{
		public void onCheckCommAppUpgradeCallback(CheckCommAppUpgradeResult checkCommAppUpgradeResult);
	}
	
	/**
	 * This class provides async interface to call method checkCommAppUpgrade remotely
	 */
	private static class AsyncCheckCommAppUpgradeMethod extends CheckCommAppUpgradeBaseMethod
	{
		private ICheckCommAppUpgradeCallback mCheckCommAppUpgradeCallback;
		public AsyncCheckCommAppUpgradeMethod(String servantName, AsyncWupOption wupOption, ICheckCommAppUpgradeCallback checkCommAppUpgradeCallback)
		{
			super(servantName, wupOption);
			mCheckCommAppUpgradeCallback = checkCommAppUpgradeCallback;
		}
		
		@Override
		protected void onError(int errorCode, String errorMsg)
		{
			// Request, response and ret are absent from a failure result.
			CheckCommAppUpgradeResult result = new CheckCommAppUpgradeResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mCheckCommAppUpgradeCallback.onCheckCommAppUpgradeCallback(result);
		}
		
		@Override
		protected void onFinished()
		{
			CheckCommAppUpgradeResult result = new CheckCommAppUpgradeResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mCheckCommAppUpgradeCallback.onCheckCommAppUpgradeCallback(result);
		}
	}
	
	/**
	 * The checkCommAppUpgrade's result
	 */
	public static class CheckCommAppUpgradeResult extends WupBaseResult
	{
    	CommAppUpgradeReq inReq;
    	CommAppUpgradeRsp outRsp;
    	int ret;
    	
    	public CheckCommAppUpgradeResult()
    	{
    		super();
    	}
    	
    	public CheckCommAppUpgradeResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public CommAppUpgradeReq getReq()
    	{
    		return inReq;
    	}
    	
    	public CheckCommAppUpgradeResult setReq(CommAppUpgradeReq req)
    	{
    		inReq = req;
    		return this;
    	}
    	
    	public CommAppUpgradeRsp getRsp()
    	{
    		return outRsp;
    	}
    	
    	public CheckCommAppUpgradeResult setRsp(CommAppUpgradeRsp rsp)
    	{
    		outRsp = rsp;
    		return this;
    	}
    	
    	public int getRet()
    	{
    		return ret;
    	}
    	
    	public CheckCommAppUpgradeResult setRet(int ret)
    	{
    		this.ret = ret;
    		return this;
    	}
	}
	
	/**
	 * The base class for method checkCommAppUpgrade
	 */
	private static abstract class CheckCommAppUpgradeBaseMethod extends AsyncWupMethod
	{
		CommAppUpgradeReq inReq;
		CommAppUpgradeRsp outRsp;
		int ret;
		
		public CheckCommAppUpgradeBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// "checkCommAppUpgrade" names the remote method for CommAppUpgradeReq.
			super(servantName, "checkCommAppUpgrade", wupOption);

		}
		
		public CommAppUpgradeReq getReq()
		{
			return inReq;
		}
		
		public void setReq(CommAppUpgradeReq req)
		{
			inReq = req;
		}
		
		public CommAppUpgradeRsp getRsp()
		{
			return outRsp;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		@Override
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				// The prototypes choose the Integer and CommAppUpgradeRsp types to decode.
				ret = (Integer)respPacket.getByClass("", 0);
				outRsp = (CommAppUpgradeRsp)respPacket.getByClass("rsp", new CommAppUpgradeRsp());
			}
			else
			{
				// A missing value here leaves null, which cannot be unboxed into ret.
				ret = (Integer)respPacket.get("");
				outRsp = (CommAppUpgradeRsp)respPacket.get("rsp");
			}
		}
	}
	
	/**
	 * This class provides sync interface to call method checkBrushUpgrade remotely
	 */
	private static class SyncCheckBrushUpgradeMethod extends CheckBrushUpgradeBaseMethod
	{
		/**
		 * Zero permits make the caller wait for one handler call.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
		public SyncCheckBrushUpgradeMethod(String servantName, AsyncWupOption wupOption)
		{
			super(servantName, wupOption);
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
		protected void handleError(int errorCode, String errorMsg)
		{	
			// Set before release, so it is visible after acquire.
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}
	
	/**
	 * This callback interface for checkBrushUpgrade
	 */
	public static interface ICheckBrushUpgradeCallback
	{
		public void onCheckBrushUpgradeCallback(CheckBrushUpgradeResult checkBrushUpgradeResult);
	}
	
	/**
	 * This class provides async interface to call method checkBrushUpgrade remotely
	 */
	private static class AsyncCheckBrushUpgradeMethod extends CheckBrushUpgradeBaseMethod
	{
		private ICheckBrushUpgradeCallback mCheckBrushUpgradeCallback;
		public AsyncCheckBrushUpgradeMethod(String servantName, AsyncWupOption wupOption, ICheckBrushUpgradeCallback checkBrushUpgradeCallback)
		{
			super(servantName, wupOption);
			mCheckBrushUpgradeCallback = checkBrushUpgradeCallback;
		}
		
		@Override
		protected void onError(int errorCode, String errorMsg)
		{
			// A failure result carries only error data and the request id.
			CheckBrushUpgradeResult result = new CheckBrushUpgradeResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mCheckBrushUpgradeCallback.onCheckBrushUpgradeCallback(result);
		}
		
		@Override
		protected void onFinished()
		{
			CheckBrushUpgradeResult result = new CheckBrushUpgradeResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mCheckBrushUpgradeCallback.onCheckBrushUpgradeCallback(result);
		}
	}
	
	/**
	 * The checkBrushUpgrade's result
	 */
	public static class CheckBrushUpgradeResult extends WupBaseResult
	{
    	BrushUpgradeReq inReq;
    	BrushUpgradeRsp outRsp;
    	int ret;
    	
    	public CheckBrushUpgradeResult()
    	{
    		super();
    	}
    	
    	public CheckBrushUpgradeResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public BrushUpgradeReq getReq()
    	{
    		return inReq;
    	}
    	
    	public CheckBrushUpgradeResult setReq(BrushUpgradeReq req)
    	{
    		inReq = req;
    		return this;
    	}
    	
    	public BrushUpgradeRsp getRsp()
    	{
    		return outRsp;
    	}
    	
    	public CheckBrushUpgradeResult setRsp(BrushUpgradeRsp rsp)
    	{
    		outRsp = rsp;
    		return this;
    	}
    	
    	public int getRet()
    	{
    		return ret;
    	}
    	
    	public CheckBrushUpgradeResult setRet(int ret)
    	{
    		this.ret = ret;
    		return this;
    	}
	}
	
	/**
	 * The base class for method checkBrushUpgrade
	 */
	private static abstract class CheckBrushUpgradeBaseMethod extends AsyncWupMethod
	{
		BrushUpgradeReq inReq;
		BrushUpgradeRsp outRsp;
		int ret;
		
		public CheckBrushUpgradeBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// "checkBrushUpgrade" names the remote method for BrushUpgradeReq.
			super(servantName, "checkBrushUpgrade", wupOption);

		}
		
		public BrushUpgradeReq getReq()
		{
			return inReq;
		}
		
		public void setReq(BrushUpgradeReq req)
		{
			inReq = req;
		}
		
		public BrushUpgradeRsp getRsp()
		{
			return outRsp;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		@Override
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				// The Integer and BrushUpgradeRsp prototypes decide the decoded types.
				ret = (Integer)respPacket.getByClass("", 0);
				outRsp = (BrushUpgradeRsp)respPacket.getByClass("rsp", new BrushUpgradeRsp());
			}
			else
			{
				// Null from a missing key fails on unboxing into ret.
				ret = (Integer)respPacket.get("");
				outRsp = (BrushUpgradeRsp)respPacket.get("rsp");
			}
		}
	}
	
	/**
	 * This class provides sync interface to call method appPluginUpgrade remotely
	 */
	private static class SyncAppPluginUpgradeMethod extends AppPluginUpgradeBaseMethod
	{
		/**
		 * Starts at zero so waitResponse blocks until completion or error.
		 */
		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
		public SyncAppPluginUpgradeMethod(String servantName, AsyncWupOption wupOption)
		{
			super(servantName, wupOption);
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
		protected void handleError(int errorCode, String errorMsg)
		{	
			// Assigned ahead of release so the waiting thread sees it.
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}
		
		public WupException getWupException()
		{
			return mWupException;
		}
	}
	
	/**
	 * This callback interface for appPluginUpgrade
	 */
	public static interface IAppPluginUpgradeCallback
	{
		public void onAppPluginUpgradeCallback(AppPluginUpgradeResult appPluginUpgradeResult);
	}
	
	/**
	 * This class provides async interface to call method appPluginUpgrade remotely
	 */
	private static class AsyncAppPluginUpgradeMethod extends AppPluginUpgradeBaseMethod
	{
		private IAppPluginUpgradeCallback mAppPluginUpgradeCallback;
		public AsyncAppPluginUpgradeMethod(String servantName, AsyncWupOption wupOption, IAppPluginUpgradeCallback appPluginUpgradeCallback)
		{
			super(servantName, wupOption);
			mAppPluginUpgradeCallback = appPluginUpgradeCallback;
		}
		
		@Override
		protected void onError(int errorCode, String errorMsg)
		{
			// On failure req and rsp are null and ret is 0 in the result.
			AppPluginUpgradeResult result = new AppPluginUpgradeResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mAppPluginUpgradeCallback.onAppPluginUpgradeCallback(result);
		}
		
		@Override
		protected void onFinished()
		{
			AppPluginUpgradeResult result = new AppPluginUpgradeResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mAppPluginUpgradeCallback.onAppPluginUpgradeCallback(result);
		}
	}
	
	/**
	 * The appPluginUpgrade's result
	 */
	public static class AppPluginUpgradeResult extends WupBaseResult
	{
    	AppPluginReq inReq;
    	AppPluginRsp outRsp;
    	int ret;
    	
    	public AppPluginUpgradeResult()
    	{
    		super();
    	}
    	
    	public AppPluginUpgradeResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public AppPluginReq getReq()
    	{
    		return inReq;
    	}
    	
    	public AppPluginUpgradeResult setReq(AppPluginReq req)
    	{
    		inReq = req;
    		return this;
    	}
    	
    	public AppPluginRsp getRsp()
    	{
    		return outRsp;
    	}
    	
    	public AppPluginUpgradeResult setRsp(AppPluginRsp rsp)
    	{
    		outRsp = rsp;
    		return this;
    	}
    	
    	public int getRet()
    	{
    		return ret;
    	}
    	
    	public AppPluginUpgradeResult setRet(int ret)
    	{
    		this.ret = ret;
    		return this;
    	}
	}
	
	/**
	 * The base class for method appPluginUpgrade
	 */
	private static abstract class AppPluginUpgradeBaseMethod extends AsyncWupMethod
	{
		AppPluginReq inReq;
		AppPluginRsp outRsp;
		int ret;
		
		public AppPluginUpgradeBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// "appPluginUpgrade" names the remote method for AppPluginReq.
			super(servantName, "appPluginUpgrade", wupOption);

		}
		
		public AppPluginReq getReq()
		{
			return inReq;
		}
		
		public void setReq(AppPluginReq req)
		{
			inReq = req;
		}
		
		public AppPluginRsp getRsp()
		{
			return outRsp;
		}
		
		public int getRet()
		{
			return ret;
		}
		
		@Override
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("req", inReq);
		}

		@Override
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				// The Integer and AppPluginRsp prototypes choose the decoded types.
				ret = (Integer)respPacket.getByClass("", 0);
				outRsp = (AppPluginRsp)respPacket.getByClass("rsp", new AppPluginRsp());
			}
			else
			{
				// A missing entry yields null, which throws when unboxed into int.
				ret = (Integer)respPacket.get("");
				outRsp = (AppPluginRsp)respPacket.get("rsp");
			}
		}
	}
}
