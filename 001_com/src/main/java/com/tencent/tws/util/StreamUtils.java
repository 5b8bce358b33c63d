/*
 * Closes a stream and reports success as a boolean instead of letting an IOException escape.
 */
package com.tencent.tws.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    
    /** 
      * 关闭输入流
      * @param is
      * @return boolean    返回类型，true-关闭成功，false-关闭失败
      */
    public static boolean closeInputStream(InputStream is) {
        boolean isCloseSuccess = false;
        try {
            // Only IOException is caught; a null stream throws NullPointerException to the caller,
            // and the same holds in closeOutputStream.
            is.close();
            isCloseSuccess = true;
        } catch (IOException e) {
            isCloseSuccess = false;
        }
        return isCloseSuccess;
    }
    
    /** 
      * 关闭输出流
      * @param os
      * @return boolean    返回类型，true-关闭成功，false-关闭失败
      */
    public static boolean closeOutputStream(OutputStream os){
        boolean isCloseSuccess = false;
        try {
            os.close();
            isCloseSuccess = true;
        } catch (IOException e) {
            isCloseSuccess = false;
        }
        return isCloseSuccess;
    }

}
