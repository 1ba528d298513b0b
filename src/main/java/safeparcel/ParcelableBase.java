package safeparcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the parcelables written in the SafeParcel format.
 */
public abstract class ParcelableBase extends AbstractSafeParcelable {
}
