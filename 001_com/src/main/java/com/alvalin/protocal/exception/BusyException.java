/*
 * Checked exception with only the implicit no-argument constructor and no extra state.
 */
package com.alvalin.protocal.exception;

public class BusyException extends Exception {

}
