package com.tencent.tws.scensesms;

public class SmsCodeConstants {
    public static final String CATEGORY_ID_01 = "01";
    public static final String CATEGORY_ID_05 = "05";

    public static final String ENTERPRISE_ID_01025 = "01025"; 
    public static final String ENTERPRISE_ID_05035 = "05035";

    
    public static final String DEFAULT_ENTERPRISE_ID = "000";
    
    public static final String ENTERPRISE_ID_05015004 = "05015004";

    public static final String ALT_ENTERPRISE_ID_05035 = "05035";
    public static final String ALT_ENTERPRISE_ID_01025 = "01025";
}
