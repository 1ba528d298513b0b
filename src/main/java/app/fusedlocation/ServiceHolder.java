/*
 * Thin wrapper that asks its ServiceSource for the service interface on every getService call and
 * keeps no copy itself.
 */
package app.fusedlocation;

import android.os.IInterface;

public final class ServiceHolder {
   public final ServiceSource service;

   public ServiceHolder(final ServiceSource service) {
      super();
      this.service = service;
   }

   public final IInterface getService() {
      return this.service.getService();
   }
}
