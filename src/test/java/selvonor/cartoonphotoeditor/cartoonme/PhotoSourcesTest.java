/*
 * Covers how MainActivity gets a photo: from the gallery after storage permission, from the camera
 * after camera permission, and from a capture uri resolved per provider. It also checks when the
 * cache folder is cleared. The test provider is registered at MediaStore's authority so path
 * lookups reach it. Each test starts a fresh MainActivity and writes an 8x4 JPEG under DCIM.
 */
package selvonor.cartoonphotoeditor.cartoonme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import selvonor.cartoonphotoeditor.cartoonme.activity.CropActivity;
import selvonor.cartoonphotoeditor.cartoonme.activity.MainActivity;
import utils.FileHelper;

/** J2 gallery pick, J3 camera capture and its path resolution, J9 cache clearing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSourcesTest {
    static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};

    ActivityController<MainActivity> controller;
    MainActivity activity;
    ShadowActivity shadow;
    File photo;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // dataPath is static and may hold a value from an earlier test, so it is cleared first.
        MediaStoreProvider.dataPath = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadow = shadowOf(activity);
        photo = TestImages.writeJpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/photo.jpg"), TestImages.halves(8, 4));
    }

    /**
     * Takes the intent started for a result and clears the queue, so later lookups see only newer
     * starts.
     */
    Intent nextForResult() {
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        shadow.clearNextStartedActivities();
        return intent;
    }

    /**
     * Checks that the next plain start is CropActivity and returns the paths in its bundle.
     */
    ArrayList<String> cropPaths() {
        Intent started = shadow.getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), started.getComponent().getClassName());
        return started.getBundleExtra("bundle").getStringArrayList("SELECTED_IMAGES");
    }

    @Test
    public void galleryAsksForStorageThenCopiesThePickToCrop() throws Exception {
        // Without storage permission the click only requests it, under code 101.
        activity.findViewById(R.id.galleryButton).performClick();
        assertEquals(101, shadow.getLastRequestedPermission().requestCode);
        shadow.clearNextStartedActivities();

        // Granting the permission and replaying the result makes the activity retry the gallery
        // and launch the picker; a cancelled pick starts nothing.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(101, STORAGE, GRANTED);
        Intent picker = nextForResult();
        shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        // Permission is held now, so the click goes straight to the picker; the pick comes back as
        // a uri list under extra_result_selection.
        activity.findViewById(R.id.galleryButton).performClick();
        picker = nextForResult();
        Intent selection = new Intent().putParcelableArrayListExtra("extra_result_selection", new ArrayList<>(Arrays.asList(Uri.fromFile(photo))));
        shadow.receiveResult(picker, Activity.RESULT_OK, selection);

        // The crop screen gets a copy in the cache folder with the same bytes and a .jpg name.
        File copy = new File(cropPaths().get(0));
        assertEquals(FileHelper.getInstance().getCacheDirectory(), copy.getParentFile());
        assertTrue(copy.getName().endsWith(".jpg"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void cameraAsksForCameraThenCapturesIntoTheMediaStore() {
        // The camera asks for its own permission, under code 102.
        activity.findViewById(R.id.cameraButton).performClick();
        assertEquals(102, shadow.getLastRequestedPermission().requestCode);
        shadow.clearNextStartedActivities();

        shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA");
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(102, new String[]{"android.permission.CAMERA"}, GRANTED);
        Intent capture = nextForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture writes into cameraImageUri, which the activity set before launching it.
        assertEquals(activity.cameraImageUri, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // The activity is rebuilt from saved state with the static pendingSource cleared; the
        // result for code 202 must still resolve, through the restored state and the provider, to
        // the photo's path.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        MainActivity.pendingSource = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        shadow = shadowOf(activity);
        MediaStoreProvider.dataPath = photo.getPath();
        activity.onActivityResult(202, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(photo.getPath()), cropPaths());
    }

    /**
     * Simulates a finished capture into uri by setting the static source and the field the result
     * handler reads.
     */
    void captureTo(Uri uri) {
        MainActivity.pendingSource = "CAMERA";
        activity.cameraImageUri = uri;
        activity.onActivityResult(202, Activity.RESULT_OK, null);
    }

    @Test
    public void capturePathsResolvePerProvider() {
        // Registering a documents provider at this authority lets the platform recognize the uri
        // as a document uri.
        String authority = "com.android.providers.media.documents";
        ProviderInfo provider = new ProviderInfo();
        provider.authority = authority;
        provider.packageName = "com.android.providers.media";
        provider.name = "MediaDocumentsProvider";
        shadowOf(activity.getPackageManager()).addOrUpdateProvider(provider);
        shadowOf(activity.getPackageManager()).addIntentFilterForProvider(
                new ComponentName(provider.packageName, provider.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        MediaStoreProvider.dataPath = photo.getPath();
        // The document id image:5 is resolved by a media store query whose selection argument is
        // the part after the colon, 5.
        captureTo(DocumentsContract.buildDocumentUri(authority, "image:5"));
        assertEquals(Arrays.asList(photo.getPath()), cropPaths());
        assertArrayEquals(new String[]{"5"}, MediaStoreProvider.lastSelectionArgs);

        // A file uri yields its own path without a query.
        captureTo(Uri.fromFile(new File("/sdcard/DCIM/file.jpg")));
        assertEquals(Arrays.asList("/sdcard/DCIM/file.jpg"), cropPaths());

        // With no row for a plain content uri the path is null, and CropActivity still starts,
        // with a null entry.
        MediaStoreProvider.dataPath = null;
        captureTo(Uri.parse("content://media/external/images/media/9"));
        assertEquals(Arrays.asList((String) null), cropPaths());
    }

    @Test
    public void cacheIsClearedOnStartAndWhenFinishing() throws Exception {
        File cache = FileHelper.getInstance().getCacheDirectory();
        cache.mkdirs();
        new File(cache, "old.jpg").createNewFile();
        // Creating another MainActivity clears the cache folder on start.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(cache.exists());

        cache.mkdirs();
        new File(cache, "old.jpg").createNewFile();
        // Pausing while not finishing keeps the cache; pausing after finish deletes it.
        controller.pause();
        assertTrue(cache.exists());
        controller.resume();
        activity.finish();
        controller.pause();
        assertFalse(cache.exists());
    }
}
