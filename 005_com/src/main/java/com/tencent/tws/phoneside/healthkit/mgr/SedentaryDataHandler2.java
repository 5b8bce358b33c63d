/*
 * Receives sedentary-period data from a watch as a command, decodes and stores it for the
 * logged-in account on a background pool, then informs listeners and triggers a health report.
 * doCommand passes each message to saveSedentaryData, which queues the work on the executor and
 * returns at once. Decoding, the database write, the listener callbacks and the report all run on
 * a pool thread. One shared instance is reached through getInstance. release shuts the pool down
 * and clears that instance, so the next getInstance builds a new handler with a new pool.
 */
package com.tencent.tws.phoneside.healthkit.mgr;

import TRom.RomAccountInfo;

import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.entity.SedentaryOfsleepDataArray;
import com.tencent.tws.phoneside.healthkit.entity.SedentaryRecord;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthHistoryManager;
import com.tencent.tws.phoneside.healthkit.utils.LogConstants;
import com.tencent.tws.proto.SedentaryOfsleepData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

public class SedentaryDataHandler2 implements ICommandHandler {
   public static final String logTag = "SedentaryDataHandler" + LogConstants.TAG_SUFFIX;
   private static SedentaryDataHandler2 instance = null;
   private static Object instanceLock = new Object();
   private LinkedList<SedentaryDataHandler2.SedentaryDataListener> listeners;
   private ExecutorService executor;

   /**
    * Double-checked locking: once an instance exists, the unsynchronized check skips the lock. The
    * second check inside the lock stops two threads that both saw null from each creating a
    * handler.
    */
   public static SedentaryDataHandler2 getInstance() {
      if(instance == null) {
         synchronized(instanceLock) {
            if(instance == null) {
               instance = new SedentaryDataHandler2();
               TwsLog.d(logTag, "SedentaryDataHandler");
            }
         }
      }

      return instance;
   }

   public SedentaryDataHandler2() {
      if(this.listeners == null) {
         this.listeners = new LinkedList<SedentaryDataHandler2.SedentaryDataListener>();
      }

      TwsLog.d(logTag, "SedentaryDataHandler");
      // With two threads, at most two messages are decoded and saved at the same time.
      this.executor = Executors.newFixedThreadPool(2);
   }

   public void release() {
      TwsLog.d(logTag, "### ### uninit");
      if(this.executor != null) {
         // shutdownNow interrupts running tasks and drops queued ones, so messages that are not
         // yet saved are discarded.
         this.executor.shutdownNow();
      }

      instance = null;
   }

   public void addListener(SedentaryDataHandler2.SedentaryDataListener listener) {
      // The contains check keeps each listener registered only once.
      if(this.listeners != null && !this.listeners.contains(listener)) {
         this.listeners.add(listener);
      }

   }

   public void removeListener(SedentaryDataHandler2.SedentaryDataListener listener) {
      if(this.listeners != null && this.listeners.contains(listener)) {
         this.listeners.remove(listener);
      }

   }

   private void saveSedentaryData(final TwsMsg msg) {
      TwsLog.d(logTag, "SedentaryDataHandler doCommand savesedentaryData2DB ##########");
      this.executor.execute(new Runnable() {
         public void run() {
            SedentaryOfsleepDataArray recieveData = new SedentaryOfsleepDataArray();
            // Decoding starts at startPosOfContent, so any bytes before the payload in the message
            // buffer are skipped.
            JceInputStream in = new JceInputStream(msg.msgByte(), msg.startPosOfContent());
            recieveData.readFrom(in);
            ArrayList<SedentaryOfsleepData> array = recieveData.getSedentaryOfsleepDatas();
            RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
            String userId = "";
            if(accountInfo != null) {
               userId = accountInfo.getSAccount();
            }

            // Without a logged-in account, the decoded data is dropped: nothing is saved, no
            // listener is called and no report is made.
            if(TextUtils.isEmpty(userId)) {
               TwsLog.d(SedentaryDataHandler2.logTag, "dayHealthAddPedometerList health_history : userId == null");
            } else {
               ArrayList<SedentaryRecord> sedentarys = new ArrayList<SedentaryRecord>();

               // Each decoded entry becomes one record carrying the account, the device id, start
               // and end timestamps and the sedentary minutes. Every record gets type -1.
               for(int i = 0; i < array.size(); ++i) {
                  SedentaryRecord record = new SedentaryRecord();
                  record.setName(userId);
                  record.setTag(array.get(i).getDeviceid());
                  record.setStartTime(array.get(i).getStarttimestamp());
                  record.setEndTime(array.get(i).getTimestamp());
                  record.setSedentaryMinutes(array.get(i).getSedentarytime());
                  record.setType(-1);
                  TwsLog.d(SedentaryDataHandler2.logTag, "userId = " + userId + ", deviceid = " + array.get(i).getDeviceid() + "starttim =" + array.get(i).getStarttimestamp() + "getTime = " + array.get(i).getTimestamp() + "sedentarytime = " + array.get(i).getSedentarytime());
                  sedentarys.add(record);
               }

               // Listeners are called only after the batch is saved, so a callback can already
               // read the new rows; the report follows.
               HealthDBManager.getInstance().saveSedentaryRecords(sedentarys);
               SedentaryDataHandler2.this.notifyListeners();
               HealthHistoryManager.getInstance().reportHealth(true, true, true);
            }
         }
      });
   }

   /**
    * Runs on the executor thread that saved the data, not on the thread that registered the
    * listener.
    */
   private void notifyListeners() {
      if(this.listeners != null && this.listeners.size() > 0) {
         for(int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onSedentaryDataSaved();
         }
      }

   }

   /**
    * Always returns false right away; the saving happens later on the pool.
    */
   public boolean doCommand(final TwsMsg msg, Device device) {
      this.saveSedentaryData(msg);
      return false;
   }

   public interface SedentaryDataListener {
      void onSedentaryDataSaved();
   }
}
