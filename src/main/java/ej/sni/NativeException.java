package ej.sni;

/**
 * Exception thrown when a C method expecting an <code>ubyte* exception</code>
 * parameter is called and fills this parameter.
 */
public class NativeException extends RuntimeException {

	private final int errorCode;
	private final String errorMessage;

	public NativeException(int errorCode, String errorMessage) {
		super();
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public NativeException(int errorCode, String errorMessage, Throwable cause) {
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
	 * Gets the error code that caused this exception to be thrown, as filled
	 * by the C method in its <code>ubyte* exception</code> parameter.
	 * 
	 * @return the error code set by the C function.
	 */
	public int getErrorCode() {
		return this.errorCode;
	}

}
