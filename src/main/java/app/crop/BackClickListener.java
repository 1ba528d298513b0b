/*
 * Click handler that hands a tap to the hosting activity's back handling, exactly as if the Back
 * key were pressed.
 */
package app.crop;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final CropFragment fragment;

    public BackClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
