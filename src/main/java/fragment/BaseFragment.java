/*
 * Copies the fragment's arguments into a field during onCreate. Subclasses must call
 * super.onCreate before reading arguments, which stays null until then.
 */
package fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: keeps the arguments in a field from onCreate on.
 */
public class BaseFragment extends Fragment {
    public Bundle arguments;
    public boolean called;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    /** A hook for subclasses; the base does nothing. */
    public synchronized void onReady() {
    }
}
