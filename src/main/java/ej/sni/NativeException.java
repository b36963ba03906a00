package ej.sni;

/**
 * Exception thrown when a C method expecting an <code>ubyte* exception</code>
 * parameter is called and fills this parameter.
 */
public class NativeException extends RuntimeException {

	public NativeException(int errorCode, String errorMessage) {
		super();
		// Always throws a plain RuntimeException, so a catch clause for NativeException never sees
		// it; errorCode and errorMessage are not kept.
		throw new RuntimeException();
	}

	public NativeException(int errorCode, String errorMessage, Throwable cause) {
		super();
		throw new RuntimeException();
	}

	@Override
	public String getMessage() {
		throw new RuntimeException();
	}
	
	/**
	 * Gets the error code that caused this exception to be thrown, as filled
	 * by the C method in its <code>ubyte* exception</code> parameter.
	 * 
	 * @return the error code set by the C function.
	 */
	public int getErrorCode() {
		throw new RuntimeException();
	}

}
