/*
 * Toggles the fragment's beforeView between visible and invisible on each click, deciding from its
 * current visibility, so successive clicks hide and show the stylized image in turn.
 */
package stylize;

import android.view.View;

/**
 * Compare: hides the stylized image to show the original below it, or shows it again.
 */
public class ImageClickListener implements View.OnClickListener {
    public final StylizeFragment fragment;

    public ImageClickListener(StylizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean shown = fragment.beforeView.getVisibility() == View.VISIBLE;
        fragment.beforeView.setVisibility(shown ? View.INVISIBLE : View.VISIBLE);
    }
}
