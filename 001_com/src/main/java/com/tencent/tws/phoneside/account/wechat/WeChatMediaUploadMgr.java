/*
 * Uploads media files to a remote media endpoint one request at a time on a dedicated handler
 * thread, and reports each result through a callback the caller supplies. Each call gets a
 * sequence id, and its request goes into a blocking queue. A handler message then wakes the
 * worker, which takes one request per message and runs it. Running a request fetches an access
 * token if none is cached, posts the file as a multipart body, and reads a JSON reply for a media
 * id. The cached token is shared by all requests; when the server rejects it, the request
 * refreshes it and tries once more.
 */
package com.tencent.tws.phoneside.account.wechat;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.SeqGeneratorUtils;
import com.tencent.tws.util.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import qrom.component.log.QRomLog;

public class WeChatMediaUploadMgr implements Handler.Callback
{
	private static final String TAG = "WECHAT.PHONE_DM.WeChatMediaUploadMgr";
	private static final String WORKER_THREAD = "WeChatMediaUploadMgr_WorkerThread";
	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed manager
	 * to other threads.
	 */
	private static volatile WeChatMediaUploadMgr g_instance = null;
	private static Object g_oLockOfInstance = new Object();
	
	/**
	 * Lazily creates the single manager. The second null check inside the lock stops two threads
	 * that both saw null from each building one, which would start two worker threads.
	 */
	public static WeChatMediaUploadMgr getInstance()
	{
		if (g_instance == null)
		{
			synchronized (g_oLockOfInstance)
			{
				if (g_instance == null)
				{
					g_instance = new WeChatMediaUploadMgr();
				}
			}
		}
		return g_instance;
	}
	
	/**
	 * Starts the worker thread before building the handler, since getLooper needs a started thread
	 * to return its looper. Field initializers such as ATOKEN_URL run before this body, so the app
	 * id and secret are read from AccountManager once, when the singleton is created.
	 */
	private WeChatMediaUploadMgr()
	{
		m_oMediaUploadTokenInfo = null;
		m_oWorkerThread = new HandlerThread(WORKER_THREAD);
		m_oWorkerThread.start();
		m_oHandler = new Handler(m_oWorkerThread.getLooper(), this);
		m_oReqQue = new LinkedBlockingQueue<UploadReq>();
	}
	
	/**
	 * Returns the new request id, which is the same id later passed to the callback, or -1 if the
	 * request could not be queued. The upload itself runs later on the worker thread, so the
	 * callback fires on that thread, not the caller's.
	 */
	public long asyncUploadVoiceFile(String strMediaFilePath, UploadCallBack oCallBack)
	{
		long lReqId = SeqGeneratorUtils.getInstance().genSeq();
		UploadReq oUploadReq = new WeChatMediaUploadMgr.VoiceUploadReq(lReqId, strMediaFilePath, oCallBack);
		if (!postReq(oUploadReq))
		{
			return -1;
		}
		return lReqId;
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		// EVENT_ADD_UPLOADREQ must stay a constant expression to serve as this case label.
		// Returning false lets the Handler run its own handleMessage, which does nothing for a
		// plain Handler.
		switch (msg.what)
		{
		case EVENT_ADD_UPLOADREQ:
			handleUploadReqAdd();
			break;	
		}
		return false;
	}
	
	private void handleUploadReqAdd()
	{
		// Each posted message takes one request, so queue items and messages stay paired. Requests
		// run in FIFO order, each finishing before the next starts. The null case covers a message
		// sent after put failed.
		UploadReq oUploadReq = m_oReqQue.poll();
		if (oUploadReq == null)
		{
			QRomLog.i(TAG, "cant get UploadReq, some thing may be wrong");
			return ;
		}
		oUploadReq.doWork();
	}
	
	/**
	 * Runs on the worker thread and replaces the cached token only on a parsed success, so a
	 * failed refresh leaves any previous token in place. A missing connection or a connect or read
	 * error returns GET_ATOKEN_FAIL_WITH_NETWORK. Any reply without access_token, whether or not
	 * it parses as an error reply, returns GET_ATOKEN_FAIL_WITH_SECURITYREASON.
	 */
	private int updateAccessToken()
	{
		int nErrCode = GET_ATOKEN_SUC;
		
		HttpURLConnection uc = NetworkUitls.createUrlCon(ATOKEN_URL, "GET", CONNECT_TIMEOUT, READ_TIMEOUT, 3);
		if (uc == null)
		{
			QRomLog.e(TAG, "UpdateAccessToken fail, because cant create connection");
			nErrCode = GET_ATOKEN_FAIL_WITH_NETWORK;
			return nErrCode;
		}
		try
		{
			uc.connect();
		}
		catch (IOException e)
		{
			QRomLog.e(TAG, "UpdateAccessToken fail, con connect exception", e);
			nErrCode = GET_ATOKEN_FAIL_WITH_NETWORK;
			return nErrCode;
		}
		
		ByteArrayBuffer oResp = new ByteArrayBuffer(1024);
		if (!NetworkUitls.readFromCon(uc, oResp))
		{
			QRomLog.e(TAG, "UpdateAccessToken fail, read from con fail");
			nErrCode = GET_ATOKEN_FAIL_WITH_NETWORK;
			return nErrCode;
		}
		
		String strJsonRsp = new String(oResp.buffer());
		ATokenInfo oAToken = new ATokenInfo();
		if (oAToken.parseFromJson(strJsonRsp))
		{
			m_oMediaUploadTokenInfo = oAToken;
			nErrCode = GET_ATOKEN_SUC;
		}
		else
		{
			// The error reply is parsed only to log its message; both branches give the same code.
			WeChatOpenPlatformErrRsp oErrRsp = WeChatOpenPlatformErrRsp.parseFrom(strJsonRsp);
			if (oErrRsp == null)
			{
				QRomLog.e(TAG, "UpdateAccessToken fail, rsp not compatible with AToken info or ErrRsp");
				nErrCode = GET_ATOKEN_FAIL_WITH_SECURITYREASON;
			}
			else
			{
				QRomLog.e(TAG, "UpdateAccessToken fail, err msg is " + oErrRsp.errMsg());
				nErrCode = GET_ATOKEN_FAIL_WITH_SECURITYREASON;
			}
		}
		return nErrCode;
	}

	/**
	 * LinkedBlockingQueue here is unbounded, so put never waits for space; it can throw if the
	 * thread is interrupted, which makes this return false. The wake-up message is sent either
	 * way.
	 */
	private boolean postReq(UploadReq oUploadReq)
	{
		boolean bRet = true;
		try
		{
			m_oReqQue.put(oUploadReq);
		}
		catch (Exception e)
		{
			QRomLog.e(TAG, "PostReq fail with exception " + e.toString());
			bRet = false;
		}
		m_oHandler.sendEmptyMessage(EVENT_ADD_UPLOADREQ);
		return bRet;
	}
	
	/**
	 * One upload bound to its id, file path and callback; subclasses supply the form field name
	 * and the upload URL. The UPLOAD_FILE_ codes are constant expressions because uploadImpl
	 * switches on them. They are kept apart from the UPLOAD_ERR_CODE values handed to callbacks.
	 */
	private abstract class UploadReq
	{
		private	final int	UPLOAD_FILE_SUC	=	0;
		private final int UPLOAD_FILE_FAIL_WITH_ERR_URL = 10;
		private final int UPLOAD_FILE_FAIL_WITH_NETWORK = 11;
		private final int UPLOAD_FILE_FAIL_WITH_FILE_ERR = 13;
		private final int UPLOAD_FILE_FAIL_WITH_NOTJSONRESP = 14;
		private final int UPLOAD_FILE_FAIL_WITH_OTHER = 15;
		private final int UPLOAD_FILE_FAIL_WITH_ATOKEN_INVALID = 16;
		private final int UPLOAD_FILE_FAIL_WITH_ATOKEN_EXPIRE = 17;
		private final int UPLOAD_FILE_FAIL_WITH_ATOKEN_UNKNOW = 18;
		private long m_lReqId;
		private UploadCallBack m_oCallBack;
		private String m_strMediaFilePath;
		/**
		 * Multipart boundary sent in the Content-type header. The body delimiters spell it with
		 * two extra leading dashes, as multipart requires.
		 */
		private static final String BOUNDARYSTR = "-----------------------TWS-c2f9499c-9aba-4893-a162-0fcb5bbf6882";
		
		public UploadReq(long lReqId, String strMediaFilePath, UploadCallBack oCallBack)
		{
			m_lReqId = lReqId;
			m_strMediaFilePath = strMediaFilePath;
			m_oCallBack = oCallBack;
		}
		
		public void doWork()
		{
			// Fetches a token first only when none is cached, and allows one token retry.
			uploadImpl(m_oMediaUploadTokenInfo == null, true);
		}
		
		/**
		 * Works in two steps: an optional token refresh whose failure ends the request, then one
		 * upload whose code picks one callback. Server token errors go to
		 * handleUploadWhenATokenInvalid, which may call back here with a forced refresh and retry
		 * disabled, so the recursion is at most one level deep. Example: with no cached token, an
		 * upload reply of 42001 becomes UPLOAD_FILE_FAIL_WITH_ATOKEN_EXPIRE. The retry fetches and
		 * uploads again, and a second expiry reports FAIL_WITH_UPLOAD_ATOKEN_EXPIRE, so a request
		 * makes at most two fetches and two uploads.
		 */
		private void uploadImpl(boolean bNeedUpdatAToken, boolean bCanRetryWhenATokenInvalid)
		{
			QRomLog.d("WECHAT.PHONE_DM.WeChatMediaUploadMgr.uploadImpl()", "bNeedUpdatAToken:" + bNeedUpdatAToken + "|bCanRetryWhenATokenInvalid:" + bCanRetryWhenATokenInvalid);
			int nUpdateATokenRetCode = GET_ATOKEN_SUC;
			if (bNeedUpdatAToken)
			{
				nUpdateATokenRetCode = updateAccessToken();
			}
			switch (nUpdateATokenRetCode)
			{
				case GET_ATOKEN_FAIL_WITH_NETWORK:
				{
					notifyFailToCallBack(UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_GET_UPLOAD_ATOKEN_NETWORK);
					return ;
				}
				
				case GET_ATOKEN_FAIL_WITH_SECURITYREASON:
				{
					notifyFailToCallBack(UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_GET_UPLOAD_ATOKEN_SECURITYREASON);
					return ;
				}
	
				// Any unexpected token code also takes the upload path. m_oMediaUploadTokenInfo is
				// non-null here: either doWork found it cached or the fetch just succeeded.
				case GET_ATOKEN_SUC:
				default:
				{
					StringBuffer oMediaId = new StringBuffer();
					// oMediaId is an out parameter, filled only when the result is
					// UPLOAD_FILE_SUC.
					int nRet = uploadMediaFileToServer(m_oMediaUploadTokenInfo, m_strMediaFilePath, oMediaId);
					switch (nRet)
					{
						case UPLOAD_FILE_FAIL_WITH_ATOKEN_EXPIRE:
						{
							handleUploadWhenATokenInvalid(bCanRetryWhenATokenInvalid, UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_ATOKEN_EXPIRE);
							return ;
						}
						
						case UPLOAD_FILE_FAIL_WITH_ATOKEN_INVALID:
						{
							handleUploadWhenATokenInvalid(bCanRetryWhenATokenInvalid, UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_ATOKEN_INVALID);
							return ;
						}
						
						case UPLOAD_FILE_FAIL_WITH_ATOKEN_UNKNOW:
						{
							handleUploadWhenATokenInvalid(bCanRetryWhenATokenInvalid, UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_ATOKEN_UNKNOW);
							return ;
						}
						
						case UPLOAD_FILE_FAIL_WITH_ERR_URL:
						{
							notifyFailToCallBack(UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_URL_ERROR);
							return ;
						}
						
						case UPLOAD_FILE_FAIL_WITH_FILE_ERR:
						{
							notifyFailToCallBack(UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_FILE_ERROR);
							return ;
						}
						
						case UPLOAD_FILE_FAIL_WITH_NETWORK:
						{
							notifyFailToCallBack(UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_NETWORK_ERROR);
							return ;
						}
						
						case UPLOAD_FILE_FAIL_WITH_NOTJSONRESP:
						{
							notifyFailToCallBack(UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_NOTJSONRESP_ERROR);
							return ;
						}
						
						case UPLOAD_FILE_SUC:
						{
							notifySucToCallBack(oMediaId.toString());
							return ;
						}
						
						// Any upload code not matched above is reported as the generic other
						// error.
						case UPLOAD_FILE_FAIL_WITH_OTHER:
						default:
						{
							notifyFailToCallBack(UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_OTHER_ERROR);
							return ;
						}
					}
				}
			}
		}

		// Retries once with a freshly fetched access token, otherwise reports the failure
		private void handleUploadWhenATokenInvalid(boolean bCanRetryWhenATokenInvalid, UploadCallBack.UPLOAD_ERR_CODE oErrCode)
		{
			QRomLog.d("WECHAT.PHONE_DM.WeChatMediaUploadMgr.handleUploadWhenATokenInvalid()", "bCanRetryWhenATokenInvalid:" + bCanRetryWhenATokenInvalid);
			if (bCanRetryWhenATokenInvalid)
			{
				uploadImpl(true, false);
			}
			else
			{
				// A null code falls back to the generic error; the three callers in uploadImpl
				// each pass a non-null value.
				if (oErrCode == null)
				{
					oErrCode = UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_OTHER_ERROR;
				}
				notifyFailToCallBack(oErrCode);
			}
		}
		
		/**
		 * Callbacks run on the worker thread, so a slow callback delays every request queued
		 * behind it.
		 */
		private void notifyFailToCallBack(UploadCallBack.UPLOAD_ERR_CODE oErrCode)
		{
			m_oCallBack.onUploadFail(m_lReqId, m_strMediaFilePath, oErrCode);
		}
		
		private void notifySucToCallBack(String strMediaId)
		{
			m_oCallBack.onUploadSuc(m_lReqId, m_strMediaFilePath, strMediaId);
		}
		
		/**
		 * The while(true) loop runs once and only serves as a block to break out of. It returns
		 * null if the file is null, missing or not a regular file, or if FileUtils gives no
		 * stream. The caller must close a returned stream.
		 */
		private InputStream getInputStreamFromMediaFile(File oFile)
		{
			InputStream oInput = null;
			while (true)
			{
				if (oFile == null || !oFile.exists() || !oFile.isFile())
				{
					QRomLog.e(TAG, "getInputStreamFromMediaFile, fail because file err with path " + (oFile==null?"oFile is null":oFile.getAbsolutePath()));
					oInput = null;
					break;
				}
				
				oInput = FileUtils.getInputStream(oFile);
				if (oInput == null)
				{
					QRomLog.e(TAG, "getInputStreamFromMediaFile, fail with cant get inputstream of file");
					oInput = null;
					break;
				}
				break;
			}
			return oInput;
		}
		
		/**
		 * Sends a multipart POST made of a header part naming the field with reqType, the raw file
		 * bytes and the closing delimiter, then reads the reply. Success means the reply JSON has
		 * media_id, which is appended to oMediaId. Otherwise the reply is parsed as an error
		 * reply, and its errcode picks the result: 42001 gives expire, 40014 invalid, 40001
		 * unknow, and anything else other. Each return before the file is fully read closes the
		 * input stream.
		 */
		private int uploadMediaFileToServer(ATokenInfo oAtokenInfo, String strMediaFilePath, StringBuffer oMediaId)
		{
			File oFile = null;
			oFile = new File(strMediaFilePath);
			
			InputStream oInputStream = getInputStreamFromMediaFile(oFile);
			if (oInputStream == null)
			{
				QRomLog.e(TAG, "uploadMediaFileToServer, fail with cant get inputstream of file");
				return UPLOAD_FILE_FAIL_WITH_FILE_ERR;
			}
			
			String strUrl = getUploadServerUrl(oAtokenInfo.Token());
			HttpURLConnection uc = NetworkUitls.createUrlCon(strUrl, "POST", CONNECT_TIMEOUT, READ_TIMEOUT, 3);
			if (uc == null)
			{
				QRomLog.e(TAG, "uploadMediaFileToServer, fail because can create con with url");
				StreamUtils.closeInputStream(oInputStream);
				return UPLOAD_FILE_FAIL_WITH_ERR_URL;
			}
			
			uc.setRequestProperty("Connection", "keep-alive");
			uc.setRequestProperty("Charsert", "UTF-8");
			uc.setRequestProperty("Content-type", "multipart/form-data;" + "boundary=" + BOUNDARYSTR);
			
			StringBuffer oBuffer = new StringBuffer();
			oBuffer.append("-------------------------" + "TWS-c2f9499c-9aba-4893-a162-0fcb5bbf6882" + "\r\n");
			// filename is the last path element, and filelength is the byte count from
			// File.length.
			oBuffer.append("Content-Disposition:form-data;" + "name=\"" + reqType() + "\";" + "filename=\"" + oFile.getName() + "\";" + "filelength=\"" + oFile.length() + "\"\r\n");
			oBuffer.append("Content-type:application/octet-stream; \r\n\r\n");
			OutputStream oOutStream = NetworkUitls.getOutStream(uc);
			if (oOutStream == null)
			{
				QRomLog.e(TAG, "uploadMediaFileToServer, fail with cant get outputstream");
				StreamUtils.closeInputStream(oInputStream);
				return UPLOAD_FILE_FAIL_WITH_NETWORK;
			}
			
			if (!NetworkUitls.writeOnOutStream(oOutStream, oBuffer.toString().getBytes()))
			{
				QRomLog.e(TAG, "uploadMediaFileToServer, fail with cant write");
				StreamUtils.closeInputStream(oInputStream);
				StreamUtils.closeOutputStream(oOutStream);
				return UPLOAD_FILE_FAIL_WITH_NETWORK;
			}
			
			// Copies the file in 1024-byte chunks until read returns -1. Each chunk writes only
			// nReadlen bytes, so a short final read sends no leftover bytes from the previous
			// chunk.
			byte[] oBytes = new byte[1024];
			int nReadlen = 0;
			try
			{
				while ((nReadlen = oInputStream.read(oBytes)) != -1)
				{
					if (!NetworkUitls.writeOnOutStream(oOutStream, oBytes, 0, nReadlen))
					{
						QRomLog.e(TAG, "uploadMediaFileToServer, fail with write on con");
						StreamUtils.closeInputStream(oInputStream);
						StreamUtils.closeOutputStream(oOutStream);
						return UPLOAD_FILE_FAIL_WITH_NETWORK;
					}
				}
			}
			catch (IOException e)
			{
				QRomLog.e(TAG, "uploadMediaFileToServer, fail with read file");
				StreamUtils.closeInputStream(oInputStream);
				StreamUtils.closeOutputStream(oOutStream);
				return UPLOAD_FILE_FAIL_WITH_FILE_ERR;
			}
			StreamUtils.closeInputStream(oInputStream);
			
			// Reuses the buffer for the closing delimiter: CRLF ends the file data, and the
			// delimiter with a trailing -- marks the last part.
			oBuffer.setLength(0);
			oBuffer.append("\r\n").append("-------------------------" + "TWS-c2f9499c-9aba-4893-a162-0fcb5bbf6882" + "--" + "\r\n");
			if (!NetworkUitls.writeOnOutStream(oOutStream, oBuffer.toString().getBytes()))
			{
				QRomLog.e(TAG, "uploadMediaFileToServer, fail with write on con");
				StreamUtils.closeOutputStream(oOutStream);
				return UPLOAD_FILE_FAIL_WITH_NETWORK;
			}
			
			// Closing the output stream completes the request body; only then is the response
			// read.
			try
			{
				oOutStream.flush();
				oOutStream.close();
			}
			catch (IOException e)
			{
				QRomLog.e(TAG, "uploadMediaFileToServer, fail with output stream flush");
				return UPLOAD_FILE_FAIL_WITH_NETWORK;
			}
			
			ByteArrayBuffer oResp = new ByteArrayBuffer(1024);

			if (!NetworkUitls.readFromCon(uc, oResp))
			{
				QRomLog.e(TAG, "uploadMediaFileToServer, fail with read resp from con");
				StreamUtils.closeOutputStream(oOutStream);
				return UPLOAD_FILE_FAIL_WITH_NETWORK;
			}
			
			String strJsonRsp = new String(oResp.buffer());
			
			JSONObject oJsRsp = getJsonObjectFromResp(strJsonRsp);
			if (oJsRsp == null)
			{
				QRomLog.e(TAG, "uploadMediaFileToServer, fail with no json rsp");
				StreamUtils.closeOutputStream(oOutStream);
				return UPLOAD_FILE_FAIL_WITH_NOTJSONRESP;
			}
			
			String strMediaId = getMediaIdFromJson(oJsRsp);
			if (strMediaId != null)
			{
				oMediaId.append(strMediaId);
				StreamUtils.closeOutputStream(oOutStream);
				return UPLOAD_FILE_SUC;
			}
			
			// The url carries the access token in its query, so only the part before it is logged
			String strUrlForLog = strUrl.split("\\?")[0];
			WeChatOpenPlatformErrRsp oErrRsp = WeChatOpenPlatformErrRsp.parseFrom(strJsonRsp);
			if (oErrRsp == null)
			{
				QRomLog.e(TAG, "uploadMediaFileToServer, fail with other reason");
				StreamUtils.closeOutputStream(oOutStream);
				return UPLOAD_FILE_FAIL_WITH_OTHER;
			}
			else if  (oErrRsp.errCode() == 42001)
			{
				QRomLog.e("WECHAT.PHONE_DM.WeChatMediaUploadMgr" + "uploadMediaFileToServer", "-fail with atoken expire");
				QRomLog.e("WECHAT.PHONE_DM.WeChatMediaUploadMgr.uploadMediaFileToServer()", "strUrl:" + strUrlForLog);
				StreamUtils.closeOutputStream(oOutStream);
				return UPLOAD_FILE_FAIL_WITH_ATOKEN_EXPIRE;
			}
			else if (oErrRsp.errCode() == 40014)
			{
				QRomLog.e("WECHAT.PHONE_DM.WeChatMediaUploadMgr" + "uploadMediaFileToServer", "-fail with atoken invalid");
				QRomLog.e("WECHAT.PHONE_DM.WeChatMediaUploadMgr.uploadMediaFileToServer()", "strUrl:" + strUrlForLog);
				StreamUtils.closeOutputStream(oOutStream);
				return UPLOAD_FILE_FAIL_WITH_ATOKEN_INVALID;
			}
			else if (oErrRsp.errCode() == 40001)
			{
				QRomLog.e("WECHAT.PHONE_DM.WeChatMediaUploadMgr" + "uploadMediaFileToServer", "-fail with atoken unknow");
				QRomLog.e("WECHAT.PHONE_DM.WeChatMediaUploadMgr.uploadMediaFileToServer()", "strUrl:" + strUrlForLog);
				StreamUtils.closeOutputStream(oOutStream);
				return UPLOAD_FILE_FAIL_WITH_ATOKEN_UNKNOW;
			}
			else
			{
				StreamUtils.closeOutputStream(oOutStream);
				QRomLog.e(TAG, "uploadMediaFileToServer, fail with platform err, err code is " + oErrRsp.errCode());
				return UPLOAD_FILE_FAIL_WITH_OTHER;
			}
		}
		
		/**
		 * Returns null when the reply does not parse as a JSON value. An error object is still
		 * valid JSON, so it comes back non-null.
		 */
		private JSONObject getJsonObjectFromResp(String strResp)
		{
			JSONTokener oTokener = new JSONTokener(strResp);  
	        JSONObject oJsRsp = null;  
			try
			{
				oJsRsp = (JSONObject)oTokener.nextValue();
			}
			catch (JSONException e)
			{
				QRomLog.e(TAG, "GetMediaIdFromResp, fail with rsp is not json");
				oJsRsp = null;
			}
			return oJsRsp;
		}
		
		/**
		 * getString throws when media_id is absent; that becomes null, which sends the caller on
		 * to parse the error reply.
		 */
		private String getMediaIdFromJson(JSONObject oJson)
		{
			String strMediaId = null;
			try
			{
				strMediaId = oJson.getString("media_id");
			}
			catch (JSONException e)
			{
				QRomLog.i(TAG, "GetMediaIdFromJson, resp contains err, no media_id");
				strMediaId = null;
			}
			return strMediaId;
		}
		
		protected abstract String reqType();
		protected abstract String getUploadServerUrl(String strAToken);
	}
	
	/**
	 * Voice upload: the form field is named voice and the URL asks for type=voice.
	 */
	private class VoiceUploadReq extends UploadReq
	{

		public VoiceUploadReq(long lReqId, String strMediaFilePath, UploadCallBack oCallBack)
		{
			super(lReqId, strMediaFilePath, oCallBack);
		}

		@Override
		protected String reqType()
		{
			return "voice";
		}

		@Override
		protected String getUploadServerUrl(String strAToken)
		{
			// Logs only the token's length, keeping the token itself out of logs. A null token is
			// still formatted into the URL as the text null.
			if (strAToken != null)
			{
				QRomLog.d("WECHAT.PHONE_DM.WeChatMediaUploadMgr.getUploadServerUrl()", "strAccessToken length:" + strAToken.length());
			}
			String strArgStr = String.format("https://file.api.weixin.qq.com/cgi-bin/media/upload?access_token=%s&type=voice", strAToken);
			return strArgStr;
		}
	}

	/**
	 * Requests that reach the worker get one result on the worker thread: onUploadSuc with the
	 * media id, or onUploadFail with one of these codes.
	 */
	public interface UploadCallBack
	{
		public enum UPLOAD_ERR_CODE
		{
			SUC,
			FAIL_WITH_GET_UPLOAD_ATOKEN_NETWORK,
			FAIL_WITH_GET_UPLOAD_ATOKEN_SECURITYREASON,
			FAIL_WITH_UPLOAD_FILE_ERROR,
			FAIL_WITH_UPLOAD_URL_ERROR,
			FAIL_WITH_UPLOAD_NETWORK_ERROR,
			FAIL_WITH_UPLOAD_NOTJSONRESP_ERROR,
			FAIL_WITH_UPLOAD_ATOKEN_EXPIRE,
			FAIL_WITH_UPLOAD_ATOKEN_INVALID,
			FAIL_WITH_UPLOAD_ATOKEN_UNKNOW,
			FAIL_WITH_UPLOAD_OTHER_ERROR,
		}
		
		public void onUploadSuc(long lReqId, String strFile, String strMediaId);
		public void onUploadFail(long lReqId, String strFile, UPLOAD_ERR_CODE oErrCode);
	}
	
	/**
	 * Holds the token parsed from the token reply. m_strToken is set only when the reply is a JSON
	 * object containing access_token.
	 */
	private class ATokenInfo
	{
		private String m_strToken;
		
		public boolean parseFromJson(String strJson)
		{
			if (strJson == null)
			{
				QRomLog.e(TAG, "GetATokenFromJsonRsp fail with strJson is null");
				return false;
			}
			JSONTokener oTokener = new JSONTokener(strJson);
			JSONObject oJsRsp = null;
			try
			{
				oJsRsp = (JSONObject)oTokener.nextValue();
			}
			catch (JSONException e)
			{
				QRomLog.e(TAG, "parse resp to json fail");
				return false;
			}
			
			try
			{
				m_strToken = oJsRsp.getString("access_token");
				return true;
			}
			catch (JSONException e)
			{
				QRomLog.e(TAG, "The json not compatible with the media upload token struct");
				return false;
			}
		}
		
		public String Token()
		{
			return m_strToken;
		}
	}
	
	/**
	 * These ints must stay compile-time constants, since uploadImpl and handleMessage use them as
	 * case labels.
	 */
	private final int GET_ATOKEN_SUC = 0;
	private final int GET_ATOKEN_FAIL_WITH_NETWORK = 1;
	private final int GET_ATOKEN_FAIL_WITH_SECURITYREASON = 2;
	/**
	 * Carries the app secret in its query string; the code here logs no part of it.
	 */
	private final String ATOKEN_URL = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=" + AccountManager.getInstance().getWeChatAppId() + "&secret=" + AccountManager.getInstance().getWeChatAppSecret();
	/**
	 * Passed with READ_TIMEOUT to NetworkUitls.createUrlCon for both the token and the upload
	 * connections.
	 */
	private final int CONNECT_TIMEOUT = 10000;
	private final int READ_TIMEOUT = 20000;
	private final int EVENT_ADD_UPLOADREQ = 1;
	/**
	 * Token shared by all requests and null until the first successful fetch. It is read and
	 * written only on the worker thread, so it needs no locking.
	 */
	private ATokenInfo m_oMediaUploadTokenInfo;
	private HandlerThread m_oWorkerThread;
	private Handler m_oHandler;
	/**
	 * Hands requests from postReq on the caller's thread to handleUploadReqAdd on the worker.
	 */
	private BlockingQueue<UploadReq> m_oReqQue;
}
