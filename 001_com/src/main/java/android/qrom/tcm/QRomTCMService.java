/*
 * Registers a binder service in the system service registry and, when an external jar can be
 * loaded, two more binders supplied by that jar. init builds one process-wide instance. Building
 * it copies a jar from the system framework directory into a writable data directory, loads a
 * class from that jar with a DexClassLoader, and publishes the loaded manager's binders before
 * starting it. getService returns the local instance if there is one; otherwise it looks the
 * service up by name and wraps it, so other processes reach the registered object. A static
 * receiver for screen and custom actions is registered once per process.
 */
package android.qrom.tcm;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.ServiceManager;
import android.util.Log;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class QRomTCMService extends IQRomTCMService.Stub {
   /**
    * Set to true only by init and never reset here.
    */
   private static boolean inFramework;
   /**
    * Holds either the real object created by init or a binder proxy returned by getService in a
    * process that did not call init.
    */
   private static IQRomTCMService instance;
   /**
    * Static, so only the first constructed instance registers a receiver; unInitReceiver clears it
    * so a later initReceiver call can register again.
    */
   private static StatusReceiver statusReceiver;
   private Context context;
   /**
    * Null when the jar is absent or loading fails, in which case the constructor skips publishing
    * the wup and stat binders.
    */
   private ITCMSysSvrMgr sysSvrMgr;

   static {
      inFramework = false;
      instance = null;
      statusReceiver = null;
   }

   public QRomTCMService(Context context) {
      this.context = null;
      this.sysSvrMgr = null;
      this.context = context;
      // The copy and class load run synchronously on this thread, and they must finish before any
      // binder can be published.
      this.sysSvrMgr = this.getTCMSysSvrMgr(this.context);
      if(this.sysSvrMgr != null) {
         QRTcmLog.d("QRomTCMService", "QRomTCMService mITCMSysSvrMgr != null");
         // Both binders are published before start, so both names are already in the registry when
         // the manager begins work.
         ServiceManager.addService("qrom_framework_wup", this.sysSvrMgr.getWupBinder());
         ServiceManager.addService("qrom_framework_stat", this.sysSvrMgr.getStatBinder());
         this.sysSvrMgr.start();
      }

      this.initReceiver(this.context);
      QRTcmLog.d("QRomTCMService", "QRomTCMService pkgName2 =" + this.context.getPackageName());
   }

   public static boolean isInFramework() {
      return inFramework;
   }

   public static void init(Context context) {
      QRTcmLog.d("QRomTCMService", "QRomTCMService init pid =" + android.os.Process.myPid());
      QRTcmLog.d("QRomTCMService", "QRomTCMService pkgName1 =" + context.getPackageName());
      Log.d("QRomTCMService", "QRomTCMService aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
      if(context.getApplicationContext() != null) {
         Log.d("QRomTCMService", "QRomTCMService getApplicationContext != null");
      } else {
         Log.d("QRomTCMService", "QRomTCMService getApplicationContext is null");
      }

      File filesDir = context.getFilesDir();
      if(filesDir != null) {
         Log.d("QRomTCMService", "QRomTCMService getFilesDir != null dir.getPath=" + filesDir.getPath());
      } else {
         Log.d("QRomTCMService", "QRomTCMService getFilesDir == null");
      }

      // A missing file at this path is created empty, and a creation failure is only logged, so
      // init carries on either way.
      File databasePath = context.getDatabasePath("test");
      if(databasePath != null) {
         if(!databasePath.exists()) {
            try {
               databasePath.createNewFile();
            } catch (IOException e) {
               Log.d("QRomTCMService", "QRomTCMService db.createNewFile error");
               e.printStackTrace();
            }
         }

         Log.d("QRomTCMService", "QRomTCMService getDatabasePath != null db.getPath=" + databasePath.getPath());
      } else {
         Log.d("QRomTCMService", "QRomTCMService getDatabasePath == null");
      }

      // Writes 10000 and then reads it back twice, once through this object and once through a
      // fresh lookup; commit is synchronous, so both reads print 10000 unless the commit failed.
      SharedPreferences preferences = context.getSharedPreferences("wup_pref", Context.MODE_PRIVATE);
      preferences.edit().putLong("key_wup_iplists_sucess_time", 10000L).commit();
      Log.d("QRomTCMService", "QRomTCMService test getSharedPreferences");
      Log.d("QRomTCMService", "QRomTCMService sp.getLong =" + preferences.getLong("key_wup_iplists_sucess_time", 0L));
      Log.d("QRomTCMService", "QRomTCMService spp.getLong ="
            + context.getSharedPreferences("wup_pref", Context.MODE_PRIVATE).getLong("key_wup_iplists_sucess_time", 0L));
      // Set before the instance is built, so isInFramework already returns true even if
      // construction then throws.
      inFramework = true;

      if(instance == null) {
         // The second null check inside the class lock stops two threads that both saw null from
         // each constructing and registering a service.
         synchronized(QRomTCMService.class) {
            if(instance == null) {
               instance = new QRomTCMService(context);
               // Registered under the same name that getService looks up.
               ServiceManager.addService("qrom_framework_tcm", instance.asBinder());
            }
         }
      }

   }

   public static IQRomTCMService getService() {
      QRTcmLog.d("QRomTCMService", "QRomTCMService getService pid =" + android.os.Process.myPid());
      // If init ran in this process, the local object is returned without a binder round-trip; if
      // the name is not registered yet, asInterface yields null, instance stays null and the next
      // call tries again.
      if(instance == null) {
         synchronized(QRomTCMService.class) {
            if(instance == null) {
               instance = asInterface(ServiceManager.getService("qrom_framework_tcm"));
            }
         }
      }

      return instance;
   }

   @Override
   public void init() {
   }

   @Override
   public String getPackageName() {
      // Returns the package of the context given at construction, that is, of the process that ran
      // init.
      return this.context.getPackageName();
   }

   public void initReceiver(Context context) {
      // Guarded by the static field, so only the first caller's context registers the receiver.
      if(statusReceiver == null) {
         statusReceiver = new StatusReceiver();
         IntentFilter filter = new IntentFilter();
         filter.addAction("android.intent.action.SCREEN_ON");
         filter.addAction("android.intent.action.SCREEN_OFF");
         filter.addAction("com.tencent.test");
         filter.addAction("qrom.compoent.tcm.action.req");
         context.registerReceiver(statusReceiver, filter);
      }

   }

   public void unInitReceiver(Context context) {
      if(statusReceiver != null) {
         context.unregisterReceiver(statusReceiver);
         // Clearing the field lets a later initReceiver call register a fresh receiver.
         statusReceiver = null;
      }

   }

   public ITCMSysSvrMgr getTCMSysSvrMgr(Context context) {
      QRTcmLog.d("QRomTCMService", "enter getTCMSysSvrMgr...");
      // The copy runs on every call and overwrites the destination; if the source is missing,
      // nothing is copied and any earlier copy at the destination is still loaded below.
      this.copyFile("/system/framework/framework-tcm.jar", "/data/system/qrom", "tcm.jar");
      QRTcmLog.d("QRomTCMService", "enter getTCMSysSvrMgr 0.1...");
      File jarFile = new File("/data/system/qrom", "tcm.jar");

      try {
         if(jarFile.exists()) {
            QRTcmLog.d("QRomTCMService", "enter getTCMSysSvrMgr 0.2...");
            // Optimized dex output goes to the jar's own directory, and the context's class loader
            // is the parent, so ITCMSysSvrMgr resolves to the same class on both sides and the
            // cast works.
            DexClassLoader loader = new DexClassLoader(jarFile.getAbsolutePath(), jarFile.getParent(), null, context.getClassLoader());
            QRTcmLog.d("QRomTCMService", "enter getTCMSysSvrMgr 1...");
            Class[] paramTypes = new Class[1];
            paramTypes[0] = Context.class;
            // The loaded class needs a public constructor taking a Context and must implement
            // ITCMSysSvrMgr; a reflection error or a failed cast is caught below and null is
            // returned.
            return (ITCMSysSvrMgr)loader.loadClass("middle.tcm.TCMSysServiceImpl").getConstructor(paramTypes).newInstance(new Object[]{context});
         }
      } catch (Exception e) {
         QRTcmLog.d("QRomTCMService", "enter getTCMSysSvrMgr 1.1...");
         QRTcmLog.e("QRomTCMService", e);
      }

      QRTcmLog.d("QRomTCMService", "enter getTCMSysSvrMgr 2...");
      return null;
   }

   /**
    * A missing source is a silent no-op, and errors are logged rather than thrown, so the caller
    * cannot tell whether the copy succeeded.
    */
   public void copyFile(String sourcePath, String destDir, String destName) {
      InputStream input = null;
      FileOutputStream output = null;

      try {
         if((new File(sourcePath)).exists()) {
            input = new FileInputStream(sourcePath);
            File dir = new File(destDir);
            if(!dir.exists()) {
               dir.mkdirs();
            }

            File destFile = new File(dir, destName);
            if(!destFile.exists()) {
               destFile.createNewFile();
            }

            // A FileOutputStream opened without append truncates the file, so a shorter source
            // leaves no old trailing bytes.
            output = new FileOutputStream(destFile);
            byte[] buffer = new byte[2048];

            while(true) {
               int read = input.read(buffer);
               if(read == -1) {
                  break;
               }

               // A read may return fewer than 2048 bytes, so only the count actually read is
               // written.
               output.write(buffer, 0, read);
            }

            output.flush();
         }
      } catch (Exception e) {
         QRTcmLog.e("QRomTCMService", e);
      } finally {
         try {
            if(input != null) {
               input.close();
            }

            if(output != null) {
               output.close();
            }
         } catch (IOException e) {
            QRTcmLog.e("QRomTCMService", e);
         }

      }
   }
}
