package ej.sni;

import java.io.IOException;

/**
 * Thrown by a Java method propagating a native error in an <code>int</code>
 * value.
 */
public class NativeIOException extends IOException {

	public NativeIOException(int errorCode, String errorMessage) {
		super();
		// Throws an unchecked RuntimeException, not an IOException, so catch (IOException) does
		// not intercept it; no error code is stored.
		throw new RuntimeException();
	}

	public NativeIOException(int errorCode, String errorMessage, Throwable cause) {
		super();
		throw new RuntimeException();
	}

	@Override
	public String getMessage() {
		throw new RuntimeException();
	}

	/**
	 * Gets the error code that caused this exception to be thrown.
	 * 
	 * @return the error code set by the C function.
	 */
	public int getErrorCode() {
		throw new RuntimeException();
	}

}
