/*
 * Rotates the crop activity's displayBitmap by drawing it through a 90 degree matrix into a new
 * bitmap, then has the activity redraw its crop preview from that field.
 */
package stylize;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import selvonor.cartoonphotoeditor.cartoonme.activity.CropActivity;

/**
 * Turns the shown image a quarter turn clockwise; the kept image changes only on confirm.
 */
public class RotateClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public RotateClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90.0F);
        Bitmap shown = activity.displayBitmap;
        // Width and height swap, so an 8x4 image becomes 4x8; the filter flag smooths the
        // sampling.
        activity.displayBitmap = Bitmap.createBitmap(shown, 0, 0, shown.getWidth(), shown.getHeight(), matrix, true);
        activity.refreshCrop();
    }
}
