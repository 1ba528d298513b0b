package locationbinder;

import android.os.IInterface;

/**
 * A location callback, carried as a binder.
 */
public interface ILocationCallback extends IInterface {
}
