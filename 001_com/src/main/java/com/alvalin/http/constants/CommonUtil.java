package com.alvalin.http.constants;

import okhttp3.MediaType;

public class CommonUtil {

    /** Type of bodies carried as raw bytes. */
    public static final MediaType STREAM = MediaType.parse("application/octet-stream");
}
