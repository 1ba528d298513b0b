/*
 * Holds a location request plus its client identities, two strings and three flags, and writes
 * them all as one SafeParcel object. The header is opened first and closed last, so a reader knows
 * the object's length and can skip field numbers it does not recognise.
 */
package app.fusedlocation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.LocationRequest;

import java.util.Collections;
import java.util.List;

/**
 * A LocationRequest with its clients, two strings and three flags, written as SafeParcel fields 1
 * and 5-10 in the order LocationRequestInternalCreator reads them.
 */
public final class LocationRequestInternal extends AbstractSafeParcelable {
    /**
     * An immutable empty list, shared rather than allocated anew for each request.
     */
    public static final List<ClientIdentity> DEFAULT_CLIENTS = Collections.emptyList();
    /**
     * Android finds a Parcelable's reader through this static field, which must keep the name
     * CREATOR.
     */
    public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new LocationRequestInternalCreator();

    public final LocationRequest locationRequest;
    public final List<ClientIdentity> clients;
    public final String firstString;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final String secondString;

    public LocationRequestInternal(LocationRequest locationRequest, List<ClientIdentity> clients, String firstString,
                                   boolean firstFlag, boolean secondFlag, boolean thirdFlag, String secondString) {
        this.locationRequest = locationRequest;
        this.clients = clients;
        this.firstString = firstString;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.secondString = secondString;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        // beginObjectHeader returns where the size slot sits, and finishObjectHeader fills in the
        // length once every field is written.
        int start = SafeParcelWriter.beginObjectHeader(destination);
        // With writeNull false, a null value writes no field at all, so the reader leaves that
        // field at its default.
        SafeParcelWriter.writeParcelable(destination, 1, locationRequest, flags, false);
        // Field numbers jump from 1 to 5. The reader matches on these numbers, so they must not be
        // renumbered.
        SafeParcelWriter.writeTypedList(destination, 5, clients, false);
        SafeParcelWriter.writeString(destination, 6, firstString, false);
        SafeParcelWriter.writeBoolean(destination, 7, firstFlag);
        SafeParcelWriter.writeBoolean(destination, 8, secondFlag);
        SafeParcelWriter.writeBoolean(destination, 9, thirdFlag);
        SafeParcelWriter.writeString(destination, 10, secondString, false);
        SafeParcelWriter.finishObjectHeader(destination, start);
    }
}
