// Stand-in for the AdMob SDK, an ad service that is not rebuilt here: no ad ever calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
