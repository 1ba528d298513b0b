/*
 * Wraps a remote binder as a FusedCallback. asBinder hands that same binder back, so writing it
 * into a parcel passes the original remote object on.
 */
package app.fusedlocation;

import android.os.IBinder;

/**
 * A FusedCallback that lives in another process, reached through its binder.
 */
public class FusedCallbackProxy implements FusedCallback {
    public final IBinder remote;

    public FusedCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
