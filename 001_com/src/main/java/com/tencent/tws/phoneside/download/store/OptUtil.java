/*
 * Resolves directories under a "twsDeviceManager" folder on external storage and creates each one
 * if it is missing. getDownloadDir uses the platform's standard downloads subfolder name.
 */
package com.tencent.tws.phoneside.download.store;

import android.os.Environment;

import java.io.File;

public class OptUtil {

  private final static String TAG = "OptUtil";

  public static File getDownloadDir() {
    return getSDCardDir(Environment.DIRECTORY_DOWNLOADS);
  }

  public static File getSDCardDir(String subDir) {
    String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "twsDeviceManager";
    File downloadPath = new File(baseDir,subDir);
    if(!downloadPath.exists()){
      downloadPath.mkdirs();
    }

    return downloadPath;
  }
}
