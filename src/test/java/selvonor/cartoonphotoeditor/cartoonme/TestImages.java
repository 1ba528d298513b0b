/*
 * Helpers shared by the tests: a two-colour test bitmap, a JPEG writer, a colour comparison that
 * tolerates JPEG loss, and storage setup so that FileProvider can share saved pictures.
 */
package selvonor.cartoonphotoeditor.cartoonme;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/** Test images: the left half red, the right half blue, so turns and mirrors show. */
public final class TestImages {
    public static Bitmap halves(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // width / 2 is integer division. With width 8, columns 0 to 3 are red; with width
                // 5, only columns 0 and 1 are.
                bitmap.setPixel(x, y, x < width / 2 ? Color.RED : Color.BLUE);
            }
        }
        return bitmap;
    }

    /**
     * Puts Pictures/ in external storage, as on a device, so FileProvider shares it, and drops the
     * roots FileProvider kept from an earlier test's storage folder.
     */
    public static void shareFromExternalStorage() throws Exception {
        // The public Pictures folder now resolves under the external storage root, where the app's
        // saves go.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // sCache is a private static map, so reflection is needed to reach it and get(null) reads
        // it. Once it is cleared, the next Uri request rebuilds its roots from the current storage
        // folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Asserts that actual is expected within JPEG's rounding. */
    public static void assertNear(int expected, int actual) {
        // Each channel must differ by less than 48. Against RED (255,0,0), a pixel of (210,40,30)
        // passes and one of (207,0,0) fails, since 48 is not below 48.
        assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 48
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 48
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 48);
    }

    public static File writeJpeg(File file, Bitmap bitmap) throws IOException {
        // Creates missing parents such as Temp; the result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is still lossy JPEG, so pixels read back from the file need assertNear.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
