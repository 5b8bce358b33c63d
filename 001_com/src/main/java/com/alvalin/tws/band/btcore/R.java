package com.alvalin.tws.band.btcore;

public final class R {
    public static final class string {
        public static final int app_name=0x7f100064;
        public static final int hello_world=0x7f10011a;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020131;
    }
}
