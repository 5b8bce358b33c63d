/*
 * Shows a full-screen dialog listing readable subdirectories and files, starting at the external
 * storage root, so the user can walk the tree and pick one file. Tapping a name resolves it
 * against currentDir: a directory relists the same ListView, while a file is handed to the
 * listener and the dialog closes. The first listing is built in the constructor, so a suffix
 * filter set afterwards only takes effect from the next directory that is opened.
 */
package com.alvalin.devicemanager.common.ota.amota;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

public class FileBrowserDialog {

    public interface OnFileSelectedListener {
        void onFileSelected(File selectedFile);
    }

    /**
     * Entry placed first in every non-root listing; resolveFile maps it to the parent of
     * currentDir.
     */
    private static final String PARENT_DIR = "..";
    private static final String LOG_TAG = FileBrowserDialog.class.getSimpleName();
    private final Activity activity;
    private final Dialog dialog;
    private ListView listView;
    /**
     * Directory whose contents are currently listed; item names are resolved against it.
     */
    private File currentDir;
    private OnFileSelectedListener fileSelectedListener;
    private boolean storageReadable = false;
    private boolean storageWritable = false;
    private String fileSuffixFilter = null;

    public FileBrowserDialog(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        this.listView = new ListView(activity);
        this.listView.setBackgroundColor(Color.WHITE);
        this.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // List items are bare names, so they must be resolved against currentDir to get a
                // File.
                String selectedFileString = (String) listView.getItemAtPosition(index);
                File selectedFile = resolveFile(selectedFileString);

                if (selectedFile.isDirectory()) {
                    try {
                        listDirectory(selectedFile);
                    } catch (Exception e) {
                        // If listing fails, the exception is printed and the previous list stays
                        // on screen.
                        e.printStackTrace();
                    }
                } else {
                    if (fileSelectedListener != null) {
                        fileSelectedListener.onFileSelected(selectedFile);
                    }

                    dialog.dismiss();
                }
            }
        });
        this.dialog.setContentView(this.listView);
        this.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        updateStorageState();
        // Storage is listed only when mounted readable; otherwise the dialog opens with an empty
        // list.
        if (this.storageReadable && Environment.getExternalStorageDirectory() != null) {
            try {
                listDirectory(Environment.getExternalStorageDirectory());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.w(LOG_TAG, "external storage unavailable");
        }
    }

    /**
     * Sets list dialog file suffix filter.
     *
     * @param suffix   file suffix filter, or null to show all files.
     */
    public void setFileSuffixFilter(String suffix) {
        // The suffix is lowercased, and listDirectory compares it with lowercased names, so
        // matching ignores case; for example, ".BIN" matches "fw.BIN".
        this.fileSuffixFilter = suffix == null ? null : suffix.toLowerCase();
    }

    /**
     * Updates internal flags according external storage state.
     */
    private void updateStorageState() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // can read and write files
            this.storageWritable = true;
            this.storageReadable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // can only read files
            this.storageReadable = true;
            this.storageWritable = false;
        } else {
            // can't read nor write files
            this.storageWritable = false;
            this.storageReadable = false;
        }
    }

    /**
     * Sets file selected listener.
     *
     * @param listener file selected callback.
     * @return Returns self reference.
     */
    public FileBrowserDialog setFileSelectedListener(OnFileSelectedListener listener) {
        this.fileSelectedListener = listener;
        return this;
    }

    /**
     * Shows dialog.
     */
    public void show() {
        this.dialog.show();
    }

    /**
     * Associates a list of files to list view.
     *
     * @param directory which to be listed.
     */
    private void listDirectory(File directory) {
        // Builds a name array of an optional "..", then directories, then matching files.
        // listFiles returns null when a directory cannot be read, so each null array counts as
        // zero entries. For example, a non-root directory with 2 subdirectories and 3 files gives
        // 6 entries: ".." at 0, the directories at 1 and 2, and the files at 3 to 5.
        this.currentDir = directory;
        if (directory.exists()) {
            File[] directories = directory.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.isDirectory() && file.canRead();
                }
            });

            File[] files = directory.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    // Directories and unreadable files are excluded here because the first listing
                    // already covers directories.
                    if (file.isDirectory() || !file.canRead())
                        return false;

                    if (fileSuffixFilter == null)
                        return true;

                    String filename = file.getName().toLowerCase();
                    return filename.endsWith(fileSuffixFilter);
                }
            });

            String[] fileList;
            int index = 0;

            // root directory: no parent dir entry
            if (directory.getParentFile() == null) {
                int total = 0;
                if (directories != null) total += directories.length;
                if (files != null) total += files.length;

                fileList = new String[total];
            } else {
                int total = 1;
                if (directories != null) total += directories.length;
                if (files != null) total += files.length;

                fileList = new String[total];
                fileList[index++] = PARENT_DIR;
            }

            if (directories != null) {
                // Each group is sorted on its own, so directories always come before files and
                // each group is in path order.
                Arrays.sort(directories);
                for (File file : directories) {
                    fileList[index++] = file.getName();
                }
            }
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    fileList[index++] = file.getName();
                }
            }

            dialog.setTitle(currentDir.getPath());
            listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, fileList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setSingleLine(true);
                    return view;
                }
            });
        }

    }

    /***
     * Resolves file according file name. Handles special case when file name is the parent dir.
     *
     * @param filename which to be resolved.
     * @return Returns the resolved file object.
     */
    private File resolveFile(String filename) {
        // ".." only appears in non-root listings, so getParentFile is reached only when currentDir
        // has a parent.
        if (filename.equals(PARENT_DIR)) {
            return currentDir.getParentFile();
        } else {
            return new File(currentDir, filename);
        }
    }
}
