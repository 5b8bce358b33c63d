package com.tencent.tws.api;

/**
 * Which side this API build runs on; TwsApiConnector binds the host of that side.
 */
public class TwsApiCfg
{
    public enum TwsApiSideType
    {
        TYPE_PHONE, TYPE_WATCH
    }

    public static final TwsApiSideType API_SIDE_TYPE = TwsApiSideType.TYPE_PHONE;
}
