/*
 * Drives the crop screens end to end under Robolectric with native graphics, so bitmaps hold real
 * pixels. The first test loads a picked 8x4 JPEG into CropActivity, checks the square layout sized
 * to the screen width, rotates with confirm and cancel, and follows the saved square into
 * MainActivity. The second opens MainActivity straight on the picked image, turns it with
 * CropFragment's rotate buttons and saves it for the stylize screen, first with the save target
 * blocked and then with it free.
 */
package selvonor.cartoonphotoeditor.cartoonme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selvonor.cartoonphotoeditor.cartoonme.TestImages.assertNear;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.crop.CropFragment;
import selvonor.cartoonphotoeditor.cartoonme.activity.CropActivity;
import selvonor.cartoonphotoeditor.cartoonme.activity.MainActivity;
import selvonor.cartoonphotoeditor.cartoonme.activity.SubActivity;
import stylize.StylizeFragment;

/** J4 CropActivity and J5 CropFragment, from a picked image to the stylize screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {
    /**
     * Packs one path the way the screens read a picked image: a string list under SELECTED_IMAGES
     * inside a bundle extra named bundle.
     */
    static Intent withImage(Intent intent, String path) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("SELECTED_IMAGES", new ArrayList<>(Arrays.asList(path)));
        return intent.putExtra("bundle", bundle);
    }

    /**
     * Reads back the bitmap an ImageView displays; the cast expects a BitmapDrawable to have been
     * set.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void cropActivityTurnsKeepsAndWritesTheSquareToMainActivity() throws Exception {
        File picked = TestImages.writeJpeg(new File(Environment.getExternalStorageDirectory(), "picked.jpg"), TestImages.halves(8, 4));
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                withImage(new Intent(), picked.getPath())).setup().visible().get();
        // The crop area is a square whose side is the screen width, and the preview and grid are
        // laid out to that side.
        int side = crop.screenWidth;
        assertEquals(side, crop.cropContainer.getWidth());
        assertEquals(side, crop.cropContainer.getHeight());
        assertEquals(side, crop.previewImage.getHeight());
        assertEquals(side, crop.gridImage.getWidth());

        // A clockwise turn moves pixel (x, y) of the 8x4 image to (3 - y, x), so the new left
        // column comes from the original bottom row, with red at the top and blue at the bottom.
        crop.rotateButton.performClick();
        assertEquals(4, crop.displayBitmap.getWidth());
        assertEquals(8, crop.displayBitmap.getHeight());
        assertNear(Color.RED, crop.displayBitmap.getPixel(0, 0));
        assertNear(Color.BLUE, crop.displayBitmap.getPixel(0, 7));
        // The preview shows the very bitmap held in displayBitmap.
        assertSame(crop.displayBitmap, shown(crop.previewImage));
        // Confirm keeps the turned image. The next turn makes the image 8 wide again, and cancel
        // falls back to the kept 4x8, which the preview then shows as sourceBitmap.
        crop.confirmButton.performClick();
        crop.rotateButton.performClick();
        assertEquals(8, crop.displayBitmap.getWidth());
        crop.cancelButton.performClick();
        assertEquals(4, crop.displayBitmap.getWidth());
        assertSame(crop.sourceBitmap, shown(crop.previewImage));

        // Done writes the square, starts MainActivity with its path in the same bundle form and
        // finishes the crop screen.
        crop.doneButton.performClick();
        Intent main = shadowOf(crop).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(crop.isFinishing());
        String path = main.getBundleExtra("bundle").getStringArrayList("SELECTED_IMAGES").get(0);
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(side, saved.getWidth());
        assertEquals(side, saved.getHeight());
        // At mid-width, a quarter of the way down reads red and three quarters down reads blue,
        // matching the turned image's top and bottom halves.
        assertNear(Color.RED, saved.getPixel(side / 2, side / 4));
        assertNear(Color.BLUE, saved.getPixel(side / 2, side * 3 / 4));

        // MainActivity receiving that bundle opens CropFragment, found by its class name used as a
        // tag, on the saved path.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        CropFragment fragment = (CropFragment) activity.getSupportFragmentManager().findFragmentByTag(CropFragment.class.getName());
        assertEquals(path, fragment.imagePath);
    }

    @Test
    public void cropFragmentTurnsAndSavesWhatIsDrawnForStylize() throws Exception {
        File picked = TestImages.writeJpeg(new File(Environment.getExternalStorageDirectory(), "picked.jpg"), TestImages.halves(8, 4));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                withImage(new Intent(), picked.getPath())).setup().visible().get();
        CropFragment fragment = (CropFragment) activity.getSupportFragmentManager().findFragmentByTag(CropFragment.class.getName());
        int side = fragment.screenWidth;

        // A counterclockwise turn moves the original top-right pixel to (0, 0), so blue shows
        // there; turning right again restores pixels equal to the original.
        fragment.rotateLeftButton.performClick();
        assertNear(Color.BLUE, fragment.currentBitmap.getPixel(0, 0));
        fragment.rotateRightButton.performClick();
        assertTrue(fragment.originalBitmap.sameAs(fragment.currentBitmap));
        // Two left turns make a half turn: the width is 8 again, and the original bottom-right
        // pixel, blue, now sits at (0, 0).
        fragment.rotateLeftButton.performClick();
        fragment.rotateLeftButton.performClick();
        assertEquals(8, fragment.currentBitmap.getWidth());
        assertNear(Color.BLUE, fragment.currentBitmap.getPixel(0, 0));
        assertSame(fragment.currentBitmap, shown(fragment.previewImage));

        // mkdirs on the target path makes a folder where the JPEG should go, so the first save
        // can't write and starts nothing; deleting that folder lets the second save go through.
        File temp = new File(Environment.getExternalStorageDirectory(), "Temp/Image.jpg");
        temp.mkdirs();
        fragment.saveButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        temp.delete();
        fragment.saveButton.performClick();
        Intent stylize = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), stylize.getComponent().getClassName());
        // The stylize screen is chosen by SubActivity's intent action, set to StylizeFragment's
        // class name, and the path travels as a plain string extra.
        assertEquals(StylizeFragment.class.getName(), stylize.getAction());
        String path = stylize.getStringExtra("SELECTED_IMAGES");
        assertEquals(temp.getPath(), path);
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(side, saved.getWidth());
        // The image is saved at screen width, with blue on the left and red on the right after the
        // half turn; the test expects white at the left edge at mid-height.
        assertNear(Color.BLUE, saved.getPixel(side / 4, side / 2));
        assertNear(Color.RED, saved.getPixel(side * 3 / 4, side / 2));
        assertNear(Color.WHITE, saved.getPixel(0, side / 2));

        // Back on the fragment finishes its activity.
        fragment.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
