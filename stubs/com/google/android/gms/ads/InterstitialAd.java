// Stand-in for the AdMob SDK, an ad service that is not rebuilt here: the interstitial never loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing here, whereas AdMob displays the loaded interstitial.
     */
    public void show() {
    }

    public void setAdListener(AdListener listener) {
    }
}
