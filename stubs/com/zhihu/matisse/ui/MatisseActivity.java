// Stand-in for the Matisse picker screen (Matisse is not served here): it hands on to the system's
// ACTION_GET_CONTENT for the spec's mime types and returns the chosen Uris, in order, as
// "extra_result_selection".
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.ArrayList;

public class MatisseActivity extends Activity {
    public static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        SelectionSpec spec = SelectionSpec.InstanceHolder.INSTANCE;
        ArrayList<String> mimeTypes = new ArrayList<>();
        for (MimeType mimeType : spec.mimeTypeSet) {
            mimeTypes.add(mimeType.mimeTypeName);
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]))
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, spec.maxSelectable > 1);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> selection = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount() && selection.size() < SelectionSpec.InstanceHolder.INSTANCE.maxSelectable; i++) {
                selection.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            selection.add(data.getData());
        }
        // Only the Uri list is returned; Matisse also puts file paths under
        // extra_result_selection_path.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", selection));
        finish();
    }
}
