/*
 * The last screen after saving: it shows the saved image and routes its buttons through one
 * onClick, keyed by view id. The image path comes from the arguments in onCreate. The views are
 * bound in onCreateView and unbound in onDestroyView, so imageView and the button clicks exist
 * only between those two calls.
 */
package selvonor.cartoonphotoeditor.cartoonme.fragmentd;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.u.securekeys.SecureEnvironment;

import selvonor.cartoonphotoeditor.cartoonme.R;
import selvonor.cartoonphotoeditor.cartoonme.activity.MainActivity;
import selvonor.cartoonphotoeditor.cartoonme.activity.MyCreationActivity;
import selvonor.cartoonphotoeditor.cartoonme.baseclass.BaseActivity;
import selvonor.cartoonphotoeditor.cartoonme.spnative.SampleApplication;

import app.crop.DoneFragmentCallback;
import fragment.BaseFragment;
import utils.FileHelper;

import java.io.File;

/**
 * Shows the saved creation with back, home, share, delete and my creations buttons, bound by
 * DoneFragment_ViewBinding.
 */
public class DoneFragment extends BaseFragment {
    public ImageView imageView;
    public String imagePath;
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, selecting the done item never reaches onOptionsItemSelected here.
        setHasOptionsMenu(true);
        // This relies on super.onCreate having filled arguments; a missing key leaves imagePath
        // null.
        imagePath = arguments.getString("SELECTED_IMAGES");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().show();
        View view = inflater.inflate(R.layout.fragment_done, container, false);
        // Binding must come before the decode below, since binding is what sets imageView.
        unbinder = ButterKnife.bind(this, view);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The screen width serves as both bounds, so a 720-pixel-wide screen asks for 720 by 720.
        imageView.setImageBitmap(FileHelper.getInstance().decodeBitmap(imagePath, screenWidth, screenWidth));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears imageView and the button listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backButton) {
            handleBackPressed();
        } else if (id == R.id.homeButton) {
            goHome();
        } else if (id == R.id.shareButton) {
            String packageName = getActivity().getPackageName();
            // getUriForFile needs a provider declared with the authority packageName + ".provider"
            // whose paths cover imagePath; otherwise it throws IllegalArgumentException.
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                    .putExtra(Intent.EXTRA_TEXT, getString(R.string.sharetext)
                            + " Create By :https://play.google.com/store/apps/details?id=" + packageName)
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), packageName + ".provider", new File(imagePath)));
            startActivity(Intent.createChooser(intent, "Share Image using"));
        } else if (id == R.id.deleteButton) {
            // The screen closes whether or not the file was actually removed.
            new File(imagePath).delete();
            handleBackPressed();
        } else if (id == R.id.creationsButton) {
            // Opening my creations is left to DoneFragmentCallback, which is given this fragment.
            SampleApplication.showInterstitial(getActivity(), SecureEnvironment.getString("fb_int_done"), new DoneFragmentCallback(this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            goHome();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void handleBackPressed() {
        getActivity().finish();
    }

    /** Starts the app over at MainActivity, as a new task. */
    public void goHome() {
        // CLEAR_TASK together with NEW_TASK empties the current task, so pressing back in
        // MainActivity does not return to this screen.
        startActivity(new Intent(getActivity(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Goes on to my creations once the interstitial is closed. */
    public static void proceed(DoneFragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), MyCreationActivity.class));
    }
}
