package app.fusedlocation;

import animation.ParcelHelper;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads what LocationUpdateRequest.writeToParcel writes, using the same field ids 1-6.
 */
public final class LocationUpdateRequestCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelHelper.validateObjectHeader(parcel);
      // The type is 1 when field 1 is absent, unlike the 2 used by LocationUpdateRequest.create.
      int requestType = 1;
      LocationRequestInternal request = null;
      IBinder callback = null;
      PendingIntent pendingIntent = null;
      IBinder listener = null;
      IBinder fusedCallback = null;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The field id is in the low 16 bits of the header.
         int idx = 65535 & header;
         switch (idx) {
            case 1:{
               requestType = ParcelHelper.readInt(parcel, header);
               break;
            }
            case 2:{
               request = ParcelHelper.createParcelable(parcel, header, LocationRequestInternal.CREATOR);
               break;
            }
            case 3:{
               callback = ParcelHelper.readIBinder(parcel, header);
               break;
            }
            case 4:{
               pendingIntent = ParcelHelper.createParcelable(parcel, header, PendingIntent.CREATOR);
               break;
            }
            case 5:{
               listener = ParcelHelper.readIBinder(parcel, header);
               break;
            }
            case 6:{
               fusedCallback = ParcelHelper.readIBinder(parcel, header);
               break;
            }
            default:{
               // Unrecognised fields are skipped, so extra fields do not stop reading.
               ParcelHelper.skipUnknownField(parcel, header);
               break;
            }
         }
      }
      // Confirms reading ended at the object's end.
      ParcelHelper.ensureAtEnd(parcel, end);
      return new LocationUpdateRequest(requestType, request, callback, pendingIntent, listener, fusedCallback);
   }

   @Override
   public final Object[] newArray(int i) {
      return new LocationUpdateRequest[i];
   }
}
