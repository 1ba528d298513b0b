/*
 * Ties seek bar progress to the opacity of the fragment's beforeView; starting and stopping a
 * touch need nothing.
 */
package stylize;

import android.widget.SeekBar;

/**
 * Blends the stylized image over the original: 0 shows the original only, the maximum the
 * stylized image only.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StylizeFragment fragment;

    public SeekBarListener(StylizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Float division gives a fraction of the maximum: progress 25 of a max of 100 sets alpha
        // 0.25.
        fragment.beforeView.setAlpha(progress / (float) seekBar.getMax());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
