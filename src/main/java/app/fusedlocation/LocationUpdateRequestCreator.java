/*
 * Reads a LocationUpdateRequest back from a SafeParcel-encoded Parcel, matching the field ids 1 to
 * 6 that LocationUpdateRequest.writeToParcel writes. Binders and the pending intent are kept raw
 * and handed to the constructor, which wraps the binders in interfaces. Unknown ids are skipped,
 * so a parcel with extra fields still parses.
 */
package app.fusedlocation;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationUpdateRequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Stays 1 only when field 1 is absent; writeToParcel always writes it, so this default
      // applies to parcels written some other way.
      int requestType = 1;
      LocationRequestInternal request = null;
      IBinder callback = null;
      PendingIntent pendingIntent = null;
      IBinder listener = null;
      IBinder fusedCallback = null;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Masking keeps the low 16 bits; a header of 0x00040003 yields id 3, the location
         // callback binder.
         int idx = 65535 & header;
         switch (idx) {
            case 1:{
               requestType = SafeParcelReader.readInt(parcel, header);
               break;
            }
            case 2:{
               request = SafeParcelReader.createParcelable(parcel, header, LocationRequestInternal.CREATOR);
               break;
            }
            case 3:{
               callback = SafeParcelReader.readIBinder(parcel, header);
               break;
            }
            case 4:{
               pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
               break;
            }
            case 5:{
               listener = SafeParcelReader.readIBinder(parcel, header);
               break;
            }
            case 6:{
               fusedCallback = SafeParcelReader.readIBinder(parcel, header);
               break;
            }
            default:{
               SafeParcelReader.skipUnknownField(parcel, header);
               break;
            }
         }
      }
      // Throws unless reading stopped exactly on the end taken from the header.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new LocationUpdateRequest(requestType, request, callback, pendingIntent, listener, fusedCallback);
   }

   @Override
   public final Object[] newArray(int i) {
      return new LocationUpdateRequest[i];
   }
}
