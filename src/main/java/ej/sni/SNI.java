package ej.sni;

import java.nio.charset.StandardCharsets;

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
		byte[] bytes = toCString(javaString);
		if (bytes.length > cString.length) {
			throw new IndexOutOfBoundsException();
		}
		System.arraycopy(bytes, 0, cString, 0, bytes.length);
	}

	/**
	 * Allocates, converts a Java String to a C String, which will be in UTF-8
	 * encoding and null-terminated.
	 * 
	 * @param javaString the Java String to convert to C String.
	 * @return a C String allocated and filled.
	 */
	public static byte[] toCString(String javaString) {
		byte[] bytes = javaString.getBytes(StandardCharsets.UTF_8);
		byte[] cString = new byte[bytes.length + 1];
		System.arraycopy(bytes, 0, cString, 0, bytes.length);
		return cString;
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
		int length = 0;
		while (length < cString.length && cString[length] != 0) {
			length++;
		}
		return new String(cString, 0, length, StandardCharsets.UTF_8);
	}	
}
