package com.tencent.tws.api;

import java.util.HashMap;

/**
 * Versions of the APIs the host offers, by API name.
 */
public class TwsApiVersion
{
    public static final long INVALID_API_VERSION = -1;

    private static final HashMap<String, Long> VERSIONS = new HashMap<String, Long>();
    static
    {
        VERSIONS.put("tws_passthrough_api", 1L);
        VERSIONS.put("tws_lbs_api", 1L);
    }

    /** The version of apiName, INVALID_API_VERSION when there is no such API. */
    public static long getApiVersion(String apiName)
    {
        Long version = VERSIONS.get(apiName);
        return version == null ? INVALID_API_VERSION : version;
    }
}
