/*
 * Lets the user pick a photo, either by capturing one with the camera or by choosing one through
 * the Matisse picker, and passes its file path to CropActivity. openSource records the requested
 * source in pendingSource, asks for missing permissions and launches the matching activity for a
 * result. onRequestPermissionsResult retries openSource after a grant, and onActivityResult turns
 * the returned image into a path. cameraImageUri and pendingSource survive recreation through the
 * saved state. The cache directory is emptied on create and again when the activity finishes.
 */
package selvonor.cartoonphotoeditor.cartoonme.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import selvonor.cartoonphotoeditor.cartoonme.R;
import selvonor.cartoonphotoeditor.cartoonme.baseclass.BaseActivity;

import selvonor.cartoonphotoeditor.cartoonme.fragmentd.StartFragment;

import app.crop.CropFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import stylize.NavigationClickListener;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import utils.FileHelper;
import utils.PermissionHelper;

public class MainActivity extends BaseActivity  {
    /**
     * Static, so every instance shares it. The values used are "CAMERA" and "PIPCAMERA". It is
     * read again after permission grants and in onActivityResult to decide whether CropActivity is
     * opened.
     */
    public static String pendingSource;
    /**
     * MediaStore row inserted before capture; the camera writes the photo into it, and the row is
     * deleted when no photo results.
     */
    public Uri cameraImageUri;




    public FileHelper fileManager;


    public Toolbar toolbar;


    /**
     * Request code for the picker result. Camera capture uses 202 and the camera permission
     * request uses 102, so the three can be told apart.
     */
    public int pickRequestCode = 30;



    /**
     * A null requestSource throws NullPointerException at the first equals call. Any value other
     * than the two handled sources does nothing.
     */
    public void openSource(String requestSource) {
        pendingSource = requestSource;
        boolean flag = false;
        if (pendingSource.equals("CAMERA")) {
            // If camera permission is missing, the request is made and nothing is launched now;
            // the grant comes back through onRequestPermissionsResult, which calls openSource
            // again.
            if (PermissionHelper.getInstance().hasPermission(this, "android.permission.CAMERA"))
                flag = true;
            else
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 102);
            if (flag && PermissionHelper.getInstance().checkStoragePermission(this)) {
                // Inserting a row first gives the camera a content Uri to write the full image
                // into through EXTRA_OUTPUT.
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.TITLE, "New_Picture");
                contentValues.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                cameraImageUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                try {
                    startActivityForResult(intent, 202);
                } catch (ActivityNotFoundException localActivityNotFoundException) {
                    localActivityNotFoundException.printStackTrace();
                    if (cameraImageUri != null)
                        getContentResolver().delete(cameraImageUri, null, null);
                }
            }
        } else if (pendingSource.equals("PIPCAMERA")
                && PermissionHelper.getInstance().checkStoragePermission(this)) {
            WeakReference<MainActivity> activityReference = new WeakReference<>(this);
            WeakReference<Fragment> fragmentReference = new WeakReference<>(null);


            Set<MimeType> mimeTypeSet = MimeType.of(MimeType.JPEG, MimeType.PNG);
            // Reset the shared picker selection spec, then apply this screen's options
            SelectionSpec spec = SelectionSpec.InstanceHolder.INSTANCE;
            // The first group of assignments resets the shared spec and the second overrides it,
            // so the later values win: JPEG and PNG only, one selectable item, portrait
            // orientation, 0.85 thumbnail scale and a grid size from resources.
            spec.mimeTypeSet = null;
            spec.themeId = 2131820740;
            spec.orientation = 0;
            spec.countable = false;
            spec.maxSelectable = 1;
            spec.k = false;
            spec.a = false;
            spec.filters = null;
            spec.capture = false;
            spec.spanCount = 3;
            spec.gridExpectedSize = 0;
            spec.thumbnailScale = 0.5F;
            spec.imageEngine = new GlideEngine();
            spec.mimeTypeSet = mimeTypeSet;
            spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            spec.themeId = 2131820739;
            spec.countable = false;
            spec.maxSelectable = 1;
            spec.k = true;
            spec.a = false;
            spec.gridExpectedSize = getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
            spec.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            // Thumbnail scale must lie in (0.0, 1.0]; 0.85 is inside that range.
            if (0.85F <= 0.0F || 0.85F > 1.0F) {
                throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
            }
            spec.thumbnailScale = 0.85F;
            spec.imageEngine = new GlideEngine();

            // The picker's result comes back to onActivityResult under pickRequestCode.
            int requestCode = pickRequestCode;
            Activity activity = activityReference.get();
            if (activity != null) {
                Intent intent = new Intent(activity, MatisseActivity.class);
                Fragment fragment = fragmentReference.get();
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            }

        }
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each selected Uri is copied to a ".jpg" file through fileManager.saveToFile, and the
        // resulting paths are gathered. For example, one picked image gives a one-element list,
        // which CropActivity reads at index 0.
        if (requestCode == pickRequestCode) {
            if (resultCode == RESULT_OK) {
                List<Uri> mSelected = intent.getParcelableArrayListExtra("extra_result_selection");
                final ArrayList<String> listPath = new ArrayList<>();
                Bundle bundle = new Bundle();
                for (Uri mUri : mSelected) {
                    listPath.add(fileManager.saveToFile(this, mUri, ".jpg"));

                }
                if (listPath.size() > 0) {
                    bundle.putStringArrayList("SELECTED_IMAGES", listPath);
                    // Only a pick started as "PIPCAMERA" opens CropActivity.
                    if (pendingSource.equals("PIPCAMERA"))
                        startActivity(new Intent(this, CropActivity.class).putExtra("bundle", bundle));
                }
            }
        }
        // Resolves cameraImageUri to a filesystem path, with one branch per kind of Uri; if no
        // branch matches, realPath stays null.
        if (requestCode == 202) {
            if (resultCode == RESULT_OK) {
                String realPath = null;
                Uri targetUri = this.cameraImageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, targetUri)) {
                    // A document id such as "primary:Pictures/a.jpg" splits into "primary" and
                    // "Pictures/a.jpg", giving the external storage root plus "/Pictures/a.jpg".
                    // Other volume names leave realPath null.
                    if ("com.android.externalstorage.documents".equals(targetUri.getAuthority())) {
                        String docId = DocumentsContract.getDocumentId(targetUri);
                        String[] split = docId.split(":");
                        String type = split[0];
                        if ("primary".equalsIgnoreCase(type))
                            realPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    } else if ("com.android.providers.downloads.documents".equals(targetUri.getAuthority())) {
                        // The download document id is parsed as a long, so an id that is not
                        // numeric throws NumberFormatException.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(targetUri)));
                        realPath = queryDataColumn(this, contentUri, null, null);
                    } else if ("com.android.providers.media.documents".equals(targetUri.getAuthority())) {
                        // An id such as "image:42" selects the images table and queries the row
                        // whose _id is "42".
                        String docId = DocumentsContract.getDocumentId(targetUri);
                        String[] split = docId.split(":");
                        String type = split[0];
                        Uri contentUri = null;
                        if ("image".equals(type))
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        else if ("video".equals(type))
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        else if ("audio".equals(type))
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        realPath = queryDataColumn(this, contentUri, "_id=?", new String[]{split[1]});
                    }
                } else if ("content".equalsIgnoreCase(targetUri.getScheme())) {
                    if ("com.google.android.apps.photos.content".equals(targetUri.getAuthority()))
                        realPath = targetUri.getLastPathSegment();
                    else
                        realPath = queryDataColumn(this, targetUri, null, null);
                } else if ("file".equalsIgnoreCase(targetUri.getScheme()))
                    realPath = targetUri.getPath();

                // realPath goes into the list even when it is null.
                List<String> list = new ArrayList<>();
                Bundle bundle = new Bundle();
                list.add(realPath);
                bundle.putStringArrayList("SELECTED_IMAGES", (ArrayList<String>) list);
                // The path is only forwarded when the capture was started as "CAMERA".
                if (!pendingSource.equals("CAMERA"))
                    return;
                startActivity(new Intent(this, CropActivity.class).putExtra("bundle", bundle));

            } else if (cameraImageUri != null) {
                // No photo was taken, so the empty row inserted for it is removed.
                getContentResolver().delete(cameraImageUri, null, null);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionHelper.STORAGE_REQUEST:
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    openSource(pendingSource);
                break;
        }
    }

    /**
     * Deletes only the direct children and then the directory. File.delete returns false for a
     * non-empty directory, so a subdirectory with contents stays, and the cache directory then
     * stays as well. Any exception, including one from a null listing, is printed and swallowed.
     */
    public final void clearCacheFiles() {
        try {
            File path = FileHelper.getInstance().getCacheDirectory();
            if (path.exists()) {
                if (path.isDirectory()) {
                    File[] childFileList = path.listFiles();
                    for (File childFile : childFileList) childFile.delete();
                }
                path.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A capture may return to a new instance, even in a new process, so its Uri and source
        // come back from the saved state.
        if (savedInstanceState != null) {
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
            pendingSource = savedInstanceState.getString("pendingSource");
        }

        // The Uri and source are restored before anything else, so a camera result delivered after
        // recreation can still be resolved.
        setContentView(R.layout.activity_main);
        fileManager = FileHelper.getInstance();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_actionbar_back);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));

        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // With no "bundle" extra StartFragment is shown; otherwise CropFragment is shown and
        // receives that bundle.
        showFragment((bundle == null ? StartFragment.class : CropFragment.class).getName(), null, bundle);
        // Runs on every creation, including recreation after a configuration change.
        clearCacheFiles();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cameraImageUri", cameraImageUri);
        outState.putString("pendingSource", pendingSource);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause that is not followed by finishing keeps the cache files.
        if (isFinishing())
            clearCacheFiles();
    }

    /**
     * Asks only for the "_data" column and returns the value from the first row. Returns null when
     * the cursor is null or empty. The cursor is closed in finally on every path, and exceptions
     * from the query reach the caller.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String as[];
        as = new String[1];
        as[0] = "_data";
        try {
            cursor = context.getContentResolver().query(uri, as, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                String s = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                cursor.close();
                return s;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

}
