/*
 * Listens to interstitial ad events and acts only on dismissal, handing its fragment to the static
 * StylizeFragment.reloadAd so another ad is requested; the loaded, error and displayed callbacks
 * are left empty.
 */
package stylize;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Asks for the next interstitial once the shown one is dismissed; other events need nothing.
 */
public class InterstitialListener implements InterstitialAdListener {
    public final StylizeFragment fragment;

    public InterstitialListener(StylizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInterstitialDismissed(InterstitialAd ad) {
        StylizeFragment.reloadAd(fragment);
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
    }

    @Override
    public void onError(InterstitialAd ad, String message) {
    }

    @Override
    public void onInterstitialDisplayed(InterstitialAd ad) {
    }
}
