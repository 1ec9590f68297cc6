// Stand-in for the AdMob SDK, an ad service that is not rebuilt here: the banner never loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden at once, unlike the AdMob view, which keeps its visibility and shows a loaded
        // banner.
        setVisibility(GONE);
    }

    public void loadAd(AdRequest request) {
    }
}
