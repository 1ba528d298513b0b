// Stand-in for the ad network's interstitial listener (the ad SDK is not served here).
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd ad);

    /**
     * Gets a String here, where the real listener's onError gets an AdError.
     */
    void onError(InterstitialAd ad, String message);

    void onInterstitialDisplayed(InterstitialAd ad);

    void onInterstitialDismissed(InterstitialAd ad);
}
