// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: the interstitial never loads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Does nothing here, whereas the Audience Network SDK displays the loaded interstitial.
     */
    public void show() {
    }

    public void setAdListener(AbstractAdListener listener) {
    }
}
