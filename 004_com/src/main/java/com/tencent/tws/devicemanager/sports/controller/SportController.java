/*
 * Coordinates the phone side of running data for one account. A single lazily built instance owns
 * three execution paths. A background HandlerThread does database work. A cached thread pool makes
 * network requests. A main-looper handler receives results from the network manager, the data
 * controller and its own workers, then forwards them to registered message callbacks or starts
 * follow-up steps. Local tracks, records, waypoints and speed data are posted back as numbered
 * messages, and server track lists, details and records are merged into the database. Account
 * changes, watch broadcasts and network reconnection drive the flow: reconnection uploads pending
 * runs, then pushes deletions, then pulls server data, in that order.
 */
package com.tencent.tws.devicemanager.sports.controller;

import TRom.CommAppUpgradeRsp;
import TRom.CommitRunTrackRsp;
import TRom.CommitRunTrackRspItem;
import TRom.ErrorCodeConstant;
import TRom.ErrorStatus;
import TRom.GetRunRecordRsp;
import TRom.GetRunTrackDetailRsp;
import TRom.GetRunTrackDetailRspItem;
import TRom.GetRunTrackListRsp;
import TRom.RomAccountInfo;
import TRom.RomBaseInfo;
import TRom.RunInSpeed;
import TRom.RunRecord;
import TRom.RunTrack;
import TRom.RunTrackData;
import TRom.RunWayPoint;
import TRom.RunningMedal;
import TRom.RunningRecord;
import TRom.RunningSyncData;
import TRom.RunningTrack;
import TRom.RunningWayPoint;
import TRom.SimpleRunTrack;
import TRom.SuccessStatus;
import TRom.TrackInfo;
import TRom.UserMedalItem;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.alvalin.tws.fit.provider.HealthScoreData;
import com.alvalin.tws.fit.provider.PaceData;
import com.alvalin.tws.sport.callback.INetWorkConnectCallback;
import com.alvalin.tws.sport.callback.IWeixinAndQQRefreshCallback;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.aidl.AccountInfo;
import com.tencent.running.data.DayHealth;
import com.tencent.running.data.FitTrack;
import com.tencent.running.data.LocationInfo;
import com.tencent.running.data.Medal;
import com.tencent.running.data.Record;
import com.tencent.running.data.SportsData;
import com.tencent.running.data.Track;
import com.tencent.running.data.TrackHide;
import com.tencent.running.utils.CommonDefine;
import com.tencent.running.utils.DataCalculate;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.running.utils.ErrorStatusCode;
import com.tencent.running.utils.GlobelDef;
import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.running.utils.TransferCode;
import com.tencent.running.utils.TypefaceManager;
import com.tencent.tauth.Tencent;
import com.tencent.tws.common.listener.IMessageCallback;
import com.tencent.tws.devicemanager.commuicate.dma.SendController;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.fit.controller.FitController;
import com.tencent.tws.devicemanager.medal.MedalDBManager;
import com.tencent.tws.devicemanager.medal.MedalListener;
import com.tencent.tws.devicemanager.medal.MedalPuller;
import com.tencent.tws.devicemanager.medal.MedalSharePrefUtils;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.data.DBManager;
import com.tencent.tws.devicemanager.sports.data.FitArrayData;
import com.tencent.tws.devicemanager.sports.data.Gps;
import com.tencent.tws.devicemanager.sports.data.MarkPosition;
import com.tencent.tws.devicemanager.sports.data.SpeedData;
import com.tencent.tws.devicemanager.sports.data.TrackSingleItem;
import com.tencent.tws.devicemanager.sports.data.WayPointCacheManager;
import com.tencent.tws.devicemanager.sports.data.WayPointInfo;
import com.tencent.tws.framework.common.ConnectionStrategy;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gps.kalman.KalmanFilter;
import com.tencent.tws.locationtrack.douglas.GPSDataTransfer;
import com.tencent.tws.locationtrack.douglas.PointsAnalysis;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.update.IUpdateTrack;
import com.tencent.tws.update.IUpdateTrackItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomQuaFactory;

import tws.component.log.TwsLog;

/**
 * Implements the network-connect observer and the account observer. The only constructor is
 * private, so instances come from getInstance, and the constructor registers this object with both
 * sources.
 */
public class SportController implements INetWorkConnectCallback, AccountManager.IAccountObserver{

    private final String TAG = "SportController";
    private final String BINDER_SERVICE_ACTION = "com.tencent.tws.devicemanager.SportService";
    private final String SERVICE_NAME = "com.tencent.tws.devicemanager.sport.SportService";
    private final String THREAD_NAME = "work sport";
    
    private HandlerThread mHandlerThread = null;
    private Handler mWorkHandler = null;
    public Handler mMainHandler = null;
    /**
     * Listeners that traverseHashSet forwards messages to. Because it is a HashSet, a listener
     * added twice is held once, and the order in which listeners are called is not defined.
     */
    private HashSet<IMessageCallback> mMessageCallback = new HashSet<IMessageCallback>();
    private SportDataController mDataController;
    
    public HashMap<String,Medal> mNewlyAllMedalList = new HashMap<String,Medal>();
    public ArrayList<Medal> mNewlyPartMedalList = new ArrayList<Medal>();
    public ArrayList<Medal> mNewlyHistoryList = new ArrayList<Medal>();
    
    private final int STATUS_FAIL = -1;
    private final int STATUS_SUCCESS = 2;
    private final int ONCE_GET_DATA_SIZE = 5;
    /**
     * Number of changed tracks the server still reports as pending, copied from the last
     * track-list response. It starts at 2 before any response arrives.
     */
    private long mChangeLeftSize = 2;
    /**
     * Account id used as the key for nearly every database query here. It starts empty,
     * getCurrentUserIDAndImage sets it, and onLogout sets it to null, after which getCurrentUserID
     * reloads it from the account manager.
     */
    private String mCurrentUserID = "";
    private RomAccountInfo mAccountInfo;
    private String mImagePath = "";
    /**
     * Set to true by queryHomePageData when the local home-page query returns null, and set back
     * to false when it returns data. pullTrackList reads it to decide whether to post message 7
     * when it skips the network.
     */
    private boolean mIsLocalHomePageNull = false;
    private String mNickName;
    
	private FitController mFitController;
    private DeviceBroadcastReceiver mBroadcastReceiver = new DeviceBroadcastReceiver(); 
    private boolean mConnected = false;
    private String mDMQuaString = "";
    /**
     * Runs the network request calls so that neither the main thread nor the single database
     * thread waits on them.
     */
    private ExecutorService mCachedThreadPool = null;
    /**
     * Configured once in the constructor to convert from GPS coordinates. Each use sets a point
     * with coord and then reads it back with convert, so the two calls must not interleave. Both
     * users run on the work thread, which keeps them in sequence.
     */
    private CoordinateConverter converter = null;

    private boolean isAppearOriginalData = false;
    private boolean isProcessIndoorLogic = false;
    private SportRunningWupManager mSportRunningWupManager;
    /**
     * Per-track caches of the map-centering result and of the compressed waypoint list.
     * queryDataFromWayPoint reads from them, and queryDataFromWayPoint and filterWayPointers fill
     * them.
     */
    private WayPointCacheManager mCacheManager;
	/**
	 * Server track ids seen in track-list pages during this process. contains is checked first, so
	 * each id appears once.
	 */
	private ArrayList<String> trackIDArrayList = new ArrayList<String>();
    public Tencent mTencent; 
    private HealthScoreData mHealthScoreData;
    /**
     * Track list kept for UI callers through setArrayTrack, getAllTracks and clearArray. None of
     * the network or database paths here touch it.
     */
    private ArrayList<Track> mArrayList = new ArrayList<Track>();
    private IServiceBinderCallback mBinderCallback;
    private IWeixinAndQQRefreshCallback mWeinAndQQRefreashCallback;
    public enum PULL_RECORD
    {
        PULL_DATA_NONE,
        PULL_DATA_ING,
        PULL_DATA_END
    }
   
    private final int LOAD_DATA_NONE = 1;
    private final int LOAD_DATA_ING = 2;
    private final int LOAD_DATA_DONE = 3;
    /**
     * Lock for the check-and-set of mLoadStatus in loadData. setLoadStatus and getLoadStatus lock
     * the instance instead, so the two do not exclude each other.
     */
    private final byte[] LOAD_SYNC = new byte[0];
    /**
     * Moves from NONE to ING in loadData. The main callback sets DONE on codes 24 and 104 and NONE
     * on code 25, and getServerTrackListSucc returns it to NONE. Only NONE lets a new loadData
     * start.
     */
    private int mLoadStatus = LOAD_DATA_NONE;
    /**
     * When true, handling message 13 also posts message 100 after queuing the home-page query.
     */
    private boolean isHomePagePull = false;
    /**
     * Upper bound of the first sampling band in filterWayPointers. Lists of more than 600 points
     * fall into the every-third-point band.
     */
    private static final int BASE_MAP_WAYPOINT = 600;
    private static final int FILTER_MAX_COUNTS = 3;
    /**
     * Set by setVersionCode from the connected watch version. It is true only after a version
     * starting with "3.2" has been seen, and queryTrackData reads fit tracks only when it is true.
     */
    private boolean isVersion2_0 = false;
    private long mCurrentStartTime;
    /**
     * Timestamp from the last server track-list page. pullTrackList passes it to the next request.
     * It is reset to 0 when the local home page is empty or when a new account with no local data
     * logs in.
     */
    private long mTimeStamp;
    /**
     * Static lock used by getInstance for lazy creation and by pullRecord for its state check.
     * Code 20 and getRunningSyncData also hold it while posting work, but the posted Runnables run
     * later without it.
     */
    public static final byte []  SYNC_STATUS = new byte[0];
    /**
     * Record-pull state. pullRecord moves it from NONE to ING under SYNC_STATUS and refuses to
     * start unless it is NONE. The offline, failure, null-response and success paths set it back
     * to NONE.
     */
    private PULL_RECORD mStateRecord = PULL_RECORD.PULL_DATA_NONE;
    private boolean isClicked = false;
    
    // Dispatches the messages posted to the main looper
    private Handler.Callback mCallback = new Handler.Callback() {
        
        @Override
        public boolean handleMessage(Message msg) {
            
            // Codes fall into four groups. Some start follow-up work, such as queries, network
            // pulls or database updates posted to the work handler. Code 40 shows a toast. The
            // long list near the end is only forwarded to every callback with error 0. Unknown
            // codes are dropped. The callback returns false, so the Handler's own handleMessage
            // also runs, which does nothing for a plain Handler.
            switch(msg.what)
            {
                // Reloads the local track list for the current user. The result comes back as code
                // 4, or as code 9 when both lists are empty.
                case 12:
                {
                    queryTrackData(mCurrentUserID, GlobelDef.getInstance().getContext());
                    break;
                }
                // Queues the local home-page query, whose result arrives later as code 5 or 98. If
                // the home-page pull flag is set, it also posts 100, which cancels the pending 99
                // timeout.
                case 13:
                {
                    queryHomePageData(mCurrentUserID);
                    if(getHomePagePullData()){
                        
                        mMainHandler.sendEmptyMessage(100);
                    }
                    break;
                }
                // Server response to a track commit. It is handled on the work thread because each
                // item updates three tables.
                case 20:
                {
                    final CommitRunTrackRsp commitRunRsp = (CommitRunTrackRsp)msg.obj;
                    synchronized(SYNC_STATUS){
                        
                        mWorkHandler.post(new Runnable() {
                            
                            @Override
                            public void run() {
                                
                                getServerTrackCommitSucc(commitRunRsp);
                            }
                        });
                    }
                    break;
                }
                case 21:
                {
                    getServerTrackCommitFail(msg);
                    break;
                }
                case 22:
                {
                    getServerRecordSucc(msg);
                    break;
                }
                case 23:
                {
                    getServerRecordFail(msg);
                    break;
                }
                case 24:
                {
                    setLoadStatus(LOAD_DATA_DONE);
                    // arg1 and obj are copied into finals before posting. The Looper recycles the
                    // Message after this callback returns, so the Runnable must not read the
                    // Message later.
                    final int resultCode = msg.arg1;
                    final GetRunTrackListRsp rsp = (GetRunTrackListRsp)msg.obj;
                    mWorkHandler.post(new Runnable() {
                        
                        @Override
                        public void run() {
                            
                            getServerTrackListSucc(rsp, resultCode);
                        }
                    });
                    break;
                }
                // Track-list request failed. pullTrackList also posts this code with arg1 -1000
                // when offline. Callbacks learn of it through 93, and loading is reopened so
                // loadData can try again.
                case 25:
                {
                    mMainHandler.sendEmptyMessage(93);
                    setLoadStatus(LOAD_DATA_NONE);
                    break;
                }
                case 28:
                {
                    getRunTrackDetailSucc(msg);
                    break;
                }
                // Shown when getServerRecordFail sees arg1 -1000, which is the offline branch of
                // pullRecord.
                case 40:
                {
                    Context context = GlobelDef.getInstance().getContext();
                    Toast.makeText(context, context.getResources().getString(R.string.network_not_connected),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                // Upgrade answer for the running app. The package URL is logged when present, and
                // the response is forwarded with error 0.
                case 47:
                {
                    CommAppUpgradeRsp updateRsp = (CommAppUpgradeRsp)msg.obj;
                    if(updateRsp != null){
                        
                        TwsLog.d(TAG, "get the Running app path:"+updateRsp.getSPackageURL());
                    }
                    traverseHashSet(msg.what, msg.obj, 0);
                    break;
                }
                case 48:
                {
                    // Same as the plain forwarding cases, except that arg1 is passed on as the
                    // error value.
                    traverseHashSet(msg.what, msg.obj, msg.arg1);
                    break;
                }
                case 49:
                {
                    CommAppUpgradeRsp updateDMRsp = (CommAppUpgradeRsp)msg.obj;
                    if(updateDMRsp != null){
                        
                        TwsLog.d(TAG, "get the DM path:"+updateDMRsp.getSPackageURL());
                    }
                    traverseHashSet(msg.what, msg.obj, 0);
                    break;
                }
                // Reports a failed database insert of running data back to the watch with command
                // 9035. obj must be the Long start time of that run, since it is unboxed here.
                case 54:
                {
                    long time = (Long)msg.obj;
                    sendErrorCode(time, ErrorStatusCode.ERROR_RUNNING_INSERT_DB_FAIL, 9035);
                    break;
                }
                // The server had no more tracks to give, or the detail list was empty. Callbacks
                // get 55 and then 93.
                case 55:
                {
                    traverseHashSet(msg.what, msg.obj, 0);
                    mMainHandler.sendEmptyMessage(93);
                    break;
                }
                case 56:
                {
                    // obj must be an Integer track id. The track is marked as deleted successfully
                    // on the work thread.
                    int trackid = (Integer)msg.obj;
                    updateCurrentTrackDeleteStatus(mCurrentUserID, trackid);
                    break;
                }
                // Marks the track as needing deletion on the server. pushDeleteTrackData then
                // sends it after the next network reconnection.
                case 57:
                {
                    final int trackID = (Integer)msg.obj;
                    mWorkHandler.post(new Runnable() {
                        
                        @Override
                        public void run() {
                            
                            DBManager.getInstance().updateNeedDeleteStatus(mCurrentUserID, trackID, CommonDefine.TRACK_NEED_DELETE);
                        }
                    });
                    break;
                }
                // Posted by queryHomePageData when there is no local home page, so that data is
                // fetched from the server.
                case 60:
                {
                    TwsLog.d(TAG, "MESSAGE_TAKE_NETWORK_DATA");
                    startPullDataFromNetWork();
                    break;
                }
                case 61:
                {
                    commitRunTrackDatas(msg);
                    break;
                }
                // arg1 carries the local track id. The new-medal list found for it is forwarded as
                // code 68 on whatever thread the puller calls back on.
                case 68:
                {
                    int currentTrackId = msg.arg1;
                    MedalPuller.getInstance().startGetNewMedalList(currentTrackId, new MedalListener.OnQueryNewMedalListener() {
                        
                        @Override
                        public void onQueryNewMedal(LinkedHashMap<String, Medal> medalList) {
                            
                            traverseHashSet(68, medalList, 0);
                        }
                    });
                    break;
                }
                // Posted by queryRecord when no local record exists. It starts the first full
                // record pull (index 1), but only when a device id is known.
                case 72:
                {
                    if(!TextUtils.isEmpty(DeviceModelHelper.getInstance().getCurrentDeviceId())){
                        
                        pullRecord(1);
                    }
                    else{
                        
                        TwsLog.d(TAG, "deviceId is empty.");
                    }
                    break;
                }
                // After forwarding, the work thread asks the server for details of the first
                // stored server id. It uses flag 999, so updateRunTrack answers with code 91 and
                // the local id instead of 87.
                case 82:
                {
                    traverseHashSet(msg.what, msg.obj, 0);
                    mWorkHandler.post(new Runnable() {
                        
                        @Override
                        public void run() {
                            
                            ArrayList<String> serverIDList = DBManager.getInstance().queryAllTrackServerID(mCurrentUserID);
                            if(serverIDList != null && serverIDList.size() != 0){
                                
                                String info = serverIDList.get(0);
                                ArrayList<String> transferData = new ArrayList<String>();
                                transferData.add(info);
                                mSportRunningWupManager.getRunTrackDetail(transferData, 999);
                            }
                        }
                    });
                    break;
                }
                case 83:
                case 84:
                {
                    if(mWeinAndQQRefreashCallback != null){
                        
                        mWeinAndQQRefreashCallback.onWeixinAndQQRefresh();
                    }
                    break;
                }
                // A record was stored by getServerRecordSucc. After forwarding it, ten more tracks
                // are requested from the server.
                case 97:
                {
                    traverseHashSet(msg.what, msg.obj, 0);
                    pullTrackList(10);
                    break;
                }
                // Answer to the request made in getDataFromRemote. Removing 99 cancels the
                // 5-second timeout that sendHandlerMessage armed.
                case 100:
                {
                    mMainHandler.removeMessages(99);
                    traverseHashSet(msg.what, msg.obj, 0);
                    break;
                }
                // arg1 is the net run-count difference from getServerRecordSucc. That many tracks
                // are requested with timestamp 0.
                case 101:
                {
                    int counts = msg.arg1;
                    invokeRunningTrackList(counts, 0);
                    break;
                }
                case 104:
                {
                    setLoadStatus(LOAD_DATA_DONE);
                    AccountManager.getInstance().refreshLoginAccessToken();
                    break;
                }
                case 203:
                {
                    queryFitHomePageData(mCurrentUserID);
                    break;
                }
                // Results from local queries and other components that need no local handling.
                // Examples are 4, 5 and 6 from the track queries and 229 from
                // getTrackHideFromTrackID. Each is forwarded unchanged with error 0.
                case 0:
                case 1:
                case 2:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 11:
                case 15:
                case 19:
                case 26:
                case 27:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 41:
                case 42:
                case 44:
                case 45:
                case 46:
                case 50:
                case 51:
                case 52:
                case 53:
                case 58:
                case 59:
                case 66:
                case 67:
                case 69:
                case 70:
                case 71:
                case 73:
                case 74:
                case 75:
                case 76:
                case 77:
                case 81:
                case 85:
                case 86:
                case 87:
                case 88:
                case 89:
                case 90:
                case 91:
                case 92:
                case 93:
                case 94:
                case 95:
                case 96:
                case 98:
                case 99:
                case 102:
                case 103:
                case 105:
                case 106:
                case 107:
                case 108:
                case 109:
                case 110:
                case 229:
                {
                    traverseHashSet(msg.what, msg.obj, 0);
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    };
    
    /**
     * Private so that only getInstance creates the object. The order is needed. The work thread
     * and both handlers must exist before the data controller and the network manager are given
     * mMainHandler, since their results arrive as messages to it. When no account is logged in,
     * the user id stays empty and health data is not created until onAccountUpdate.
     */
    private SportController() {
        registerBTConnectReceiver();
        AccountManager.getInstance().addAccountObserver(this);
        mHandlerThread = new HandlerThread(THREAD_NAME, Process.THREAD_PRIORITY_BACKGROUND);
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper());
        TwsLog.d(TAG, "current thread " + Thread.currentThread().getName());
        // The callback handler is bound to the main looper, so results are handled on the UI
        // thread no matter which thread posted them.
        mMainHandler = new Handler(Looper.getMainLooper(),mCallback);
        converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        //Init the thread Pool
        mCachedThreadPool = Executors.newCachedThreadPool();
        //Init the Data Controller
        mDataController = SportDataController.getInstance();
        mDataController.setUIHandler(mMainHandler);
        mDataController.readSportsDataLoop();
        mDataController.setTestValue(false);
        mFitController = FitController.getInstance();
        setVersionCode();
        TypefaceManager.getInstance();
        mCacheManager = WayPointCacheManager.getInstance();
        mSportRunningWupManager = SportRunningWupManager.getInstance();
        // Network results reach mCallback through this handler.
        mSportRunningWupManager.setReceiveObserver(mMainHandler);
        DeviceTypeController.getInstance().addNetWorkConnectOnserver(this);
        RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        // The user id, health data, stored app version and running QUA are set up only when an
        // account is already logged in.
        if(null != romAccountInfo){
        	String userID = romAccountInfo.getSAccount();
        	getCurrentUserIDAndImage(userID);
        	initHealthScoreData(userID);
        	int version = ApplicationManager.getReleaseVersion(GlobelDef.getInstance().getContext(), "version.ini");
        	TwsLog.d(TAG, "running app:"+version);
        	SharePreferenceUtils.setCurrentVersion(GlobelDef.getInstance().getContext(), version);
        	RomBaseInfo info = mSportRunningWupManager.getRomBaseInfo();
        	if(info != null){
        		
        		String qua = info.getSQUA();
        		SharePreferenceUtils.setRunningQua(GlobelDef.getInstance().getContext(), qua);
        	}
        	
        	
        }
        
    }

    public void setWeixinAndQQRefreashCallback(IWeixinAndQQRefreshCallback callback ){
    	mWeinAndQQRefreashCallback = callback ;
    }
    public void setHomePagePullData(boolean isPull ){
    	
    	isHomePagePull = isPull;
    }
    
    public boolean getHomePagePullData() 
    {
    	return isHomePagePull;
    }
  
    public boolean isVersion2_0() {
		return isVersion2_0;
	}

	/**
	 * Run at start and on each watch connection. A version starting with neither prefix, including
	 * the result when no watch is connected, leaves isVersion2_0 unchanged (false at start).
	 */
	private void setVersionCode(){
    	
    	String version = getWatchVersion();
    	TwsLog.d(TAG, "setVersionCode:"+version);
    	// Example: a watch whose version is reported as "3.1.000123.7" keeps false, and
    	// "3.2.000045.9" sets true. Anything else, including the empty string when no watch is
    	// connected, takes neither branch.
    	if(version.startsWith("3.1")){
    		
    		isVersion2_0 = false;
    	}
    	else if(version.startsWith("3.2")){
    		
    		isVersion2_0 = true;
    	}
    	TwsLog.d(TAG, "setVersionCode:"+version+",isVersion2_0:"+isVersion2_0);
    }
    
    /**
     * Adds each track that the list does not already contain according to Track.equals, keeping
     * the incoming order. A null argument throws NullPointerException in the for-each.
     */
    public void setArrayTrack(ArrayList<Track> tracks){
    	
    	for(Track tk : tracks){
    		
    		if(!mArrayList.contains(tk)){
    			
    			mArrayList.add(tk);
    		}
    	}
    }
    
    public void clearArray(){
    	
        mArrayList.clear();
    }
    
    /**
     * Returns the field itself, so changes made by the caller are seen here, and clearArray
     * empties the caller's reference too.
     */
    public ArrayList<Track> getAllTracks() {
    	    	
        return mArrayList;
    }
    
    public synchronized void setCurrentStartTime(long time){
    	
    	mCurrentStartTime = time;
    }
    
    public synchronized long getCurrentStartTime(){
        
    	return mCurrentStartTime;
    }
    
    public void setClicked(boolean click){
    	
    	isClicked = click;
    }
    
    public boolean getClickedState(){
    	
    	return isClicked;
    }
    private synchronized void setTimeStamp(long timeStamp){
    	
        mTimeStamp = timeStamp;	
    }
    
    private synchronized long getTimeStamp(){
    	
    	return mTimeStamp;
    }
    
    public void setAppearOriginalData(boolean isOriginal){
        
        isAppearOriginalData = isOriginal;
    }
    
    public void setProcessIndoorLogic(boolean isIndoor){
        
        isProcessIndoorLogic = isIndoor;
        // Switching indoor processing on or off also forces the original-data flag to true.
        setAppearOriginalData(true);
    }
    
    
    private synchronized void setChangeLeftSize(long size){
    	
    	TwsLog.d(TAG, "mChangeLeftSize:"+size);
		mChangeLeftSize = size;
	}
    
    public synchronized long getChangeLeftSize(){
    	
    	return mChangeLeftSize;
    }
    private synchronized void setDMQua(String qua){
    	
    	mDMQuaString = qua;
    }
    
    public synchronized void setRomAccountInfo(RomAccountInfo info){
        
        mAccountInfo = info;
    }
    
    public synchronized void setNickName(String name){
    	
    	mNickName = name;
    }
    
    public synchronized String getNickName(){
    	return mNickName;
    }
    
    public static SportController mController = null;

    public void setServiceBinderCallback(IServiceBinderCallback callback){
    	
    	mBinderCallback = callback;
    }
	
    /**
     * After onLogout sets the id to null, the id is read again from the logged-in account. The
     * initial empty string is returned as it is, and null comes back when no account is logged in.
     */
    public synchronized String getCurrentUserID(){
    	
    	if(null == mCurrentUserID){
    		
    		RomAccountInfo info = AccountManager.getInstance().getLoginAccountIdInfo();
    		if(null == info){
    			
    			return null;
    		}
    		mCurrentUserID = info.getSAccount();
    	}
    	return mCurrentUserID;
    }
    
    public synchronized void setCurrentUserId(String userid){
    	
    	TwsLog.d(TAG, "setCurrentUserId:"+userid);
    	mCurrentUserID = userid;
    }
    
    public synchronized void setCurrentImagePath(String url){
    	
    	TwsLog.d(TAG, "setCurrentImagePath:"+url);
    	mImagePath = url;
    }
    
    /**
     * Reads the account manager on every call, unlike getCurrentUserID, which returns the cached
     * id.
     */
    public String getUserId(){
     	
    	RomAccountInfo info = AccountManager.getInstance().getLoginAccountIdInfo();
		if(null == info){
			
			return null;
		}
		else{
			
			return info.getSAccount();
		}
    }
    
    public String getRemoteNickName(){

    	return AccountManager.getInstance().getNickName();
    }
    
    public boolean isAccountLogin() {
    	return TextUtils.isEmpty(mCurrentUserID);
    }

    public synchronized String getCurrentImagePath(){
    	
    	return mImagePath;
    }
    
    public DBManager getDbManager() {
    	return DBManager.getInstance();
    }
    
    /**
     * Runs the database query on the caller's thread, keyed by the cached user id.
     */
    public int getIndoorStatus(int trackID) {
    	return DBManager.getInstance().checkIndoorInTrack(trackID, mCurrentUserID);
    }
    
    public int getMedalCount(int trackId){
    	
    return DBManager.getInstance().checkMedalCountInTrack(trackId, mCurrentUserID);
    }

    /**
     * Drops all pending work and then clears the handler. Every method that later posts to
     * mWorkHandler would throw NullPointerException, so this must only be called once the
     * controller is no longer used.
     */
    public void removeHandler(){
        
        if(mWorkHandler != null){
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkHandler = null;
        }
    }
    
    /**
     * Creates the health data only once. onAccountUpdate sets the field to null first when the
     * account changes, so that a new instance is built for the new user.
     */
    public void initHealthScoreData(String userId){
    	
    	if(null == mHealthScoreData){
    		
    		mHealthScoreData = new HealthScoreData(userId);
    	}
    }
    
    /**
     * Reads the waypoints on the work thread and posts the list as code 103.
     */
    public void getWayPointInfos(final int trackID){
        
        mWorkHandler.post(new Runnable() {
            
            @Override
            public void run() {
                ArrayList<WayPointInfo> wayPoints = DBManager.getInstance().getWayPoint(trackID, "run_waypoint");
                sendMessageToHandler(103, 0, wayPoints);
                
            }
        });
        
    }
    
    /**
     * Messages are dropped if the main handler does not exist yet. Message.obtain takes one from
     * the shared pool instead of allocating.
     */
    private void sendMessageToHandler(int message , int arg1 , Object obj){
        
        if(mMainHandler != null){
            
            Message msg = Message.obtain();
            msg.what = message;
            msg.arg1 = arg1;
            msg.obj = obj;
            mMainHandler.sendMessage(msg);
        }
    }
    
    public void checkAppUpdate(){
    	
    	mSportRunningWupManager.checkCommAppUpgrade();
    }   
 
    /**
     * Returns false only when offline, after posting 25 with arg1 -1000. When online it returns
     * true whether it skips or starts a request. The request is skipped when the saved track-pull
     * flag is set and isCurrentTableEmpty returns false for run_track. Only in that skip case is
     * message 7 posted, and only if the last local home-page query came back null.
     */
    public boolean pullTrackList(final int num){

        boolean result = false;
    	boolean isConnected = NetworkUitls.isNetworkConnected();
    	if(!isConnected){
    		
    		sendMessageToHandler(25, -1000, 0);
    	}
    	else{
	        boolean isPullTrack = SharePreferenceUtils.getPullTrack(GlobelDef.getInstance().getContext());
	        TwsLog.d(TAG, "startPullDataFromNetWork, isPullTrack = " + isPullTrack + ", mIsLocalHomePageNull = " + mIsLocalHomePageNull);
	
	        boolean isDatabaseExistFitTrack = DBManager.getInstance().isCurrentTableEmpty(getCurrentUserID(), "run_track");
	        TwsLog.d(TAG, "isDatabaseExistFitTrack:"+isDatabaseExistFitTrack);
	        if(isPullTrack && !isDatabaseExistFitTrack){
	            
	        	if(mIsLocalHomePageNull){
	
	        		mMainHandler.sendEmptyMessage(7);
	        	}
	        	result = true;
	        }
	        else{
	        	
	        	// The timestamp is 0 after queryHomePageData or onAccountUpdate reset it.
	        	// Otherwise it comes from the last page.
	        	long timeStamp = getTimeStamp();
	        	invokeRunningTrackList(num, timeStamp);
	        	result = true;
	        }
    	}
    	return result;
    }

    public void writeBuffer(String buffer){
        
        mDataController.writeBuffer(buffer);

    }
    
    public void invokeRunningTrackList(final int num,final long time){
    	
    	// The request runs on the pool thread. The manager reports back through the main handler
    	// it was given in the constructor.
    	mCachedThreadPool.execute(new Runnable() {
            
            @Override
            public void run() {
            	mSportRunningWupManager.getRunningTrackList(num, time);
            }
        });
    }
    
    
    public int getDMReleaseVersion() {
    	return ApplicationManager.getReleaseVersion(GlobalObj.g_appContext, "version.ini");
    }
    
    /**
     * Index 1 is the first full pull. It is skipped once the saved pull-record flag is true, and
     * queryRecord clears that flag when no local record exists. When offline, code 23 with -1000
     * is posted and getServerRecordFail turns it into toast 40. With no device id nothing happens
     * and the state is left alone.
     */
    public void pullRecord(final int index){  	
    	
    	String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        if(TextUtils.isEmpty(deviceId)){
            
            TwsLog.d(TAG, "pull record device is null");
        }
        else{
	        boolean isPull = SharePreferenceUtils.getPullRecord(GlobelDef.getInstance().getContext());
	    	
	        if(isPull && index == 1){
	        	
	        	TwsLog.d(TAG, "pullRecord has done");
	        }
	        else{
	        	
	        	boolean isConnected = NetworkUitls.isNetworkConnected();
	        	if(!isConnected){
	        		
	        		sendMessageToHandler(23, -1000, 0);
	        		mStateRecord = PULL_RECORD.PULL_DATA_NONE;
	        	}
	        	else{
	        		
	        		// The check and the change to ING happen under one lock, so two callers cannot
	        		// both start a pull. The state only returns to NONE in the record success,
	        		// failure and null-response paths.
	        		synchronized(SYNC_STATUS){
	        			
		        		if(mStateRecord != PULL_RECORD.PULL_DATA_NONE){
		        			
		        			TwsLog.d(TAG, "the state is not use");
		        			return;
		        		}
		        		else{
		        			
		        			mStateRecord = PULL_RECORD.PULL_DATA_ING;
		        			TwsLog.d(TAG, "start to pull data");
		        			
		        		}
	        		}
	        		mCachedThreadPool.execute(new Runnable() {
	        			
	        			@Override
	        			public void run() {
	
	        				mSportRunningWupManager.getRunningRecord(index);
	        			}
	        		});
	        	}
	        }
        }
    }
    
    /**
     * Called from the constructor with the application context from GlobelDef.
     * unregisterBTConnectReceiver must use the same context and receiver, and calling it twice
     * throws IllegalArgumentException.
     */
    public void registerBTConnectReceiver(){
        
        IntentFilter intent = new IntentFilter();
        intent.addAction("Action.Tws.device_connected");
        intent.addAction("Action.Tws.device_active_disconnected");
        intent.addAction("Action.Tws.device_passive_disconnected");
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        TwsLog.d(TAG, "get the count:"+GlobelDef.getInstance().getCount());
        GlobelDef.getInstance().getContext().registerReceiver(mBroadcastReceiver, intent);
    }
    
    public void unregisterBTConnectReceiver(){
        
        GlobelDef.getInstance().getContext().unregisterReceiver(mBroadcastReceiver);
    }
    
    /**
     * A null callback is ignored. An equal callback is removed and added again, which leaves
     * exactly one entry.
     */
    public void registerMessageCallback(IMessageCallback callback){
    	
    	if(null != callback){
    		
    		if(null != mMessageCallback && mMessageCallback.contains(callback)){
    			
    			mMessageCallback.remove(callback);
    		}
    		mMessageCallback.add(callback);
    		Log.d(TAG,"callback:"+mMessageCallback.size());
    	}
    }
    
    public void unregisterMessageCallback(IMessageCallback callback){
        
        if(null != mMessageCallback && mMessageCallback.contains(callback)){
            
            mMessageCallback.remove(callback);
        }
    }
    
    public long getStartTime(int trackid){
    	
    	return DBManager.getInstance().getStartTimeFromTrack(mCurrentUserID, trackid);
    }
  
    
    /**
     * Maps each track to a TrackInfo, passing 0.0 as the thirteenth constructor argument, and
     * sends the list to the watch with command 9039. The method returns false for empty input and
     * also after sending.
     */
    private boolean sendTrackToWatch(ArrayList<Track> tracks) {
 
        if(null == tracks || tracks.size() == 0){
            
            return false;
        }
        else{
            
            ArrayList<TrackInfo> mArrayList = new ArrayList<TrackInfo>();
            for(Track track : tracks){
                
                TrackInfo info = new TrackInfo(track.getUserid() , track.getTrackid() , track.getStartTime() , track.getEndTime(), 
                        track.getYear() , track.getMonth() , track.getDistance() , track.getDuration() , track.getSteps() ,
                        track.getCalories() , track.getAverageSpeed() , track.getAverageHeartRate() , 0.0 , track.getIndoor() , 
                        track.getLocationCount() , track.getMaxInspeed(),track.getIsDelete(), track.getDeliverStatus(),track.getMedalCount());
                mArrayList.add(info);
            }  
            RunningTrack runningTrack = new RunningTrack(mArrayList);
            SendController.getInstance().sendMsg(9039, runningTrack);
            return false;
        }
              
    }
    
    /**
     * Looks up a single track on the work thread and posts it as code 6. The posted value may be
     * null if the database finds nothing.
     */
    public void getTrackFromTrackID(final String userID,final int trackid){
        
        mWorkHandler.post(new Runnable() {
            
            @Override
            public void run() {
                Track track = DBManager.getInstance().getCurrentTrackFromTrackID(userID,trackid);
                sendMessageToHandler(6, 0, track);
            }
        });
    }

    /**
     * Like getTrackFromTrackID but for the hidden-track row, posted as code 229, which the main
     * callback only forwards.
     */
    public void getTrackHideFromTrackID(final String userID, final int trackid){

        mWorkHandler.post(new Runnable() {

            @Override
            public void run() {
                TrackHide trackHide= DBManager.getInstance().getCurrentTrackHideFromTrackID(userID, trackid);
                TwsLog.d(TAG, "query trackHide:" + trackHide);
                sendMessageToHandler(229, 0, trackHide);
            }
        });
    }

    /**
     * Writes the track on the work thread. The caller gets no success or failure signal.
     */
    public void updateTrack(final Track track){
    	
    	mWorkHandler.post(new Runnable() {
			
			@Override
			public void run() {
				
				DBManager.getInstance().updateRunTrack(track);
			}
		});
    }
public ArrayList<FitTrack> getOnceFitTrackItems(String userID){
        
        return DBManager.getInstance().getOnceFitTrackItems(userID);
    }
    
    /**
     * Fit tracks are read only when the watch reported a 3.2 version. With both lists empty, code
     * 9 is posted with null. Otherwise the lists are grouped for display.
     */
    public void queryTrackData(final String userID, final Context context){
        
        mWorkHandler.post(new Runnable() {

            @Override
            public void run() {
                boolean isSportDataNull = false;
                boolean isFitDataNull = false;
                ArrayList<Track> tracks = getOnceTrackItems(userID);
                ArrayList<FitTrack> fitTracks = null; 
                if(isVersion2_0){
                    
                   fitTracks = getOnceFitTrackItems(userID);
                }
                FitArrayData fitArrayData = new FitArrayData();
                
                if(tracks == null || tracks.size() == 0){
                    
                    isSportDataNull = true;
                }
                if(fitTracks == null || fitTracks.size() == 0){
                    
                    isFitDataNull = true;
                }
                if(isSportDataNull && isFitDataNull){
                    
                    sendMessageToHandler(9, 0, null);
                }
                else{
                    
                    fitArrayData.setFitTracks(fitTracks);
                    fitArrayData.setTracks(tracks);
                    transferTrackUI(fitArrayData, context);
                }
            }
        });
    }

    public ArrayList<Track> getOnceTrackItems(String userID){
        
        return DBManager.getInstance().getOnceTrackItems(userID);
        
    }
    
    /**
     * Groups tracks and fit tracks by year and builds display items, which are posted as code 4.
     * It also saves the start time of the last element of the track list as the pull time, which
     * loadData later sends to the server. If both year maps are empty, it only logs.
     */
    private void transferTrackUI(FitArrayData array, Context context){
        
        if(array != null ){
            
            ArrayList<Track> tracks = array.getTracks();
            Map<Integer, ArrayList<Track>> trackMap = DataCalculate.getYearHashMapData(tracks);
            ArrayList<FitTrack> fitTracks = array.getFitTracks();
            Map<Integer, ArrayList<FitTrack>> fitTrackMap = DataCalculate.getYearFitTrack(fitTracks);
            
            boolean isTrackNull = false;
            boolean isFitTrackNull = false;
            if(null == trackMap || trackMap.size() == 0){
                
                isTrackNull = true;
            }
            if(null == fitTrackMap || fitTrackMap.size() == 0){
                
                isFitTrackNull = true;
            }
            
            if(isTrackNull && isFitTrackNull){
                
                TwsLog.e(TAG, "the hashMap is empty");
            }
            else{
                
                ArrayList<TrackSingleItem> mSingleItems = DataCalculate.getCurrentTrackItems(trackMap,fitTrackMap,context);
                if(tracks != null && tracks.size() != 0){
                    
                    SharePreferenceUtils.setPullTrackTime(GlobelDef.getInstance().getContext(), tracks.get(tracks.size()-1).getStartTime());
                }
                sendMessageToHandler(4, 0, mSingleItems);
            }
        }
    }

    public synchronized void setLoadStatus(int status){
    	
    	mLoadStatus = status;
    }
    
    public synchronized int getLoadStatus(){
    	
    	return mLoadStatus;
    }
    
    /**
     * Returns false without any request when a load is already running or has not been reset. For
     * example, code 24 sets DONE and getServerTrackListSucc later resets it to NONE. Otherwise it
     * asks for ten tracks starting from the saved pull time.
     */
    public boolean loadData(){
        
        boolean result = true;
        synchronized(LOAD_SYNC){
            
            if(mLoadStatus != LOAD_DATA_NONE){
                
                return false;
            }
            mLoadStatus = LOAD_DATA_ING;
        }
        long startTime = SharePreferenceUtils.getPullTrackTime(GlobelDef.getInstance().getContext());
        TwsLog.d(TAG, "load startTime:"+startTime);
        invokeRunningTrackList(10, startTime);
        return result;
    }
    
    public boolean updateTrackWithDeleteStatus(String userID , int trackID , int status){
        
        return DBManager.getInstance().updateTrackWithDelete(userID,trackID,status);
    }
    
    public boolean updateTrackWithHideStatus(String userID , int trackID , int status){

        return DBManager.getInstance().updateTrackWithHide(userID,trackID,status);
    }
    
    public boolean deleteWaypoints(String userID,int trackID){
        
        return DBManager.getInstance().deleteWayPoints(userID,trackID);
    }
    
    /**
     * The server delete runs on the pool. Its callback ignores the result, because deleteDatas
     * already updates the local flags.
     */
    public void deleteTrackItemUploadServer(final String userID, final int trackID){
       
    	mCachedThreadPool.execute(new Runnable() {
            
            @Override
            public void run() {
                mSportRunningWupManager.commitDeleteRunTrack(userID, trackID, new IUpdateTrackItem() {
                    
                    @Override
                    public void onCallback(int count,int status) {
                    }
                });
            }
        });
    }
	
	/**
	 * When no local record exists, the pull-record flag is cleared before posting 72. Without
	 * that, pullRecord(1) would treat the pull as already done and skip it. An existing record is
	 * posted as code 71.
	 */
	public void queryRecord(final String userID){
        
	    mWorkHandler.post(new Runnable() {
	        
	        @Override
	        public void run() {
	
	        	QRomLog.d(TAG,"record:"+"userID="+userID);
	            Record record = DBManager.getInstance().queryRecord(userID);
	            if(record == null){
	            	
	            	SharePreferenceUtils.setPullRecord(GlobelDef.getInstance().getContext(),false);
	            	QRomLog.d(TAG,"local record is null");
	            	mMainHandler.sendEmptyMessage(72);
	            }
	            else{
	            	
	            	sendMessageToHandler(71, 0, record);
	            }
	        }
	    });
	}
	
	/**
	 * The health data is loaded for the requested range and its total score is taken. Steps are
	 * then taken as the highest total among entries whose day time falls inside today's window.
	 * For example, entries for today with 3000 and 5200 steps give 5200, and no entries give 0.
	 * Score and steps are posted together as code 106. mHealthScoreData must have been created by
	 * initHealthScoreData first.
	 */
	public void queryHealthData(final String userID , final long startTime , final long endTime){
		
		mWorkHandler.post(new Runnable() {
			
			@Override
			public void run() {
				int steps = 0;
    			ArrayList<DayHealth> todayData = new ArrayList<DayHealth>();
    			mHealthScoreData.LoadHealthScoreData(userID , startTime , endTime);
    			QRomLog.d(TAG, "startTime:"+startTime+"endTime:"+endTime);
    			int score = mHealthScoreData.getTotalScore();
    			QRomLog.d(TAG, "score:"+score);
    	    	ArrayList<DayHealth> datas = mHealthScoreData.getAllDayHealth();
    	    	// These locals shadow the parameters. From here on, startTime and endTime are
    	    	// today's window from DateFormatUtils, not the requested range.
    	    	long endTime = DateFormatUtils.getTodayDaysTime(System.currentTimeMillis(),0);
    	        long startTime = DateFormatUtils.getTimesmorning(0);
    	    	if(datas != null){
    	    		
    	    		TwsLog.d(TAG, "datas size:"+datas.size());
    	    		for(DayHealth dayHealth :datas){
    	        		
    	        		long time = dayHealth.getDayTime();
    	        		TwsLog.d(TAG, "DayHealth day time:"+time);
    	        		if(time >= startTime && time <= endTime){
    	        			
    		                TwsLog.d(TAG, "add the time data to the array");
    		                todayData.add(dayHealth);
    		            }
    		        }
    	    	}
    	        else{
    	        	
    	        	TwsLog.d(TAG, "get DayHealth is null");
    	        }
    	        for(DayHealth dayHealth : todayData){
    	        	
    	        	int currentStep = dayHealth.getTotalStep();
    	        	if(currentStep>steps){
    	        		
    	        		steps = currentStep;
    	        	}
    	        }
    	        TwsLog.d(TAG, "today's score is:"+score);
    	        TwsLog.d(TAG, "today's step is:"+steps);
    	        PaceData data = new PaceData();
    	        data.setScore(score);
    	        data.setSteps(steps);
    	        sendMessageToHandler(106, 0, data);
			}
		});
	}
	
	/**
	 * pullTrackList returns false only when offline, so code 7 is posted here in that case, in
	 * addition to the 25 that pullTrackList posts itself.
	 */
	public void startPullDataFromNetWork(){

		boolean isOK = pullTrackList(10);
		TwsLog.d(TAG, "startPullDataFromNetWork, isOK = " + isOK);
		if(!isOK){
			
			mMainHandler.sendEmptyMessage(7);
		}
    }
	
	/**
	 * Second step of the reconnect chain. It pushes the pending deletions, and once they report
	 * back it pulls the record and the track list.
	 */
	private void onCallbackUpdateDeleteTrack(){
		
		IUpdateTrack updateDeleteTrack = new IUpdateTrack() {
            
            @Override
            public void update(int status) {
            	pullServerData();
            }
        };
		pushDeleteTrackData(updateDeleteTrack);
	}
	
    /**
     * First step of the reconnect chain. It uploads unsent runs and continues with deletions from
     * the upload callback. When there is nothing to upload, checkAndUploadData moves to the next
     * step itself.
     */
    private void onCallbackUpdateTrack(){
        
        IUpdateTrack updateTrack = new IUpdateTrack() {
            
            @Override
            public void update(int status) {
                onCallbackUpdateDeleteTrack();
            }
        };
        checkAndUploadData(updateTrack);
    }
    
    
    /**
     * Starts the chain only when the network is connected. The chain runs on a pool thread because
     * checkAndUploadData reads the database synchronously.
     */
    private void uploadLocalData(){
        
        if(NetworkUitls.isNetworkConnected()){
            
            mCachedThreadPool.execute(new Runnable() {
                
                @Override
                public void run() {
                    
                    onCallbackUpdateTrack();
                }
            });
            
        }
    }
   
    /**
     * Returns false only for an empty user id, and the query result arrives later. A null result
     * posts 98 and resets the track timestamp to 0. Otherwise the list is posted as code 203.
     */
    public boolean queryFitHomePageData(final String userID){
       
    	boolean result = true;
        
        if(!TextUtils.isEmpty(userID)){
            
            TwsLog.d(TAG, "queryHomePageData start");
            mWorkHandler.post(new Runnable() {
                
                @Override
                public void run() {
                	 ArrayList<FitTrack> tracks = DBManager.getInstance().getHomePageFromFitTrack(userID);
                     if(tracks == null){
                         
                         TwsLog.d(TAG, "queryHomePageData, homePage = null");
                         mMainHandler.sendEmptyMessage(98);
                         setTimeStamp(0);
                     }
                     else{
                         
                         sendMessageToHandler(203, 0, tracks);
                     }
                }
            });
        }
        else{
            
            TwsLog.e(TAG, "queryHomePageData");
            result = false;
        }
    	return result;
    }
   
    /**
     * Returns false only for an empty user id. When the local home page is null, the track-pull
     * flag is cleared before 60 is posted. That order lets pullTrackList, which code 60 reaches,
     * go to the server instead of skipping. The timestamp is reset to 0. Found tracks are posted
     * as code 5.
     */
    public boolean queryHomePageData(final String userID){
        
        boolean result = true;
        
        if(!TextUtils.isEmpty(userID)){
            
            TwsLog.d(TAG, "queryHomePageData start");
            mWorkHandler.post(new Runnable() {
                
                @Override
                public void run() {
                    ArrayList<Track> tracks = DBManager.getInstance().getHomePageFromTrack(userID);
                    if(tracks == null){
                        
                        TwsLog.d(TAG, "queryHomePageData, homePage = null");
                        mMainHandler.sendEmptyMessage(98);
                        mIsLocalHomePageNull = true;
                        SharePreferenceUtils.setPullTrack(GlobelDef.getInstance().getContext(),false);
                        mMainHandler.sendEmptyMessage(60);
                        setTimeStamp(0);
                    }
                    else{
                    	mIsLocalHomePageNull = false;
                        sendMessageToHandler(5, 0, tracks);
                    }
                }
            });
        }

        else{
            
            TwsLog.e(TAG, "queryHomePageData");
            result = false;
        }
        return result;
    }
    
    /**
     * Per-kilometre speed rows for one track are posted as code 19.
     */
    public void queryKmSpeedFromWayPoint(final String userid,final int trackID){
        
        mWorkHandler.post(new Runnable() {
            
            @Override
            public void run() {
                ArrayList<SpeedData> kmSpeedDatas = DBManager.getInstance().getKmSpeedDatas(userid, trackID);  
                sendMessageToHandler(19, 0, kmSpeedDatas);
              
            }
        });
    }
    
    /**
     * callid 4 answers with code 74 and callid 6 with code 76. Any other callid leaves what at 0,
     * so the list is posted as code 0, which the main callback only forwards.
     */
    public void queryInSpeedFromWayPoint(final String userid,final int trackID,final int callid){
        
        mWorkHandler.post(new Runnable() {
            
            @Override
            public void run() {
                ArrayList<SpeedData> inSpeedDatas = DBManager.getInstance().getInSpeedDatas(userid, trackID);
                Message msg = Message.obtain();
                switch(callid)
                {
                    case 4:
                    {
                        msg.what = 74;
                        break;
                    }
                    case 6:
                    {
                        msg.what = 76;
                        break;
                    }
    
                }
                msg.obj = inSpeedDatas;
                mMainHandler.sendMessage(msg);
            }
        });
    }
    
    /**
     * Loads all waypoints, not the subset getWaypointInfos returns, and posts them as code 95.
     */
    public void queryWaypointInfoForHR(final int trackid ){
    	
    	mWorkHandler.post(new Runnable() {
    		
    		@Override
    		public void run() {
    			ArrayList<WayPointInfo> wayPoints = DBManager.getInstance().getAllWayPoint(trackid, "run_waypoint");
    			sendMessageToHandler(95, 0, wayPoints);
    		}
    	});
    }
    
    /**
     * Empty input posts 77. Otherwise each waypoint becomes a marker holding its time and raw
     * latitude and longitude, and the list is posted as code 46. No coordinate conversion is
     * applied to the markers.
     */
    private void transferMarkPosition(ArrayList<WayPointInfo> wayPoints){
        
        if(wayPoints == null || wayPoints.size() == 0){
            
            mMainHandler.sendEmptyMessage(77);
            
        }else{
            ArrayList<MarkPosition> posArrayList = new ArrayList<MarkPosition>();
            for(WayPointInfo wayPoint : wayPoints){
                
                MarkPosition pos = new MarkPosition();
                pos.setTime(wayPoint.getTime());
                LatLng latLng = new LatLng(wayPoint.getLatitude(), wayPoint.getLongtitude());
                pos.setLatlng(latLng);
                posArrayList.add(pos);
            }
            sendMessageToHandler(46, 0, posArrayList);
        }
              
    }
    
    /**
     * Posts the markers first (46 or 77). It then computes the bounding data of the raw waypoints,
     * converts the centre point through the shared converter, and posts spans, centre and zoom as
     * code 2. When PointsAnalysis finds no boundary it only logs, and no code 2 is sent.
     */
    public void setBaiduMapDataToCenter(final int trackid){
        
        mWorkHandler.post(new Runnable() {
            
            @Override
            public void run() {
                ArrayList<WayPointInfo> wayPoints = DBManager.getInstance().getWayPoint(trackid, "run_waypoint");
                transferMarkPosition(wayPoints);
                PointsAnalysis analysis = new PointsAnalysis();
                Gps gpsData = analysis.getBoundary(wayPoints);
                if(gpsData == null){
                    
                    TwsLog.e(TAG, "GPS data is empty");
                }
                else{
                    
                    int fixedLatitudeSpan = analysis.getfixedLatitudeSpan();
                    int fixedLongitudeSpan = analysis.getfixedLongitudeSpan();
                    float iZoom = analysis.getZoom(); 
                    LatLng latLng = new LatLng(gpsData.getWgLat(), gpsData.getWgLon());
                    converter.coord(latLng);
                    LatLng latLngBaidu = converter.convert();
                    Gps centGps = new Gps(latLngBaidu.latitude, latLngBaidu.longitude);
                    GPSDataTransfer transfer = new GPSDataTransfer();
                    transfer.setFixedLatitudeSpan(fixedLatitudeSpan);
                    transfer.setFixedLongitudeSpan(fixedLongitudeSpan);
                    transfer.setGps(centGps);
                    transfer.setiZoom(iZoom);
                    sendMessageToHandler(2, 0, transfer);
                }

            }
        });
        
        
    }
    
    /**
     * Same steps as setBaiduMapDataToCenter, including posting the markers, but the map data is
     * returned instead of posted. It returns null when PointsAnalysis finds no boundary.
     */
    private GPSDataTransfer  getCurrentGPSDataTransfer(ArrayList<WayPointInfo> wayPoints,PointsAnalysis analysis){
        
    	GPSDataTransfer gpsDataTransfer;
        transferMarkPosition(wayPoints);
        Gps gpsData = analysis.getBoundary(wayPoints);
        if(gpsData == null){
        	
        	gpsDataTransfer = null;
        	TwsLog.e(TAG, "GPS data is empty");
        }
        else{
        
        	int fixedLatitudeSpan = analysis.getfixedLatitudeSpan();
        	int fixedLongitudeSpan = analysis.getfixedLongitudeSpan();
        	float iZoom = analysis.getZoom();
        	LatLng latLng = new LatLng(gpsData.getWgLat(), gpsData.getWgLon());
        	TwsLog.d(TAG,"latLng.Lat:"+latLng.latitude+",latLng.Lon:"+latLng.longitude);
        	converter.coord(latLng);
        	LatLng latLngBaidu = converter.convert();
        	TwsLog.d(TAG,"latLngBaidu:"+latLngBaidu);
        	Gps centGps = new Gps(latLngBaidu.latitude, latLngBaidu.longitude);
        	gpsDataTransfer = new GPSDataTransfer();
        	gpsDataTransfer.setFixedLatitudeSpan(fixedLatitudeSpan);
        	gpsDataTransfer.setFixedLongitudeSpan(fixedLongitudeSpan);
        	gpsDataTransfer.setGps(centGps);
        	gpsDataTransfer.setiZoom(iZoom);
        }
        return gpsDataTransfer;
    }
    
    /**
     * Keeps the first point, then walks the middle points against an anchor, which is the last
     * point kept. Point i is kept, and becomes the anchor, only if it is closer to the anchor than
     * point i+1 is. For example, with anchor A, B 10 m away and C 25 m away, B is kept. With B 30
     * m away and C 20 m away, B is dropped and A stays the anchor. The last point is only ever a
     * comparison target. One or two input points give just the first point, and null or empty
     * input gives an empty list.
     */
    private ArrayList<WayPointInfo> getFilterGpsData(ArrayList<WayPointInfo> initwayPoints){
    	
    	ArrayList<WayPointInfo> filterwayPoints = new ArrayList<WayPointInfo>();
    	if(null != initwayPoints && initwayPoints.size() != 0){
    		
    		WayPointInfo temPointInfo = initwayPoints.get(0);
    		filterwayPoints.add(temPointInfo);
    		int size = initwayPoints.size();
    		
    		for(int i = 1; i<size ;i++){
    			
    			if(i == size -1){
    				
    				break;
    			}
    		
    	     	WayPointInfo infoFirst = temPointInfo;	
    	     	LatLng latLngFirst = new LatLng(infoFirst.getLatitude(),infoFirst.getLongtitude());
    			long firstPointTime = infoFirst.getTime();
    			WayPointInfo infoSecond = initwayPoints.get(i);
    			LatLng latLngSecond = new LatLng(infoSecond.getLatitude(),infoSecond.getLongtitude());
    		    long secondPointTime = infoSecond.getTime();
    		    WayPointInfo infoThird = initwayPoints.get(i+1);
    	    	LatLng latLngThird = new LatLng(infoThird.getLatitude(),infoThird.getLongtitude());
    	    	long thirdPointTime = infoThird.getTime();
    	    	
    	    	double disBetweenOne_Two = DataCalculate.calulateDistance(latLngFirst, latLngSecond);
    	    	double disBetweenOne_Three = DataCalculate.calulateDistance(latLngFirst, latLngThird);
    	    	double disBetweenTwo_Three = DataCalculate.calulateDistance(latLngSecond, latLngThird);
    	    	double speedOne = disBetweenOne_Two *1000/(secondPointTime - firstPointTime);
    	    	double speedTwo = disBetweenTwo_Three * 1000/(thirdPointTime - secondPointTime);
    	    	boolean isDistanceSmall = false;
    	    	if(disBetweenOne_Two < disBetweenOne_Three){
    	    		
    	    		isDistanceSmall = true;
    	    	}
    	    	
    	    	if(isDistanceSmall){
    	    		
    	    		filterwayPoints.add(initwayPoints.get(i));
    	    		temPointInfo= infoSecond;
    	    	}
    	    	else{
    	    		
    	    		temPointInfo= infoFirst;
    	    	}
    		}	
        }
    	return filterwayPoints;
    }
    
    public boolean isNeedPullDataFromNewWork(int trackID){
    	
    	return DBManager.getInstance().isTrackIdExistInWayPoint(trackID);
    }
    
    public boolean isCurrentTrackEndTimeZero(int trackID){
    	
    	return DBManager.getInstance().isCurrentTrackEndTimeZero(trackID);
    }
    
    /**
     * Samples points by list size. Up to 600 points keeps every 2nd point. 601 to 1800 keeps every
     * 3rd. 1801 to 3600 keeps every 6th and then passes the result through getResumeList. Above
     * 3600 keeps every 10th and then uses getResumeList too. For example, 1000 points keep indexes
     * 0, 3, … 999, which is 334 points. The result is cached for the track before an empty list is
     * turned into null. wayPoints must not be null.
     */
    private ArrayList<WayPointInfo> filterWayPointers(ArrayList<WayPointInfo> wayPoints,int trackid,PointsAnalysis analysis){
    	
    	 ArrayList<WayPointInfo> composeData = null;
		 int pointSize = wayPoints.size();
		 TwsLog.d(TAG, "compress before size:"+pointSize);
		 ArrayList<WayPointInfo> points = new ArrayList<WayPointInfo>();
		 if(pointSize <601){
    		 for(int i = 0; i<pointSize ; i+=2){
    			 
    			 points.add(wayPoints.get(i));
    		 }
			 composeData = points;
    	 }
    	 else if(pointSize >BASE_MAP_WAYPOINT && pointSize <1801){
    		
    		 for(int i = 0; i<pointSize ; i+=3){
    			 
    			 points.add(wayPoints.get(i));
    		 }
    		 composeData = points;
    	 }
    	 else if(pointSize >1800 && pointSize <3601){
    		 
    		 for(int i = 0; i<pointSize ; i+=6){
    			 
    			 points.add(wayPoints.get(i));
    		 }
    		 composeData = analysis.getResumeList(points);
    	 }
    	 else if(pointSize >3600){
   
    		 for(int i = 0; i<pointSize ; i+=10){
    			 
    			 points.add(wayPoints.get(i));
    		 }
			 composeData = analysis.getResumeList(points);
    	 }
    	 TwsLog.d(TAG, "compress size:"+composeData.size());
    	 mCacheManager.insertCurrentTrackDataToCompressCache(trackid, composeData);
    	 if(composeData == null || composeData.size() == 0){
    		 
    		 composeData = null;
    	 }
    	 return composeData;
    }
    
    /**
     * Posts the newest run across both kinds, comparing only the first item of each list. 108
     * means neither list has data, 109 carries a Track and 110 carries a FitTrack. When the start
     * times are equal, the Track wins.
     */
    public void queryLatestSportData(final String userID){
    	
    	mWorkHandler.post(new Runnable() {
			
			@Override
			public void run() {
				boolean isTrackEmpty = false;
                boolean isFitTrackEmpty = false;
                ArrayList<Track> tracks = getOnceTrackItems(userID);
                ArrayList<FitTrack> fitTracks = getOnceFitTrackItems(userID); 
                if(tracks == null || tracks.size() == 0){
                    
                    isTrackEmpty = true;
                }
                if(fitTracks == null || fitTracks.size() == 0){
                    
                	isFitTrackEmpty = true;
                }
                if(isTrackEmpty && isFitTrackEmpty){
                    
                	sendMessageToHandler(108, 0, null);
                }
                else if(isTrackEmpty && !isFitTrackEmpty){
                	
                	FitTrack fitTrack = fitTracks.get(0);
                	sendMessageToHandler(110, 0, fitTrack);
                }
                else if(!isTrackEmpty && isFitTrackEmpty){
                	
                	Track track = tracks.get(0);
                	sendMessageToHandler(109, 0, track);
                }
                else if(!isTrackEmpty && !isFitTrackEmpty){
                	
                	FitTrack fitTrack = fitTracks.get(0);
                	Track track = tracks.get(0);
                	if(fitTrack.getStartTime() > track.getStartTime()){
                		
                		sendMessageToHandler(110, 0, fitTrack);
                	}
                	else{
                		
                		sendMessageToHandler(109, 0, track);
                	}
                }
			}
		});
    }
    
    /**
     * Uses the cache only when both the map data and the compressed list are present and non-null.
     * Otherwise the raw waypoints go through getFilterGpsData, then a Kalman filter, and then
     * map-data and compression steps. A null map result is still cached and posted, so the next
     * call computes again. No waypoints posts 77 and stops. Code 2 is posted before code 1, so the
     * map is positioned before the line is drawn.
     */
    public void queryDataFromWayPoint(final int trackid){
       
        mWorkHandler.post(new Runnable() {
            
            @Override
            public void run() {
            	
            	long startTime = System.currentTimeMillis();
                TwsLog.d(TAG, "start calculate data =====================");
            	ArrayList<WayPointInfo> composeData = null;
                GPSDataTransfer transfer = null; 
            	if(mCacheManager.isTrackIDInWayPointsCache(trackid) && 
            			(mCacheManager.getCurrentDataFromWayPointsCache(trackid)) != null && 
            			mCacheManager.isTrackIDInCompressCache(trackid) &&
            			mCacheManager.getCurrentDataFromCompressCache(trackid) != null){
            		
            		transfer = mCacheManager.getCurrentDataFromWayPointsCache(trackid);
            		composeData = mCacheManager.getCurrentDataFromCompressCache(trackid);
            	}
            	else{
            	
	                PointsAnalysis analysis = new PointsAnalysis();
	                
	                ArrayList<WayPointInfo> initwayPoints = DBManager.getInstance().getWayPoint(trackid, "run_waypoint");
	                if(null == initwayPoints || initwayPoints.size() == 0){
	                	
	                	TwsLog.d(TAG, "initwayPoints size is 0");
	                	mMainHandler.sendEmptyMessage(77);
	                 	return;
	                }
	                ArrayList<WayPointInfo> filterwayPoints = getFilterGpsData(initwayPoints);
	                if(filterwayPoints == null || filterwayPoints.size() == 0){
	                	
	                	mMainHandler.sendEmptyMessage(77);
	                	return;
	                }
	                KalmanFilter filter = new KalmanFilter();
	                for(WayPointInfo info : filterwayPoints){
	                	
	                	filter.onLoacationUpdata(info);
	                }
	                ArrayList<WayPointInfo> wayPoints = filter.getWayPointInfosData();
	                transfer = getCurrentGPSDataTransfer(wayPoints,analysis);
	                mCacheManager.insertCurrentTrackDataToWayPointsCache(trackid, transfer);
	                composeData = filterWayPointers(wayPoints, trackid, analysis);
            	}
                TwsLog.d(TAG, "end calculate data =====================");
                long endTime = System.currentTimeMillis();
                TwsLog.d(TAG, "calucate the diff time:"+(endTime - startTime));
                sendMessageToHandler(2, 0, transfer);
                sendMessageToHandler(1, 0, composeData);
            }
            
            
        });
        
    }
    
    /**
     * The first caller builds the instance. That registers the broadcast receiver and the
     * observers and starts the work thread, so this should first be called on a thread that may do
     * that setup.
     */
    public static SportController getInstance(){
        
        if(mController == null){
            
            synchronized(SYNC_STATUS){
                
				if (mController == null) {

					mController = new SportController();
				}
			}
        	
        }
        return mController;
    }
    
    /**
     * Clears the need-delete mark on the work thread. deleteDatas uses it after the local delete.
     */
    public void updateNeedChangeTrack(final String userID,final int trackid){
        
        mWorkHandler.post(new Runnable() {
            
            @Override
            public void run() {
                DBManager.getInstance().updateNeedDeleteStatus(userID, trackid, CommonDefine.TRACK_NOT_NEED_DELETE);
            }
        });
    }
    
    /**
     * Removes the run_track row on the work thread without touching waypoints.
     */
    private void deleteCurrentTrack(final String userID,final int trackid){
       
    	mWorkHandler.post(new Runnable() {
            
            @Override
            public void run() {
                DBManager.getInstance().deleteTrackItem(userID, trackid, "run_track");
            }
        });
    }
  
    private void updateCurrentTrackDeleteStatus(final String userID,final int trackid){
        
    	mWorkHandler.post(new Runnable() {
            
            @Override
            public void run() {
                DBManager.getInstance().updateTrackWithDelete(userID, trackid,CommonDefine.ITEM_DELETE_SUCCESS);
            }
        });
    }
    
    /**
     * The server id is read on the caller's thread and requested with flag 0. updateRunTrack then
     * answers with code 87, or 88 if no detail data arrives. The method returns true whether or
     * not an id was found.
     */
    public boolean getRunTrackDetail(String userID, int trackID){
        
        String id = DBManager.getInstance().getServerID(userID, trackID);
        ArrayList<String> transferData = new ArrayList<String>();
        transferData.add(id);
        mSportRunningWupManager.getRunTrackDetail(transferData, 0);
        return true;
    }
    
    /**
     * Index 1 replaces the local record: any existing row is deleted, then the server record is
     * inserted. Success sets the pull flag and posts 97. Index 2 applies only when the net run
     * count grew, as the comment below shows. A null response resets the state at once.
     */
    private void getServerRecordSucc(Message msg){
    	TwsLog.d(TAG, "get record from server");
		// END marks that a response arrived. The state goes back to NONE only after the work
		// thread has finished, so pullRecord calls made in between are refused.
		mStateRecord = PULL_RECORD.PULL_DATA_END;
		final GetRunRecordRsp rspRecord = (GetRunRecordRsp)msg.obj;	
		final int index = msg.arg1;
		if(rspRecord != null ){
			TwsLog.d(TAG, "server is not null");
			mWorkHandler.post(new Runnable() {
			    
			    @Override
			    public void run() {
			        RunRecord runRecord = rspRecord.stRunRecord;
			        Record record = transferRunRecordToRecord(runRecord);
			        Record recordLast = DBManager.getInstance().queryRecord(mCurrentUserID);
		    	    if(index == 1){
		    	    	
		    	    	if(recordLast != null){
		    	    		
		    	    		int res = DBManager.getInstance().deleteRecord(mCurrentUserID);
		    	    		TwsLog.d(TAG, "currentRecord is not null. delete res:"+res);
		    	    	}
		    	    	
		    	    	boolean isInsertRecordOK = DBManager.getInstance().insertRecordValues(record);
			            QRomLog.d(TAG,"insertRecordValues:"+record.getUserid()+" "+record.getCounts()+" "+record.getfDelTotalDistance()+" "+
	                record.getiDelRunCount()+" "+record.getLastDistance()+" "+record.getLastTrackid()+" "+record.getlDelDuration()+" "+
			            record.getMaxCalories()+" "+record.getMaxDistance());
				    	if(isInsertRecordOK){
				    		
				    	    SharePreferenceUtils.setPullRecord(GlobelDef.getInstance().getContext(),true);
				    	    mStateRecord = PULL_RECORD.PULL_DATA_NONE;
				    		sendMessageRecord(record);
				    	}
				    	else{
				    		
				    		mStateRecord = PULL_RECORD.PULL_DATA_NONE;
				    	}
				    	TwsLog.d(TAG, "sportController insert Record:"+isInsertRecordOK);
		    	    }
		    	    else if(index == 2){
		    	    	
		    	    	// Net runs are total runs minus deleted ones. Example: the server has 12
		    	    	// runs with 2 deleted, which nets 10, and local has 9 with 1 deleted,
		    	    	// which nets 8. diffCounts is 2, so the record is updated and 101 asks for
		    	    	// 2 tracks. A missing local record counts as zero, and the raw count must
		    	    	// also have grown.
		    	    	int currentCounts = record.getCounts();
		    	    	int lastCounts = recordLast == null ? 0 : recordLast.getCounts();
		    	    	int currentDeleteCounts = record.getiDelRunCount();
		    	    	int lastDeketeCounts = recordLast == null ? 0 : recordLast.getiDelRunCount();
		    	    	int diffCurrent = currentCounts - currentDeleteCounts;
		    	    	int diffLast = lastCounts - lastDeketeCounts;
		    	    	int diffCounts = diffCurrent - diffLast;
		    	    	boolean isOK = false;
		    	    	boolean isBigger = false;
		    	    	if(diffCounts >0){
		    	    		isOK = true;
		    	    	}
		    	    	if(currentCounts>lastCounts){
		    	    	  
		    	    	 isBigger = true;
		    	    	}
		    	    	if(isOK && isBigger){
		    		    	if(recordLast == null){
		    		    		DBManager.getInstance().insertRecordValues(record);
		    		    	}
		    		    	else{
		    		    		DBManager.getInstance().updateRecord(mCurrentUserID, record);
		    		    	}
				    	    sendMessageRecord(record);
				    	    sendMessageDiffCounts(diffCounts);
			    		}
		    	    	else{
		    	    		
			    	    	TwsLog.d(TAG, "PULL_RECORD_SECOND no data update");
			    	    }
			    	    mStateRecord = PULL_RECORD.PULL_DATA_NONE;
		    	    }
		    	}
		    });
		}
		else{
			
			mStateRecord = PULL_RECORD.PULL_DATA_NONE;
		}
    }

	/**
	 * Code 101 makes the main callback request this many tracks starting from timestamp 0.
	 */
	private void sendMessageDiffCounts(int counts){
    	
   	 	Message msgMessage = Message.obtain();
   	 	msgMessage.what = 101;
   	 	msgMessage.arg1 = counts;
   	 	mMainHandler.sendMessage(msgMessage);
   }
    
    /**
     * Code 97 forwards the record to callbacks and then requests ten tracks.
     */
    private void sendMessageRecord(Record record){
       
   	 	Message msgMessage = Message.obtain();
   	 	msgMessage.what = 97;
   	 	msgMessage.obj = record;
   	 	mMainHandler.sendMessage(msgMessage);
    }
   
    /**
     * Merges two records into a new one and returns null if either is null. Counts and all totals,
     * including the deleted-run totals, are summed. Last distance and its track come from B unless
     * B's distance is 0. Max duration, distance and calories take the larger value. The speed
     * field ends up as the smaller value: for example, B 5.2 and A 4.8 give 4.8. The device id is
     * the current one.
     */
    private Record composeRecord(Record recordA , Record recordB){
    	
    	Record record;
    	if(recordA != null && recordB != null){
    		
    		record = new Record();
  
    	    record.setUserid(recordA.getUserid());
    		record.setCounts(recordA.getCounts()+recordB.getCounts());
    	
    		String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
    		record.setDeviceId(deviceId);
    		
    		double lastDistance = recordB.getLastDistance();
    		int lastDistanceTrackid = recordB.getLastTrackid();
    		if(lastDistance == 0){
    			
    			lastDistance = recordA.getLastDistance();
    			lastDistanceTrackid = recordA.getLastTrackid();
    		}
    		
    		record.setLastDistance(lastDistance);
    		record.setLastTrackid(lastDistanceTrackid);
    		
    	    long maxTime = recordB.getMaxTime();
    	    int maxTime_trackID = recordB.getMaxSpeedTrackid();
    	    if(maxTime < recordA.getMaxTime()){
    	    	
    	    	maxTime = recordA.getMaxTime();
    	    	maxTime_trackID = recordA.getMaxTime_trackId();
    	    }
    	    
    	    record.setMaxTime(maxTime);
    	    record.setMaxTime_trackId(maxTime_trackID);
    	
    	    double maxDistance = recordB.getMaxDistance();
    	    int maxDistanceTrackid = recordB.getMaxDistanceTrackid();
    	    if(maxDistance < recordA.getMaxDistance()){
    	    	
    	    	maxDistance = recordA.getMaxDistance();
    	    	maxDistanceTrackid = recordA.getMaxDistanceTrackid();
    	    }
    	    
    	    record.setMaxDistance(maxDistance);
    	    record.setMaxDistanceTrackid(maxDistanceTrackid);

    	    double maxSpeed =  recordB.getMaxSpeed();
    	    int maxSpeedTrackid =  recordB.getMaxSpeedTrackid();
    	    if(maxSpeed > recordA.getMaxSpeed() && maxSpeed != 0){
    	    	
    	    	maxSpeed = recordA.getMaxSpeed();
    	    	maxSpeedTrackid = recordA.getMaxSpeedTrackid();
    	    }
    	 
    	    record.setMaxSpeed(maxSpeed);
    	    record.setMaxSpeedTrackid(maxSpeedTrackid);
    	
    	    int maxCalories = recordB.getMaxCalories();
    	    int maxCaloriesTrackid = recordB.getMaxCaloriesTrackid();
    	    if(maxCalories < recordA.getMaxCalories()){
    	    	
    	    	maxCalories = recordA.getMaxCalories();
    	    	maxCaloriesTrackid = recordA.getMaxCaloriesTrackid();
			}
    	    
    	    
    	    record.setMaxCalories(maxCalories);
    	    record.setMaxCaloriesTrackid(maxCaloriesTrackid);
			    	
    	    record.setTotalCalories(recordA.getTotalCalories() + recordB.getTotalCalories());
			
    	    record.setTotalCostTime(recordA.getTotalCostTime() + recordB.getTotalCostTime());
    	
    	    record.setTotalDistance(recordA.getTotalDistance() + recordB.getTotalDistance());
    	
    	    record.setfDelTotalDistance(recordA.getfDelTotalDistance() + recordB.getfDelTotalDistance());
    	    
    	    record.setiDelRunCount(recordA.getiDelRunCount()+recordB.getiDelRunCount());
    	
    	    record.setiDelTotalCalories(recordA.getiDelTotalCalories() + recordB.getiDelTotalCalories());
		
    	    record.setlDelDuration(recordA.getlDelDuration() + recordB.getlDelDuration());
    	}
    	else{
    		
    		record = null;
    	}
		return record;
    }
    
    /**
     * Each item pairs a local id with a server id, and pairs with either id empty are skipped. The
     * local id is parsed as a decimal int, so a non-numeric value throws NumberFormatException on
     * the work thread.
     */
    private void getServerTrackCommitSucc(CommitRunTrackRsp commitRunRsp)
	{
		ArrayList<CommitRunTrackRspItem> commitRunRspItem = commitRunRsp.getVRsp();
		for(CommitRunTrackRspItem item : commitRunRspItem){
			
			String clientID = item.getSClientTrackId();
			String serverID = item.getSTrackId();
			if(!TextUtils.isEmpty(clientID) && !TextUtils.isEmpty(serverID)){
				
			    int trackid = Integer.valueOf(clientID);
				String userID = getCurrentUserID();
				TwsLog.e(TAG,"TRACK_COMMIT_SUCCESSFUL this userID:"+userID);
				updateWaypointAndServer(userID, trackid,serverID);
			}
		}
	}
	
	
	private void getServerTrackCommitFail(Message msg){
	
		traverseHashSet(msg.what, msg.obj, 0);
	}

	
	/**
	 * Server tracks shorter than 200 in distance are not stored at all. An unknown server id gets
	 * a local id equal to the start time in seconds: for example, 1500000000123 ms becomes
	 * 1500000000. The server id and the deleted flag are then written even if the insert was
	 * skipped because the track already exists.
	 */
	private void insertRunTrackSingleData(SimpleRunTrack simpleRunTrack){
		
        if(!(simpleRunTrack.fDistance < 200)){
        	
        	String serverID = simpleRunTrack.getSTrackId();
        	int trackid = DBManager.getInstance().getTrackIDAccordingServerID(mCurrentUserID, serverID);
        	boolean isDelete = simpleRunTrack.isDeleted;
        	if(trackid == 0){
        		
        		trackid = (int)(simpleRunTrack.getLStartTime()/1000);
        	}
        	insertSingleRunTrack(simpleRunTrack, trackid,isDelete);
        	DBManager.getInstance().updateServerID(mCurrentUserID, trackid, serverID, isDelete);
        }
	
	}
	
	/**
	 * Nothing is inserted, and false is returned, when the input is null, the id is 0, or the
	 * track already exists. The stored track carries summary fields only, with the three track-map
	 * values set to "0". updateRunTrackItem fills in details later.
	 */
	private boolean insertSingleRunTrack(SimpleRunTrack runTrack , int trackID , boolean isDelete){
		
	    boolean result = false;
	    if(null == runTrack){
	        
	    }
	    else if(DBManager.getInstance().isTrackInCurrentTable(mCurrentUserID, trackID) || trackID == 0){
	        
	    	 TwsLog.d(TAG, "the data is exist");
	    }
	    else{
	     
	        Track track = new Track();
	        track.setDeliverStatus(CommonDefine.DELIVER_STATE_SUCESS);
	        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
	        track.setDeviceId(deviceId);
	        float distance = runTrack.getFDistance();
	        track.setDistance(distance);
	        track.setTrackid(trackID);
	        track.setUserid(mCurrentUserID);
	        int duration = (int)runTrack.getLDuration();
	        track.setDuration(duration);
	        long startTime = runTrack.getLStartTime();
	        track.setStartTime(startTime);
	        int month = DateFormatUtils.getCurrentMonth(runTrack.getLStartTime());
	        track.setMonth(month);
	        int year = DateFormatUtils.getCurrentYear(runTrack.getLStartTime());
	        track.setYear(year);
	        track.setMedalCount(runTrack.getIMedalCount());
	        if(runTrack.bIndoor == 1){
	            
	            TwsLog.d(TAG, "current track is indoor");
	            track.setIndoor(CommonDefine.RUNNING_INDOOR);
	        }
	        else{
	
	            TwsLog.d(TAG, "current track is outdoor");
	            track.setIndoor(CommonDefine.RUNNING_OUTDOOR);
	        }
	        track.setIsDelete(CommonDefine.TRACK_NOT_NEED_DELETE);
	        // The deleted flag from the server overrides the value set on the line before.
	        if (isDelete){
	
	        	track.setIsDelete(CommonDefine.ITEM_DELETE_SUCCESS);
	        }
	        else{
	        	
	        	track.setIsDelete(CommonDefine.ITEM_DELETE_FAIL);
	        }

	        Map<String, String> map = new HashMap<String, String>();
	        map.put("max_heartrate", "0");
	        map.put("range_heartrate", "0");
	        map.put("run_type", "0");
	        track.setTrackMap(map); 
	        result = DBManager.getInstance().insertTrack(track);
	    }
	    return result;
	}
	public boolean sendSuccessResult(long time , int cmd){
		
		return sendSuccessStatus(time , cmd);
	}
	
	
	/**
	 * Returns true as soon as a device is connected and the command has been handed to MsgSender,
	 * not when it is delivered. The send result is only logged.
	 */
	private boolean sendSuccessStatus(long time , final int cmd){
		
		boolean result = false;
		SuccessStatus status = new SuccessStatus(time, 0);
		Device oConnectedDev = DevMgr.getInstance().connectedDev();
		if(null == oConnectedDev){
			
		    TwsLog.d(TAG, "Device connect is null");
		}
		else{
      
		    String content = "start sendSuccessStatus:"+System.currentTimeMillis();
		    TwsLog.d(TAG, content);
		    MsgSender.getInstance().sendCmd(oConnectedDev, cmd, status, new MsgSender.MsgSendCallBack() {
            
			    @Override
			    public void onSendResult(boolean bSuc, long lSendReqId) {
		            
			    	if(!bSuc){
	                
			    		TwsLog.d(TAG, "onSendResult fail:"+cmd);
			    	}
			    	else{
        	            
			    		String endContent = "end sendSuccessStatus:"+System.currentTimeMillis();
			    		TwsLog.d(TAG, endContent);
			    	}
			    }
            
			    @Override
			    public void onLost(int errCode, long sendReqId) {
			    }
           });
		    result = true;
		}
		return result;
	}
	
	/**
	 * The page timestamp and remaining count are saved in memory and in preferences before the
	 * tracks are processed, so the next request continues after this page even if processing
	 * fails. A null response or an empty list posts 55 and ends loading. With tracks, resultCode 0
	 * posts 82, which fetches details, and 13, which refreshes the home page. Any other code posts
	 * 92. It returns true only when tracks were processed.
	 */
	private boolean getServerTrackListSucc(GetRunTrackListRsp rsp ,int resultCode)	{
		
		boolean result = false;
		
		TwsLog.d(TAG, "MESSAGE_SERVER_GET_TRACKLIST_SUCCESS");
		if(null == rsp){
			
		    mMainHandler.sendEmptyMessage(55);
		    SharePreferenceUtils.setPullTrack(GlobelDef.getInstance().getContext(), true);
		    setLoadStatus(LOAD_DATA_NONE);
		    
		}
		else{
		
		    setTimeStamp(rsp.lLastTimeStamp);
		    SharePreferenceUtils.setPullTrackTime(GlobelDef.getInstance().getContext(), rsp.lLastTimeStamp);    
	        setChangeLeftSize(rsp.iChangeRemains);
	        SharePreferenceUtils.setPullTrackSize(GlobelDef.getInstance().getContext(), rsp.iChangeRemains);
		    ArrayList<SimpleRunTrack> runTracks = rsp.getVDatas();
		    TwsLog.d(TAG, "runTracks:"+(runTracks == null ? 0 : runTracks.size()));
		    if(null == runTracks || runTracks.size() == 0 ){
			
		        setLoadStatus(LOAD_DATA_NONE);
		        mMainHandler.sendEmptyMessage(55);
		    }
		    else{
	 
			    for(SimpleRunTrack runTrack : runTracks){
				
		        	String serverId = runTrack.getSTrackId();
		        	if(!trackIDArrayList.contains(serverId)){
		        		
		        		trackIDArrayList.add(serverId);
		        	}
				
		        	insertRunTrackSingleData(runTrack);
		            TwsLog.d(TAG, "runTrack_time:"+runTrack.lStartTime);
		            setLoadStatus(LOAD_DATA_NONE);
	            
		          SharePreferenceUtils.setPullTrack(GlobelDef.getInstance().getContext(), true);

			    }
			    
			    if(resultCode == 0){

			    	mMainHandler.sendEmptyMessage(82);
			    	
			      mMainHandler.sendEmptyMessage(13);
		    	}
		    	else{

		    		mMainHandler.sendEmptyMessage(92);
		    	}
		    	result = true;
		    }
		}
		return result;
	}
	
    
	/**
	 * The state is reset first so that a later pullRecord can start. arg1 -1000 is the offline
	 * signal and becomes toast 40. Other failures are forwarded.
	 */
	private void getServerRecordFail(Message msg){
	    
        mStateRecord = PULL_RECORD.PULL_DATA_NONE;
		if(msg.arg1 == -1000){
		    
		    mMainHandler.sendEmptyMessage(40);
		}
		else{

			traverseHashSet(msg.what, msg.obj, 0);
		}
	}
		
	/**
	 * A null response does nothing. An empty item list posts 55. Otherwise the track data is
	 * passed on with the flag from arg1 (999 or 0). The method returns false on every path.
	 */
	private boolean getRunTrackDetailSucc(Message msg){
		
		GetRunTrackDetailRsp rspDetail = (GetRunTrackDetailRsp)msg.obj;
		if(null != rspDetail){
			
			ArrayList<GetRunTrackDetailRspItem> item  = rspDetail.getVRsp();
			if(item == null || item.size() == 0){
				
				mMainHandler.sendEmptyMessage(55);
			}
			else{

				ArrayList<RunTrackData> runTrackData = new ArrayList<RunTrackData>();
				for(GetRunTrackDetailRspItem rspItem : item){
	
					runTrackData.add(rspItem.getStRunTrackData());
				}
				int flag = msg.arg1;
				updateRunTrack(runTrackData,flag);
			}
		}
		return false;
	}
	
	/**
	 * Commits one run with index 1 on the pool. The callback only logs whether count is 1 and the
	 * status is TRANSFER_OK.
	 */
	private void commitRunTrackDatas(Message msg){
		final SportsData sportData = (SportsData)msg.obj;
		    mCachedThreadPool.execute(new Runnable() {
			
			    @Override
			    public void run() {
				
				    mSportRunningWupManager.commitRunTrackDatas(sportData,new IUpdateTrackItem() {
                    
                    @Override
                    public void onCallback(int count, int status) {
                        if(count == 1 && status == TransferCode.TRANSFER_OK){
                            
                            TwsLog.d(TAG, "transfer data OK");
                        }
                        else{
                            
                            TwsLog.d(TAG, "transfer data fail");
                        }
                        
                    }
                }, 1);
			    }
		    });
	}
	
	/**
	 * All three updates run, even when an earlier one fails. The method returns true only if the
	 * track status, the waypoint status and the server id were all written.
	 */
	private boolean updateWaypointAndServer(String user,int id,String serverID){
		
		boolean result = false;
		boolean isInsertOk = DBManager.getInstance().updateTransferDeliverStatus(user, id, CommonDefine.DELIVER_STATE_SUCESS);
		boolean isWaypoint = DBManager.getInstance().updateWaypointTransferDeliverStatus(user, id, CommonDefine.DELIVER_STATE_SUCESS);
		boolean isServerID = DBManager.getInstance().updateServerID(user, id, serverID);
		if(isInsertOk && isWaypoint && isServerID){
			
			TwsLog.d(TAG, "update data successful");
			result = true;
		}
	    return result;
	}
	
	/**
	 * Nothing is sent when no device is connected, and no send callback is registered.
	 */
	private void sendErrorCode(long time , int errorCode ,final int cmd){
		
		ErrorStatus errorStatus = new ErrorStatus(time, errorCode);
		Device oConnectedDev = DevMgr.getInstance().connectedDev();
		if(null != oConnectedDev){
			
			TwsLog.d(TAG, "sendErrorResult:"+time);
			MsgSender.getInstance().sendCmd(oConnectedDev, cmd, errorStatus, null);
		}
	}
	
	/**
	 * For each detail, the server id is mapped to a local id. The summary track is updated,
	 * waypoints and per-kilometre speeds are inserted, and in-speeds are computed from the
	 * waypoints. The first detail's local id is reported as the latest. Flag 999 posts it as code
	 * 91, other flags post 87, and an empty or null list posts 88 without touching the database.
	 */
	private void updateRunTrack(final ArrayList<RunTrackData> runTrackDatas, final int flag){
		
		if(null != runTrackDatas && runTrackDatas.size() != 0){
	    
		    mWorkHandler.post(new Runnable() {
			
		        @Override
		        public void run() {
			    
		            RunTrack runTrack;
			        ArrayList<RunWayPoint> wayPoints;
			        ArrayList<RunInSpeed> runInSpeeds;
			        for(RunTrackData runTrackData : runTrackDatas){
			        
		                runTrack = runTrackData.getStRunTrack();
		                String serverID = runTrack.getSTrackId();
			            int trackid = DBManager.getInstance().getTrackIDAccordingServerID(mCurrentUserID, serverID);
			            updateRunTrackItem(runTrack, trackid);
				        wayPoints = runTrackData.getVRunWayPoint();
				        insertRunWayPoints(wayPoints, mCurrentUserID,trackid,serverID);
				        runInSpeeds = runTrackData.getVRunInSpeed();
				        insertRunKmSpeed(runInSpeeds,trackid);
				        insertRunInSpeed(wayPoints, runTrack.getFDistance(), runTrack.getBIndoor(), mCurrentUserID, trackid);
				    }
		            int latestTrackid = 0;
		            if(runTrackDatas.size()>0){
		            	RunTrack track = runTrackDatas.get(0).getStRunTrack();
		            	latestTrackid = DBManager.getInstance().getTrackIDAccordingServerID(mCurrentUserID, track.getSTrackId());	
		            }
		            if(flag == 999){
		            	
		            	sendMessageToHandler(91, 0, latestTrackid);
		            }
		            else{
		            	
		            	mMainHandler.sendEmptyMessage(87);
		            }
                }
                });
            }
            else{
            	
            	mMainHandler.sendEmptyMessage(88);
            }
        }
    
        
    /**
     * Indexes of paused points are collected first, so the speed calculation can skip across
     * pauses. An isIndoor value of 1 selects the indoor calculation. Null or empty waypoints
     * return false without writing.
     */
    private boolean insertRunInSpeed(ArrayList<RunWayPoint> wayPoints , float distance, int isIndoor, String userID, int trackID) {
        boolean isInsertOk = false;
        if(wayPoints != null && wayPoints.size() != 0){

        	TwsLog.d(TAG, "Run_log- insertRunInSpeed, trackid=" + trackID + ", userID=" + userID 
        			+ ", isIndoor=" + isIndoor + ", distance=" + distance + ", waypoint.size=" + wayPoints.size());
        	ArrayList<SpeedData> inSpeedDatas = null;
            ArrayList<LocationInfo> locationInfos = SportDataController.getWaypointLocation(wayPoints);
        	ArrayList<Integer> pauseIntegers = new ArrayList<Integer>();
			int isPause = 0;
        	for(int i = 0 ; i < locationInfos.size(); i++){
        	    isPause = locationInfos.get(i).getIsPause();
    			if(isPause == CommonDefine.PAUSE_STATE){
    				pauseIntegers.add(i);
    			}
        	}        
        	if(isIndoor == 1)
        	{
        
        	    inSpeedDatas = DataCalculate.getInspeedForIndoorFix(locationInfos,pauseIntegers, userID, trackID);
        	}
        	else
        	{
        	    inSpeedDatas = DataCalculate.getInspeedForOutdoorFix(locationInfos,pauseIntegers, userID, trackID);
        	}
       
        	isInsertOk = DBManager.getInstance().insertInspeedData(inSpeedDatas,userID,trackID);
       	
        if(!isInsertOk){
        	
        	TwsLog.e(TAG, "[Server -> Phone]insert cur inspeed error!");
         }
        } else {
        	TwsLog.d(TAG, "Run_log- insertRunInSpeed, data error.");
        }
 
        return isInsertOk;
    }
  
    /**
     * Each server entry becomes a row keyed by its kilometre interval and marked as delivered.
     * Null or empty input returns false without writing.
     */
    private boolean insertRunKmSpeed(ArrayList<RunInSpeed> runInSpeeds, int trackID){
        
    	boolean insertKmSpeedData = false;
    	if(runInSpeeds != null && runInSpeeds.size() != 0){
        
	        ArrayList<SpeedData> kmSpeedDatas = new ArrayList<SpeedData>();
	        SpeedData inSpeedData;
	        for(RunInSpeed inSpeed : runInSpeeds){
	            
	            inSpeedData = new SpeedData();
	            inSpeedData.setDeliverStatus(CommonDefine.DELIVER_STATE_SUCESS);
	            inSpeedData.setPerkilimeter(inSpeed.getIKminterval());
	            inSpeedData.setSpeed(inSpeed.getFInspeed());	            
	            Log.d(TAG, "Run_log- insertRunKmSpeed kmSpeed=" + inSpeed.getFInspeed());
	            inSpeedData.setTrackID(trackID);
	            inSpeedData.setUserId(mCurrentUserID);
	            kmSpeedDatas.add(inSpeedData);
	        }
	        insertKmSpeedData = DBManager.getInstance().insertKmSpeedData(kmSpeedDatas, mCurrentUserID, trackID);
    	}
        return insertKmSpeedData;
    }

    /**
     * Runs in order on the work thread. The track is marked deleted and its waypoints removed,
     * then a reset of the need-delete mark is queued, which runs after this Runnable. Code 96 is
     * posted only if the first two steps both succeed. Then the server delete is requested and the
     * local record is adjusted with the deleted track. The method returns true at once, and
     * success is known only through 96.
     */
    public boolean deleteDatas(final String userID , final int trackID){
        
        mWorkHandler.post(new Runnable() {
            
            @Override
            public void run() {
                boolean isOK = updateTrackWithDeleteStatus(userID,trackID,CommonDefine.ITEM_DELETE_SUCCESS);
                TwsLog.d(TAG, "current item is delete:"+isOK);
                boolean isDeleteWaypoints = deleteWaypoints(userID, trackID);
                updateNeedChangeTrack(userID, trackID);
                if(isOK && isDeleteWaypoints){
                    
                    TwsLog.d(TAG, "file delete successful");
                    mMainHandler.sendEmptyMessage(96);
                }
                deleteTrackItemUploadServer(userID, trackID);
                Record record = DBManager.getInstance().queryRecord(userID);
                Track track = DBManager.getInstance().getCurrentTrackFromTrackID(userID,trackID);
                boolean isDeleteOK = DBManager.getInstance().updateDeleteTrack(userID, record, track);
                TwsLog.d(TAG, "start the deleteOK:"+isDeleteOK);

            }
        });
        return true ;
    }
	
    /**
     * Waypoints are not inserted again when some already exist for the track. String coordinates
     * take priority over the float fields when they are non-empty. A malformed string throws
     * NumberFormatException from parseDouble.
     */
    private boolean insertRunWayPoints(ArrayList<RunWayPoint> wayPoints , String userID , int trackID,String serverID){
    	
	    boolean result = false;
	    if(null == wayPoints || wayPoints.size() == 0)
	    {
	    	TwsLog.d(TAG, "insertRunWayPoints, data error.");
	    }
	    else if(DBManager.getInstance().isCurrentWayPointInserted(userID, trackID,"run_waypoint")){
	    	
	    	TwsLog.d(TAG, "insertRunWayPoints, isCurrentWayPointInserted = true");
	    }
	    else
	    {
	        ArrayList<WayPointInfo> wayPointsList = new ArrayList<WayPointInfo>();
	        WayPointInfo wayPoint;
	        for(RunWayPoint runWayPoint : wayPoints){
            
		        wayPoint = new WayPointInfo();
                wayPoint.setUserId(userID);
                wayPoint.setAltitude(runWayPoint.getFAltitude());
                wayPoint.setDeliverStatus(CommonDefine.DELIVER_STATE_SUCESS);
                int heartRate = runWayPoint.getIHeartRate();
                wayPoint.setHeartrate(heartRate);
                float speed = runWayPoint.getFSpeed();
                wayPoint.setInSpeed(speed);
                if(runWayPoint.getIsPause()){
            
		            wayPoint.setIsPause(CommonDefine.PAUSE_STATE);
                }
		        else{
                
		            wayPoint.setIsPause(CommonDefine.UNPAUSE_STATE);
		        }
                String latitud = runWayPoint.getLatitude();
                String longtitude = runWayPoint.getLongitude();
                if(TextUtils.isEmpty(latitud)){
            
		            double fLatitude = runWayPoint.getFLatitude();
                    wayPoint.setLatitude(fLatitude);
                }
                else{
                
		            wayPoint.setLatitude(Double.parseDouble(latitud));
                }
                if(TextUtils.isEmpty(longtitude)){
            
		            double fLongitude = runWayPoint.getFLongitude();
		            wayPoint.setLongtitude(fLongitude);
                }
                else{
                
		            wayPoint.setLongtitude(Double.parseDouble(longtitude));
                }
                wayPoint.setTime(runWayPoint.getLTime());
		        wayPoint.setTrackid(trackID);
                wayPointsList.add(wayPoint);
            }

            result = DBManager.getInstance().insertWayPoint(userID, wayPointsList);
	    }
	
	    return result;
	}

	/**
	 * Only existing tracks with a non-zero id are updated. Otherwise false is returned. The max
	 * speed is truncated to an int.
	 */
	private boolean updateRunTrackItem(RunTrack runTrack , int trackID){
	    
        boolean result = false;
	    if(null == runTrack){
	        
	    }
        else if(!DBManager.getInstance().isTrackInCurrentTable(mCurrentUserID, trackID) || trackID == 0){
            
        	 TwsLog.d(TAG, "");
        }
        else{
        
	        Track track = new Track();
	        int averageHeartRate = runTrack.getIAverageHeartRate();
	        track.setAverageHeartRate(averageHeartRate);
	        float averageSpeed = runTrack.getFAverageSpeed();
	        track.setAverageSpeed(averageSpeed);
	        int calores = runTrack.getICalories();
        
	        track.setCalories(calores);
	        track.setDeliverStatus(CommonDefine.DELIVER_STATE_SUCESS);
	        float distance = runTrack.getFDistance();
	        track.setDistance(distance);
	        track.setTrackid(trackID);
	        track.setUserid(mCurrentUserID);
	        int duration = (int)runTrack.getLDuration();
	        track.setDuration(duration);
	        long startTime = runTrack.getLStartTime();
	        track.setStartTime(startTime);
	        long endTime = runTrack.getLEndTime();
	        track.setEndTime(endTime);
	        int month = DateFormatUtils.getCurrentMonth(runTrack.getLStartTime());
	        track.setMonth(month);
	        int year = DateFormatUtils.getCurrentYear(runTrack.getLStartTime());
	        track.setYear(year);
	        int indoor = runTrack.getBIndoor();
	        if(indoor == 1){
	            
	            track.setIndoor(CommonDefine.RUNNING_INDOOR);
	        }
	        else{
	
	            track.setIndoor(CommonDefine.RUNNING_OUTDOOR);
	        }
	        int locationCount = runTrack.getILocationCount();
	        track.setLocationCount(locationCount);
	        int medalCount = runTrack.getIMedalCount();
	        track.setMedalCount(medalCount);
	        int steps = runTrack.getISteps();
	        track.setSteps(steps);
	        int maxInspeed = (int)runTrack.getFMaxSpeed();
	        track.setMaxInspeed(maxInspeed);
	        byte[] extender = runTrack.extend;
	        if(extender==null || extender.length<=0){
	            
	        }
	        else{
	            Map<String, String> map = new HashMap<String, String>();
	            // The extension bytes are decoded with the platform default charset and split on
	            // '#'. The parts map in order to max_heartrate, range_heartrate and run_type. For
	            // example, "180#120-160#1" gives three entries. The payload must hold at most
	            // three parts, since key has only three slots.
	            String content = new String(extender);
	            String [] key = new String[3];
	            String [] value = content.split("#");
	            int length = value.length;
	            key[0] = "max_heartrate";
	            key[1] = "range_heartrate";
	            key[2] = "run_type"; 
	            for(int i = 0 ; i < length ;i++){
	                
	                map.put(key[i],value[i]);
	            }
	            track.setTrackMap(map);
	        } 
		result = DBManager.getInstance().updateRunTrack(track);
        }
        return result;
	}
    
    /**
     * Iterates the live set on the calling thread, mostly the main thread. Registering or removing
     * a callback from inside onHandlerCallback would throw ConcurrentModificationException.
     */
    private void traverseHashSet(int what , Object obj , int error){

    	if(mMessageCallback.size()>0){
    		
    		Iterator<IMessageCallback> it = mMessageCallback.iterator();
    		while(it.hasNext()){
    			
    			final IMessageCallback callback = it.next();
    			if(callback != null){
    			  callback.onHandlerCallback(what, obj, error);
    			}
    		}
    	}
    }
    
    /**
     * Copies every record field into a RunningRecord and sends it to the watch with command 9031.
     * A null record sends nothing.
     */
    private void sendRecord(Record record){
    	
    	if(null != record){
    		
	    	RunningRecord runningRecord = new RunningRecord(record.getUserid(),record.getCounts(),record.getTotalCostTime(),
	    			record.getTotalDistance(),record.getMaxCalories(),record.getMaxCaloriesTrackid(),record.getTotalCalories(),
	    			record.getMaxDistance(),record.getMaxDistanceTrackid(),record.getMaxSpeed(),record.getMaxSpeedTrackid(),
	    			record.getLastDistance(),record.getLastTrackid(),record.getMaxTime(),record.getMaxTime_trackId(),
	    			record.getiDelRunCount(),record.getlDelDuration(),record.getfDelTotalDistance(),record.getiDelTotalCalories());
	    	SendController.getInstance().sendMsg(9031, runningRecord);
    	}
    }
    
    /**
     * Reads the record on the caller's thread and sends it only when one exists.
     */
    public void sendGetRecordCommand(){
    	
    	Record record = DBManager.getInstance().queryRecord(mCurrentUserID);
    	if(record != null){
    		
    		sendRecord(record);
    	}
    }
    
    /**
     * Each best-run entry refers to a server track id, which is mapped to a local id through the
     * database. An id that is not stored locally maps to whatever getTrackIDAccordingServerID
     * returns for a miss, which other code here treats as 0. The nested last, max-calory,
     * max-speed, max-duration and max-distance records must be non-null.
     */
    public Record transferRunRecordToRecord(RunRecord record){
    	
    	Record rd;
        if(null == record){
            
            rd = null;
        }
        else{
        
	        rd = new Record();
	        rd.setCounts(record.getIRunCount());
	        rd.setLastDistance(record.getStLastTrackRecord().getFLastDistance());
	        String serverID = record.getStLastTrackRecord().getSTrackId();
	        String userID = mCurrentUserID;
	        int trackId = DBManager.getInstance().getTrackIDAccordingServerID(userID, serverID);
	        rd.setLastTrackid(trackId);
	        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
	        rd.setDeviceId(deviceId);
	        rd.setMaxCalories(record.getStMaxCaloryOnceRecord().getIMaxCaloryOnce());
	        String maxCaloryServerID = record.getStMaxCaloryOnceRecord().getSTrackId();
	        int MaxtrackId = DBManager.getInstance().getTrackIDAccordingServerID(userID, maxCaloryServerID);
	        rd.setMaxCaloriesTrackid(MaxtrackId);
	        rd.setMaxSpeed(record.getStMaxSpeedRecord().getFMaxSpeed());
	        String maxSpeed = record.getStMaxSpeedRecord().getSTrackId();
	        int MaxSpeed = DBManager.getInstance().getTrackIDAccordingServerID(userID, maxSpeed);
	        rd.setMaxSpeedTrackid(MaxSpeed);
	        rd.setMaxTime(record.getStMaxDurationRecord().getLMaxDuration());
	        String maxTime = record.getStMaxDurationRecord().getSTrackId();
	        int MaxTime = DBManager.getInstance().getTrackIDAccordingServerID(userID, maxTime);
	        rd.setMaxTime_trackId(MaxTime);
	        rd.setTotalCalories(record.iTotalCalories);
	        rd.setTotalCostTime((int)record.getLDuration());
	        rd.setUserid(userID);
	        rd.setTotalDistance(record.ftotalDistance);
	        rd.setMaxDistance(record.getStMaxDistanceRecord().getFMaxDistance());
	        String maxDistance = record.getStMaxDistanceRecord().getSTrackId();
	        int MaxDistance = DBManager.getInstance().getTrackIDAccordingServerID(userID, maxDistance);
	        rd.setMaxDistanceTrackid(MaxDistance);
	        rd.setfDelTotalDistance(record.fDelTotalDistance);
	        rd.setiDelRunCount(record.iDelRunCount);
	        rd.setiDelTotalCalories(record.iDelTotalCalories);
	        rd.setlDelDuration(record.lDelDuration);
        }
		return rd;
    }
	
    /**
     * Returns "" with no connected device or no device info, and the raw value when it is shorter
     * than 8 characters. Otherwise the last six characters, the one before them and the rest are
     * joined with the build number. For example, "31000123" with build "7" gives "3.1.000123.7".
     */
    public String getWatchVersion(){
        
        Device oConnectedDev = DevMgr.getInstance().connectedDev();
        String strVerResult = "";
        if (oConnectedDev != null) {
            WatchDeviceInfo info = WatchDeviceInfoHelper.getInstance().getWatchDeviceInfo(oConnectedDev);
            if(null != info){
                
            	String tosVer = info.m_strTosVer;
                String buildNo = info.m_strBuildNo;
                int verLength = tosVer.length();
                if(verLength < 8){
                	
                	strVerResult = tosVer;
                }
                else{
                	
	                String tosVerThird = tosVer.substring(verLength-6,verLength);
	                String tosVerSecond = tosVer.substring(verLength-7, verLength-6);
	                String tosVerBig = tosVer.substring(0, verLength-7);
	    	        strVerResult = tosVerBig+"."+tosVerSecond+"."+tosVerThird+"."+buildNo;
                }
            }
        }
        return strVerResult;
    }
    
    /**
     * Uses the last connected device, which may differ from the current one, and returns "" when
     * there is none.
     */
    public String getWatchDeviceId() {
    	Device device = DevMgr.getInstance().lastConnectedDev();
    	return (device == null) ? "" : device.devString();
    }
    
    /**
     * Status -1 posts 52 after 2 seconds, and status 2 posts 51 at once. Any other status posts
     * nothing. The method returns true in every case.
     */
    public boolean invokeDMConnectDMA(){
    	
    	int status = SendController.getInstance().invokeDMconnectDMA();
    	if(status == -1){
    		
    		mMainHandler.sendEmptyMessageDelayed(52, 2000);
    	}
    	else if(status == 2){
    		
    		mMainHandler.sendEmptyMessage(51);
    	}
    	return true;
    }
    
    public String getDMQUA(){
    	
    	return QRomQuaFactory.buildQua(GlobalObj.g_appContext);
    }
    
    public boolean  getDMConnectDMAState(){
    	
    	return ConnectionStrategy.getInstance().isConnected();
    }
    
    /**
     * An empty id falls back to the logged-in account, and the method returns without changes if
     * that is missing too. The account, head image, nickname and QUA are cached. The id is also
     * saved as the last login account, so onAccountUpdate must read that value before calling
     * here.
     */
    private void getCurrentUserIDAndImage(String id){
            
    	String userId = id;
        if(TextUtils.isEmpty(id)){
            
    		RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
            if(romAccountInfo == null){
                
                return ;
            }
            String userID = romAccountInfo.getSAccount(); 
            if(TextUtils.isEmpty(userID)){
                
                return;
            }
            userId = userID;
        }
        setCurrentUserId(userId);
        String urlPath = AccountManager.getInstance().getHeadImgPath();
        setCurrentImagePath(urlPath);
        String nickName = AccountManager.getInstance().getNickName();
        setNickName(nickName);
        String qua = getDMQUA();
        setDMQua(qua);
        TwsLog.d(TAG,"get DM qua:"+qua);
        String lastUserID = SharePreferenceUtils.getUserLoginAccount(GlobelDef.getInstance().getContext());
        if(lastUserID.equals(userId)){
            
        }
        else{
            
            TwsLog.d(TAG, "save the new account");
            SharePreferenceUtils.setUserLoginAccount(GlobelDef.getInstance().getContext(), userId);
        }
        mFitController.setUserId(userId);
    }
    
    /**
     * Both deletes run even if the first fails. The method returns true only when both succeed.
     */
    public boolean deleteTrackItem(String userID , int trackID){
        
        boolean isTrackDelete = DBManager.getInstance().deleteTrackItem(userID, trackID, "run_track");
        boolean isWaypointsDelete = DBManager.getInstance().deleteWayPoints(userID, trackID);
        
        return isTrackDelete && isWaypointsDelete;
    }
    
    /**
     * Arms the 5-second 99 timeout before asking the watch for data with command 9032. Code 100
     * cancels the timeout when the answer arrives. The method returns the send result.
     */
    public boolean getDataFromRemote() {
    	
    	ErrorStatus errorStatus = new ErrorStatus(System.currentTimeMillis(), ErrorCodeConstant.ERROR_RUNNING_BROADCAST_FAIL);
    	String logContent = "getDataFromRemote:"+System.currentTimeMillis();
    	sendHandlerMessage(99);

    	return SendController.getInstance().sendMsg(9032, errorStatus);
    }
    
    /**
     * Posts an empty message with code what after 5000 ms.
     */
    private void sendHandlerMessage(int what){
    	
    	Message msg = Message.obtain();
    	msg.what = what;
    	mMainHandler.sendEmptyMessageDelayed(what, 5000); 
    }
    
    /**
     * Copies the account fields into the type used by the running service, and returns null when
     * no account is logged in.
     */
    public AccountInfo getAccountInfoData(){
        
        RomAccountInfo info = AccountManager.getInstance().getLoginAccountIdInfo();
        AccountInfo inAccountInfo;
        if(null == info){

            inAccountInfo = null;
        }
        else{

            inAccountInfo = new AccountInfo();
            inAccountInfo.seteRomAccountType(info.getERomAccountType());
            inAccountInfo.seteRomTokenType(info.getERomTokenType());
            inAccountInfo.setiTokenAppId(info.getITokenAppId());
            inAccountInfo.setsAccount(info.getSAccount());
            inAccountInfo.setsUnionId(info.getSUnionId());
            inAccountInfo.setsAccountToken(info.getSAccountToken());
        }

        return inAccountInfo;
    }
    
    public boolean isCurrentTrackExist(String userID ,int trackid){
        
        return DBManager.getInstance().isTrackInCurrentTable(userID, trackid);
    }
    

    
    /**
     * Reads the current user's track list on the work thread and sends it only when it is
     * non-empty.
     */
    public void sendTracksToWatch(){
        
    	mWorkHandler.post(new Runnable() {
            
            @Override
            public void run() {
                ArrayList<Track> tracks =DBManager.getInstance().getOnceTrackItems(mCurrentUserID);
                if(tracks != null && tracks.size() != 0){
                    
                    sendTrackToWatch(tracks);
                }
            }
        });
    }
    
    /**
     * Runs on the main thread. A watch connection re-reads the version so isVersion2_0 follows the
     * watch. Bluetooth on posts 51 and off posts 52. Disconnect actions are received but change
     * nothing.
     */
    class DeviceBroadcastReceiver extends BroadcastReceiver{

        @Override 
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("Action.Tws.device_connected")) {

               setVersionCode();
            }
            else if(action.equals("Action.Tws.device_active_disconnected")
                    || action.equals("Action.Tws.device_passive_disconnected")){

                
            }
            if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
                
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 
                        BluetoothAdapter.ERROR);
                switch (state) {
                
                    case BluetoothAdapter.STATE_ON:{
                        
                        mMainHandler.sendEmptyMessage(51);
                    }  
                    break;  
                case BluetoothAdapter.STATE_OFF:{ 

                	mMainHandler.sendEmptyMessage(52);
                }  
                break;  
            }
            }
        }
    }
    /**
     * Commits each unsent run, passing its list index. The callback that reports count size-1
     * continues the chain. For example, three runs use indexes 0, 1 and 2, and the callback with
     * count 2 calls update. With nothing to upload, it goes straight to the deletion step. It
     * returns true in every case.
     */
    private boolean checkAndUploadData(final IUpdateTrack updateTrack){
    	
        final ArrayList<SportsData> data = DBManager.getInstance().getCurrentUnTakeSportsData(mCurrentUserID);
        TwsLog.d(TAG, "checkAndUploadData check");
        if(null == data || data.size() == 0){

       	 TwsLog.d(TAG, "checkAndUploadData check null");
           onCallbackUpdateDeleteTrack();
        }
        else{
       	 
            final int size = data.size();
            for(int i = 0 ; i < size ; i++){

           	    mSportRunningWupManager.commitRunTrackDatas(data.get(i), new IUpdateTrackItem() {
                
                   @Override
                   public void onCallback(int count, int status) {
                        if(count == size-1){
                        	if(updateTrack != null){
                        		updateTrack.update(status);
                        	}
                        }
                        if(status == TransferCode.TRANSFER_FAIL){
                        }

                    }
                },i);
            }
        }
        return true;
    }
  
    /**
     * With no pending deletions, it pulls server data at once. Otherwise it sends one delete per
     * track id, and continues the chain when a callback's count equals the last id in the list.
     */
    private boolean pushDeleteTrackData(final IUpdateTrack updateTrack){
    	
    	final ArrayList<Integer> mArrayList = DBManager.getInstance().getNeedDeleteTrackID(mCurrentUserID);
		if(mArrayList == null || mArrayList.size() == 0){
			
			pullServerData();
		}
		else{
		
			final int size = mArrayList.size();
			for(int i = 0 ; i < size ; i++){
			    
				 final int trackId = mArrayList.get(i);
			   	 mSportRunningWupManager.commitDeleteRunTrack(mCurrentUserID, trackId, new IUpdateTrackItem() {
			               
			       	     @Override
			       	     public void onCallback(int count, int status) {
			       	         if(count == mArrayList.get(size-1)){
			       	        	updateTrack.update(status); 
			       	         }
			       	         if(status == TransferCode.TRANSFER_FAIL){
			
			       	         }
			       	     }
			       	 });         
			   }
		}
		return true;
    } 
      
    /**
     * Pulls the record first, then the track list. Each checks the network and its own state.
     */
    private void pullServerData(){
    	
    	pullRecord(1);
		pullTrackList(10);
    }
    
	/**
	 * mConnected makes only the change from disconnected to connected start work. Repeated true
	 * callbacks do nothing until a false one clears it. Local upload needs a device id. Medal sync
	 * also needs the medal data to be initialised and a device that is neither of the two excluded
	 * types.
	 */
	@Override
	public void onConnectCallback(boolean isconnect) {
		if(isconnect){
			
			TwsLog.d(TAG, "onConnectCallback is ok");
			if(!mConnected){				
				mConnected = true;
				 TwsLog.d(TAG, "start upload local data");
				
				 String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
		         if(!TextUtils.isEmpty(deviceId)){


		        	 uploadLocalData();
		        

		        	    if(!DeviceTypeController.getInstance().isBohaiDevice() && !DeviceTypeController.getInstance().isLanjingDevice()){
		        	    	
		        	    	boolean isInit = MedalSharePrefUtils.getInitMedalData(GlobelDef.getInstance().getContext());
			              	if(isInit){
	
			              		if(!DeviceTypeController.getInstance().isBohaiDevice() && !DeviceTypeController.getInstance().isLanjingDevice()){
			              			
									MedalPuller.getInstance().sendMsgSyncUnCommitMedal(10*1000, 2);
			              			MedalPuller.getInstance().startSyncMedalData();
								}
				
			              		
			              	}
						}
		         }
			}
		}
		else{
			
			TwsLog.d(TAG, "onConnectCallback is fail");
			if(mConnected){				
				mConnected = false;
			}
		}
	}
	
	/**
	 * Medals are matched by the track's creation time and the device id. Code 90 is posted only
	 * for a non-empty list, and nothing is posted otherwise.
	 */
	public void queryMedalListByTrackId(final int trackID , final String deviceId){
		
		mWorkHandler.post(new Runnable() {
			
			@Override
			public void run() {
				long createTime = DBManager.getInstance().getCreateTimeByTrackID(trackID);
				TwsLog.d("MedalQuery","queryMedalListByTrackId createTime:"+createTime);
				ArrayList<Medal> medalList = MedalDBManager.getInstance().queryMedalListByCreateTime(createTime,deviceId);
				if(medalList != null && medalList.size() != 0 ){
				    TwsLog.d("MedalQuery","queryMedalListByTrackId medalList.size():"+medalList.size());
				    sendMessageToHandler(90, 0, medalList);
				}
				else{

				    TwsLog.d("MedalQuery","queryMedalListByTrackId medalList is null");
				}
			}
		});
	}
	
	/**
	 * Checks at most 100 running services and compares each class name exactly with serviceName.
	 */
	public boolean isServiceWork(Context context, String serviceName) {  
        boolean isWork = false;  
        ActivityManager myManager = (ActivityManager) context  
                .getSystemService(Context.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningServiceInfo> myList = myManager  
                .getRunningServices(100);  
        if (myList.size() <= 0) {  
            return false;  
        }  
        for (int i = 0; i < myList.size(); i++) {  
            String mName = myList.get(i).service.getClassName().toString();  
            Log.i(TAG,"isServiceWork = "+mName);
            if (mName.equals(serviceName)) {  
                isWork = true;  
                break;
            }  
        }  
        return isWork;  
    } 
    
    @Override
    public void onFirstLoginSuccess(int loginType) {
        
    }

    /**
     * The login type travels as a boxed Integer in obj of code 85, which is only forwarded.
     */
    @Override
    public void onNeedRelogin(int loginType) {
    	
        mMainHandler.sendMessage(mMainHandler.obtainMessage(85, loginType));
    }
    private String getUserImage(){
        
        String imagePath = AccountManager.getInstance().getHeadImgPath();
        return imagePath;
        
    }
    /**
     * lastLoginAccount must be read before getCurrentUserIDAndImage, which overwrites the saved
     * account. A new account with no medal rows restarts medal sync. A new account, or none made
     * yet, gets new health data. A new account with no tracks resets the timestamp to 0 for a full
     * pull.
     */
    @Override
    public void onAccountUpdate(String userid) {
        TwsLog.d(TAG, "onAccountUpdate userID:"+userid);
        DeviceTypeController.getInstance().setUserId(userid);
        String lastLoginAccount = SharePreferenceUtils.getUserLoginAccount(GlobelDef.getInstance().getContext());
        boolean isMedalExist = MedalDBManager.getInstance().isUserIdExistInMedalTable(userid);
        TwsLog.d(TAG, "current UserId:"+userid+",last UserId:"+lastLoginAccount);
        if(!userid.equals(lastLoginAccount) && !isMedalExist){

        	TwsLog.d(TAG, "change account init data");
        	MedalPuller.getInstance().startGetRecordFromServer();
        	
        	MedalSharePrefUtils.saveSyncMedalData(GlobelDef.getInstance().getContext(), false);
        	MedalSharePrefUtils.saveInitMedalData(GlobelDef.getInstance().getContext(), false);
			if(!DeviceTypeController.getInstance().isBohaiDevice() &&
					!DeviceTypeController.getInstance().isLanjingDevice()){
				
				MedalPuller.getInstance().startSyncMedalData();
			}

		}
		// The health data is rebuilt for a different account, or created if it was never made.
		if(mHealthScoreData == null || !userid.equals(lastLoginAccount)){

			mHealthScoreData = null;
			initHealthScoreData(userid);
		}
        
        getCurrentUserIDAndImage(userid);
        boolean isUserIdExistInDB = DBManager.getInstance().isCurrentUserIdExist(userid);
        TwsLog.d(TAG, "isUserIdExistInDB:"+isUserIdExistInDB);
        // Uses lastLoginAccount as read before getCurrentUserIDAndImage saved the new id. Without
        // that, this comparison would always see the ids as equal.
        if(!userid.equals(lastLoginAccount) && !isUserIdExistInDB){
            
            TwsLog.d(TAG, "onUserLogin lastAccount");
            SharePreferenceUtils.setUserLoginAccount(GlobelDef.getInstance().getContext(), userid);
            setTimeStamp(0);
        }  
        // Code 58 is only forwarded, so that listeners learn the account changed.
        mMainHandler.sendEmptyMessage(58);
    }

    /**
     * Setting the id to null, rather than empty, lets getCurrentUserID reload it from the next
     * logged-in account.
     */
    @Override
    public void onLogout() {

        setCurrentUserId(null);
        setCurrentImagePath(null);
        setNickName(null);
        DeviceTypeController.getInstance().setUserId(null);
    }

	@Override
	public void onWXAccountChanged() {
		
	}

	@Override
	public void onWXCanGetATokenWithNewAccount(String unionID) {
		
	}

	@Override
	public void onWXRTokenExpireOfMsg() {
		
	}

	@Override
	public void onWXRevMsgNotSupport() {
		
	}

	@Override
	public void onWXGetAccessTokenResult(long requestId, boolean isSuc) {
		
		// The main callback passes code 83 to the refresh callback when one is set.
		mMainHandler.sendEmptyMessage(83);
		
	}

	@Override
	public void onWXGetUserInfoSuc(WeChatUserInfo info) {
		
	}

	@Override
	public void onQQRefreshToken() {
		
		// Same path as 83, through code 84.
		mMainHandler.sendEmptyMessage(84);
	}

	@Override
	public void onQQLoginFail(String RetMsg) {
		
	}
    
	/**
	 * Null data is only logged. The conversion is posted to the work thread, and the lock covers
	 * only the post.
	 */
	public void getRunningSyncData(final RunningSyncData data){
		
	    if(null != data){
	        String content = "getRunningSyncData start get:"+System.currentTimeMillis();
		    TwsLog.d(TAG, content);
		    synchronized(SYNC_STATUS){

			    mWorkHandler.post(new Runnable() {
				
				    @Override
				    public void run() {
				    
					    calculateTrackAndWayPoint(data);
				    }
				
			    });
		    }
	    }
	    else{
	    	
	    	TwsLog.d(TAG, "getRunningSyncData is empty");
	    }
	}
	
	/**
	 * The start time comes from the sync data and the stop time from the last waypoint. Each
	 * waypoint is copied into a LocationInfo with its pause flag. The assembled run is handed to
	 * the data controller under the current user id. Empty waypoint lists are only logged.
	 */
	private void calculateTrackAndWayPoint(RunningSyncData data){
		
		if(null != data ){
		
		    ArrayList<RunningWayPoint> locationInfos = data.getVtRunningWayPoint();
		    if(null != locationInfos && locationInfos.size() != 0){
		  
			    int length = locationInfos.size();
			    long startTime = data.getStartTime();
			    long stopTime = locationInfos.get(length-1).getTime();
			    ArrayList<LocationInfo> infos = new ArrayList<LocationInfo>();
			    LocationInfo locationInfo;
			    for(RunningWayPoint info : locationInfos){
				
			        locationInfo = new LocationInfo();
			        locationInfo.setAltitude(info.getAltitude());
			        locationInfo.setLatitude(info.getLatitude());
			        locationInfo.setLongitude(info.getLongitude());
			        locationInfo.setSpeed(info.getSpeed());
			        locationInfo.setTime(info.getTime());
			        locationInfo.setHeartCount(info.getHeart());
			        locationInfo.setIsPause(info.getIsPause());
			        infos.add(locationInfo);
			    }
			
			    SportsData sportsData = new SportsData();
			    sportsData.setWayPointCount(data.wayPointCount);
			    sportsData.setStartTime(startTime);
			    sportsData.setStopTime(stopTime);
			    sportsData.setDistance(data.distance);
			    sportsData.setDuration(data.duration);
			    sportsData.setAvgSpeed(data.avgSpeed);
			    sportsData.setAvgHeartRate(data.avgHeartRate);
			    sportsData.setCalories(data.calories);
			    sportsData.setLocationInfoList(infos);
			    sportsData.setMaxHeartRate(data.maxHeartRate);
			    sportsData.setRangeHeartRate(data.rangeHeartRate);
			    sportsData.setRunLocation(data.indoor);
			    sportsData.setRunType(data.runType);
			    sportsData.setSteps(data.stepCount);
			    sportsData.setMaxSpeed(data.maxSpeed);
			    mDataController.sendSportData(mCurrentUserID, sportsData);
		    }
		    else{
		    	
		    	TwsLog.d(TAG, "the locationInfos is null");
		    }
		}
	}
	
    /**
     * Callback type stored by setServiceBinderCallback.
     */
    public interface IServiceBinderCallback{
    	
    	public void onCallback();
    }
    
    /**
     * Converts each medal for the watch. Ids and track ids are sent as decimal strings, and isGet
     * 1 becomes true. The list is sent with command 9145, and a null list sends nothing.
     */
    public void sendMedalInfo(ArrayList<Medal> medalList){
    	
    	if(medalList != null){
    		
    		ArrayList<UserMedalItem> items = new ArrayList<UserMedalItem>();
    		for(int i = 0 ; i < medalList.size() ; i++ ){
    			
    			Medal medal = medalList.get(i);
    			UserMedalItem item = new UserMedalItem();
    			item.setECategory(medal.getCategory());
    			item.setEStandard(medal.getStandard());
    			item.setFLimit(medal.getThreshold());
    			item.setSMedalTxt(medal.getText());
    			item.setSMedalIcon(medal.getIcon());
    			item.setSMedalId(String.valueOf(medal.getId()));
    			item.setLTime(medal.getInsertTime());
    			item.setIsGet(medal.getIsGet()==1?true:false);
    			item.setSTrackId(String.valueOf(medal.getTrackId()));
    			items.add(item);
    		}
    		RunningMedal runningMedal = new RunningMedal();
    		runningMedal.setVtMedalList(items);
    		
    		SendController.getInstance().sendMsg(9145, runningMedal);
    	}
    }
}
