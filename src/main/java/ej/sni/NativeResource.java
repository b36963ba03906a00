package ej.sni;

import java.io.PrintStream;
import java.lang.ref.Cleaner;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.sun.jna.Function;
import com.sun.jna.Pointer;

/**
 * Object reference described as a couple of (Object {@link #getOwner() owner},
 * long {@link #getId() id}).
 *
 * It can be stored in a stack of references scanned by GC thanks to
 * {@link #closeOnGC(long, long, Object)}.
 */
public final class NativeResource {

	private static final Cleaner CLEANER = Cleaner.create();
	private static final List<NativeResource> REGISTRY = new ArrayList<>();

	private final long id;
	private final long closeFunction;
	private final WeakReference<Object> owner;
	private final String description;

	private NativeResource(long id, long closeFunction, Object owner) {
		this.id = id;
		this.closeFunction = closeFunction;
		this.owner = new WeakReference<>(owner);
		this.description = "id " + id + ", close function 0x" + Long.toHexString(closeFunction) + ", owner " + owner;
	}

	/**
	 * Called once the owner is collected: leaves the registry and, unless it was
	 * cleared, calls the close function with the id.
	 */
	private void close() {
		synchronized (REGISTRY) {
			if (!REGISTRY.remove(this)) {
				return;
			}
		}
		Function.getFunction(new Pointer(this.closeFunction)).invokeVoid(new Object[] { this.id });
	}

	/**
	 * The owner Java object, used as reference.
	 * 
	 * @return an Object.
	 */
	public Object getOwner() {
		return this.owner.get();
	}

	/**
	 * The identifier of the native reference.
	 * 
	 * @return a long.
	 */
	public long getId() {
		return this.id;
	}

	public String getDescription() {
		return this.description;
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
		NativeResource nativeResource = new NativeResource(resource, closeFunction, Objects.requireNonNull(obj));
		synchronized (REGISTRY) {
			if (getNativeResource(resource, closeFunction) != null) {
				throw new RuntimeException();
			}
			REGISTRY.add(nativeResource);
		}
		CLEANER.register(obj, nativeResource::close);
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
		synchronized (REGISTRY) {
			NativeResource nativeResource = getNativeResource(resource, closeFunction);
			if (nativeResource == null) {
				throw new RuntimeException();
			}
			REGISTRY.remove(nativeResource);
			return nativeResource.getOwner();
		}
	}
	
	/**
	 * Gets an iterator of the registered native resources.
	 * 
	 * @return an iterator over the registered native resources.
	 */
	public static Iterable<NativeResource> listRegisteredNativeResources() {
		synchronized (REGISTRY) {
			return new ArrayList<>(REGISTRY);
		}
	}

	/**
	 * Prints the registered native resources to the specified stream.
	 * 
	 * @param out the {@link PrintStream} to use to print.
	 */
	public static void printRegisteredNativeResources(PrintStream out) {
		for (NativeResource nativeResource : listRegisteredNativeResources()) {
			out.println(nativeResource.getDescription());
		}
	}

	/**
	 * Gets the numbers of registered native resources.
	 * 
	 * @return the number of registered native resources.
	 */
	public static int getRegisteredNativeResourcesCount() {
		synchronized (REGISTRY) {
			return REGISTRY.size();
		}
	}
	
	/**
	 * Gets the registered native resource with the specified identifier and
	 * close function.
	 *
	 * @return the registered native resource, or <code>null</code> when none
	 *         matches.
	 */
	public static NativeResource getNativeResource(long resource, long closeFunction) {
		synchronized (REGISTRY) {
			for (NativeResource nativeResource : REGISTRY) {
				if (nativeResource.id == resource && nativeResource.closeFunction == closeFunction) {
					return nativeResource;
				}
			}
			return null;
		}
	}	
}
