/*
 * Saves what the crop screen currently shows and moves on to stylizing. A click captures the image
 * container, compresses it to JPEG in memory, writes those bytes to one fixed file and recycles
 * the capture. Only when the write and the close both succeed does it open StylizeFragment with
 * the file path; an open, write or close failure is logged and the user stays on this screen.
 */
package app.crop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import selvonor.cartoonphotoeditor.cartoonme.baseclass.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import textutil.TextFactory;
import stylize.StylizeFragment;

public class SaveClickListener implements View.OnClickListener {
    public final CropFragment fragment;

    public SaveClickListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Captures the container as drawn (photo plus overlay), writes it to Temp/Image.jpg on
     * external storage and, once that succeeds, opens the stylize screen with that path.
     */
    @Override
    public void onClick(View view) {
        // The drawing cache holds the container's rendering; copying it with createBitmap keeps
        // the pixels usable after the cache is turned off on the next line.
        fragment.imageContainer.setDrawingCacheEnabled(true);
        final Bitmap bitmap = Bitmap.createBitmap(fragment.imageContainer.getDrawingCache());
        fragment.imageContainer.setDrawingCacheEnabled(false);
        final File tempDir = new File(Environment.getExternalStorageDirectory().toString(), "Temp");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        // The name is fixed, so each save replaces the previous Temp/Image.jpg.
        final File imageFile = new File(TextFactory.appendAll(new StringBuilder().append(tempDir.getAbsolutePath()), File.separator, "Image.jpg"));
        try {
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting; the whole encoded image sits in memory before
        // any file is opened.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // Tracks write and close failures, as opposed to an open failure, which has already
        // returned.
        boolean written = true;
        try {
            outputStream.write(byteStream.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            written = false;
        }
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            written = false;
        }
        // The capture can be recycled here because its encoded bytes already live in byteStream;
        // this runs whether or not writing succeeded.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (!written) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("SELECTED_IMAGES", imageFile.getPath());
        ((BaseActivity) fragment.getActivity()).openFragment(StylizeFragment.class.getName(), bundle);
    }
}
