/*
 * Both interstitials are built once, when the process starts, and each begins loading at once.
 * This gives the ads time to arrive before a screen calls ADSDialog or FBADSDialog. The two static
 * fields are the only state, and every screen shares them.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Creates and loads the two interstitials that the screens share, the AdMob one and the Facebook
 * one, so a screen only has to ask whether one is loaded and show it.
 */
public class MyApplication extends Application {
    public static InterstitialAd mInterstitialAd;
    public static com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitial));
        // The Facebook ad takes its placement id in the constructor, whereas the AdMob one gets
        // its unit id through a setter before loading.
        interstitialAd.loadAd();
    }

    public static void ADSDialog(Activity activity) {
        mInterstitialAd.show();
    }

    public static void FBADSDialog(Activity activity) {
        interstitialAd.show();
    }
}
