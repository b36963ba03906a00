package ej.sni;

import java.io.PrintStream;

/**
 * Object reference described as a couple of (Object {@link #getOwner() owner},
 * long {@link #getId() id}).
 *
 * It can be stored in a stack of references scanned by GC thanks to
 * {@link #closeOnGC(long, long, Object)}.
 */
public final class NativeResource {

	private NativeResource() {
		// Private and always throwing, so no NativeResource instance can ever be constructed and
		// the instance getters are unreachable.
		throw new RuntimeException();
	}

	/**
	 * The owner Java object, used as reference.
	 * 
	 * @return an Object.
	 */
	public Object getOwner() {
		throw new RuntimeException();
	}

	/**
	 * The identifier of the native reference.
	 * 
	 * @return a long.
	 */
	public long getId() {
		throw new RuntimeException();
	}

	public String getDescription() {
		throw new RuntimeException();
	}

	/**
	 * Adds an entry in the stack with the specified identifier and owner.
	 * closeFunction will be called with the same identifier when it is
	 * removed.
	 * 
	 * If the reference resource is already in the stack, an exception is risen.
	 *
	 * @param resource
	 *            the reference to be added.
	 * @param closeFunction
	 *            the close function associated with this reference.
	 * @param obj
	 *            the owner of this reference.
	 * @throws NullPointerException
	 *             if obj is <code>null</code>.
	 * @throws RuntimeException
	 *             if resource is already registered.
	 */
	public static void closeOnGC(long resource, long closeFunction, Object obj) {
		// Throws RuntimeException for every argument, null obj included, before anything is
		// registered, so closeFunction is never scheduled.
		throw new RuntimeException();
	}

	/**
	 * Removes the entry associated to the specified id in the stack, and the
	 * corresponding close function will not be called.
	 *
	 * @param resource
	 *            the reference to be removed.
	 * @param closeFunction
	 *            the close function.
	 * @return the entry if it is in the stack, and an Exception otherwise.
	 */
	public static Object clearCloseOnGC(long resource, long closeFunction) {
		// Throws for every resource and closeFunction pair; nothing is removed and no entry is
		// returned.
		throw new RuntimeException();
	}
	
	/**
	 * Gets an iterator of the registered native resources.
	 * 
	 * @return an iterator over the registered native resources.
	 */
	public static Iterable<NativeResource> listRegisteredNativeResources() {
		// Listing, printing and counting all throw, so none of them reports registered resources,
		// not even a count of zero.
		throw new RuntimeException();
	}

	/**
	 * Prints the registered native resources to the specified stream.
	 * 
	 * @param out the {@link PrintStream} to use to print.
	 */
	public static void printRegisteredNativeResources(PrintStream out) {
		throw new RuntimeException();
	}

	/**
	 * Gets the numbers of registered native resources.
	 * 
	 * @return the number of registered native resources.
	 */
	public static int getRegisteredNativeResourcesCount() {
		throw new RuntimeException();
	}
	
	/**
	 * Throws for every pair rather than returning null when nothing matches.
	 */
	public static NativeResource getNativeResource(long resource, long closeFunction) {
		throw new RuntimeException();
	}	
}
