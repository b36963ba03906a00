/*
 * Checks that NativeException and NativeIOException keep the error code, message and cause passed
 * to their constructors, and that a NativeIOException can be caught as an IOException.
 */
package ej.sni;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class NativeExceptionTest {

	@Test
	void nativeExceptionCarriesCodeMessageAndCause() {
		Throwable cause = new IllegalStateException();
		NativeException e = assertThrows(NativeException.class, () -> {
			throw new NativeException(-3, "bad handle", cause);
		});
		assertEquals(-3, e.getErrorCode());
		assertEquals("bad handle", e.getMessage());
		assertSame(cause, e.getCause());
	}

	@Test
	void nativeIOExceptionIsCaughtAsIOException() {
		Throwable cause = new IllegalStateException();
		try {
			throw new NativeIOException(5, "read failed", cause);
		} catch (IOException e) {
			// The catch variable is typed IOException, so it must be cast back to read the error
			// code.
			assertEquals(5, ((NativeIOException) e).getErrorCode());
			assertEquals("read failed", e.getMessage());
			assertSame(cause, e.getCause());
		}
	}
}
