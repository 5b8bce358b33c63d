/*
 * Holds the name of one custom read permission as a constant.
 */
package com.tencent.tws.devicemanager.sports;

public final class Manifest {

    public static final class permission {
        public static final java.lang.String READ = "com.alvalin.tws.sport.READ";
    }
}
