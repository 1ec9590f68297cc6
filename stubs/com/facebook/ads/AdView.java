// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: the banner never loads and shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        // Hidden at once, unlike the SDK's view, which starts visible.
        setVisibility(GONE);
    }

    public void loadAd() {
    }

    public void setAdListener(AbstractAdListener listener) {
    }

    public void destroy() {
    }
}
