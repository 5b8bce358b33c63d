package com.tencent.tws.phoneside.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.log.QRomLog;

/**
 * Keeps a serializable object in a private file named after its key.
 */
public class ObjectUtil {
    private static final String TAG = "ObjectUtil";
    /** One writer thread, so saves of one key land in the order they were asked for. */
    private static final ExecutorService SAVER = Executors.newSingleThreadExecutor();

    /**
     * The stored object, or null when nothing is stored under the key or it cannot be read.
     */
    public static Object readObj(Context context, String key) {
        File file = new File(context.getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            QRomLog.e(TAG, "readObj " + key + " fail: " + e.toString());
            return null;
        }
    }

    /**
     * Takes a copy of the object at once (serialized) and writes it to the file on a background
     * thread.
     */
    public static void saveObjAysnc(final Context context, final String key, Object obj) {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(obj);
        } catch (Exception e) {
            QRomLog.e(TAG, "saveObjAysnc " + key + " fail: " + e.toString());
            return;
        }
        SAVER.execute(new Runnable() {
            @Override
            public void run() {
                try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), key))) {
                    bytes.writeTo(out);
                } catch (Exception e) {
                    QRomLog.e(TAG, "saveObjAysnc " + key + " fail: " + e.toString());
                }
            }
        });
    }
}
