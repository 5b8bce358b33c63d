// Stands in for Samsung Health's HealthDataUtil (com.samsung.android.sdk.healthdata): structured blobs are gzip-compressed JSON arrays.
package com.samsung.android.sdk.healthdata;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class HealthDataUtil {
    public static <T> List<T> getStructuredDataList(byte[] blob, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (blob == null) {
            return list;
        }
        Gson gson = new Gson();
        try (InputStreamReader reader = new InputStreamReader(
                new GZIPInputStream(new ByteArrayInputStream(blob)), StandardCharsets.UTF_8)) {
            for (JsonElement e : gson.fromJson(reader, JsonArray.class)) {
                list.add(gson.fromJson(e, type));
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return list;
    }
}
