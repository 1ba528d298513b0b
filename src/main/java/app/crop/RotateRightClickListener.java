/*
 * Click handler that turns the crop screen's current bitmap a quarter turn clockwise and shows the
 * result in the preview.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

public class RotateRightClickListener implements View.OnClickListener {
    public final CropFragment fragment;

    public RotateRightClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Matrix matrix = new Matrix();
        // Positive angles turn clockwise on screen, and the new bitmap swaps width and height, so
        // 400x300 becomes 300x400.
        matrix.postRotate(90.0F);
        fragment.currentBitmap = Bitmap.createBitmap(fragment.currentBitmap, 0, 0, fragment.currentBitmap.getWidth(), fragment.currentBitmap.getHeight(), matrix, true);
        fragment.previewImage.setImageBitmap(fragment.currentBitmap);
    }
}
