/*
 * Converts binders received for location listeners into the ILocationListener type, keyed by a
 * fixed interface descriptor.
 */
package locationbinder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a binder back into the ILocationListener it carries.
 */
public final class LocationListenerStub {
    public static final String DESCRIPTOR = "com.google.android.gms.location.ILocationListener";

    private LocationListenerStub() {
    }

    /** The listener itself when the binder lives in this process, else a proxy to the remote one. */
    public static ILocationListener asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // The lambda is an IInterface whose single method, asBinder, returns the binder passed in.
        return local instanceof ILocationListener ? (ILocationListener) local : () -> binder;
    }
}
