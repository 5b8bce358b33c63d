/*
 * Keeps one shared logger object, and creating it makes an FTSports folder under the path from
 * DBConstants.getSDCardPath along with four empty text files in it. Once set up, writeBuffer
 * appends lines to the log file and readSDCardFile reads a whole file back as one string. The
 * constructor is private, so getInstance is the only way to get the object, and its first call
 * runs the folder and file setup.
 */
package com.tencent.running.utils;

import android.text.TextUtils;

import com.tencent.tws.devicemanager.sports.data.DBConstants;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * sd卡log打印类
 */
public class SDcardLog {

	public final static String SDCARD_LOG = DBConstants.getSDCardPath() + File.separator
			+ "FTSports";
	// log文件的路径
	public final static String LOG_FILE_PATH = SDCARD_LOG + File.separator+ "sdcard_log.txt"; 
	public final static String Latitude_FILE = SDCARD_LOG + File.separator+ "latitude.txt"; 
	public final static String Longitude_FILE = SDCARD_LOG + File.separator+ "longitude.txt"; 
	public final static String MAN_HEIGHT_FILE = SDCARD_LOG + File.separator+ "height.txt"; 
	public static SDcardLog g_SDcardLog;
	/**
	 * This zero-length array serves only as the lock object for building the single instance.
	 */
	private static final byte[] sync = new byte[0];
	private final String TAG = "SDcardLog";
	
	private SDcardLog() {
		checkDatabaseInSD();
	}
	
	public static SDcardLog getInstance() {
		// The instance is checked once outside the lock and again inside it. This way threads
		// racing on the first call build only one instance, and later calls skip the lock.
		if (g_SDcardLog == null) {
			synchronized (sync) {
				if (g_SDcardLog == null) {
					g_SDcardLog = new SDcardLog();
				}
			}
		}
		return g_SDcardLog;
	}
	
	public void writeBuffer(String conent){
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(
					LOG_FILE_PATH, true)));
			out.write(conent + "\n");
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		    if(out != null) {
		        try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
		    }
		}
	}
	
	/**
	 * 检查log目录及log文件是否存在，如果不存在，则进行创建
	 */
	public void checkDatabaseInSD() {
		// 如果路径不存在，则创建
		File path = new File(SDCARD_LOG);
		if (!path.exists()) {
			path.mkdir();
		}
		// 如果文件不存在，则创建
		File pathOfDB = new File(LOG_FILE_PATH);
		if (!pathOfDB.exists()) {
			try {
				pathOfDB.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		File pathLatitude = new File(Latitude_FILE);
		if (!pathLatitude.exists()) {
			try {
				pathLatitude.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		File pathLongitude = new File(Longitude_FILE);
		if (!pathLongitude.exists()) {
			try {
				pathLongitude.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		File man_height = new File(MAN_HEIGHT_FILE);
		if (!man_height.exists()) {
			try {
				man_height.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取SDCard中的文件。
	 * 
	 * @param filePath
	 *            String 文件的全路径。
	 * @return String 文件内容。
	 */
	public String readSDCardFile(String filePath) {
		try {
			FileInputStream fis = new FileInputStream(filePath);
			// Lines are joined with no separator, so a file holding "a" and "b" on two lines reads
			// back as "ab". A missing or unreadable file makes the method return null.
			BufferedReader br = new BufferedReader(new InputStreamReader(fis));
			StringBuilder sb = new StringBuilder("");
			String line = null;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			br.close();
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public int getText(String text) {
		int versionCode = 0 ;
		if (!TextUtils.isEmpty(text)) {
			String[] arr = text.split("=");
			if (arr != null && arr.length >= 2) {
				String temp = arr[1];
				temp = temp.trim();
				// Takes the text after the first "=", trims it and reads it as an int, so
				// "versionCode = 12" gives 12. Null or empty text gives 0, as does text with no
				// "=", or "x=" whose empty tail split drops. A non-numeric part throws
				// NumberFormatException to the caller.
				versionCode = Integer.valueOf(temp);
			}
		}
		return versionCode;
	}
	
}
