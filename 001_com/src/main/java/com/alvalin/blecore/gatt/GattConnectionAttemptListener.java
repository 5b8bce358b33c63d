package com.alvalin.blecore.gatt;

/**
 * Listener for {@link GattConnectionAttempt}
 */

public interface GattConnectionAttemptListener {
    /**
     * Called synchronously, on the changing thread, for every phase set, including repeats of the
     * same phase.
     */
    void onConnectionPhaseChanged(GattConnectionAttempt phase);
}
