/*
 * Unchecked exception that only passes its message on to RuntimeException.
 */
package com.alvalin.protocal.exception;

public class NoDataException extends RuntimeException {

	public NoDataException(String msg) {
		super(msg);
	}

}
