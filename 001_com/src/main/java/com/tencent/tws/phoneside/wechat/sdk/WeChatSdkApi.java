package com.tencent.tws.phoneside.wechat.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

import qrom.component.log.QRomLog;

/**
 * Entry to the WeChat app's wear SDK on this phone. The SDK's service lives in the WeChat app, which is not
 * on this phone: its calls answer RET_FAILED with no data, as the SDK does when WeChat does not answer.
 */
public class WeChatSdkApi {
	private static final String TAG = "WeChatSdkApi";

	/** package of the WeChat app that serves the SDK */
	private static final String WECHAT_PKG_NAME = "com.tencent.mm";

	/**
	 * True when the WeChat app that serves the SDK is installed; ext names the SDK extension asked for.
	 */
	public static boolean isSupported(Context context, String ext) {
		try {
			context.getPackageManager().getPackageInfo(WECHAT_PKG_NAME, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			QRomLog.d(TAG, "isSupported " + ext + ": WeChat not installed");
			return false;
		}
	}

	/** Result codes of the SDK calls. */
	public static final int RET_SUCCESS = 1;
	public static final int RET_WRONG_ARGS = 2;
	public static final int RET_NOT_LOGIN = 3;
	public static final int RET_FAILED = 4;

	/** A call's code and its data (open id, message list, voice list or avatar list). */
	public static class SdkResult {
		public int retCode;
		public Object data;

		public SdkResult(int retCode, Object data) {
			this.retCode = retCode;
			this.data = data;
		}
	}

	/** A received WeChat message. */
	public static class WeChatMsgItem {
		public String msgId;
		public String fromUserId;
		public String fromUserNickName;
		public int msgType;
		public int contentType;
		public String content;
		public int readState;
		public long createTime;
	}

	/** A voice message converted to PCM: file path and audio format. */
	public static class VoiceData {
		public int voiceType;
		public int sampleRateInHz;
		public int channelConfig;
		public int audioFormat;
		public String path;
	}

	/** A contact's avatar: open id and image URL. */
	public static class SendSmsContractPresenter {
		public String openId;
		public String avatar;
	}

	private static SdkResult noAnswer(String call) {
		QRomLog.d(TAG, call + ": WeChat SDK service not available");
		return new SdkResult(RET_FAILED, null);
	}

	/** Registers (msgId 1) or unregisters receiving messages; on success data is the account's open id. */
	public static SdkResult regRecvMsg(Context context, String appId, int msgId, int msgTypes, int contentTypes, int version) {
		return noAnswer("regRecvMsg");
	}

	/** The newest cnt messages from fromUserId; data is a LinkedList of WeChatMsgItem. */
	public static SdkResult getNewMsgs(Context context, String appId, int cnt, String fromUserId) {
		return noAnswer("getNewMsgs");
	}

	public static int setMsgsReaded(Context context, String appId, String[] msgIds) {
		return noAnswer("setMsgsReaded").retCode;
	}

	/** Converts voice files to PCM; data is a LinkedList of VoiceData. */
	public static SdkResult convertVoiceToPcm(Context context, String appId, String[] voicePaths) {
		return noAnswer("convertVoiceToPcm");
	}

	/** Avatars of the contacts; data is a LinkedList of SendSmsContractPresenter. */
	public static SdkResult SendSmsContractView(Context context, String appId, String[] openIds) {
		return noAnswer("SendSmsContractView");
	}

	/** True when the file starts with the AMR magic "#!AMR\n". */
	public static boolean isAmrVoice(String path) {
		byte[] head = new byte[6];
		try (FileInputStream in = new FileInputStream(path)) {
			return in.read(head) == 6 && Arrays.equals(head, "#!AMR\n".getBytes());
		} catch (IOException e) {
			QRomLog.e(TAG, "isAmrVoice " + e.getMessage());
			return false;
		}
	}

	/** Seconds of PCM audio in length bytes. */
	public static float getPcmDuration(int length, int sampleRateInHz, int channelConfig, int audioFormat) {
		int channels = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
		int bytesPerSample = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
		return sampleRateInHz <= 0 ? 0 : (float) length / (sampleRateInHz * channels * bytesPerSample);
	}
}
