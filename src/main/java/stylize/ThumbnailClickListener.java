/*
 * Each thumbnail gets its own listener holding its adapter position; a click records that position
 * as the fragment's selected style, applies it through selectStyle and stylizes the source again,
 * scaled square to the current outputSize.
 */
package stylize;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Selects the style at position and stylizes the source again at the output size.
 */
public class ThumbnailClickListener implements View.OnClickListener {
    public final StylizeFragment.ThumbnailAdapter adapter;
    public final int position;

    public ThumbnailClickListener(StylizeFragment.ThumbnailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        StylizeFragment fragment = adapter.fragment;
        fragment.selectedStyle = position;
        fragment.selectStyle(position, 1.0f);
        // outputSize is left as it is, so only the style changes between runs.
        Bitmap input = Bitmap.createScaledBitmap(fragment.sourceBitmap, fragment.outputSize, fragment.outputSize, true);
        fragment.new StylizeTask(fragment.getActivity(), input).execute();
    }
}
