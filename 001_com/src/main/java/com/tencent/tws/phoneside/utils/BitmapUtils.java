/*
 * Static helpers that write bitmaps to PNG files, make scaled or center-cropped copies, download
 * an image over HTTP into a file and delete a stored device image. The methods that write files
 * create the target directory first. Except for saveMyBitmap, they join directory and file name by
 * plain concatenation, so the directory argument needs its own trailing separator. Each scaling
 * method builds a Matrix and hands it to Bitmap.createBitmap, and of these only getResizedBitmap
 * recycles its input. Device-image deletion builds a path from the watch's vendor and product
 * names and removes the file on a background thread.
 */
package com.tencent.tws.phoneside.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tws.framework.common.CommonDefine;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import qrom.component.log.QRomLog;

/**
 * 图像工具类
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";
    /**
     * Sent as the User-Agent header on every request made by saveImgFileFromUrl.
     */
    public static final String IPAD_USERAGENT = "Mozilla/5.0 (iPad; U; CPU OS 5_1 like Mac OS X) AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile/7B367 Safari/531.21.10";

    /**
     * Returns the external storage root only when its state is MEDIA_MOUNTED, and null otherwise.
     */
    private static String getSDCardPath() {
        String path = null;
        String sdcardState = Environment.getExternalStorageState();
        // 有SD卡，则获取SD卡的存储空间
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            File pathFile = Environment.getExternalStorageDirectory();
            path = pathFile.getAbsolutePath();
        }
        return path;
    }

    /**
     * Save the bitmap into sdCard
     * @param bitmap 需要保存的位图
     * @param bitName 保存在sdcard上的名字
     * @throws IOException
     */
    public static String saveMyBitmap(Bitmap bitmap,String bitName) throws IOException {
        // The target is <root>/image/<bitName>.png; for example, bitName "a" gives
        // ".../image/a.png". A file that already has that name is overwritten.
        String path = getSDCardPath();
        File f = new File(path+"/image");
        if(!f.exists()){
            f.mkdirs();
        }
        File pngFile = new File(path+"/image/"+bitName+".png");
        pngFile.createNewFile();
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(pngFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pngFile.getAbsolutePath();
    }


    /**
     * Save the bitmap into sdCard
     * @param bitmap 需要保存的位图
     * @param bitPath 保存在sdcard上的目录
     * @param bitName 保存在sdcard上的名字
     * @throws IOException
     */
    public static String saveBitmap(Bitmap bitmap,String bitPath,String bitName) throws IOException {
        File f = new File(bitPath);
        if(!f.exists()){
            f.mkdirs();
        }
        // No separator is added between the two parts. So "dir/" with "a.png" gives "dir/a.png",
        // while "dir" with "a.png" gives "dira.png".
        File pngFile = new File(bitPath+bitName);
        pngFile.createNewFile();
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(pngFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // On this path the method returns null instead of a file path, as it also does when
            // flush or close fails.
            return null;
        }
        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return pngFile.getAbsolutePath();
    }

    /**
     * Transfer to a square bitmap of the given size, cropped from the center
     * @param picbm
     * @return
     */
    public static Bitmap transferBitmap(Bitmap picbm,int size){
        // The crop side is the shorter dimension, and the crop is centered along the longer one.
        // Example: a 200x100 input with size 50 gives side 100, x offset 50 and y offset 0, with
        // scale 50/100=0.5, so the result is 50x50. A square input gets offsets of 0.
        int bitmapw =  picbm.getWidth();
        int bitmaph =  picbm.getHeight();
        int widthBeforeMove;
        int xBeforeMove = 0;
        int yBeforeMove = 0;

        if(bitmapw  >  bitmaph){
            widthBeforeMove = bitmaph;
            xBeforeMove = (bitmapw-bitmaph)/2;
        }else{
            widthBeforeMove = bitmapw;
        }

        if(bitmapw  <= bitmaph){
            yBeforeMove = (bitmaph-bitmapw)/2;
        }

        Matrix matrix=new Matrix();
        matrix.postScale(size / ((float) widthBeforeMove * 1.0f), size / ((float) widthBeforeMove * 1.0f));

        picbm=Bitmap.createBitmap(picbm,xBeforeMove,yBeforeMove,widthBeforeMove,widthBeforeMove,matrix,true);
        return picbm;
    }

    /**
     * Transfer to a bitmap whose width is specified and makes the image ratio unchanged.
     *
     * @param bitmap
     * @param expectWidth
     * @return
     */
    public static Bitmap transferBitmapByWith(Bitmap bitmap, int expectWidth) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int newWidth = expectWidth;
        // The height is computed in integer arithmetic and truncates. Example: 300x200 with
        // expectWidth 100 gives 200*100/300 = 66, so the vertical scale is 66/200 rather than
        // exactly one third.
        int newHeight = h * expectWidth / w;

        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / w, (float) newHeight / h);

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return bitmap;
    }

    /**
     * 图像压缩.
     *
     * @param bitmap 图像
     * @param newWidth 目标图像宽度
     * @param newHeight 目标图像高度
     * @return 目标图像
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // Filtering is off, so scaling samples pixels without smoothing. The input is recycled
        // next, so callers must keep only the returned bitmap.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
                matrix, false);
        bitmap.recycle();

        return resizedBitmap;
    }

    /**
     * Returns true only when the response code is 200 and FileUtils.writeFile reports success. Any
     * other status keeps false, and any Throwable is logged and also yields false.
     */
    public static boolean saveImgFileFromUrl(String url, String bitPath, String bitName){
        boolean ret = false;
        HttpURLConnection conn = null;
        FileOutputStream fos = null;
        try {
            URL a_url = new URL(url);
            conn = (HttpURLConnection) a_url.openConnection();
            conn.setReadTimeout(60000);// 设置超时时间
            conn.setConnectTimeout(60000);
            // Redirects are followed, so the 200 check applies to the response at the end of the
            // redirect chain.
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("User-Agent",IPAD_USERAGENT);
            conn.connect();

            if (conn.getResponseCode() == 200) {
                InputStream fis = conn.getInputStream(); // 得到网络返回的输入流
                // 文件的存储路径;

                File f = new File(bitPath);
                if(!f.exists()){
                    f.mkdirs();
                }

                File fFile = new File(bitPath + bitName);

                // An existing file is deleted and re-created, so a download replaces whatever was
                // stored under that name.
                if(fFile.exists()){
                    fFile.delete();
                }
                fFile.createNewFile();

                ret = FileUtils.writeFile(fFile, fis);
            }

        } catch (Throwable e) {
            Log.e(TAG, "Couldn't from '" + url + "' to load image.", e);
        }finally {
            if(conn != null){
                // Disconnecting in finally releases the connection on the success path and the
                // failure path alike.
                conn.disconnect();
            }
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return ret;
    }

    /**
     * The file name is "deviceImg_" plus the vendor name, then the product name, each skipped when
     * empty, appended to CommonDefine.DEVICE_IMG_FOLDER. Deletion runs on a new thread, so this returns before the file is
     * gone.
     */
    public static void deleteDeviceImg(WatchDeviceInfo watchDeviceInfo) {
        // A null info is logged, and no deletion thread is started.
        if (watchDeviceInfo == null) {
            QRomLog.e(TAG, "watchDeviceInfo is null");
            return ;
        }

        String watchDeviceName = "";
        if (!TextUtils.isEmpty(watchDeviceInfo.m_strVendorName)) {
            watchDeviceName += watchDeviceInfo.m_strVendorName;
        }
        if (!TextUtils.isEmpty(watchDeviceInfo.m_strProductName)) {
            watchDeviceName += watchDeviceInfo.m_strProductName;
        }

        // Example: vendor "V" and product "P" give DEVICE_IMG_FOLDER + "deviceImg_VP". When both
        // names are empty, the name ends at "deviceImg_".
        String deviceImg_filePath = CommonDefine.DEVICE_IMG_FOLDER + "deviceImg_" + watchDeviceName;
        QRomLog.d(TAG, "asyncDeleteDeviceImg, path is = " + deviceImg_filePath);
        asyncDeleteDeviceImg(deviceImg_filePath);
    }

    /**
     * The thread is started and not kept, so the caller gets no word on whether
     * FileUtils.deleteFile succeeded.
     */
    private static void asyncDeleteDeviceImg(final String deviceImg_filePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtils.deleteFile(deviceImg_filePath);
            }
        }).start();
    }
}
