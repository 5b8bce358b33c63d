/*
 * Provides file helpers: full extraction of a zip archive that keeps its folder structure and
 * refuses entries resolving outside the target folder, copying one asset into the app's files
 * folder, and recursive deletion.
 */
package com.tencent.tws.phoneside.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import qrom.component.log.QRomLog;

public class ZipExtract {
	public static void UnZipFolder(String zipFileString,
			String outPathString) throws IOException {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        ZipEntry zipEntry;
        String szName = "";
        
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                // Directory entry names end with a slash, which is stripped, so res/ becomes res
                // before the folder is made.
                szName = szName.substring(0, szName.length() - 1);
                File folder = newFileInside(outPathString, szName);
                folder.mkdirs();
            } else {
                
                // The parent folder must already exist here, as it does when the archive lists the
                // directory entry first.
                File file = newFileInside(outPathString, szName);
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                int len;
                byte[] buffer = new byte[1024];
                while ((len = inZip.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();
            }
        }
        inZip.close();
    }

	private static File newFileInside(String outPathString, String entryName) throws IOException {
		String basePath = new File(outPathString + File.separator).getCanonicalPath();
		File file = new File(outPathString + File.separator + entryName);
		String filePath = file.getCanonicalPath();
		// Canonical paths resolve .. segments and symbolic links before comparison. With out
		// /data/out, entry ../x resolves to /data/x and throws. The prefix carries a trailing
		// separator so /data/outside/x is not taken as inside /data/out, and an entry resolving to
		// the folder itself is allowed.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
			throw new IOException("Zip entry is outside of the target dir: " + entryName);
		}
		return file;
	}

	public static void copyAssetFileToFiles(Context context, String folder, String filename) throws IOException {
		
        InputStream is = context.getAssets().open(folder + "/" + filename);
        // The whole asset is read into one buffer sized by available() and written out in a single
        // call.
        byte[] buffer = new byte[is.available()];
        is.read(buffer);
        is.close();
       
		File f = new File(context.getFilesDir() + "/" + folder);
        if (!f.exists()) {
            f.mkdir();
        }
        File of = new File(context.getFilesDir() + "/" + folder + "/" + filename);
        of.createNewFile();
        FileOutputStream os = new FileOutputStream(of);
        os.write(buffer);
        os.close();

    }
	public static void deleteFile(File file){
		if (file.exists())   
        {  
            if (file.isFile())  //文件目录才能递归删除 
            {  
                file.delete();  
            }  
            else if (file.isDirectory())  
            {  
  
                // 如果它是一个目录  
  
                File[] files = file.listFiles(); // 声明目录下所有的文件 files[];  
  
                // Children are deleted depth-first, so a directory is emptied before its own
                // delete runs.
                for (int i = 0; i < files.length; i++) // 遍历目录下所有的文件  
                {  
                    deleteFile(files[i]); // 把每个文件用这个方法进行迭代  
                }  
  
            }  
                file.delete();  
        }
        else  
        {  
        	// A missing path is only logged; nothing is thrown.
        	QRomLog.e(ZipExtract.class.getName(), "deleteFile no exist"); 
        } 
	}
	
}
