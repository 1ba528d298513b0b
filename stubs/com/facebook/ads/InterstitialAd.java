// Stand-in for the ad network's interstitial (the ad SDK is not served here, and ads are not
// rebuilt): no ad ever loads, so a load reports an error to the listener and the caller goes on.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public final String placementId;
    public InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Reports the error at once inside loadAd; the real SDK calls back later.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, "No ad network in this build");
        }
    }

    public boolean show() {
        return false;
    }
}
