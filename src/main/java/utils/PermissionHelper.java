/*
 * Lazily created helper for runtime permissions. checkStoragePermission tests each storage
 * permission in turn. At the first one not granted, it requests the whole set under
 * STORAGE_REQUEST and returns false, so a caller proceeds only on true and otherwise waits for the
 * activity's permission result.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks runtime permissions. Storage is requested with code 101, which MainActivity's
 * onRequestPermissionsResult answers by retrying the pending source.
 */
public class PermissionHelper {
    public static final int STORAGE_REQUEST = 101;
    public static final String[] STORAGE_PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static PermissionHelper instance;

    public static synchronized PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED, such as denied, counts as not held.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Returns true when storage permission is held, else requests it and returns false. */
    public boolean checkStoragePermission(Activity activity) {
        for (String permission : STORAGE_PERMISSIONS) {
            if (!hasPermission(activity, permission)) {
                // Both permissions go in one request even when only one is missing, so the answer
                // arrives in a single callback.
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST);
                return false;
            }
        }
        return true;
    }
}
