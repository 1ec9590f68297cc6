// Stand-in for the StartApp SDK, an ad service that is not rebuilt here: the banner shows nothing.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
        // Hidden, unlike the StartApp banner, which loads and shows an ad.
        setVisibility(GONE);
    }
}
