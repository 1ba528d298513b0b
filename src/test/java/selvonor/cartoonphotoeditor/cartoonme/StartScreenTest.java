/*
 * Robolectric test that launches MainActivity with native graphics, checks the labels of the three
 * source buttons and that Gallery is on screen, saves the drawn window as a PNG, then clicks My
 * creations and checks that MyCreationActivity is the next activity started.
 */
package selvonor.cartoonphotoeditor.cartoonme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import selvonor.cartoonphotoeditor.cartoonme.activity.MainActivity;
import selvonor.cartoonphotoeditor.cartoonme.activity.MyCreationActivity;

/** J1: the launcher activity opens on the start screen; README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {
    @Test
    public void launcherShowsTheThreeSources() throws Exception {
        // setup() runs the activity through create, start and resume, and visible() attaches its
        // window, so views are laid out, isShown can be true and the decor view has a size.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        assertEquals("Camera", ((Button) activity.findViewById(R.id.cameraButton)).getText().toString());
        assertEquals("Gallery", ((Button) activity.findViewById(R.id.galleryButton)).getText().toString());
        assertEquals("My creations", ((Button) activity.findViewById(R.id.creationsButton)).getText().toString());
        assertTrue(activity.findViewById(R.id.galleryButton).isShown());

        View screen = activity.getWindow().getDecorView();
        // The decor view is non-zero in size only because the window was made visible; a zero
        // width would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // FileOutputStream does not create folders, so this relies on a target folder in the
        // working directory.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        activity.findViewById(R.id.creationsButton).performClick();
        // Robolectric records started intents rather than launching them; getNextStartedActivity
        // takes the oldest one not yet read.
        assertEquals(MyCreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
