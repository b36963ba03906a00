package ej.sni;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.sun.jna.Callback;
import com.sun.jna.CallbackReference;
import com.sun.jna.Pointer;

/**
 * The README example: a C string and back, then two native resources whose C
 * close function is a JNA callback; one is cleared, the other's owner dropped.
 */
public class Example {

	/** A C close function taking the resource id. */
	public interface CloseFunction extends Callback {
		void invoke(long id);
	}

	static final CountDownLatch CLOSED = new CountDownLatch(1);
	static final CloseFunction CLOSE = id -> {
		System.out.println("close function called with id " + id);
		CLOSED.countDown();
	};

	public static void main(String[] args) throws InterruptedException {
		byte[] cString = SNI.toCString("Grüße");
		System.out.println("C string of " + cString.length + " bytes, back: " + SNI.toJavaString(cString));

		long closeFunction = Pointer.nativeValue(CallbackReference.getFunctionPointer(CLOSE));
		Object kept = new Object();
		NativeResource.closeOnGC(1, closeFunction, kept);
		NativeResource.closeOnGC(2, closeFunction, new Object());
		System.out.println("cleared id 1, its owner returned: " + (NativeResource.clearCloseOnGC(1, closeFunction) == kept));
		NativeResource.printRegisteredNativeResources(System.out);

		for (int i = 0; i < 50 && !CLOSED.await(100, TimeUnit.MILLISECONDS); i++) {
			System.gc();
		}
		System.out.println("registered: " + NativeResource.getRegisteredNativeResourcesCount());
	}
}
