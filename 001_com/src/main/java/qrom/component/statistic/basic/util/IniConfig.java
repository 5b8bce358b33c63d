/*
 * Keeps a string key/value map backed by the file path/fileName.ini. Each getter first calls
 * loadConfig, which rereads the file only when its modification time has changed or the map is
 * empty. Each putter changes the map and then rewrites the whole file. Reading is parsed by
 * java.util.Properties, while writing emits one key=value line per entry. loadFromFile and
 * saveToFile are synchronized on the instance.
 */
package qrom.component.statistic.basic.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class IniConfig {
    protected String configName = "QRomBaseShareConfig";
    /**
     * Holds String keys and values. It is refilled by loadFromFile and changed by putAndSave.
     */
    protected Map configMap = new HashMap();

    protected String filePath = null;

    /**
     * File timestamp recorded at the last reread. The initial -1 never matches a real timestamp,
     * and the map starts empty, so the first getter always reads the file.
     */
    protected long lastModified = -1L;

    public IniConfig(String path, String fileName) {
        // For example, path "/data/x" and fileName "cfg" give "/data/x/cfg.ini". A null path
        // becomes the text "null" through String.valueOf.
        this.filePath = new StringBuilder(String.valueOf(path)).append(File.separator).append(fileName).append(".ini").toString();
    }

    protected final void loadConfig() {
        loadFromFile(false);
    }

    private static boolean isEmpty(String str) {
        return (str == null) || ("".equals(str));
    }

    /**
     * Creates missing parent directories and the file, then overwrites it with every entry whose
     * key is non-empty as key=value plus a newline, written in one call. Any exception gives
     * false. It does not update lastModified, so the next getter rereads the file when the file's
     * timestamp differs.
     */
    private synchronized boolean saveToFile() {
        File f = new File(this.filePath);
        FileOutputStream fos = null;
        OutputStreamWriter outputStreamWriter = null;
        try {
            if (!f.exists()) {
                if ((f.getParentFile() != null) && (!f.getParentFile().exists())) {
                    f.getParentFile().mkdirs();
                }
                f.createNewFile();
            }

            fos = new FileOutputStream(f);
            outputStreamWriter = new OutputStreamWriter(fos);
            StringBuilder builder = new StringBuilder();

            for (Map.Entry entry : (Set<Map.Entry>) this.configMap.entrySet()) {
                if (entry == null) {
                    continue;
                }
                if (isEmpty((String) entry.getKey()))
                    continue;
                builder.append((String) entry.getKey());
                builder.append("=");
                builder.append((String) entry.getValue());
                builder.append("\n");
            }
            outputStreamWriter.write(builder.toString());
            outputStreamWriter.flush();
            return true;
        } catch (Exception e) {
            String err = "loadconfigInfo -> err:" + e.getMessage();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * force skips the timestamp check. A missing file clears the map. A file over 1048576 bytes (1
     * MiB) is deleted and recreated empty while the map keeps its current contents. Only a
     * completed parse returns true, and entries with empty keys or null values are dropped.
     */
    private synchronized boolean loadFromFile(boolean force) {
        if (isEmpty(this.filePath)) {
            return false;
        }
        File f = new File(this.filePath);
        if (!f.exists()) {
            this.configMap.clear();
            return false;
        }
        if (f.length() > 1048576L) {
            try {
                f.delete();
                f.createNewFile();
            } catch (Exception e) {
                String err = "loadconfigInfo -> err:" + e.getMessage();
            }
            return false;
        }
        long lastModifySize = f.lastModified();

        // Skips the reread when the timestamp is unchanged and the map already holds data. An
        // empty map is reread on every call, so an empty file is reopened on each get.
        if ((!force) && (this.lastModified == lastModifySize) && (!this.configMap.isEmpty())) {
            return false;
        }

        // Recorded before parsing. If parsing then throws, the map just cleared stays empty, so
        // the next getter retries because the map is empty.
        this.lastModified = f.lastModified();
        FileInputStream inputStream = null;
        try {
            this.configMap.clear();
            inputStream = new FileInputStream(f);

            Properties properties = new Properties();
            properties.load(inputStream);

            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                if (entry == null)
                    continue;
                if ((entry.getKey() == null) || (isEmpty(entry.getKey().toString())))
                    continue;
                if (entry.getValue() == null)
                    continue;
                this.configMap.put(entry.getKey().toString(), entry.getValue().toString());
            }

            return true;
        } catch (Exception e) {
            String err = "loadconfigInfo -> err:" + e.getMessage();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public final boolean forceLoad() {
        return loadFromFile(true);
    }

    /**
     * Memory is updated before the write. If saveToFile fails, the map still holds the new value
     * until the file is next reread.
     */
    private boolean putAndSave(String key, String value) {
        this.configMap.put(key, value);
        return saveToFile();
    }

    // def is returned for a missing or unparsable value.
    public final int getInt(String key, int def) {
        loadConfig();
        String v = (String) this.configMap.get(key);
        int value = def;
        if (!isEmpty(v)) {
            try {
                // Trims first, so " 42 " gives 42. "4x", or a number beyond int range, throws and
                // leaves def.
                value = Integer.valueOf(v.trim()).intValue();
            } catch (Exception e) {
            }
        }
        return value;
    }

    public final boolean putInt(String key, int value) {
        return putAndSave(key, String.valueOf(value));
    }

    // def is returned for a missing or unparsable value.
    public final long getLong(String key, int def) {
        loadConfig();
        String v = (String) this.configMap.get(key);
        long value = def;
        if (!isEmpty(v)) {
            try {
                // Same trimming and fallback as getInt, parsed as a long.
                value = Long.valueOf(v.trim()).longValue();
            } catch (Exception e) {
            }
        }
        return value;
    }

    public final boolean putLong(String key, long value) {
        return putAndSave(key, String.valueOf(value));
    }

    public final String getString(String key) {
        loadConfig();
        // Null when the key is absent.
        return (String) this.configMap.get(key);
    }

    public final boolean putString(String key, String value) {
        return putAndSave(key, value);
    }
}
