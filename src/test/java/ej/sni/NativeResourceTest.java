/*
 * Exercises the NativeResource registry, using a JNA callback as the C close function that records
 * each id it receives in CLOSED. Each test registers its own ids, then either lets the owner be
 * collected or clears the entry, and forces garbage collection through collect. The tests share
 * one registry, so counts are compared with the count read at the start of the test.
 */
package ej.sni;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import com.sun.jna.CallbackReference;
import com.sun.jna.Pointer;

class NativeResourceTest {

	/**
	 * A thread-safe list, so ids added by the callback can be read by the test on whatever thread
	 * the callback runs.
	 */
	static final List<Long> CLOSED = new CopyOnWriteArrayList<>();
	static final Example.CloseFunction CLOSE = CLOSED::add;
	/**
	 * The static CLOSE field keeps the callback object reachable, which JNA needs for this
	 * function pointer to stay valid.
	 */
	static final long CLOSE_FUNCTION = Pointer.nativeValue(CallbackReference.getFunctionPointer(CLOSE));

	/** Collects until the owner is gone and its close function has had time to run. */
	static void collect(WeakReference<Object> owner, long id) throws InterruptedException {
		// Stops after at most 50 rounds of 100 ms, about five seconds. A cleared id is never
		// added, so that test always waits the full time.
		for (int i = 0; i < 50 && (owner.get() != null || !CLOSED.contains(id)); i++) {
			System.gc();
			Thread.sleep(100);
		}
	}

	@Test
	void collectedOwnerHasItsResourceClosed() throws InterruptedException {
		Object owner = new Object();
		NativeResource.closeOnGC(10, CLOSE_FUNCTION, owner);
		WeakReference<Object> ref = new WeakReference<>(owner);
		// Dropping the only strong reference lets the owner be collected, and the weak reference
		// observes this without keeping it alive.
		owner = null;
		collect(ref, 10);
		// Filtering out the other tests' ids shows that id 10 was closed exactly once.
		assertEquals(List.of(10L), CLOSED.stream().filter(id -> id == 10).toList());
		assertNull(NativeResource.getNativeResource(10, CLOSE_FUNCTION));
	}

	@Test
	void clearedResourceReturnsOwnerAndIsNeverClosed() throws InterruptedException {
		Object owner = new Object();
		NativeResource.closeOnGC(20, CLOSE_FUNCTION, owner);
		assertSame(owner, NativeResource.clearCloseOnGC(20, CLOSE_FUNCTION));
		// A second clear fails because the first one already removed the entry.
		assertThrows(RuntimeException.class, () -> NativeResource.clearCloseOnGC(20, CLOSE_FUNCTION));
		WeakReference<Object> ref = new WeakReference<>(owner);
		owner = null;
		collect(ref, 20);
		assertNull(ref.get());
		assertFalse(CLOSED.contains(20L));
	}

	@Test
	void registryRefusesDuplicatesAndShowsEntries() {
		Object owner = new Object();
		int count = NativeResource.getRegisteredNativeResourcesCount();
		NativeResource.closeOnGC(30, CLOSE_FUNCTION, owner);
		// The same id with a different function is accepted, so an entry is keyed by the pair of
		// id and function.
		NativeResource.closeOnGC(30, CLOSE_FUNCTION + 1, owner);
		assertThrows(RuntimeException.class, () -> NativeResource.closeOnGC(30, CLOSE_FUNCTION, new Object()));
		assertThrows(NullPointerException.class, () -> NativeResource.closeOnGC(31, CLOSE_FUNCTION, null));
		// Only the two accepted registrations count, so the refused duplicate and the null owner
		// add nothing.
		assertEquals(count + 2, NativeResource.getRegisteredNativeResourcesCount());

		NativeResource resource = NativeResource.getNativeResource(30, CLOSE_FUNCTION);
		assertSame(owner, resource.getOwner());
		List<NativeResource> listed = new ArrayList<>();
		NativeResource.listRegisteredNativeResources().forEach(listed::add);
		assertTrue(listed.contains(resource));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NativeResource.printRegisteredNativeResources(new PrintStream(out));
		assertTrue(out.toString().contains(resource.getDescription() + System.lineSeparator()));
		assertTrue(resource.getDescription().contains(owner.toString()));

		// Clearing both entries restores the starting count and stops them from being closed
		// later.
		NativeResource.clearCloseOnGC(30, CLOSE_FUNCTION);
		NativeResource.clearCloseOnGC(30, CLOSE_FUNCTION + 1);
		assertEquals(count, NativeResource.getRegisteredNativeResourcesCount());
	}
}
