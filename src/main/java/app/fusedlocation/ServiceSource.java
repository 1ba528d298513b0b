/*
 * Supplies a binder-backed service object on request.
 */
package app.fusedlocation;

import android.os.IInterface;

/**
 * Gives the service that ServiceHolder hands on.
 */
public interface ServiceSource {
    IInterface getService();
}
