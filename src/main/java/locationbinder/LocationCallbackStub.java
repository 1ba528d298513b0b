/*
 * Converts binders received for location callbacks into the ILocationCallback type, keyed by a
 * fixed interface descriptor.
 */
package locationbinder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a binder back into the ILocationCallback it carries.
 */
public final class LocationCallbackStub {
    public static final String DESCRIPTOR = "com.google.android.gms.location.ILocationCallback";

    private LocationCallbackStub() {
    }

    /** The callback itself when the binder lives in this process, else a proxy to the remote one. */
    public static ILocationCallback asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // The lambda is an IInterface whose only method, asBinder, returns the same binder it was
        // given.
        return local instanceof ILocationCallback ? (ILocationCallback) local : () -> binder;
    }
}
