/*
 * Declares an empty package-private class that holds no fields and no behavior.
 */
package com.tencent.tws.phoneside.healthkit.mgr.history;

class HealthHistoryManager$1 {
}
