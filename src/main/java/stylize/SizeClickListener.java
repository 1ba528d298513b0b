/*
 * On each click, finds the current outputSize in StylizeFragment.SIZES, moves to the next entry,
 * shows it on the size button and starts a StylizeTask on the source scaled to that square size.
 */
package stylize;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Steps the output size to the next entry of SIZES, wrapping after the last, and stylizes again
 * at that size.
 */
public class SizeClickListener implements View.OnClickListener {
    public final StylizeFragment fragment;

    public SizeClickListener(StylizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // next stays 0 when outputSize matches no entry, so an unknown size restarts at the first
        // one.
        int next = 0;
        for (int i = 0; i < StylizeFragment.SIZES.length; i++) {
            if (StylizeFragment.SIZES[i] == fragment.outputSize) {
                // Modulo wraps the last index to zero: with three sizes, index 2 gives 0.
                next = (i + 1) % StylizeFragment.SIZES.length;
            }
        }
        fragment.outputSize = StylizeFragment.SIZES[next];
        fragment.sizeButton.setText(String.valueOf(fragment.outputSize));
        Bitmap input = Bitmap.createScaledBitmap(fragment.sourceBitmap, fragment.outputSize, fragment.outputSize, true);
        fragment.new StylizeTask(fragment.getActivity(), input).execute();
    }
}
