// Stand-in for the ad network's banner view (the ad SDK is not served here, and ads are not
// rebuilt): an empty view in the banner's place; no ad ever loads into it.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public final String placementId;

    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    /**
     * Hides the banner here; the real loadAd requests an ad from the network.
     */
    public void loadAd() {
        setVisibility(GONE);
    }
}
