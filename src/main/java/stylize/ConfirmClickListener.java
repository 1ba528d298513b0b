/*
 * Makes the displayed bitmap the new baseline that cancel returns to.
 */
package stylize;

import android.view.View;

import selvonor.cartoonphotoeditor.cartoonme.activity.CropActivity;

/**
 * Keeps the shown turn, so cancel comes back to it.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public ConfirmClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The reference is shared, not copied, so both fields name one Bitmap object.
        activity.sourceBitmap = activity.displayBitmap;
    }
}
