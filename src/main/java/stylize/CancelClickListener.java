/*
 * Restores CropActivity's displayed bitmap to the last confirmed one, then refreshes the crop
 * view.
 */
package stylize;

import android.view.View;

import selvonor.cartoonphotoeditor.cartoonme.activity.CropActivity;

/**
 * Drops the turns made since the last confirm.
 */
public class CancelClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public CancelClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Afterwards both fields point at the same Bitmap object.
        activity.displayBitmap = activity.sourceBitmap;
        activity.refreshCrop();
    }
}
