/*
 * Offers three entry points from the first screen. Camera and gallery are handed to the hosting
 * activity, while creations opens MyCreationActivity directly.
 */
package selvonor.cartoonphotoeditor.cartoonme.fragmentd;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import selvonor.cartoonphotoeditor.cartoonme.R;
import selvonor.cartoonphotoeditor.cartoonme.activity.MainActivity;
import selvonor.cartoonphotoeditor.cartoonme.activity.MyCreationActivity;

/**
 * Start screen of MainActivity: take a photo, pick one from the gallery, or open my creations.
 */
public class StartFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start, container, false);
        // One listener serves all three buttons; onClick picks by id, and any other id does
        // nothing.
        view.findViewById(R.id.cameraButton).setOnClickListener(this);
        view.findViewById(R.id.galleryButton).setOnClickListener(this);
        view.findViewById(R.id.creationsButton).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        MainActivity activity = (MainActivity) getActivity();
        int id = view.getId();
        if (id == R.id.cameraButton) {
            activity.openSource("CAMERA");
        } else if (id == R.id.galleryButton) {
            // The source strings are passed to openSource as they stand: "CAMERA" for the camera
            // button and "PIPCAMERA" for the gallery button.
            activity.openSource("PIPCAMERA");
        } else if (id == R.id.creationsButton) {
            startActivity(new Intent(activity, MyCreationActivity.class));
        }
    }
}
