package ej.sni;

/**
 * Native interface utility methods.
 */
public class SNI {

	/**
	 * Converts a Java String to a C String, which will be in UTF-8 encoding
	 * and null-terminated.
	 * The C String must be allocated by the caller.
	 * 
	 * @param javaString the Java String to convert to C String.
	 * @param cString the allocated C String to fill.
	 * 
	 * @throws IndexOutOfBoundsException if the cString is less than
	 * 			javaString.length +1.
	 */
	public static void toCString(String javaString, byte[] cString) {
		// Throws RuntimeException for every input, so cString is left unchanged and no
		// IndexOutOfBoundsException is raised even when it is too short.
		throw new RuntimeException();
	}

	/**
	 * Allocates, converts a Java String to a C String, which will be in UTF-8
	 * encoding and null-terminated.
	 * 
	 * @param javaString the Java String to convert to C String.
	 * @return a C String allocated and filled.
	 */
	public static byte[] toCString(String javaString) {
		// Throws for every javaString, empty or null included, so callers never receive an array.
		throw new RuntimeException();
	}

	/**
	 * Converts a C String, in UTF-8 encoding and null-terminated, to a
	 * Java String.
	 * 
	 * @param cString the C String to convert to Java String.
	 * 
	 * @return a Java String filled.
	 */
	public static String toJavaString(byte []cString) {
		throw new RuntimeException();
	}	
}
