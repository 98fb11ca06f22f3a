// Stand-in for Google Mobile Ads' banner view, which no registry here serves: an empty view that
// never loads or shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /**
     * Ignores XML adSize and adUnitId, which the library's AdView reads.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ads are not served here, so the request is dropped and the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
