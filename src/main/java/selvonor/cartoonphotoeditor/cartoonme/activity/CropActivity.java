/*
 * Shows the first image path from the "SELECTED_IMAGES" list inside the intent's "bundle" extra,
 * decoded to fit a square as wide as the screen. The container, preview and grid overlay are all
 * resized to that square. Cancel, rotate, confirm and done clicks go to listener classes that each
 * receive this activity. The fields are public, and refreshCrop puts whatever displayBitmap holds
 * back on screen.
 */
package selvonor.cartoonphotoeditor.cartoonme.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import selvonor.cartoonphotoeditor.cartoonme.R;

import java.util.ArrayList;

import stylize.CancelClickListener;
import stylize.ConfirmClickListener;
import stylize.DoneClickListener;
import stylize.RotateClickListener;

import utils.FileHelper;

public class CropActivity extends AppCompatActivity {
    public String imagePath;
    /**
     * Both start as the same bitmap object (set in onCreate), so a listener that swaps
     * displayBitmap still has the decoded original in sourceBitmap.
     */
    public Bitmap sourceBitmap, displayBitmap;
    public RelativeLayout cropContainer;

    public ImageView previewImage;


    public ImageView gridImage;

    /**
     * Screen width in pixels, used as both the width and the height of the square crop area and as
     * both decode bounds.
     */
    public int screenWidth;

    public ImageView rotateButton, cancelButton;
    public ImageView  confirmButton;


    public ImageView doneButton;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_crop);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        screenWidth = localDisplayMetrics.widthPixels;
        this.cropContainer = findViewById(R.id.cropContainer);
        this.previewImage = findViewById(R.id.previewImage);
        this.gridImage = findViewById(R.id.gridImage);



        // The container, grid and preview each get screenWidth for both sides; the new params only
        // take effect once passed back through setLayoutParams below.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropContainer.getLayoutParams();
        params.height = params.width = screenWidth;

        RelativeLayout.LayoutParams gridParams = (RelativeLayout.LayoutParams) gridImage.getLayoutParams();
        gridParams.height = gridParams.width = screenWidth;


        RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
        previewParams.height = previewParams.width = screenWidth;

        cropContainer.setLayoutParams(params);
        previewImage.setLayoutParams(previewParams);
        gridImage.setLayoutParams(gridParams);

        this.cancelButton = findViewById(R.id.cancelButton);
        this.confirmButton = findViewById(R.id.confirmButton);
        rotateButton = findViewById(R.id.rotateButton);
        this.doneButton = findViewById(R.id.doneButton);



        FileHelper.getInstance();
        // Throws if the "bundle" extra or its "SELECTED_IMAGES" list is missing, or if the list is
        // empty; only element 0 is used, so any further paths are ignored.
        imagePath = (String) ((ArrayList) getIntent().getBundleExtra("bundle").getSerializable("SELECTED_IMAGES")).get(0);
        // screenWidth is passed as both target sizes, matching the square preview.
        this.sourceBitmap = FileHelper.getInstance().decodeBitmap(this.imagePath, screenWidth, screenWidth);
        displayBitmap= this.sourceBitmap;
        previewImage.setImageBitmap(this.displayBitmap);
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.rotateButton.setOnClickListener(new RotateClickListener(this));
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        this.doneButton.setOnClickListener(new DoneClickListener(this));


    }


    /**
     * The preview keeps showing the bitmap it was given, so a new displayBitmap only appears on
     * screen after this is called.
     */
    public void refreshCrop() {
        previewImage.setImageBitmap(displayBitmap);
    }

}
