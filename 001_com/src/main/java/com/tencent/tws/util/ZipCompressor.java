package com.tencent.tws.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import qrom.component.log.QRomLog;

/**
 * Writes files and folders (with their contents) into one zip file; each goes in under its own name.
 */
public class ZipCompressor {
    private static final String TAG = "ZipCompressor";

    private final File zipFile;

    public ZipCompressor(String zipPath) {
        zipFile = new File(zipPath);
    }

    /** Zips the given paths; a path that does not exist is skipped. */
    public void compress(String... srcPaths) {
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zipFile));
            for (String path : srcPaths) {
                File file = new File(path);
                if (file.exists()) {
                    compress(file, out, "");
                } else {
                    QRomLog.w(TAG, "compress, no such file: " + path);
                }
            }
        } catch (IOException e) {
            QRomLog.e(TAG, "compress failed", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    QRomLog.e(TAG, "close failed", e);
                }
            }
        }
    }

    private void compress(File file, ZipOutputStream out, String dir) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    compress(child, out, dir + file.getName() + "/");
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(dir + file.getName()));
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }
}
