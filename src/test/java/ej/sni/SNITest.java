/*
 * Checks SNI's conversions between Java strings and zero-terminated UTF-8 byte arrays: filling a
 * caller's buffer, refusing one that is too short, allocating an exact array, and reading back up
 * to the first zero.
 */
package ej.sni;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SNITest {

	@Test
	void toCStringFillsBufferAndKeepsTheRest() {
		byte[] cString = { 9, 9, 9, 9, 9 };
		SNI.toCString("hé", cString);
		// "hé" takes three bytes plus the terminator, so four bytes are written and the fifth
		// keeps its 9.
		assertArrayEquals(new byte[] { 'h', (byte) 0xC3, (byte) 0xA9, 0, 9 }, cString);
	}

	@Test
	void toCStringRefusesTooShortBufferUnchanged() {
		byte[] cString = { 9, 9, 9 };
		// Three bytes cannot hold the four needed.
		assertThrows(IndexOutOfBoundsException.class, () -> SNI.toCString("hé", cString));
		assertArrayEquals(new byte[] { 9, 9, 9 }, cString);
	}

	@Test
	void toCStringAllocatesExactArray() {
		assertArrayEquals(new byte[] { 'a', 'b', 0 }, SNI.toCString("ab"));
		assertArrayEquals(new byte[] { 0 }, SNI.toCString(""));
	}

	@Test
	void toJavaStringStopsAtFirstZero() {
		assertEquals("hé", SNI.toJavaString(new byte[] { 'h', (byte) 0xC3, (byte) 0xA9, 0, 'x' }));
		// With no zero byte, the whole array is read.
		assertEquals("ab", SNI.toJavaString(new byte[] { 'a', 'b' }));
	}
}
