/*
 * Static helpers over java.io.File that check, create and delete files and directories given a
 * path string, returning File's boolean results where a result is returned.
 */
package com.tencent.tws.voiceservice.plugin.qutil;

import java.io.File;

public class FileUtil {
    public static  boolean isDirExist(String dirPath)
    {
        File file = new File(dirPath);
        return file.exists();
    }

    public static  boolean createDir(String dirPath) {
        File dir = new File(dirPath);
        if (dir.exists()) {
            return true;
        } else {
            // mkdir creates only the last path element, so this returns false when a parent
            // directory is missing.
            return dir.mkdir();
        }
    }

    public static boolean isFileExist(String filePath){
        // Delegates to the directory check, which is a plain exists test and is true for files and
        // directories alike.
        return isDirExist(filePath);
    }

    public static void deleteFile(String filePath){
        File file = new File(filePath);
        if(file.exists()){
            file.delete();
        }
    }

    public static  boolean deleteAllFilesFromDir(String parentDirPath) {
        boolean isSuccessDelete = true;
        File dirFile = new File(parentDirPath);
        if(dirFile.exists() && dirFile.isDirectory()){
            String[] files=dirFile.list();
            for (int i = 0; i < files.length; i++) {
                File f=new File(dirFile,files[i]);
                f.delete();
            }
        }else{
            isSuccessDelete = false;
        }
        return isSuccessDelete;
    }

}
