package ej.sni;

import java.io.IOException;

/**
 * Thrown by a Java method propagating a native error in an <code>int</code>
 * value.
 */
public class NativeIOException extends IOException {

	private final int errorCode;
	private final String errorMessage;

	public NativeIOException(int errorCode, String errorMessage) {
		super();
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public NativeIOException(int errorCode, String errorMessage, Throwable cause) {
		super();
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		initCause(cause);
	}

	@Override
	public String getMessage() {
		return this.errorMessage;
	}

	/**
	 * Gets the error code that caused this exception to be thrown.
	 * 
	 * @return the error code set by the C function.
	 */
	public int getErrorCode() {
		return this.errorCode;
	}

}
