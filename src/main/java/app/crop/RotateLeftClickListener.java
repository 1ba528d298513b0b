/*
 * Click handler that turns the crop screen's current bitmap a quarter turn counterclockwise and
 * shows the result in the preview.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

public class RotateLeftClickListener implements View.OnClickListener {
    public final CropFragment fragment;

    public RotateLeftClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Matrix matrix = new Matrix();
        // A 270-degree clockwise turn equals 90 degrees counterclockwise; a 400x300 bitmap comes
        // out 300x400.
        matrix.postRotate(270.0F);
        fragment.currentBitmap = Bitmap.createBitmap(fragment.currentBitmap, 0, 0, fragment.currentBitmap.getWidth(), fragment.currentBitmap.getHeight(), matrix, true);
        fragment.previewImage.setImageBitmap(fragment.currentBitmap);
    }
}
