package app.fusedlocation;

import android.os.IInterface;

/**
 * The fused location provider's callback, carried as a binder in LocationUpdateRequest.
 */
public interface FusedCallback extends IInterface {
}
