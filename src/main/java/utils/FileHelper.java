/*
 * Shared, lazily created helper for the app's image files. Picked images are streamed from a
 * content uri into uniquely named files in a cache folder on external storage. Results are written
 * as JPEGs. decodeBitmap reads an image at a reduced, power-of-two sample so that it fits the
 * requested bounds. getCacheDirectory only builds the path; saveToFile and saveBitmap create the
 * folders they need.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the app: the cache folder that picked images are copied into, JPEG writing and
 * sampled bitmap decoding.
 */
public class FileHelper {
    public static FileHelper instance;

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized FileHelper getInstance() {
        if (instance == null) {
            instance = new FileHelper();
        }
        return instance;
    }

    /** Holds the copies of picked images; MainActivity clears it on start and when it finishes. */
    public File getCacheDirectory() {
        // A new File is built on each call, under the external storage root; the leading dot hides
        // the folder from usual directory listings.
        return new File(Environment.getExternalStorageDirectory(), ".CartoonMeCache");
    }

    /**
     * Copies what uri holds to a new file with that extension in the cache directory and returns
     * its path, or null when it can't be read or written.
     */
    public String saveToFile(Context context, Uri uri, String extension) {
        try {
            File directory = getCacheDirectory();
            // The result of mkdirs is ignored; if the folder can't be made, createTempFile throws
            // and the method returns null.
            directory.mkdirs();
            // A random part between the prefix and the extension keeps repeated picks from
            // overwriting each other; the extension should include its dot, as in .jpg.
            File file = File.createTempFile("image", extension, directory);
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                // read returns -1 at the end of the stream, which ends the copy.
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Writes bitmap to file as a JPEG of the highest quality and returns its path. */
    public String saveBitmap(Bitmap bitmap, File file) throws IOException {
        // Missing parent folders are made first so the stream can create the file.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Decodes the image at path, sampled down by powers of two until it fits within width x
     * height. Returns null when the file is not an image.
     */
    public Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image's size into outWidth and outHeight, allocating no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample until both sides fit. For a 4000x3000 image and 1000x1000 bounds,
        // sample 1 gives 4000 and sample 2 gives 2000, both too wide, while sample 4 gives
        // 1000x750, which fits. A non-image leaves the sizes at -1, so the loop doesn't run and
        // the second decode returns null.
        while (options.outWidth / options.inSampleSize > width || options.outHeight / options.inSampleSize > height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
