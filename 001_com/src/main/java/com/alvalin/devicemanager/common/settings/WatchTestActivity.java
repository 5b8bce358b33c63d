/*
 * Debug screen with a switch that broadcasts a forced-logging flag and three buttons that zip and
 * share either the app's log directory or another package's database file. File work runs on a
 * single background HandlerThread, created in onCreate before the views are wired and quit in
 * onDestroy, so the click handlers only post runnables to it. The switch is set from the live log
 * state on every resume.
 */
package com.alvalin.devicemanager.common.settings;

import android.app.TwsActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.alvalin.devicemanager.common.logshare.LogManager;
import com.tencent.tws.assistant.widget.Switch;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import qrom.component.log.Log;
import qrom.component.log.QRomLog;
import qrom.component.log.impl.QRomLogUtils;

public class WatchTestActivity extends TwsActivity {
    private static final String TAG = "WatchTestActivity";

    private Switch qromLogSwitch;

    private Button shareLogButton;
    private Button copySportDbButton;
    private Button copyHealthDbButton;

    /**
     * The worker thread and its handler are created together and cleared together. Click handlers
     * post through workHandler, so it must be non-null between onCreate and onDestroy.
     */
    private HandlerThread handlerThread;
    private Handler workHandler;

    /**
     * Shared by both database runnables. Both run on the one worker thread, so they execute one
     * after another and never write this field at the same time.
     */
    private Context packageContext;
    private static final String SPORTS_DB_NAME = "ftsports.db";
    private static final String HEALTH_DB_NAME = "new_health.db";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.watch_test);

        // Started before initViews so the handler exists before any click listener can post to it.
        startWorkThread();

        initViews();
    }

    private void startWorkThread() {
        handlerThread = new HandlerThread("watchShareLog");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
    }

    private void stopWorkThread(){
        // quit drops messages still queued, so a share that has not started yet is discarded when
        // the screen closes.
        handlerThread.quit();
        handlerThread = null;
        workHandler = null;
    }

    private void initViews() {
        qromLogSwitch = (Switch) findViewById(R.id.openqromlog);
        qromLogSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag travels only as a broadcast extra; this screen does not change logging
                // itself, and onResume re-reads the actual state.
                Intent intent = new Intent("qrom.intent.action.FORCE_LOG");
                intent.putExtra("FORCE_LOG_FLAG",isChecked);
                WatchTestActivity.this.sendBroadcast(intent);
            }
        });

        shareLogButton = (Button) findViewById(R.id.sharelog);
        shareLogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 workHandler.post(new Runnable() {
                                      @Override
                                      public void run() {
                                          // Runs on the worker thread because zipping a directory
                                          // can take time. The zip path returned by zipLogFile is
                                          // passed straight to shareLogFile.
                                          String logDirPath = QRomLogUtils.getLogFileDirectory(
                                                  getPackageName(), false).getPath();
                                          Log.e(TAG, "logDirPath = " + logDirPath);
                                          String zipLogPath = LogManager.getInstance().
                                                  zipLogFile(logDirPath, GlobalObj.g_appContext);
                                          LogManager.getInstance().shareLogFile(
                                                  zipLogPath, GlobalObj.g_appContext);
                                      }
                                  }
                );
            }
        });

        copySportDbButton = (Button) findViewById(R.id.copy_sport_db);
        copySportDbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workHandler.post(new Runnable() {

                                     @Override
                                     public void run() {
                                         try {
                                             // Opens a context for the sports package to locate
                                             // its database path. If that package is not
                                             // installed, the runnable prints the exception and
                                             // stops without sharing.
                                             packageContext = getApplication()
                                                     .createPackageContext(
                                                             "com.tencent.tws.devicemanager.sports", 0);
                                         } catch (PackageManager.NameNotFoundException e) {
                                             e.printStackTrace();
                                             return;
                                         }
                                         // getDatabasePath only builds a path; the file is located
                                         // inside the other package's database directory without
                                         // being opened here.
                                         String pathDatabase = packageContext.getDatabasePath(SPORTS_DB_NAME).getPath();
                                         Log.e(TAG, "pathDatabase = " + pathDatabase);
                                         String zipLogPath = LogManager.getInstance().
                                                 zipLogFile(pathDatabase, GlobalObj.g_appContext);
                                         LogManager.getInstance().shareLogFile(
                                                 zipLogPath, GlobalObj.g_appContext);
                                     }
                                 }
                );

            }
        });
        copyHealthDbButton = (Button) findViewById(R.id.copy_health_db);
        copyHealthDbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workHandler.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         try {
                                             // Same flow as the sports database, but against the
                                             // health package and its database name.
                                             packageContext = getApplication()
                                                     .createPackageContext(
                                                             "com.tencent.tws.phoneside.healthkit", 0);
                                         } catch (PackageManager.NameNotFoundException e) {
                                             e.printStackTrace();
                                             return;
                                         }
                                         String pathDatabase = packageContext.getDatabasePath(HEALTH_DB_NAME).getPath();
                                         Log.e(TAG, "pathDatabase = " + pathDatabase);
                                         String zipLogPath = LogManager.getInstance().
                                                 zipLogFile(pathDatabase, GlobalObj.g_appContext);
                                         LogManager.getInstance().shareLogFile(
                                                 zipLogPath, GlobalObj.g_appContext);
                                     }
                                 }
                );

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
 boolean isQRomLogOpen= QRomLog.isQRomLogOpen();
        // Syncs the switch to the real log state each time the screen returns, so it reflects
        // changes made while the screen was paused.
        qromLogSwitch.setChecked(isQRomLogOpen);
        QRomLog.d(TAG, "QRomLog.isQRomLogOpen() = " + QRomLog.isQRomLogOpen());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the worker thread so it does not outlive the activity, and clears workHandler.
        stopWorkThread();
    }
}
