/*
 * Rebuilds a LocationRequestInternal from a SafeParcel-encoded Parcel. It reads each field header,
 * picks the field by its id, stores the value in a local, and passes all locals to the constructor
 * once the object's end is reached. Ids missing from the parcel keep the defaults set up front:
 * the shared default client list, null strings and false flags. Ids 2 to 4 and any other unlisted
 * id are skipped.
 */
package app.fusedlocation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Reads the object header and returns the end position that bounds the loop below.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      List<ClientIdentity> clients = LocationRequestInternal.DEFAULT_CLIENTS;
      String firstString = null;
      String secondString = null;
      boolean firstFlag = false;
      boolean secondFlag = false;
      boolean thirdFlag = false;
      LocationRequest locationRequest = null;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits are the field id, so a header of 0x00080007 selects 7, the first flag;
         // a repeated id overwrites the earlier value.
         switch (65535 & header) {
            case 1:
               locationRequest = SafeParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR);
               break;
            case 5:
               clients = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
               break;
            case 6:
               firstString = SafeParcelReader.createString(parcel, header);
               break;
            case 7:
               firstFlag = SafeParcelReader.readBoolean(parcel, header);
               break;
            case 8:
               secondFlag = SafeParcelReader.readBoolean(parcel, header);
               break;
            case 9:
               thirdFlag = SafeParcelReader.readBoolean(parcel, header);
               break;
            case 10:
               secondString = SafeParcelReader.createString(parcel, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
               break;
         }
      }
      // Throws unless reading stopped exactly at end, which catches a field that ran past the
      // object.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new LocationRequestInternal(locationRequest, clients, firstString, firstFlag, secondFlag, thirdFlag, secondString);
   }

   @Override
   public final Object[] newArray(int i) {
      return new LocationRequestInternal[i];
   }
}
