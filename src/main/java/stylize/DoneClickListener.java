/*
 * Turns the crop view's current drawing into a saved JPEG path and starts MainActivity with it.
 */
package stylize;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import selvonor.cartoonphotoeditor.cartoonme.activity.CropActivity;
import selvonor.cartoonphotoeditor.cartoonme.activity.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import utils.FileHelper;

/**
 * Writes the crop square as drawn to Temp/Crop.jpg, outside the cache folder that MainActivity
 * clears, and opens MainActivity with it.
 */
public class DoneClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public DoneClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View square = activity.cropContainer;
        // The bitmap is sized to the view, so it captures exactly what is on screen; a view that
        // has not been laid out has zero size, and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        square.draw(new Canvas(bitmap));
        ArrayList<String> paths = new ArrayList<>();
        try {
            paths.add(FileHelper.getInstance().saveBitmap(bitmap, new File(Environment.getExternalStorageDirectory(), "Temp/Crop.jpg")));
        } catch (IOException e) {
            e.printStackTrace();
            // A failed save stops here, leaving the crop screen open.
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("SELECTED_IMAGES", paths);
        // The path list sits inside a Bundle stored under the "bundle" extra, not directly in the
        // intent's extras.
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("bundle", bundle));
        // Finishing means that pressing back in MainActivity skips the crop screen.
        activity.finish();
    }
}
