/*
 * Adapts interstitial ad events to three hooks that a screen implements, so the screen only
 * decides what to do when an ad loads, opens or is gone.
 */
package callback;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Lets a fragment wait on an interstitial: shows it once loaded and goes on in onAdClosed when it
 * is dismissed, or at once when no ad can be had.
 */
public abstract class FragmentCallbackBase implements InterstitialAdListener {
    public abstract void onAdClosed();

    public abstract void onAdOpened();

    public abstract void onAdLoaded();

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The subclass hook runs before the ad is shown.
        onAdLoaded();
        ad.show();
    }

    @Override
    public void onError(InterstitialAd ad, String message) {
        // A failed load counts as closed, so the waiting screen still moves on.
        onAdClosed();
    }

    @Override
    public void onInterstitialDisplayed(InterstitialAd ad) {
        onAdOpened();
    }

    @Override
    public void onInterstitialDismissed(InterstitialAd ad) {
        onAdClosed();
    }
}
