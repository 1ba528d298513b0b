/*
 * Builds the sorted thumbnail list once at application start. It also offers static helpers that
 * place a banner into a frame or load an interstitial whose events go to a callback.
 */
package selvonor.cartoonphotoeditor.cartoonme.spnative;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import callback.FragmentCallbackBase;

/**
 * The application: lists the style thumbnails once and places the ads.
 */
public class SampleApplication extends Application {
    /** Asset names under thumbnails/, in style order. */
    public final ArrayList<String> thumbnails = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Names come from the asset listing and are then sorted, so style order is
            // alphabetical by file name; an IOException leaves the list empty.
            Collections.addAll(thumbnails, getAssets().list("thumbnails"));
            Collections.sort(thumbnails);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Places the banner with placement key into frame; type 1 is the banner, the only kind used. */
    public static void loadAd(Activity activity, int type, FrameLayout frame, String key) {
        AdView adView = new AdView(activity, key);
        // Earlier banners are removed first, so calling this again replaces them rather than
        // stacking them; type is never read.
        frame.removeAllViews();
        frame.addView(adView);
        adView.loadAd();
    }

    /** Loads the interstitial with placement key and hands its events to callback. */
    public static void showInterstitial(Activity activity, String key, FragmentCallbackBase callback) {
        InterstitialAd interstitialAd = new InterstitialAd(activity, key);
        interstitialAd.setAdListener(callback);
        interstitialAd.loadAd();
    }
}
