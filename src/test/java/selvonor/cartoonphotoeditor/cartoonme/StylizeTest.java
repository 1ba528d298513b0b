/*
 * Robolectric tests for StylizeFragment inside SubActivity, and for the DoneFragment that its next
 * menu item opens. setUp writes an 8x4 red and blue JPEG to Temp/Image.jpg, makes AsyncTask work
 * run inline, and opens SubActivity with the fragment's class name as the intent action and the
 * image path as SELECTED_IMAGES. The fragment is then found by using that class name as its tag.
 * The tests drive the screen with clicks, seek bar moves and menu items, call idle() after each
 * step that posts work, and check fragment fields and the intents Robolectric records.
 */
package selvonor.cartoonphotoeditor.cartoonme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selvonor.cartoonphotoeditor.cartoonme.TestImages.assertNear;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import selvonor.cartoonphotoeditor.cartoonme.activity.MainActivity;
import selvonor.cartoonphotoeditor.cartoonme.activity.MyCreationActivity;
import selvonor.cartoonphotoeditor.cartoonme.activity.SubActivity;
import selvonor.cartoonphotoeditor.cartoonme.fragmentd.DoneFragment;
import stylize.StylizeFragment;

/** J6 the stylize screen and J7 "next" and the done screen, as CropFragment's save opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StylizeTest {
    SubActivity activity;
    StylizeFragment fragment;
    /**
     * The stylize screen removes this file once it has loaded it, as the first test asserts, so
     * any test that opens the screen again must write the file first.
     */
    File temp = new File(Environment.getExternalStorageDirectory(), "Temp/Image.jpg");

    static void idle() {
        // Runs everything queued on the main looper. Results of background work and posted clicks
        // only arrive after this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SubActivity open(Class<?> fragment, String path) {
        // SubActivity picks the fragment it shows from the intent action, and the tests look the
        // fragment up by the same name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .setAction(fragment.getName()).putExtra("SELECTED_IMAGES", path);
        SubActivity activity = Robolectric.buildActivity(SubActivity.class, intent).setup().visible().get();
        idle();
        return activity;
    }

    Bitmap stylized() {
        // Reads whatever bitmap beforeView currently shows. That is the loaded input at first and
        // the latest style result after a run.
        return ((BitmapDrawable) fragment.beforeView.getDrawable()).getBitmap();
    }

    @Before
    public void setUp() throws Exception {
        // AsyncTask background work now runs at once on the calling thread, but its result is
        // still posted to the main looper, so idle() is still needed to deliver it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // This must come before any save or share, because the done screen's FileProvider Uri
        // depends on the storage roots it sets.
        TestImages.shareFromExternalStorage();
        // With a width of 8, columns 0 to 3 are red and columns 4 to 7 are blue.
        TestImages.writeJpeg(temp, TestImages.halves(8, 4));
        activity = open(StylizeFragment.class, temp.getPath());
        fragment = (StylizeFragment) activity.getSupportFragmentManager().findFragmentByTag(StylizeFragment.class.getName());
    }

    @Test
    public void stylizeScreenRunsStylesSizesBlendAndCompare() {
        assertFalse(temp.exists());
        assertEquals("Choose filters", activity.getSupportActionBar().getTitle().toString());
        // Before any style is picked, the screen shows the input at its own width of 8. Pixel
        // (0,0) is red and (7,3) is blue, compared loosely because the image went through JPEG.
        assertEquals(8, stylized().getWidth());
        assertNear(Color.RED, stylized().getPixel(0, 0));
        assertNear(Color.BLUE, stylized().getPixel(7, 3));
        // There are 26 thumbnails, one for each entry of styleWeights.
        assertEquals(26, fragment.thumbnailList.getAdapter().getItemCount());

        // The view holder exists only because visible() laid out the list. Clicking position 3
        // selects style 3 at full weight and starts a run.
        fragment.thumbnailList.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertEquals(3, fragment.selectedStyle);
        assertEquals(1.0f, fragment.styleWeights[3], 0);
        // The result is 256 wide, not 8, so the run uses the output size in force before any size
        // click.
        assertEquals(256, stylized().getWidth());
        // One size click moves the output size from 256 to 384. The button shows the new size, and
        // the rerun result is 384 high.
        fragment.sizeButton.performClick();
        idle();
        assertEquals("384", fragment.sizeButton.getText().toString());
        assertEquals(384, stylized().getHeight());
        assertSame(fragment.resultBitmap, stylized());

        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // Seek bar progress sets beforeView's alpha: 0 hides the result entirely and the maximum
        // shows it fully.
        seekBar.setProgress(0);
        assertEquals(0f, fragment.beforeView.getAlpha(), 0);
        seekBar.setProgress(seekBar.getMax());
        assertEquals(1f, fragment.beforeView.getAlpha(), 0);
        // Each click on the compare view toggles beforeView between INVISIBLE and VISIBLE.
        activity.findViewById(R.id.compareView).performClick();
        assertEquals(View.INVISIBLE, fragment.beforeView.getVisibility());
        activity.findViewById(R.id.compareView).performClick();
        assertEquals(View.VISIBLE, fragment.beforeView.getVisibility());

        // Going back from the stylize screen finishes SubActivity with RESULT_OK.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWhileTheStyleRunsCancelsTheRun() throws Exception {
        // AsyncTask jobs are collected here instead of run, so the activity can be destroyed while
        // its run is still pending. The test passes if running that job afterwards and flushing
        // the looper throws nothing.
        List<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        // The file is written again because the activity opened in setUp already removed it.
        TestImages.writeJpeg(temp, TestImages.halves(8, 4));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .setAction(StylizeFragment.class.getName()).putExtra("SELECTED_IMAGES", temp.getPath());
        Robolectric.buildActivity(SubActivity.class, intent).setup().destroy();
        // get(0) also requires that creating the screen starts a task. If none was queued, it
        // throws.
        queued.get(0).run();
        idle();
    }

    @Test
    public void modelKeepsColoursStylesAreOneHotAndSizesWrap() {
        Bitmap input = Bitmap.createBitmap(16, 1, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 16; x++) {
            // Pixel x gets red 16x, green 255-16x and blue 7x; for example, x=15 gives (240, 15,
            // 105).
            input.setPixel(x, 0, Color.rgb(x * 16, 255 - x * 16, x * 7));
        }
        // The model here hands back its input. The output must therefore match the input within 1
        // per channel, which allows rounding through floats and back.
        Bitmap output = fragment.stylize(input);
        for (int x = 0; x < 16; x++) {
            int in = input.getPixel(x, 0);
            int out = output.getPixel(x, 0);
            assertTrue(Math.abs(Color.red(in) - Color.red(out)) <= 1 && Math.abs(Color.green(in) - Color.green(out)) <= 1
                    && Math.abs(Color.blue(in) - Color.blue(out)) <= 1);
        }

        float[] oneHot = new float[26];
        oneHot[25] = 1f;
        // Selecting index 25 sets only that weight to 1. Index 26 is past the 26 styles, and it
        // clears every weight to zero instead of throwing.
        fragment.selectStyle(25, 1.0f);
        assertArrayEquals(oneHot, fragment.styleWeights, 0);
        fragment.selectStyle(26, 1.0f);
        assertArrayEquals(new float[26], fragment.styleWeights, 0);

        // Output sizes wrap around: from 720, the next click goes back to 128.
        fragment.outputSize = 720;
        fragment.sizeButton.performClick();
        assertEquals(128, fragment.outputSize);
    }

    @Test
    public void nextSavesTheResultAndTheDoneScreenActsOnIt() {
        // The filter menu item saves the result and starts SubActivity with DoneFragment as its
        // action and the saved path as SELECTED_IMAGES.
        shadowOf(activity).clickMenuItem(R.id.filter);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoneFragment.class.getName(), next.getAction());
        File saved = new File(next.getStringExtra("SELECTED_IMAGES"));
        // The result lands in Pictures/ArtFilter, which shareFromExternalStorage placed under
        // external storage.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ArtFilter"), saved.getParentFile());

        SubActivity done = open(DoneFragment.class, saved.getPath());
        DoneFragment doneFragment = (DoneFragment) done.getSupportFragmentManager().findFragmentByTag(DoneFragment.class.getName());
        // No style was picked, so the saved picture keeps the input's width of 8.
        assertEquals(8, ((BitmapDrawable) doneFragment.imageView.getDrawable()).getBitmap().getWidth());
        assertEquals("Done", done.getSupportActionBar().getTitle().toString());

        // Share opens a chooser around an intent whose stream is a content Uri from the app's
        // FileProvider authority.
        done.findViewById(R.id.shareButton).performClick();
        idle();
        Intent chooser = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("selvonor.cartoonphotoeditor.cartoonme.provider", stream.getAuthority());
        done.findViewById(R.id.creationsButton).performClick();
        idle();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // Home starts MainActivity with FLAG_ACTIVITY_NEW_TASK, and the done menu item also leads
        // to MainActivity.
        done.findViewById(R.id.homeButton).performClick();
        idle();
        Intent home = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        shadowOf(done).clickMenuItem(R.id.done);
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // The back button only finishes the screen; the saved file stays.
        done.findViewById(R.id.backButton).performClick();
        assertTrue(done.isFinishing());
        assertTrue(saved.exists());

        SubActivity again = open(DoneFragment.class, saved.getPath());
        // On a freshly opened done screen, delete removes the file and finishes the activity.
        again.findViewById(R.id.deleteButton).performClick();
        assertFalse(saved.exists());
        assertTrue(again.isFinishing());
    }
}
