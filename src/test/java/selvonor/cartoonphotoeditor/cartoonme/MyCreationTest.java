/*
 * Exercises the saved-creations screen over a Pictures/ArtFilter folder. Before each test it is
 * seeded with two 320x320 JPEGs, JPEG data under a .png name and a 1024-byte file of zeros. The
 * tests check which files are listed and in what order, the banner ad, the empty case, and each
 * row's share, view and delete actions.
 */
package selvonor.cartoonphotoeditor.cartoonme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.FrameLayout;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import selvonor.cartoonphotoeditor.cartoonme.activity.MyCreationActivity;

/** J8: the saved creations, listed with share, delete and view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationTest {
    File folder;

    @Before
    public void setUp() throws Exception {
        TestImages.shareFromExternalStorage();
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ArtFilter");
        // c.png holds JPEG data, but the expected list leaves it out by its name.
        for (String name : new String[]{"a.jpg", "b.jpg", "c.png"}) {
            TestImages.writeJpeg(new File(folder, name), TestImages.halves(320, 320));
        }
        // tiny.jpg has the right extension but holds only 1024 zero bytes, and it is left out too.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "tiny.jpg"))) {
            out.write(new byte[1024]);
        }
    }

    static MyCreationActivity open() {
        return Robolectric.buildActivity(MyCreationActivity.class).setup().visible().get();
    }

    @Test
    public void listsOnlyLargeJpegsInReverseOrder() {
        // Inserting each match at the front reverses the folder's listing order, which is the
        // order the screen is expected to use.
        List<String> expected = new ArrayList<>();
        for (File file : folder.listFiles()) {
            if (file.getName().matches("[ab]\\.jpg")) {
                expected.add(0, file.getPath());
            }
        }
        MyCreationActivity activity = open();
        // imagePaths is static, so it reflects the screen opened last.
        assertEquals(expected, MyCreationActivity.imagePaths);
        assertEquals(2, activity.adapter.getItemCount());
        assertTrue(((FrameLayout) activity.findViewById(R.id.adContainer)).getChildAt(0) instanceof AdView);

        // With the folder gone, a fresh screen must still open and list nothing.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        assertEquals(0, open().adapter.getItemCount());
    }

    @Test
    public void rowsShareDeleteAndView() {
        MyCreationActivity activity = open();
        String first = MyCreationActivity.imagePaths.get(0);
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shareButton).performClick();
        // Share goes through a chooser whose inner intent streams a content uri from the app's
        // file provider authority.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("selvonor.cartoonphotoeditor.cartoonme.provider", stream.getAuthority());

        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(new File(first)), view.getData());
        assertEquals("image/*", view.getType());

        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteButton).performClick();
        // Answering no leaves the file and its row in place. Answering yes deletes the file,
        // removes its row, leaving only the other path, and closes the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(new File(first).exists());
        assertEquals(2, activity.adapter.getItemCount());
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(new File(first).exists());
        assertEquals(Arrays.asList(MyCreationActivity.imagePaths.get(0)), MyCreationActivity.imagePaths);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The back button finishes the screen.
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
