/*
 * Lazily builds one Config by reading config.xml through ResourceManager and parsing it with
 * WebConfigProviderImpl, and then answers questions about URLs and the environment. The
 * environment is gamma when a push_wup_test file exists under the dev directory and idc otherwise.
 * That environment name is the key into the provider's host map, and the host it finds is the base
 * for every URL builder. If reading fails, or no host is found, a toast is shown and the process
 * kills itself after 2 seconds.
 */
package com.tencent.tws.phoneside.feedback.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Process;
import android.widget.Toast;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.feedback.resource.ResourceManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import qrom.component.log.QRomLog;

/**
 * 该单例为配置文件的解析类 解析配置文件config.xml
 */
public class Config {

	public static final String STAITC_PATH_BEGIN = "static";
	public static final String STATIC_LOCAL_BEGIN = "local";

	public static final String ENVIRONMENT_IDC_KEY = "idc";
	public static final String ENVIRONMENT_GAMMA_KEY = "gamma";

	public static final String HOME_PAGE_FILENAME = "home_page.html";
	public static final String DEFAULT_FEEDBACK_FILENAME = "feedback.html";

	// internal
	private static volatile Config sInstance;

	private IWebConfigProvider mProvider;
	private boolean mIsPushWupTest = false;

	private static final String SHARED_PREFRENCE_NAME = "config_preference";

	private static final String DEBUGTOOL_PRE_KEY = "debug_tool_enabled";

	/**
	 * The push_wup_test check runs once, here, so creating or deleting that file takes effect only
	 * in a new instance. mProvider is assigned before the log line because the log line reads from
	 * it.
	 */
	protected Config(IWebConfigProvider provider) {
		mProvider = provider;
		// gamma
		mIsPushWupTest = new File(Variables.DEV_AND_CONFIG_ROOT_DIR + "/push_wup_test").exists();
		QRomLog.d(Variables.LOG_TAG, "Config detail: feedbackRelativePath=" + getFeedbackRelativePath() + ", push_wup_test=" + mIsPushWupTest);
	}

	private static String getConfigXmlName() {
		return "config.xml";
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so the kill runs on that thread's queue
	 * 2000 ms later.
	 */
	private static void killMySelfDelay() {
		Handler handler = new Handler();
		// 延时处理
		handler.postDelayed(new KillMySeflTask(),2000);
	}
	private static class KillMySeflTask implements Runnable {

		@Override
		public void run() {
			Process.killProcess(Process.myPid());
		}
	}

	/**
	 * Double-checked locking on the volatile sInstance. If any Throwable is thrown, this call
	 * returns null. If sInstance was never assigned, a later call tries again. If the host is
	 * missing, the instance is still returned even though the process is about to be killed.
	 */
	public static Config getInstance() {
		if (sInstance == null) {
			synchronized (Config.class) {
				if (sInstance == null) {
					if (DevelopMode.isOpen())
						Toast.makeText(GlobalObj.g_appContext, "use development mode!!!", Toast.LENGTH_SHORT).show();

					InputStream inputStream = null;
					try {
						// 读取config.xml的配置
						inputStream = ResourceManager.getInstance().getStaticResInputStream(getConfigXmlName());
						sInstance = new Config(new WebConfigProviderImpl(inputStream));

						// getCurrentWebHost gives null when the environment key is absent from the
						// map, so both null and empty are checked.
						if (sInstance.getCurrentWebHost() == null || sInstance.getCurrentWebHost().isEmpty()) {
							Toast.makeText(GlobalObj.g_appContext, "webHost not config ! will existed!", Toast.LENGTH_LONG).show();
							killMySelfDelay();
						}
					} catch (Throwable e) {
						QRomLog.e(Variables.LOG_TAG, e);
						Toast.makeText(GlobalObj.g_appContext, getConfigXmlName() + " is not exists! use default! will existed!", Toast.LENGTH_LONG).show();
						killMySelfDelay();
						// The finally block still closes the stream before null is returned.
						return null;
					} finally {
						if (inputStream != null)
							try {
								inputStream.close();
							} catch (IOException e) {
							}
					}

					// getCurrentWebEnvironment never returns null, so equals is safe here.
					if (sInstance.getCurrentWebEnvironment().equals(ENVIRONMENT_GAMMA_KEY)) {
						Toast.makeText(GlobalObj.g_appContext, "web environment is gamma", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		return sInstance;
	}

	/**
	 * 参数 filePathInStaticDir 为 static/xxx 中的xxx部分
	 */
	public String getStaticResUrl(String filePathInStaticDir) {
		StringBuilder builder = new StringBuilder(getStaticResPrefix());
		if (filePathInStaticDir.startsWith("/")) {
			builder.append(filePathInStaticDir.substring(1));
		} else {
			builder.append(filePathInStaticDir);
		}
		return builder.toString();
	}

	public String getStaticResPrefix() {
		StringBuilder builder = new StringBuilder(32);
		builder.append("http://");
		builder.append(getCurrentWebHost());
		builder.append("/");
		builder.append(STAITC_PATH_BEGIN);
		builder.append("/");
		return builder.toString();
	}

	public String getLocalResPrefix() {
		StringBuilder builder = new StringBuilder(32);
		builder.append("http://");
		builder.append(getCurrentWebHost());
		builder.append("/");
		builder.append(STATIC_LOCAL_BEGIN);
		builder.append("/");

		return builder.toString();
	}

	// 获取意见反馈relative路径
	public String getFeedbackRelativePath() {
		return mProvider.getFeedbackRelativePath();
	}

	public List<String> getHomePageRelativePathList() {
		return mProvider.getHomePageRelativePathList();
	}

	public boolean isPushWupTest() {
		return mIsPushWupTest;
	}

	// 是否开启调试工具
	public boolean isDebugToolEnabled() {
		// Reads from the private preference file, and returns false until setDebugToolEnabled has
		// stored a value.
		SharedPreferences preferences = GlobalObj.g_appContext.getSharedPreferences(SHARED_PREFRENCE_NAME, Context.MODE_PRIVATE);
		boolean res = preferences.getBoolean(DEBUGTOOL_PRE_KEY, false);
		return res;
	}

	public void setDebugToolEnabled(boolean enable) {
		SharedPreferences preferences = GlobalObj.g_appContext.getSharedPreferences(SHARED_PREFRENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(DEBUGTOOL_PRE_KEY, enable);
		// commit writes synchronously, so a read made right after it sees the new value.
		editor.commit();
	}


	// 返回当前环境与webHost的JSON
	public String getConfigJson() {
		// In org.json, putting a null value removes the key, so a missing host leaves webHost out
		// of the result.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("environment", getCurrentWebEnvironment());
			jsonObj.put("webHost", getCurrentWebHost());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObj.toString();
	}

	public String getCurrentWebHost() {
		Map<String, String> hostMaps = mProvider.getWebEnvironmentHosts();
		return hostMaps != null ? hostMaps.get(getCurrentWebEnvironment()) : "";
	}

	public String getCurrentWebEnvironment() {
		return mIsPushWupTest ? ENVIRONMENT_GAMMA_KEY : ENVIRONMENT_IDC_KEY;
	}
}
