/*
 * Lists saved images from the public Pictures/"ArtFilter" folder in a single-column list with a
 * banner ad above it. onCreate rebuilds the static imagePaths list, keeping only files larger than
 * 1024 bytes whose path contains ".jpg", walked in reverse of the directory listing order. The
 * adapter reports item actions back through the ItemListener methods with a position, and each
 * method indexes imagePaths with it to share, open an options dialog or view the file.
 */
package selvonor.cartoonphotoeditor.cartoonme.activity;

import adapters.CreationAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.u.securekeys.SecureEnvironment;

import selvonor.cartoonphotoeditor.cartoonme.R;
import selvonor.cartoonphotoeditor.cartoonme.spnative.SampleApplication;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import stylize.BackClickListener;
import stylize.DialogNoClickListener;
import stylize.DialogYesClickListener;

import textutil.TextFactory;

public class MyCreationActivity extends Activity  implements CreationAdapter.ItemListener {
    public RecyclerView recyclerView;
    public CreationAdapter adapter;
    /**
     * Static and shared with the adapter. It is cleared and refilled in each onCreate, so
     * positions from the adapter always refer to the latest scan.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();

    public File folder;

    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The ad unit string is looked up under the "banner_creation" key.
        SampleApplication.loadAd(this, 1, findViewById(R.id.adContainer), SecureEnvironment.getString("banner_creation"));


        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new BackClickListener(this));

        imagePaths.clear();
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ArtFilter");
        // listFiles returns null when the folder is missing or is not a directory; that case only
        // prints a message and leaves the list empty.
        File[] listFile = folder.listFiles();
        String check;
        if (listFile != null) {
            for (int i = listFile.length - 1; i >= 0; i--) {
                check = listFile[i].toString();
                File file1 = new File(check);
                Log.d(TextFactory.newBuilder("").append(file1.length()).toString(), TextFactory.newBuilder("").append(file1.length()).toString());

                // Files of 1024 bytes or less are only logged and left out of the list; nothing is
                // removed from disk here.
                if (file1.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    // The test looks for ".jpg" anywhere in the full path and is case sensitive,
                    // so "a.jpg.png" is kept and "a.JPG" is not.
                    if (file1.toString().contains(".jpg")) {
                        imagePaths.add(check);
                    }
                }
                System.out.println(check);
            }
        } else {
            System.out.println("Empty Folder");
        }
        recyclerView = findViewById(R.id.RecycleView);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 gives a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new CreationAdapter(MyCreationActivity.this, this, imagePaths);
        recyclerView.setAdapter(adapter);
        TextView textView = findViewById(R.id.tv_no_image_found);
    }

    @Override
    public void shareImage(int position) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        String shareBody = MyCreationActivity.this.getResources()
                .getString(R.string.sharetext)
                + " Create By :https://play.google.com/store/apps/details?id="
                + getPackageName();
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.putExtra(Intent.EXTRA_STREAM,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
                        FileProvider.getUriForFile(
                                MyCreationActivity.this,
                                MyCreationActivity.this.getApplicationContext()
                                        .getPackageName() + ".provider",
                                new File(imagePaths.get(position))
                        ) :
                        Uri.fromFile(new File(imagePaths.get(position))));
        startActivity(Intent.createChooser(intent, "Share Image using"));

    }

    @Override
    public void showOptionsDialog(int position) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_alert_view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.yes).setOnClickListener(new DialogYesClickListener(this, position, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new DialogNoClickListener(this, dialog));
        dialog.show();

    }

    @Override
    public void playVideo(int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(imagePaths.get(position))), "image/*");
        startActivity(intent);
    }
}
