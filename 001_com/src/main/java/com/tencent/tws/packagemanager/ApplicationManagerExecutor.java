package com.tencent.tws.packagemanager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import qrom.component.log.QRomLog;

/**
 * Installs and deletes packages on this phone for the other device's requests (cmd 3002):
 * install through a PackageInstaller session, delete through the system's deletePackage.
 */
public class ApplicationManagerExecutor {
    private static final String TAG = ApplicationManagerExecutor.class.getSimpleName();

    /** The system's code for a deleted package. */
    public static final int DELETE_SUCCEEDED = 1;

    private static final String ACTION_INSTALL_COMMITTED = "com.tencent.tws.packagemanager.INSTALL_COMMITTED";

    private final Context mContext;
    private final PackageManager mPm;
    private final Method mDeleteMethod;

    public ApplicationManagerExecutor(Context context) throws SecurityException, NoSuchMethodException {
        mContext = context;
        mPm = context.getPackageManager();
        mDeleteMethod = mPm.getClass().getMethod("deletePackage", String.class, IPackageDeleteObserver.class, int.class);
    }

    /**
     * Writes the apk into an install session and commits it.
     *
     * @return the session id, or -1 if the file could not be written
     */
    public int install(String filePath) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        PackageInstaller installer = mPm.getPackageInstaller();
        try {
            int sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            PackageInstaller.Session session = installer.openSession(sessionId);
            InputStream in = new FileInputStream(filePath);
            OutputStream out = session.openWrite("base.apk", 0, -1);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                session.fsync(out);
            } finally {
                in.close();
                out.close();
            }
            PendingIntent committed = PendingIntent.getBroadcast(mContext, sessionId,
                    new Intent(ACTION_INSTALL_COMMITTED).setPackage(mContext.getPackageName()), PendingIntent.FLAG_MUTABLE);
            session.commit(committed.getIntentSender());
            session.close();
            QRomLog.d(TAG, "install committed: " + filePath + ", session = " + sessionId);
            return sessionId;
        } catch (IOException e) {
            QRomLog.e(TAG, "install failed: " + e);
            return -1;
        }
    }

    /**
     * Deletes the package and waits for the system's answer.
     *
     * @return the system's delete code ({@link #DELETE_SUCCEEDED} when deleted), or -1
     */
    public int uninstall(String packageName) {
        final int[] result = {-1};
        final CountDownLatch done = new CountDownLatch(1);
        IPackageDeleteObserver observer = new IPackageDeleteObserver.Stub() {
            @Override
            public void packageDeleted(String name, int returnCode) {
                result[0] = returnCode;
                done.countDown();
            }
        };
        try {
            mDeleteMethod.invoke(mPm, packageName, observer, 0);
            done.await(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            QRomLog.e(TAG, "uninstall " + packageName + " failed: " + e);
        }
        return result[0];
    }
}
