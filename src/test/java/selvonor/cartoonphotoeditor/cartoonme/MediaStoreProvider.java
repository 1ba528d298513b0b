/*
 * A content provider the tests register under their own authorities. query records the selection
 * arguments it got and answers from the static dataPath; insert echoes an id; the other operations
 * do nothing. Both statics persist across tests, so each test sets dataPath before relying on it.
 */
package selvonor.cartoonphotoeditor.cartoonme;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/** Stands in for the device's media store in tests: one row whose "_data" is dataPath, if set. */
public class MediaStoreProvider extends ContentProvider {
    public static String dataPath;
    /**
     * Lets a test check which arguments a path lookup passed, such as a document id.
     */
    public static String[] lastSelectionArgs;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        lastSelectionArgs = selectionArgs;
        // The only column is _data, whatever projection was asked for.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
        if (dataPath != null) {
            cursor.addRow(new Object[]{dataPath});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, 1);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
