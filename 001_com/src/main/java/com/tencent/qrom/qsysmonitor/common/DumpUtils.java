/*
 * Writes the dump output of a named system service to a file stream, headed by a "DUMP OF SERVICE"
 * line. The stream overload looks the service up through ServiceManager, has it dump into a
 * TransferPipe, and copies the pipe into the stream. The File overload opens the file, delegates
 * to the stream overload, then flushes and closes the file.
 */
package com.tencent.qrom.qsysmonitor.common;

import android.os.IBinder;
import android.os.ServiceManager;

import com.android.internal.os.TransferPipe;
import com.android.internal.util.FastPrintWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public final class DumpUtils {

    private DumpUtils() {
    }

    /**
     * fos is never closed here, so it stays with the caller. A service that is not found or a dump
     * that fails is written into the stream as text instead of being thrown.
     */
    public static void dumpService(FileOutputStream fos, String service, String[] args,
            boolean readyToTransfer) {
        PrintWriter pw = new FastPrintWriter(fos);
        pw.print("DUMP OF SERVICE ");
        pw.print(service);
        pw.println(":");
        IBinder binder = ServiceManager.checkService(service);
        // checkService returns null when no service is registered under that name, and a note
        // replaces the dump.
        if (binder == null) {
            pw.println("  (Service not found)");
            pw.flush();
        } else {
            TransferPipe tp = null;
            try {
                // Flushes the header before the pipe writes to the same descriptor, so the header
                // comes before the dump text.
                pw.flush();
                tp = new TransferPipe();
                tp.setBufferPrefix("  ");
                // readyToTransfer selects dumpAsync instead of the blocking dump. Either way,
                // tp.go afterwards reads whatever the service writes into the pipe.
                if (readyToTransfer) {
                    binder.dumpAsync(tp.getWriteFd().getFileDescriptor(), args);
                } else {
                    binder.dump(tp.getWriteFd().getFileDescriptor(), args);
                }
                // Copies the pipe output to the stream's descriptor, indenting each line by the
                // two-space prefix, and gives up after 10000 ms.
                tp.go(fos.getFD(), 10000L);
            } catch (Throwable e) {
                if (tp != null) {
                    // tp is still null if constructing the pipe threw; otherwise the pipe is
                    // killed before the error text is written.
                    tp.kill();
                }
                pw.println("Failure dumping service:");
                e.printStackTrace(pw);
            } finally {
                pw.flush();
            }
        }
    }

    public static void dumpService(File dumpFile, String service, String[] args,
            boolean readyToTransfer) {
        FileOutputStream fos;
        try {
            // Opening replaces any existing content of the file. If the file cannot be opened, the
            // method returns without dumping anything.
            fos = new FileOutputStream(dumpFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        dumpService(fos, service, args, readyToTransfer);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
