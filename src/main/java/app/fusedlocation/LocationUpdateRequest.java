/*
 * Parcelable request that carries an update type, an optional LocationRequestInternal, a pending
 * intent and up to three remote callbacks across a binder boundary. writeToParcel stores each
 * value under a fixed field id from 1 to 6, and LocationUpdateRequestCreator reads the same ids
 * back and passes them to the constructor. The constructor takes raw binders and turns each into a
 * callable interface, so a request built from a parcel and one built by create both hold
 * interfaces, not binders.
 */
package app.fusedlocation;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import locationbinder.ILocationCallback;
import locationbinder.ILocationListener;
import locationbinder.LocationCallbackStub;
import locationbinder.LocationListenerStub;

public final class LocationUpdateRequest extends AbstractSafeParcelable {
   /**
    * Rebuilds instances from a parcel by reading the ids written below.
    */
   public static final Parcelable.Creator<LocationUpdateRequest> CREATOR = new LocationUpdateRequestCreator();
   public int requestType;
   public LocationRequestInternal request;
   public ILocationCallback callback;
   public PendingIntent pendingIntent;
   public ILocationListener listener;
   public FusedCallback fusedCallback;

   @Override
   public final void writeToParcel(Parcel destination, int flags) {
      // beginObjectHeader reserves the header and returns its position, and finishObjectHeader
      // fills in the size, so every field has to be written between the two calls.
      int start = SafeParcelWriter.beginObjectHeader(destination);
      SafeParcelWriter.writeInt(destination, 1, this.requestType);
      SafeParcelWriter.writeParcelable(destination, 2, request, flags, false);
      IInterface callback = this.callback;
      // Binders are sent in place of interfaces; a null interface gives a null binder, and with
      // the last argument false that field is left out, so the reader keeps its null default.
      SafeParcelWriter.writeIBinder(destination, 3, callback == null ? null : callback.asBinder(), false);
      SafeParcelWriter.writeParcelable(destination, 4, this.pendingIntent, flags, false);
      IInterface listener = this.listener;
      SafeParcelWriter.writeIBinder(destination, 5, listener == null ? null : listener.asBinder(), false);
      IInterface fusedCallback = this.fusedCallback;
      SafeParcelWriter.writeIBinder(destination, 6, fusedCallback != null ? fusedCallback.asBinder() : null, false);
      SafeParcelWriter.finishObjectHeader(destination, start);
   }

   /**
    * Any null binder leaves the matching interface field null.
    */
   public LocationUpdateRequest(int type, LocationRequestInternal request, IBinder callbackBinder, PendingIntent pendingIntent, IBinder listenerBinder, IBinder fusedCallbackBinder) {
      this.requestType = type;
      this.request = request;
      this.callback = callbackBinder == null ? null : LocationCallbackStub.asInterface(callbackBinder);
      this.pendingIntent = pendingIntent;
      this.listener = listenerBinder == null ? null : LocationListenerStub.asInterface(listenerBinder);
      if(fusedCallbackBinder != null) {
         // Use the local implementation when the binder lives in this process, otherwise wrap it in a proxy
         IInterface fusedCallback = fusedCallbackBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
         this.fusedCallback = ((fusedCallback instanceof FusedCallback)) ? (FusedCallback)fusedCallback : new FusedCallbackProxy(fusedCallbackBinder);
      }
   }

   /**
    * Builds a type 2 request with only the callback and an optional fused callback set; callback
    * must be non-null because asBinder is called on it directly.
    */
   public static LocationUpdateRequest create(final ILocationCallback callback, final FusedCallback fusedCallback) {
      return new LocationUpdateRequest(2, null, callback.asBinder(), null, null, (fusedCallback != null) ? fusedCallback.asBinder() : null);
   }
}
