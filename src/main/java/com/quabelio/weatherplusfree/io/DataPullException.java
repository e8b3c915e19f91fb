/*
 * Unchecked exception for failures while pulling data; carries no message.
 */
package com.quabelio.weatherplusfree.io;

public class DataPullException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	public DataPullException() {
		super();
	}

}
