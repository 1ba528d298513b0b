/*
 * Applies a style-transfer TensorFlow model to a photo and lets the user save the result. onCreate
 * loads the model and decodes the image named in the arguments, passing the screen width as both
 * bounds, then deletes the file. onViewCreated sizes the preview views as screen-width squares,
 * fills a horizontal thumbnail strip, sets style 0 and starts a StylizeTask. The task shows a
 * non-cancelable dialog, runs stylize on a worker thread, then shows the output and keeps it in
 * resultBitmap, which the filter menu item writes to disk before opening the done screen.
 * onDestroy cancels an unfinished run or releases the model and bitmaps.
 */
package stylize;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.facebook.ads.InterstitialAd;
import com.u.securekeys.SecureEnvironment;

import selvonor.cartoonphotoeditor.cartoonme.R;
import selvonor.cartoonphotoeditor.cartoonme.baseclass.BaseActivity;
import selvonor.cartoonphotoeditor.cartoonme.fragmentd.DoneFragment;
import selvonor.cartoonphotoeditor.cartoonme.spnative.SampleApplication;

import fragment.BaseFragment;
import logging.LogHelper;
import model.TensorFlowInference;
import utils.FileHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.tensorflow.Operation;
import org.tensorflow.Session;

public class StylizeFragment extends BaseFragment  {


    /**
     * One stylize run: onPreExecute and onPostExecute run on the UI thread, around doInBackground
     * on a worker thread.
     */
    public class StylizeTask extends AsyncTask<Void, Void, Void> {
        public Bitmap output;
        public Bitmap input;

        @Override
        public Void doInBackground(Void... params) {
            // This reads styleWeights and the shared inference object off the UI thread, so both
            // must be set up before execute is called.
            output = stylize(input);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The stylized image replaces the source in beforeView, and resultBitmap stays null
            // until a run gets this far.
            beforeView.setImageBitmap(output);
            resultBitmap = output;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Storing the running task in the fragment's field lets onDestroy cancel it.
            stylizeTask = this;
            progressDialog = new Dialog(getActivity());
            progressDialog.setContentView(R.layout.progress_dialog);
            // The dialog cannot be dismissed by back or outside taps, so it stays up until
            // onPostExecute closes it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();
        }

        public StylizeTask(Context context, Bitmap input) {
            this.input = input;
        }
    }

    /**
     * Shows one asset thumbnail per file name in the application's thumbnail list.
     */
    public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
        public ArrayList<String> paths;
        public final StylizeFragment fragment = StylizeFragment.this;



        @Override
        public StylizeFragment.ThumbnailAdapter.ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThumbnailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumbnail, parent, false));
        }

        @Override
        public void onBindViewHolder(ThumbnailHolder holder, int position) {
            // Each bind decodes the thumbnail from assets again; nothing is cached, and a failed
            // load leaves the image empty.
            holder.imageView.setImageBitmap(StylizeFragment.loadThumbnail(getActivity(), this.paths.get(position)));
            holder.imageView.setOnClickListener(new ThumbnailClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return this.paths.size();
        }


        public ThumbnailAdapter(ArrayList<String> thumbnails) {
            this.paths = thumbnails;
        }

        public class ThumbnailHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;


            public ThumbnailHolder(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.imageView);
            }
        }
    }

    public Bitmap previewBitmap;

   public InterstitialAd interstitialAd = null;
    
    public int selectedStyle = -1;


    public ImageView beforeView;
    public float[] normalizedPixels;

    public int[] pixels;


    public Button sizeButton;

    public static final int[] SIZES = {128, 192, 256, 384, 512, 720};
    /**
     * One weight per style, matching the shape {26} fed to the model as "style_num".
     */
    public final float[] styleWeights = new float[26];

    public static final LogHelper LOGGER = new LogHelper();
    public Bitmap resultBitmap;
    public ImageView afterView;
    public RelativeLayout container;
    public RecyclerView thumbnailList;
    public ThumbnailAdapter adapter;
    public LinearLayout progressLayout;
    public Dialog progressDialog;
    public StylizeTask stylizeTask;
    public int screenWidth;
    public String imagePath;
    public Bitmap sourceBitmap;
    public TensorFlowInference inference;
    public boolean allZero = false;
    /**
     * Shown as the text of sizeButton.
     */
    public int outputSize = 256;
    public int runCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return inflater.inflate(R.layout.fragment_stylize, container, false);

    }



    @Override
    public synchronized void onReady() {
        called = true;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        interstitialAd = new InterstitialAd(getActivity(), SecureEnvironment.getString("fb_int_2"));
        interstitialAd.setAdListener(new InterstitialListener(this));


        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
        adapter = new ThumbnailAdapter(((SampleApplication) getActivity().getApplication()).thumbnails);
        thumbnailList = view.findViewById(R.id.thumbnailList);
        thumbnailList.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        thumbnailList.setAdapter(adapter);
        progressLayout = view.findViewById(R.id.progressLayout);
        progressLayout.setVisibility(View.GONE);
        beforeView = view.findViewById(R.id.imageView);
        afterView = view.findViewById(R.id.afterView);
        container = view.findViewById(R.id.container);




        // The container and both image views are made square, with each side equal to the screen
        // width from onCreate.
        RelativeLayout.LayoutParams beforeparams = (RelativeLayout.LayoutParams) beforeView.getLayoutParams();
        RelativeLayout.LayoutParams afterparams = (RelativeLayout.LayoutParams) afterView.getLayoutParams();
        RelativeLayout.LayoutParams contparams = (RelativeLayout.LayoutParams) container.getLayoutParams();
        beforeparams.width = screenWidth;
        beforeparams.height = screenWidth;
        afterparams.width = screenWidth;
        afterparams.height =screenWidth;
        contparams.width = screenWidth;

        contparams.height =screenWidth;
        container.setLayoutParams(contparams);
        beforeView.setLayoutParams(beforeparams);
        afterView.setLayoutParams(afterparams);

        // Both views start with the unstyled source, so until a run finishes the compare view has
        // the same image on each side.
        afterView.setImageBitmap(sourceBitmap);
        beforeView.setImageBitmap(sourceBitmap);
         // Style 0 is selected before the task starts, so the first run uses a one-hot weight
         // vector.
         selectStyle(0, 1.0f);
        SeekBarCompat seekBar = view.findViewById(R.id.seekBar);

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        ImageView compareView = view.findViewById(R.id.compareView);
        compareView.setOnClickListener(new ImageClickListener(this));

        sizeButton = view.findViewById(R.id.sizeButton);
        sizeButton.setText(new StringBuilder().append(outputSize).toString());
        sizeButton.setOnClickListener(new SizeClickListener(this));
        this.selectStyle(0, 1.0f);



        // The local variable shadows the field; onPreExecute then stores the task in the field.
        StylizeTask stylizeTask = new StylizeTask(this.getActivity(), sourceBitmap);
        stylizeTask.execute(new Void[0]);
    }

 

    /**
     * Reads assets/thumbnails/<filename>, closing the stream automatically, and returns null after
     * logging if the asset can't be opened.
     */
    public static Bitmap loadThumbnail(Context context, String filename) {
        Bitmap result = null;
        try (InputStream in = context.getAssets().open("thumbnails/" + filename)) {
            result = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Object[] args = {e};
            // Log only when the error level passes the logger's threshold or is enabled for its tag
            if (LOGGER.minLogLevel <= Log.ERROR || Log.isLoggable(LOGGER.tag, Log.ERROR)) {
                Log.e(LOGGER.tag, LOGGER.messagePrefix
                        + (args.length > 0 ? String.format("Error opening bitmap!", args) : "Error opening bitmap!"));
            }
        }
        return result;
    }

    public static void reloadAd(StylizeFragment fragment){



        // Loads a new interstitial only when none is loaded, so repeated calls leave a loaded ad
        // in place.
        if(fragment.interstitialAd!=null&&!fragment.interstitialAd.isAdLoaded()){

            fragment.interstitialAd.loadAd();



        }}

    public Bitmap stylize(Bitmap source) {
        // A mutable copy is needed because the styled pixels are written back into this bitmap
        // with setPixels.
        Bitmap result = source.copy(source.getConfig(), true);
        int w = result.getWidth();
        int h = result.getHeight();
        // Both buffers are reallocated on every run to fit the current bitmap, three floats per
        // pixel.
        this.normalizedPixels = new float[(w * h) * 3];
        this.runCount++;
          this.pixels = new int[result.getHeight() * result.getWidth()];

        result.getPixels(this.pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        for (int p = 0; p < this.pixels.length; p++) {
            int val = this.pixels[p];

  // Each ARGB int is split into interleaved R, G and B floats in 0..1, and alpha is dropped; e.g.
  // 0xFF804020 gives 128/255≈0.502, 64/255≈0.251 and 32/255≈0.125.
  this.normalizedPixels[p*3 + 0] = ((val >> 16) & 0xFF) / 255.0f;
            this.normalizedPixels[p*3 + 1] = ((val >> 8) & 0xFF) / 255.0f;
            this.normalizedPixels[p*3 + 2] = (val & 0xFF) / 255.0f;
        }
        // The image is fed with dimensions 1, width, height, 3, next to the style weights below.
        this.inference.feed("input", this.normalizedPixels, 1, result.getWidth(), result.getHeight(), 3);
        this.inference.feed("style_num", this.styleWeights, new long[]{26});

        // Run the graph and fetch the stylized output tensor
        TensorFlowInference inference = this.inference;
        String[] outputNames = {"transformer/expand/conv3/conv/Sigmoid"};
        // Clearing earlier fetches keeps outputs from a previous run out of this one.
        inference.closeFetches();
        for (String outputName : outputNames) {
            inference.fetchNames.add(outputName);
            TensorFlowInference.TensorId tensorId = TensorFlowInference.TensorId.parse(outputName);
            Session.Runner runner = inference.runner;
            Operation operation = runner.operationByName(tensorId.name);
            // If no operation has that name, no output is requested, and the run returns nothing
            // for it.
            if (operation != null) {
                runner.outputs.add(operation.output(tensorId.outputIndex));
            }
        }
        try {
            // On failure, the feed and fetch names are logged and the exception is rethrown into
            // the task.
            inference.fetchTensors = inference.runner.runHelper(false).outputs;
        } catch (RuntimeException e) {
            Log.e("TensorFlowInferenceInterface",
                    "Failed to run TensorFlow inference with inputs:[" + TextUtils.join(", ", inference.feedNames) + "], outputs:["
                    + TextUtils.join(", ", inference.fetchNames) + "]");
            throw e;
        } finally {
            inference.closeFeeds();
            // A fresh runner is made whether the run succeeded or failed, so the next call starts
            // without this run's feeds and outputs.
            inference.runner = inference.session.runner();
        }
        // The output is copied back into the input buffer, which is reused because it already
        // holds three floats per pixel.
        this.inference.fetch("transformer/expand/conv3/conv/Sigmoid", this.normalizedPixels);




        for (int p = 0; p < this.pixels.length; p++) {
            // Alpha is set to 255, and each channel is scaled back by 255 and truncated, so 0.5
            // becomes 127 rather than 128.
            this.pixels[p] = ((255 << 24) | (((int) (this.normalizedPixels[p*3 + 0] * 255.0f)) << 16)) | ((((int) (this.normalizedPixels[p*3 + 1] * 255.0f)) << 8) | ((int) (this.normalizedPixels[p*3 + 2] * 255.0f)));
        }
        result.setPixels(this.pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        return result;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The model is loaded once per fragment and closed in onDestroy.
        inference = new TensorFlowInference(getActivity().getAssets(), "file:///android_asset/stylize_quantized.pb");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Used as both the decode bound and the side of the square preview views.
        screenWidth = displayMetrics.widthPixels;

         imagePath = arguments.getString("SELECTED_IMAGES");
        // The path comes from the same "SELECTED_IMAGES" key that the save action uses for the
        // next screen.
        sourceBitmap = FileHelper.getInstance().decodeBitmap(imagePath, screenWidth, screenWidth);
        File file = new File(imagePath);
        // Only the decoded bitmap is kept; the input file is removed once it has been read.
        if (file.exists()) {
            file.delete();
        }


    }


    /**
     * The chosen index gets 1.0 and every other entry gets 0. An index outside 0–25, such as -1,
     * leaves all 26 at zero.
     */
    public void selectStyle(int styleIndex, float val) {
        float total = 0.0f;
        for (int i = 0; i < 26; i++) {
            total += val;
        }
        // total is 26 times val, so allZero is true for a val of 0; it does not change the
        // weights, because both branches write 0.
        this.allZero = total == 0.0f;
        for (int i2 = 0; i2 < 26; i2++) {
            if (i2 == styleIndex) {
                this.styleWeights[i2] = 1.0f;
            } else if (this.allZero) {
                this.styleWeights[i2] = 0.0f;
            } else {
                this.styleWeights[i2] = 0.0f;
            }
        }
    }

    /**
     * The filter item is "next": saves the result into Pictures/ArtFilter and opens the done
     * screen with it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.filter) {
            return super.onOptionsItemSelected(item);
        }
        // The ad is shown only if it has loaded; saving goes ahead either way.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ArtFilter");
        Bundle bundle = new Bundle();
        try {
            // The file name carries the current time in milliseconds; if saving throws, the stack
            // trace is printed and the menu event is handled without opening the done screen.
            bundle.putString("SELECTED_IMAGES", FileHelper.getInstance().saveBitmap(resultBitmap, new File(folder, "ArtFilter_" + System.currentTimeMillis() + ".jpg")));
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
        ((BaseActivity) getActivity()).openFragment(DoneFragment.class.getName(), bundle);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A run not yet shown is cancelled with its dialog. One still working keeps using its
        // bitmap and the model, so those are left to it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // cancel returns false once the task has completed, so cleanup only runs after the last
        // run has finished.
        if (stylizeTask != null && stylizeTask.cancel(false)) {
            return;
        }
        inference.close();

        // The isRecycled checks keep each bitmap from being recycled twice; resultBitmap is the
        // same object that beforeView displays.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();


        }

        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();


        }

        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();


        }
    }
}
