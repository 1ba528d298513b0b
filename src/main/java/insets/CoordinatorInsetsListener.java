/*
 * Forwards window insets that reach the view this listener is attached to on to one
 * CoordinatorLayout, so the layout and its children handle insets that were delivered elsewhere.
 */
package insets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class CoordinatorInsetsListener implements OnApplyWindowInsetsListener {
    public final CoordinatorLayout layout;

    public CoordinatorInsetsListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The view argument is not used; the insets returned are whatever the layout's own
        // dispatch returns.
        return ViewCompat.dispatchApplyWindowInsets(this.layout, insets);
    }
}
