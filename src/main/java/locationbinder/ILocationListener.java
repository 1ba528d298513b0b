package locationbinder;

import android.os.IInterface;

/**
 * A location listener, carried as a binder.
 */
public interface ILocationListener extends IInterface {
}
