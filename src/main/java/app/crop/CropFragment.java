/*
 * Shows a picked photo in a square preview sized to the screen width, lets the user turn it in
 * quarter steps, and saves the photo with its overlay for the next screen. onCreate measures the
 * display first; then onCreateView lays out the square views, decodes the image named by the first
 * SELECTED_IMAGES argument and wires four click handlers. The handlers get this fragment and read
 * or replace its public fields, so currentBitmap and previewImage are state they share with it.
 */
package app.crop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.u.securekeys.SecureEnvironment;

import selvonor.cartoonphotoeditor.cartoonme.R;
import selvonor.cartoonphotoeditor.cartoonme.baseclass.BaseActivity;
import selvonor.cartoonphotoeditor.cartoonme.spnative.SampleApplication;

import fragment.BaseFragment;

import utils.FileHelper;

public class CropFragment extends BaseFragment {
   public RelativeLayout imageContainer;
   public ImageView previewImage;
   public ImageView overlayImage;
   public ImageView backButton;
   public ImageView rotateLeftButton;
   public ImageView rotateRightButton;
   public ImageView saveButton;
   /**
    * Decoded once and left unchanged; currentBitmap starts as this same object and is replaced by
    * each rotation.
    */
   public Bitmap originalBitmap;
   public Bitmap currentBitmap;
   /**
    * Display width in pixels, set in onCreate; it has to be set before onCreateView runs because
    * it sizes every square view and the decode target.
    */
   public int screenWidth;
   public String imagePath;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ((BaseActivity) getActivity()).getSupportActionBar().hide();
      ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

      // Inflated without attaching, since the fragment machinery adds the returned view to the
      // container itself.
      final View rootView = inflater.inflate(R.layout.crop_fragment, container, false);

      FrameLayout frameLayout = rootView.findViewById(R.id.llAD);

      // Loads an ad into the llAD frame, passing the value SecureEnvironment returns for the given
      // key.
      SampleApplication.loadAd(this.getActivity(), 1, frameLayout, SecureEnvironment.getString("banner_crop"));
      this.imageContainer = rootView.findViewById(R.id.borderImageContainer);
      this.previewImage = rootView.findViewById(R.id.previewImage);
      this.overlayImage = rootView.findViewById(R.id.borderImage);
      // The container and both images are sized to a square of the screen width
      android.widget.RelativeLayout.LayoutParams containerParams = (android.widget.RelativeLayout.LayoutParams)this.imageContainer.getLayoutParams();
      containerParams.width = this.screenWidth;
      containerParams.height = this.screenWidth;
      RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams)this.overlayImage.getLayoutParams();
      overlayParams.width = this.screenWidth;
      overlayParams.height = this.screenWidth;
      RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams)this.previewImage.getLayoutParams();
      previewParams.width = this.screenWidth;
      previewParams.height = this.screenWidth;
      // The edited params are set back on each view so the new sizes take effect on the next
      // layout pass.
      this.imageContainer.setLayoutParams(containerParams);
      this.previewImage.setLayoutParams(previewParams);
      this.overlayImage.setLayoutParams(overlayParams);
      this.backButton = rootView.findViewById(R.id.backButton);
      this.rotateLeftButton = rootView.findViewById(R.id.rotateButton);
      this.rotateRightButton = rootView.findViewById(R.id.rotateRightButton);
      this.saveButton = rootView.findViewById(R.id.saveButton);
      FileHelper.getInstance();
      // Only the first path in the list is used; with no arguments or no such key, imagePath is
      // still null when it is decoded below.
      if ((this.arguments != null) && (this.arguments.containsKey("SELECTED_IMAGES"))) {
         this.imagePath = this.arguments.getStringArrayList("SELECTED_IMAGES").get(0);
      }
      // Asks for a decode at screenWidth by screenWidth, for example 1080 by 1080 on a display
      // 1080 pixels wide.
      this.originalBitmap = FileHelper.getInstance().decodeBitmap(this.imagePath, this.screenWidth, this.screenWidth);
      this.currentBitmap = this.originalBitmap;
      this.previewImage.setImageBitmap(this.currentBitmap);
      // Each handler holds this fragment, so a rotation changes the same preview that a later save
      // captures through the container.
      this.backButton.setOnClickListener(new BackClickListener(this));
      this.rotateRightButton.setOnClickListener(new RotateRightClickListener(this));
      this.rotateLeftButton.setOnClickListener(new RotateLeftClickListener(this));
      this.saveButton.setOnClickListener(new SaveClickListener(this));
      return rootView;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      DisplayMetrics displayMetrics = new DisplayMetrics();
      this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      // widthPixels follows the current orientation, so in landscape the square is sized to the
      // wider side.
      this.screenWidth = displayMetrics.widthPixels;
   }
}
