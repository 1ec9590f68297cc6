// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: no ad ever calls it.
package com.facebook.ads;

public abstract class AbstractAdListener {
    public void onError(Ad ad, AdError adError) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
