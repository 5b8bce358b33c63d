package com.alvalin.blecore.gatt;

/**
 * Phases of a GATT connection attempt.
 */

public enum GattConnectionAttempt {
    /**
     * Haven't yet attempted to connect
     */
    IDLE,

    /**
     * The DELAY_BEFORE_CONNECTING_MS before attempting to connect
     */
    WAITING_TO_START_CONNECTING,

    /**
     * Active attempt has been called
     */
    CONNECTING_ACTIVE,

    /**
     * GattConnection compares phases only with ==, never by ordinal, so the declaration order here
     * means nothing to its logic.
     */
    CONNECTING_ACTIVE_FAILED,

    /**
     * Connection successful
     */
    CONNECTING_ACTIVE_SUCCESS,

    /**
     * Disconnected while an active connect was still ongoing
     */
    CONNECTING_ACTIVE_TIMED_OUT,

    /**
     * The connect timeout fired during an active attempt and the connection was closed
     */
    CONNECTING_ACTIVE_TIMED_OUT_FORCED,

    /**
     * Connection passively ongoing
     */
    CONNECTING_PASSIVE,

    /**
     * Passive connection successful
     */
    CONNECTING_PASSIVE_SUCCESS,

    CONNECTING_PASSIVE_FAILED,

    /**
     * The connect timeout fired outside an active attempt
     */
    CONNECTING_PASSIVE_TIMED_OUT
}
