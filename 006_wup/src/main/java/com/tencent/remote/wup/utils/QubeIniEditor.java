package com.tencent.remote.wup.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ini 文件读写：[section] 下 key=value
 */
public class QubeIniEditor {

    private final Map<String, Map<String, String>> mSections = new LinkedHashMap<String, Map<String, String>>();

    public void load(File file) throws IOException {
        mSections.clear();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            Map<String, String> section = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = new LinkedHashMap<String, String>();
                    mSections.put(line.substring(1, line.length() - 1).trim(), section);
                } else if (section != null && line.indexOf('=') > 0) {
                    int pos = line.indexOf('=');
                    section.put(line.substring(0, pos).trim(), line.substring(pos + 1).trim());
                }
            }
        } finally {
            reader.close();
        }
    }

    public void save(File file) throws IOException {
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            for (Map.Entry<String, Map<String, String>> section : mSections.entrySet()) {
                writer.write("[" + section.getKey() + "]\n");
                for (Map.Entry<String, String> entry : section.getValue().entrySet()) {
                    writer.write(entry.getKey() + "=" + entry.getValue() + "\n");
                }
            }
        } finally {
            writer.close();
        }
    }

    public boolean hasSection(String section) {
        return mSections.containsKey(section);
    }

    public void addSection(String section) {
        if (!mSections.containsKey(section)) {
            mSections.put(section, new LinkedHashMap<String, String>());
        }
    }

    public String get(String section, String key) {
        Map<String, String> values = mSections.get(section);
        return values == null ? null : values.get(key);
    }

    public void set(String section, String key, String value) {
        addSection(section);
        mSections.get(section).put(key, value);
    }
}
