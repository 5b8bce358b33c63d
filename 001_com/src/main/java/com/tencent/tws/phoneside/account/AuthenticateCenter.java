/*
 * Keeps an in-memory map from package name to an authorization record (signature hash plus an API
 * permission bitmask) and uses it to answer app-registration commands that arrive from connected
 * devices. The map is seeded with built-in entries, merged with rows from a local SQLite table,
 * and updated from a remote service through synchronous WUP request/response packets. All database
 * and network work runs in order on one HandlerThread. Registrations for unknown packages and
 * deletions for uninstalled packages are collected in caches, and a delayed handler message
 * flushes each batch. init must run before any other call, because it creates the handler, caches
 * and map; unInit tears them down.
 */
package com.tencent.tws.phoneside.account;

import TRom.AckReq;
import TRom.AppPerm;
import TRom.CheckUpdatesReq;
import TRom.CheckUpdatesRsp;
import TRom.DelReq;
import TRom.DelRsp;
import TRom.EntityItem;
import TRom.QueryReq;
import TRom.QueryRsp;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.api.TwsApiPerm;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.push.PushHelper;
import com.tencent.tws.phoneside.wup.WupMgr;
import com.tencent.tws.proto.RespondHead;
import com.tencent.tws.proto.TwsAuthRegAppReq;
import com.tencent.tws.proto.TwsAuthRegAppResult;
import com.tencent.tws.proto.TwsAuthReqAppRespond;
import com.tencent.tws.proto.TwsCallerToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import qrom.component.log.QRomLog;
import qrom.component.wup.QRomWupDataBuilder;

/**
 * One singleton serves three entry points: package-removal broadcasts, messages on its own worker
 * thread, and device commands. All three share the authorization map and the two pending caches.
 */
public class AuthenticateCenter extends BroadcastReceiver implements
		Handler.Callback, ICommandHandler {

	private static final String TAG = AuthenticateCenter.class.getName();
	/**
	 * Created lazily by getInstance; construction does no setup, so callers still need init.
	 */
	private static AuthenticateCenter g_instance = null;

	private static final String WORKER_THREAD = "AuthenticateCenter_WorkerThread";
	/**
	 * Loading is the only event that falls through into the next case in handleMessage.
	 */
	private static final int EVENT_LOAD_AUTHENTICATE_DATA = 1;
	private static final int EVENT_UPDATE_AUTHENTICATE_DATA_FOMR_SERVER = 2;
	private static final int EVENT_INQUIRE_AUTHENTICATE_DATA_FROM_SERVER = 3;
	private static final int EVENT_DEL_AUTHENTICATE_PKG_FROM_SERVER = 4;
	private static final String AUTHENTICATION_DB_NAME = "wxmsgapp.db";
	/**
	 * A request that lands in an empty cache schedules a flush this many milliseconds later;
	 * requests arriving before the flush join the same batch.
	 */
	private static final int INQUIRE_DELAY_MILLISEC = 2000;
	private static final int DEL_DELAY_MILLISED = 2000;

	public static synchronized AuthenticateCenter getInstance() {
		if (null == g_instance) {
			g_instance = new AuthenticateCenter();
		}

		return g_instance;
	}

	private AuthenticateCenter() {
	}

	/**
	 * Returns true only when a record exists for pkgName and its signature matches sigMd5 ignoring
	 * case, or when a record exists and the package is the one accepted by isSelfPkgName. A
	 * package with no record always gets false. Example: stored signature "AB12" and caller "ab12"
	 * gives true.
	 */
	public boolean callerValid(String pkgName, String sigMd5) {
		boolean valid = false;
		AuthorizationRecord oInfo = m_oMapOfAuthorizationInfo.get(pkgName);

		if (null == oInfo) {
			QRomLog.e(TAG, "oInfo is null, pkgName : " + pkgName
					+ " , MapSize : " + m_oMapOfAuthorizationInfo.size());
		} else {
			// Every put in this class keys the map by the record's own package name, so in
			// practice the signature comparison decides.
			valid = (oInfo.pkgName().equalsIgnoreCase(pkgName) && oInfo
					.signMd5().equalsIgnoreCase(sigMd5));

			valid = valid || isSelfPkgName(pkgName);
		}

		return valid;
	}

	/**
	 * Case-insensitive comparison against one fixed package name.
	 */
	private boolean isSelfPkgName(String pkgName) {
		if (pkgName.equalsIgnoreCase("com.tencent.tws.wechatagent")) {
			return true;
		}

		return false;
	}

	/**
	 * Only posts a message, so it needs init to have created the handler.
	 */
	public void updateAuthData() {
		updateAuthDataFromNetwork();
	}

	/**
	 * Only command 2100 is handled; any other command is ignored but still reported as handled by
	 * returning true.
	 */
	@Override
	public boolean doCommand(TwsMsg oTwsMsg, Device oDevice) {
		switch (oTwsMsg.cmd()) {
		case 2100:
			handleRegApp(oTwsMsg, oDevice);
			break;
		}

		return true;
	}

	/**
	 * Runs on the worker thread, so database access and the blocking WUP calls run one at a time
	 * and in queue order.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// After the stored rows are loaded, control falls into the inquiry step so register
		// requests queued meanwhile are flushed; inquireAuthDataImpl returns at once when that
		// cache is empty.
		case EVENT_LOAD_AUTHENTICATE_DATA:
			loadAuthenticationData();
			// falls through
		case EVENT_INQUIRE_AUTHENTICATE_DATA_FROM_SERVER:
			inquireAuthDataImpl();
			break;
		case EVENT_UPDATE_AUTHENTICATE_DATA_FOMR_SERVER:
			updateAuthDataImpl();
			break;
		case EVENT_DEL_AUTHENTICATE_PKG_FROM_SERVER:
			delAuthPkgImpl();
			break;
		}

		return true;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// For this action the intent data is a "package:" URI, and its scheme-specific part is the
		// removed package name.
		String action = intent.getAction();

		if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
			String pkgName = intent.getData().getSchemeSpecificPart();

			if (TextUtils.isEmpty(pkgName)) {
				QRomLog.e(TAG,
						"onReceive ACTION_PACKAGE_REMOVED but pkgName is empty, return");
			} else if (pkgName.equals("com.tencent.tws.watchside")
					|| pkgName.equals("com.tencent.tws.wechatagent")) {
				QRomLog.e(TAG, "onReceive ACTION_PACKAGE_REMOVED : " + pkgName
						+ ", return");
			} else {
				// Only packages currently known in the map are queued. The set lock inside
				// delAuthPkgNameFromNetwork is taken while the map lock is held.
				synchronized (m_oMapOfAuthorizationInfo) {
					if (m_oMapOfAuthorizationInfo.containsKey(pkgName)) {
						delAuthPkgNameFromNetwork(pkgName);
					}
				}
			}
		}
	}

	/**
	 * Order matters: the handler must exist before initAuthorizationInfo and
	 * updateAuthDataFromNetwork post messages. Because the queue is FIFO, the database load runs
	 * before the server update. Repeated calls are no-ops while mIsInit is true.
	 */
	public void init() {
		QRomLog.d(TAG, "AuthenticateCenter init mIsInit = " + mIsInit);
		if (!mIsInit) {
			m_oWorkerThread = new HandlerThread(WORKER_THREAD);
			m_oWorkerThread.start();
			m_oHandler = new Handler(m_oWorkerThread.getLooper(), this);
			m_oArrRegReqCached = new ArrayList<RegAppReq>();
			m_oSetDelPkgCached = new HashSet<String>();

			initAuthorizationInfo();
			
			// register to push
			PushHelper.getInstance().regPush();
			
			updateAuthDataFromNetwork();

			regApkRemovedBroadcastReceiver();
			mIsInit = true;
		}
	}

	/**
	 * Quitting the HandlerThread drops any pending batch flushes. The map and caches are set to
	 * null, so a later init rebuilds them from scratch.
	 */
	public void unInit() {
		QRomLog.d(TAG, "AuthenticateCenter unInit mIsInit = " + mIsInit);
		if (mIsInit) {
			GlobalObj.g_appContext.unregisterReceiver(this);
			PushHelper.getInstance().unRegPush();
			m_oMapOfAuthorizationInfo.clear();
			m_oMapOfAuthorizationInfo = null;
			m_oSetDelPkgCached.clear();
			m_oSetDelPkgCached = null;
			m_oArrRegReqCached.clear();
			m_oArrRegReqCached = null;
			m_oWorkerThread.quit();
			m_oWorkerThread = null;
			mIsInit = false;
		}
	}

	private void regApkRemovedBroadcastReceiver() {
		IntentFilter oIntentFilter = new IntentFilter();
		oIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// ACTION_PACKAGE_REMOVED intents carry a package-scheme URI; without this data scheme the
		// filter would match none of them.
		oIntentFilter.addDataScheme("package");
		GlobalObj.g_appContext.registerReceiver(this, oIntentFilter);
	}

	/**
	 * The built-in entries go in first; the database load runs later on the worker and overwrites
	 * any of them that share a package name. Built-in records start clean (not dirty), so they are
	 * written to the database only if a server update touches them.
	 */
	private void initAuthorizationInfo() {
		m_oMapOfAuthorizationInfo = new HashMap<String, AuthenticateCenter.AuthorizationRecord>();
		{
			m_oMapOfAuthorizationInfo.put("com.example.testgetdata",
					new AuthorizationRecord("com.example.testgetdata",
							m_strKey, TwsApiPerm.PERM_ALL));

			m_oMapOfAuthorizationInfo.put("com.tencent.tws.watchside",
					new AuthorizationRecord("com.tencent.tws.watchside",
							m_strKey, TwsApiPerm.PERM_ALL));

			m_oMapOfAuthorizationInfo.put("com.tencent.tws.launcherui",
					new AuthorizationRecord("com.tencent.tws.launcherui",
							m_strKey, TwsApiPerm.PERM_ALL));

      // This entry uses its own signature literal instead of m_strKey.
      m_oMapOfAuthorizationInfo.put("com.tencent.tws.launcher",
          new AuthorizationRecord("com.tencent.tws.launcher",
              "8ddb342f2da5408402d7568af21e29f9", TwsApiPerm.PERM_ALL));
			
			m_oMapOfAuthorizationInfo.put("com.tencent.tws.wechatagent",
					new AuthorizationRecord("com.tencent.tws.wechatagent",
							m_strKey, TwsApiPerm.PERM_ALL));
			
			m_oMapOfAuthorizationInfo.put("com.example.androidtest",
					new AuthorizationRecord("com.example.androidtest",
							m_strKey, TwsApiPerm.PERM_ALL));
			
			m_oMapOfAuthorizationInfo.put("com.tencent.tws.gdevicemanager",
					new AuthorizationRecord("com.tencent.tws.gdevicemanager",
							m_strKey, TwsApiPerm.PERM_ALL));
			
			m_oMapOfAuthorizationInfo.put("com.example.lbsapitest",
					new AuthorizationRecord("com.example.lbsapitest",
							m_strKey, TwsApiPerm.PERM_ALL));
			
			m_oMapOfAuthorizationInfo.put("com.tencent.tws.api.watch",
					new AuthorizationRecord("com.tencent.tws.api.watch",
							m_strKey, TwsApiPerm.PERM_ALL));
			
			m_oMapOfAuthorizationInfo.put("com.tencent.tws.api.phone",
					new AuthorizationRecord("com.tencent.tws.api.phone",
							m_strKey, TwsApiPerm.PERM_ALL));
		}
		// The load is asynchronous; until it runs, callerValid and handleRegApp see only the
		// built-in entries.
		m_oHandler.sendEmptyMessage(EVENT_LOAD_AUTHENTICATE_DATA);
	}

	/**
	 * Reads every row of TwsAuthTable into the map, then closes the cursor and database. It
	 * reports true whenever a helper exists, and handleMessage ignores the result.
	 */
	private boolean loadAuthenticationData() {
		boolean suc = false;
		TwsAuthDbHelper dbHelper = getDbHelper();

		if (null == dbHelper) {
			Log.e(TAG, "loadAuthenticationData, fail to getDbHelper");
		} else {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor acursor = db
					.rawQuery("SELECT * FROM TwsAuthTable",
							null);
			recordDataFromCursor(acursor);
			acursor.close();
			db.close();
			suc = true;
		}

		return suc;
	}

	/**
	 * Lazy creation with a check outside and a check inside the lock, so concurrent first callers
	 * share one helper for schema version 1.
	 */
	private TwsAuthDbHelper getDbHelper() {
		if (null != m_oDbHelper) {
			return m_oDbHelper;
		} else {
			synchronized (this) {
				if (null == m_oDbHelper) {
					m_oDbHelper = new TwsAuthDbHelper(
							GlobalObj.g_appContext, AUTHENTICATION_DB_NAME,
							null, 1, null);
				}
				return m_oDbHelper;
			}
		}
	}

	/**
	 * Each row replaces the map entry for its PkgName. Records built here are not dirty, so
	 * saveAuthDataToDb does not rewrite them.
	 */
	private void recordDataFromCursor(Cursor acursor) {
		AuthorizationRecord auth = null;
		String pkgName = "";
		String md5 = "";
		long apiPerm = 0;

		if (null == acursor) {
			QRomLog.i(TAG, "recordDataFromCursor, cursor is null");
		} else {
			while (acursor.moveToNext()) {
				pkgName = acursor.getString(acursor
						.getColumnIndex("PkgName"));
				md5 = acursor.getString(acursor
						.getColumnIndex("SigMd5"));
				apiPerm = acursor.getLong(acursor
						.getColumnIndex("ApiPerm"));
				auth = new AuthorizationRecord(pkgName, md5, apiPerm);
				synchronized (m_oMapOfAuthorizationInfo) {
					m_oMapOfAuthorizationInfo.put(pkgName, auth);
				}
			}
		}
	}

	/**
	 * Deletes each listed package row inside one transaction. Null or empty input still returns
	 * true, since there is nothing to do; false comes only from a missing helper.
	 */
	private boolean removeAuthDataToDb(ArrayList<String> oArrRemovePkgName) {
		boolean suc = true;

		if (null == oArrRemovePkgName || oArrRemovePkgName.isEmpty()) {
			Log.e(TAG, "removeAuthDataToDb, oArrRemovePkgName is null or empty");
		} else {
			TwsAuthDbHelper dbHelper = getDbHelper();

			if (null == dbHelper) {
				Log.e(TAG, "removeAuthDataToDb, fail to getDbHelper");
				suc = false;
			} else {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.beginTransaction();

				for (Iterator<String> iterator = oArrRemovePkgName.iterator(); iterator
						.hasNext();) {
					String pkgName = iterator.next();
					db.delete("TwsAuthTable", "PkgName =? ",
							new String[] { pkgName });
				}
				db.setTransactionSuccessful();
				db.endTransaction();
				db.close();
			}
		}

		return suc;
	}

	/**
	 * Collects dirty records while holding the map lock, then writes them after releasing it.
	 * db.replace inserts a row, or replaces one that conflicts on a unique key.
	 */
	private boolean saveAuthDataToDb() {
		boolean suc = false;
		TwsAuthDbHelper dbHelper = getDbHelper();

		if (null == dbHelper) {
			Log.e(TAG, "saveAuthDataToDb, fail to getDbHelper");
		} else {
			ArrayList<AuthorizationRecord> oArrDirtyAuthRec = new ArrayList<AuthorizationRecord>();

			synchronized (m_oMapOfAuthorizationInfo) {
				for (Map.Entry<String, AuthenticateCenter.AuthorizationRecord> entry : m_oMapOfAuthorizationInfo
						.entrySet()) {
					AuthorizationRecord authRec = entry.getValue();
					if (authRec.isDirty()) {
						oArrDirtyAuthRec.add(authRec);
					}
				}
			}

			final int count = oArrDirtyAuthRec.size();
			if (0 == count) {
				Log.i(TAG, "saveAuthDataToDb, no dirty data");
				suc = true;
			} else {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				long result = -1;
				db.beginTransaction();
				suc = true;
				for (int i = 0; i < count; ++i) {
					AuthorizationRecord item = oArrDirtyAuthRec.get(i);
					ContentValues values = new ContentValues();
					values.put("PkgName", item.pkgName());
					values.put("SigMd5", item.signMd5());
					values.put("ApiPerm", item.apiPerm());
					result = db.replace("TwsAuthTable", null, values);

					// On the first failed write the loop stops. Because the transaction is then
					// never marked successful, endTransaction rolls back every write made in this
					// call.
					if (-1 == result) {
						suc = false;
						break;
					}
				}
				if (suc) {
					db.setTransactionSuccessful();
				}
				db.endTransaction();
				db.close();
			}
		}

		return suc;
	}

	/**
	 * If a package registers again before its delayed deletion runs, it is removed from the
	 * pending set, so its record and row survive.
	 */
	private void cancelAuthDelApkInCache(String pkgName) {
		synchronized (m_oSetDelPkgCached) {
			if (m_oSetDelPkgCached.contains(pkgName)) {
				Log.i(TAG, "cancelAuthDelApkInCache, cancel del pkg "
						+ pkgName);
				m_oSetDelPkgCached.remove(pkgName);
			}
		}
	}

	/**
	 * Decodes the registration request from the message. A known package is answered at once with
	 * its stored permissions, or PERM_NONE when the signature differs, with error code 0 in both
	 * cases. An unknown package is queued for a remote query and answered later by
	 * notifyInquireResult.
	 */
	private void handleRegApp(TwsMsg oTwsMsg, Device oDevice) {
		JceInputStream oJceInputStream = oTwsMsg.getInputStreamUTF8();
		TwsAuthRegAppReq oTwsAuthRegAppReq = new TwsAuthRegAppReq();
		oTwsAuthRegAppReq.readFrom(oJceInputStream);
		TwsCallerToken oCallerToken = oTwsAuthRegAppReq.getOCallerToken();
		String strRecPkgName = oCallerToken.getStrPkgName();
		String strRecSigMd5 = oCallerToken.getStrPkgSignature();
		AuthorizationRecord oInfo = null;
		long uRecApiPerm = TwsApiPerm.PERM_NONE;

		// Runs before the lookup, so a re-registering package is no longer scheduled for removal.
		cancelAuthDelApkInCache(strRecPkgName);

		synchronized (m_oMapOfAuthorizationInfo) {
			oInfo = m_oMapOfAuthorizationInfo.get(strRecPkgName);
		}

		if (null == oInfo) {
			QRomLog.d(TAG,
					"native m_oMapOfAuthorizationInfo dont have package name : "
							+ strRecPkgName + " authorization info, get from network");
			inquireAuthDataFromNetwork(oTwsMsg.msgId(), oCallerToken, oDevice);
		} else {
			uRecApiPerm = oInfo.apiPerm();

			int errCode = 0;
			if (!oInfo.signMd5().equalsIgnoreCase(strRecSigMd5)) {
				uRecApiPerm = TwsApiPerm.PERM_NONE;
			}

			sendRespOfRegApp(oTwsMsg.msgId(), strRecPkgName, errCode,
					uRecApiPerm, oDevice);
		}
	}

	/**
	 * The response uses command 2101 and echoes the request's msgId and package name, so the
	 * device can match it to its request.
	 */
	private void sendRespOfRegApp(long msgId, String oPkgName, int errCode,
			long apiPerm, Device oDevice) {
		RespondHead oRespondHead = new RespondHead(msgId, oPkgName);
		TwsAuthRegAppResult oTwsAuthRegAppResult = new TwsAuthRegAppResult(
				errCode, apiPerm);
		TwsAuthReqAppRespond oTwsAuthReqAppRespond = new TwsAuthReqAppRespond(
				oRespondHead, oTwsAuthRegAppResult);
		MsgSender.getInstance().sendCmd(oDevice,
				2101, oTwsAuthReqAppRespond,
				null);
	}

	private void updateAuthDataFromNetwork() {
		m_oHandler.sendEmptyMessage(EVENT_UPDATE_AUTHENTICATE_DATA_FOMR_SERVER);
	}

	/**
	 * The flush is scheduled only when this request finds the cache empty. Example: requests at 0
	 * ms and 500 ms both go into one query sent about 2000 ms after the first.
	 */
	private void inquireAuthDataFromNetwork(long reqId, TwsCallerToken oToken,
			Device oDevice) {
		synchronized (m_oArrRegReqCached) {
			RegAppReq item = new RegAppReq(reqId, oToken.getStrPkgName(),
					oToken.getStrPkgSignature(), oDevice);
			boolean suc = (m_oArrRegReqCached.size() == 0);
			m_oArrRegReqCached.add(item);

			if (suc) {
				m_oHandler.sendEmptyMessageDelayed(
						EVENT_INQUIRE_AUTHENTICATE_DATA_FROM_SERVER,
						INQUIRE_DELAY_MILLISEC);
			}
		}
	}

	/**
	 * Uses the same batching as registrations; the HashSet drops repeated removals of the same
	 * package within a batch.
	 */
	private void delAuthPkgNameFromNetwork(String pkgName) {
		synchronized (m_oSetDelPkgCached) {
			boolean suc = (0 == m_oSetDelPkgCached.size());
			m_oSetDelPkgCached.add(pkgName);

			if (suc) {
				m_oHandler.sendEmptyMessageDelayed(
						EVENT_DEL_AUTHENTICATE_PKG_FROM_SERVER,
						DEL_DELAY_MILLISED);
			}
		}
	}

	/**
	 * Without ROM base info it only logs; nothing schedules a retry.
	 */
	private void updateAuthDataImpl() {
		Log.i(TAG, "updateAuthDataImpl, enter");

		if (null == RomBaseInfoHelper.getRomBaseInfo()) {
			Log.e(TAG, "updateAuthDataImpl, getRomBaseInfo fail");
		} else {
			AuthUpdateTask oUpdateTask = new AuthUpdateTask();
			oUpdateTask.syncDoTask();
		}
	}

	/**
	 * Copies and clears the cache under its lock. Registrations that arrive during the network
	 * call find it empty and start a new batch with their own delayed flush.
	 */
	private void inquireAuthDataImpl() {
		ArrayList<RegAppReq> inquiredAuthPkgAppIds = null;

		synchronized (m_oArrRegReqCached) {
			if (m_oArrRegReqCached.size() <= 0) {
				return;
			}
			inquiredAuthPkgAppIds = new ArrayList<AuthenticateCenter.RegAppReq>(
					m_oArrRegReqCached);
			m_oArrRegReqCached.clear();
		}

		if (null == RomBaseInfoHelper.getRomBaseInfo()) {
			Log.e(TAG, "inquireAuthDataImpl, getRomBaseInfo fail");
			// Every queued caller is still answered; code 4 maps to response error 2 unless its
			// package already has a matching record.
			notifyInquireResult(inquiredAuthPkgAppIds, AuthQueryTask.ERR_FAIL_WITH_NO_ROMBASE_INFO);
		} else {
			AuthQueryTask oQueryTask = new AuthQueryTask(inquiredAuthPkgAppIds);
			oQueryTask.syncDoTask();
		}
	}

	/**
	 * Without ROM base info it reschedules itself every 2000 ms and leaves the pending set
	 * untouched. Once the info is present, entries are removed from the map and the database
	 * before the server call, whatever the server later returns.
	 */
	private void delAuthPkgImpl() {
		ArrayList<String> waitDelPkgArr = null;

		if (null == RomBaseInfoHelper.getRomBaseInfo()) {
			Log.e(TAG, "delAuthPkgImpl, getRomBaseInfo fail");
			m_oHandler.sendEmptyMessageDelayed(
					EVENT_DEL_AUTHENTICATE_PKG_FROM_SERVER,
					DEL_DELAY_MILLISED);
		} else {
			synchronized (m_oSetDelPkgCached) {
				if (null == m_oSetDelPkgCached || m_oSetDelPkgCached.size() <= 0) {
					return;
				}
				waitDelPkgArr = new ArrayList<String>(m_oSetDelPkgCached);
				m_oSetDelPkgCached.clear();
				delAuthDataRecord(waitDelPkgArr);
				removeAuthDataToDb(waitDelPkgArr);
			}

			Log.i(TAG, "begin do AuthPkgDelTask");

			AuthPkgDelTask oDelTask = new AuthPkgDelTask(waitDelPkgArr);
			oDelTask.syncDoTask();
		}
	}

	/**
	 * Base for the remote calls. createReqPacket sets servant name, encoding and function name,
	 * then the subclass adds its request under REQ_FIELD. The reply is read from RSP_FIELD, and
	 * m_nErrCode records which stage failed for subclasses to check afterwards.
	 */
	private abstract class AuthConfigBaseTask {
		protected static final String SERVANT_NAME = "twsapp";
		protected static final String REQ_FIELD = "stReq";
		protected static final String RSP_FIELD = "stRsp";
		protected static final String ENCODE = "utf-8";
		/**
		 * Timeout in milliseconds passed to each synchronous WUP request.
		 */
		protected static final long REQ_TIME_OUT = 10000;

		/**
		 * The values 0 to 4 are mapped to device-facing error codes by
		 * convertToTwsAuthRegAppResultErrCode.
		 */
		public static final int ERR_SUC = 0;
		public static final int ERR_FAIL_WITH_NETWORK = 1;
		public static final int ERR_FAIL_WITH_WUP = 2;
		public static final int ERR_FAIL_WITH_DECODE_RSP = 3;
		public static final int ERR_FAIL_WITH_NO_ROMBASE_INFO = 4;

		protected String m_strTag = null;
		protected String m_strFunName = null;
		protected int m_nErrCode;

		public AuthConfigBaseTask(String strTag, String strFunName) {
			m_strTag = strTag;
			m_strFunName = strFunName;
		}

		public int getErr() {
			return m_nErrCode;
		}

		public abstract void syncDoTask();

		/**
		 * 
		 * @return null表示失败
		 */
		protected JceStruct sendWupAndGetResp() {
			JceStruct rsp = null;
			// The checks run in order: no data gives a network error, a non-zero packet result
			// gives a WUP error, and an undecodable body gives a decode error. The code is ERR_SUC
			// only when rsp is non-null, so subclasses can use the cast response whenever the code
			// is 0.
			byte[] data = WupMgr.getInstance().sendSynWupRequest(
					createReqPacket(), REQ_TIME_OUT);

			if (data == null) {
				Log.e(m_strTag, "syncDoTask, sendSynWupRequest return null");
				m_nErrCode = ERR_FAIL_WITH_NETWORK;
			} else if (!isWupRetSuc(QRomWupDataBuilder
					.getuniPacketResult(data))) {
				m_nErrCode = ERR_FAIL_WITH_WUP;
			} else {
				rsp = parseResponse(data);

				if (null == rsp) {
					Log.e(m_strTag, "sendWupAndGetResp, parse Response fail");
					m_nErrCode = ERR_FAIL_WITH_DECODE_RSP;
				} else {
					m_nErrCode = ERR_SUC;
				}
			}

			return rsp;
		}

		/**
		 * Only result 0 counts as success.
		 */
		protected boolean isWupRetSuc(int ret) {
			boolean suc = true;

			switch (ret) {
			case 0:
				suc = true;
				break;
			default:
				Log.e(m_strTag, "isWupRetSuc, fail, ret type is " + ret);
				suc = false;
				break;
			}

			return suc;
		}

		/**
		 * Any exception from decoding or from casting the stRsp field is caught and turned into
		 * null.
		 */
		protected JceStruct parseResponse(final byte[] data) {
			JceStruct rsp = null;

			if (data != null) {
				try {
					UniPacket oUniPkg = new UniPacket();
					oUniPkg.decode(data);
					rsp = (JceStruct) oUniPkg.get(RSP_FIELD);
				} catch (Exception e) {
					QRomLog.w(TAG, e);
					rsp = null;
				}
			}

			return rsp;
		}

		protected UniPacket createReqPacket() {
			UniPacket oUniPkg = new UniPacket();
			oUniPkg.setServantName(SERVANT_NAME);
			oUniPkg.setEncodeName(ENCODE);
			oUniPkg.setFuncName(m_strFunName);
			putReqIntoUniPacket(oUniPkg);
			return oUniPkg;
		}

		protected abstract void putReqIntoUniPacket(UniPacket oUniPacket);
	}

	/**
	 * Asks the server for changed entries through "checkUpdates". On a non-empty reply it merges
	 * the items into the map, persists them, and acknowledges them. The acknowledgement is sent
	 * only after the database save succeeds.
	 */
	private class AuthUpdateTask extends AuthConfigBaseTask {
		private static final String FUNC_NAME = "checkUpdates";

		public AuthUpdateTask() {
			super(AuthUpdateTask.class.getSimpleName(), FUNC_NAME);
		}

		@Override
		protected void putReqIntoUniPacket(UniPacket oUniPacket) {
			oUniPacket.put(REQ_FIELD,
					new CheckUpdatesReq(3, RomBaseInfoHelper.getRomBaseInfo()));
		}

		@Override
		public void syncDoTask() {
			CheckUpdatesRsp oRsp = (CheckUpdatesRsp) sendWupAndGetResp();

			if (0 != m_nErrCode) {
				Log.e(m_strTag, "syncDoTask, AuthUpdateTask fail, err code is "
						+ getErr());
			} else {
				ArrayList<EntityItem> oArrPkgPermItems = oRsp.getVItem();

				if (null == oArrPkgPermItems || oArrPkgPermItems.isEmpty()) {
					Log.i(m_strTag,
							"syncDoTask, rsp getVItem no content");
				} else {
					updateAuthRecord(oArrPkgPermItems);
					if (!saveAuthDataToDb()) {
						Log.e(m_strTag, "syncDoTask, saveAuthDataToDb fail");
					} else {
						Log.i(m_strTag,
								"syncDoTask, suc, next to do is ackUpdateComplete");
						ackUpdateComplete(oArrPkgPermItems);
					}
				}
			}
		}

		/**
		 * The acknowledgement is sent right away, synchronously, on the same worker thread.
		 */
		private void ackUpdateComplete(ArrayList<EntityItem> oArrPkgPermItems) {
			AuthAckTask oTask = new AuthAckTask(oArrPkgPermItems);
			oTask.syncDoTask();
		}
	}

	/**
	 * Acknowledges the updated items by mapping each item's sItemKey to 0. AuthUpdateTask creates
	 * it only with a non-empty list, so the map is built.
	 */
	private class AuthAckTask extends AuthConfigBaseTask {
		private ArrayList<EntityItem> m_oArrPkgPermItems;
		private HashMap<String, Integer> m_oMapOfAck = null;
		private static final String FUNC_NAME = "ack";

		public AuthAckTask(ArrayList<EntityItem> oArrPkgPermItems) {
			super(AuthAckTask.class.getSimpleName(), FUNC_NAME);
			m_oArrPkgPermItems = oArrPkgPermItems;
		}

		@Override
		public void syncDoTask() {
			// genAckMap must run first, because putReqIntoUniPacket reads m_oAckMap when
			// sendWupAndGetResp builds the packet.
			genAckMap();
			sendWupAndGetResp();

			if (0 != m_nErrCode) {
				Log.e(m_strTag, "syncDoTask, fail, err code is " + m_nErrCode);
			} else {
				Log.i(m_strTag, "syncDoTask, suc");
			}
		}

		@Override
		protected void putReqIntoUniPacket(UniPacket oUniPacket) {
			oUniPacket.put(REQ_FIELD, new AckReq(3,
					RomBaseInfoHelper.getRomBaseInfo(), m_oMapOfAck));
		}

		private void genAckMap() {
			if (null == m_oArrPkgPermItems || 0 >= m_oArrPkgPermItems.size()) {
				Log.e(m_strTag,
						"ackUpdateComplete, no need to ack, because no update AppPerms");
			} else {
				m_oMapOfAck = new HashMap<String, Integer>();
				for (EntityItem pkgPermItem : m_oArrPkgPermItems) {
					m_oMapOfAck.put(pkgPermItem.sItemKey, 0);
				}
			}
		}
	}

	/**
	 * Reports locally removed packages to the server through "delItem". The per-package result map
	 * from the server is only logged, since local removal has already happened.
	 */
	private class AuthPkgDelTask extends AuthConfigBaseTask {
		private ArrayList<String> m_oArrDelPkg;
		private static final String FUNC_NAME = "delItem";

		public AuthPkgDelTask(ArrayList<String> oArrDelPkg) {
			super(AuthPkgDelTask.class.getSimpleName(), FUNC_NAME);
			m_oArrDelPkg = oArrDelPkg;
		}

		/**
		 * Returns the list given to the constructor, not the server's per-package results.
		 */
		public ArrayList<String> getArrSucDelPkg() {
			return m_oArrDelPkg;
		}

		@Override
		protected void putReqIntoUniPacket(UniPacket oUniPacket) {
			oUniPacket.put(REQ_FIELD, new DelReq(3,
					RomBaseInfoHelper.getRomBaseInfo(), m_oArrDelPkg));
		}

		@Override
		public void syncDoTask() {
			logDelPkgName();
			DelRsp oRsp = (DelRsp) sendWupAndGetResp();

			if (0 != m_nErrCode) {
				Log.e(m_strTag,
						"syncDoTask, sendWupAndGetResp fail, err code is " + m_nErrCode);
			} else {
				Map<String, Integer> oRetValue = oRsp.getMDelResult();

				if (null == oRetValue || oRetValue.isEmpty()) {
					Log.e(m_strTag, "syncDoTask, no DelRet");
				} else {
					Log.i(m_strTag, "syncDoTask, done");
				}
			}
		}

		/**
		 * Builds a single log line; for example, ["a","b"] gives "logDelPkgName:a b ".
		 */
		private void logDelPkgName() {
			String prefix = "logDelPkgName:";

			for (Iterator<String> iterator = m_oArrDelPkg.iterator(); iterator
					.hasNext();) {
				String str = iterator.next();
				prefix += str;
				prefix += " ";
			}
			
			Log.i(m_strTag, prefix);
		}
	}

	/**
	 * Queries the server for a batch of unknown packages. Each of the three paths (failure, empty
	 * reply, success) calls notifyInquireResult, so each queued requester gets exactly one
	 * response. A failed database save does not block replies, because the map is already updated.
	 */
	private class AuthQueryTask extends AuthConfigBaseTask {
		private ArrayList<RegAppReq> m_oArrRegAppReq;
		private static final String FUNC_NAME = "query";

		public AuthQueryTask(ArrayList<RegAppReq> oArrRegAppReq) {
			super(AuthQueryTask.class.getSimpleName(), FUNC_NAME);
			// The assertion is checked only when assertions are enabled; otherwise null passes
			// through.
			assert (null != oArrRegAppReq);
			m_oArrRegAppReq = oArrRegAppReq;
		}

		@Override
		public void syncDoTask() {
			QueryRsp oRsp = (QueryRsp) sendWupAndGetResp();

			if (0 != m_nErrCode) {
				Log.e(TAG, "syncDoTask, AuthQueryTask fail, err code is "
						+ getErr());
				notifyInquireResult(m_oArrRegAppReq, m_nErrCode);
			} else {
				ArrayList<EntityItem> oArrPkgPermItems = oRsp.getVItem();

				if (null == oArrPkgPermItems || oArrPkgPermItems.isEmpty()) {
					Log.e(m_strTag,
							"syncDoTask, rsp getVItem no content");
					notifyInquireResult(m_oArrRegAppReq, m_nErrCode);
				} else {
					updateAuthRecord(oArrPkgPermItems);
					if (!saveAuthDataToDb()) {
						Log.e(m_strTag, "syncDoTask, saveAuthDataToDb fail");
					}
					notifyInquireResult(m_oArrRegAppReq, m_nErrCode);
					Log.i(m_strTag, "syncDoTask, suc");
				}
			}
		}

		@Override
		protected void putReqIntoUniPacket(UniPacket oUniPacket) {
			ArrayList<String> oArrQueryAppIds = getQueryPkgNameList();

			oUniPacket.put(REQ_FIELD, new QueryReq(3,
					RomBaseInfoHelper.getRomBaseInfo(), oArrQueryAppIds));
		}

		/**
		 * Names are kept in queue order, and a package registered twice in one batch appears
		 * twice.
		 */
		private ArrayList<String> getQueryPkgNameList() {
			ArrayList<String> oArrQueryAppIds = new ArrayList<String>();

			for (Iterator<RegAppReq> iterator = m_oArrRegAppReq.iterator(); iterator
					.hasNext();) {
				RegAppReq appReq = iterator.next();
				oArrQueryAppIds.add(appReq.pkgName());
			}
			return oArrQueryAppIds;
		}
	}

	/**
	 * Decodes each item's detail bytes as an AppPerm and keys the record by the package name
	 * inside it. An existing record is updated in place, otherwise a new one is added. The record
	 * is then marked dirty so the next saveAuthDataToDb writes it.
	 */
	private void updateAuthRecord(ArrayList<EntityItem> oArrPkgPermItems) {
		for (Iterator<EntityItem> iterator = oArrPkgPermItems.iterator(); iterator
				.hasNext();) {
			EntityItem pkgPermItem = iterator.next();
			JceInputStream oJceInputStream = new JceInputStream(
					pkgPermItem.getVDetail(), 0);
			AppPerm oPkgPerm = new AppPerm();
			oPkgPerm.readFrom(oJceInputStream);
			String strSigMd5 = oPkgPerm.getSSigMd5();
			ArrayList<Integer> oArrPerms = oPkgPerm.getVtPerms();

			synchronized (m_oMapOfAuthorizationInfo) {
				String strPkgName = oPkgPerm.getSPackage();
				AuthorizationRecord oRecord = m_oMapOfAuthorizationInfo
						.get(strPkgName);

				if (null == oRecord) {
					oRecord = new AuthorizationRecord(strPkgName, strSigMd5,
							convertToApiPermFromPermArr(oArrPerms));
					m_oMapOfAuthorizationInfo.put(strPkgName, oRecord);
				} else {
					oRecord.setSignMd5(strSigMd5);
					oRecord.setApiPerm(convertToApiPermFromPermArr(oArrPerms));
				}
				oRecord.setDirty(true);
			}
		}
	}

	/**
	 * Permission code 0 returns PERM_ALL at once; code 2 ORs in the single flag from that case;
	 * any other code is ignored. Example: [2, 5] gives only that flag, while [2, 0] gives
	 * PERM_ALL. A null or empty list gives PERM_NONE.
	 */
	public static long convertToApiPermFromPermArr(
			ArrayList<Integer> oArrPerms) {
		assert (null != oArrPerms);

		if (null == oArrPerms) {
			Log.e(TAG, "convertToApiPermFromPermArr, oArrPerms is null");
			return TwsApiPerm.PERM_NONE;
		}

		final int permTypeCount = oArrPerms.size();

		if (permTypeCount <= 0) {
			Log.e(TAG, "convertToApiPermFromPermArr, oArrPerms size is 0");
			return TwsApiPerm.PERM_NONE;
		} else {
			long apiPermSoFar = TwsApiPerm.PERM_NONE;
			for (Iterator<Integer> iterator = oArrPerms.iterator(); iterator
					.hasNext();) {
				int item = iterator.next();

				switch (item) {
				case 0:
					apiPermSoFar = TwsApiPerm.PERM_ALL;
					return apiPermSoFar;
				case 2:
					apiPermSoFar |= TwsApiPerm.PERM_WECHAT;
					break;
				}
			}
			return apiPermSoFar;
		}
	}

	/**
	 * Removes entries from the map only; removeAuthDataToDb handles the stored rows.
	 */
	private void delAuthDataRecord(ArrayList<String> delPkgArr) {
		synchronized (m_oMapOfAuthorizationInfo) {
			for (Iterator<String> iterator = delPkgArr.iterator(); iterator
					.hasNext();) {
				String pkgName = iterator.next();
				m_oMapOfAuthorizationInfo.remove(pkgName);
			}
		}
	}

	/**
	 * Each request starts from PERM_NONE and an error code derived from the task result. If the
	 * map now holds a record whose signature matches, the reply carries error 0 and that record's
	 * permissions, even when the server call failed. Each reply goes to the originating device
	 * with the original msgId.
	 */
	private void notifyInquireResult(ArrayList<RegAppReq> oArrRegAppReq,
			int rspErrCode) {
		for (Iterator<RegAppReq> iterator = oArrRegAppReq.iterator(); iterator
				.hasNext();) {
			RegAppReq req = iterator.next();
			AuthorizationRecord oRecord = null;
			long recApiPerm = TwsApiPerm.PERM_NONE;
			int retErrCode = convertToTwsAuthRegAppResultErrCode(rspErrCode);

			synchronized (m_oMapOfAuthorizationInfo) {
				oRecord = m_oMapOfAuthorizationInfo.get(req.pkgName());
			}

			if (null != oRecord
					&& oRecord.signMd5().equalsIgnoreCase(req.sigMd5())) {
				recApiPerm = oRecord.apiPerm();
				retErrCode = 0;
			}
			sendRespOfRegApp(req.reqId(), req.pkgName(), retErrCode,
					recApiPerm, req.devFrom());
		}
	}

	/**
	 * Mapping: 0 stays 0, network failure (1) or missing ROM info (4) becomes 2, and any other
	 * code, such as WUP or decode failure, becomes 1.
	 */
	private int convertToTwsAuthRegAppResultErrCode(int rspErrCode) {
		int retErrCode = 0;

		switch (rspErrCode) {
		case 0:
			retErrCode = 0;
			break;

		case 1:
		case 4:
			retErrCode = 2;
			break;

		default:
			retErrCode = 1;
			break;
		}

		return retErrCode;
	}

	/**
	 * Keeps what a deferred reply needs: the request id, the package identity, and the device to
	 * answer.
	 */
	private class RegAppReq {
		private long m_lReqId;
		private String m_strPkgName;
		private String m_strSigMd5;
		private Device m_oDevFrom;

		public RegAppReq(long lReqId, String strPkgName, String strSigMd5,
				Device oDevFrom) {
			m_lReqId = lReqId;
			m_strPkgName = strPkgName;
			m_strSigMd5 = strSigMd5;
			m_oDevFrom = oDevFrom;
		}

		public long reqId() {
			return m_lReqId;
		}

		public String pkgName() {
			return m_strPkgName;
		}

		public String sigMd5() {
			return m_strSigMd5;
		}

		public Device devFrom() {
			return m_oDevFrom;
		}
	}

	/**
	 * Accessors are synchronized on the record, so updateAuthRecord can change the signature and
	 * permissions in place while other threads read them. New records start not dirty.
	 */
	private class AuthorizationRecord {
		private String m_strPackageName;
		private String m_strSignMd5;
		private long m_lApiPerm;
		private boolean m_bDirty;

		public AuthorizationRecord(String pkgName, String sigMd5,
				long apiPerm) {
			m_strPackageName = pkgName;
			m_strSignMd5 = sigMd5;
			m_lApiPerm = apiPerm;
		}

		public synchronized void setDirty(boolean bIsDirty) {
			m_bDirty = bIsDirty;
		}

		public synchronized void setApiPerm(long lPerm) {
			m_lApiPerm = lPerm;
		}

		public synchronized void setSignMd5(String strSig) {
			m_strSignMd5 = strSig;
		}

		public synchronized boolean isDirty() {
			return m_bDirty;
		}

		public synchronized long apiPerm() {
			return m_lApiPerm;
		}

		public synchronized String pkgName() {
			return m_strPackageName;
		}

		public synchronized String signMd5() {
			return m_strSignMd5;
		}

	}

	/**
	 * Signature literal shared by most built-in entries.
	 */
	private String m_strKey = "54be22c232e03c9ebe886667e6857c71";
	/**
	 * Null until init; every scheduling method posts through it.
	 */
	private Handler m_oHandler;
	private HandlerThread m_oWorkerThread;
	/**
	 * Registrations waiting for a batched remote query; guarded by its own lock and drained by
	 * inquireAuthDataImpl.
	 */
	private ArrayList<RegAppReq> m_oArrRegReqCached;
	/**
	 * Packages waiting for batched remote deletion; guarded by its own lock and drained by
	 * delAuthPkgImpl.
	 */
	private HashSet<String> m_oSetDelPkgCached;
	private TwsAuthDbHelper m_oDbHelper = null;
	private boolean mIsInit = false;
	/**
	 * Created in initAuthorizationInfo; the object itself is the lock for most reads and writes.
	 */
	private HashMap<String, AuthorizationRecord> m_oMapOfAuthorizationInfo;
}
