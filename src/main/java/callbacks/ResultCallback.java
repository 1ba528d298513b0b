/*
 * Callback contract that delivers results, either as an Android Bundle or a single object, each
 * labelled by two string keys.
 */
package callbacks;

import android.os.Bundle;

public interface ResultCallback {

    void deliverBundle(String bundleKey, String dataKey,
        final Bundle bundle);

    void deliverValue(String valueKey, String dataKey,
        final Object value);
}
