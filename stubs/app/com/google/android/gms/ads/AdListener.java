// Stand-in for Google Mobile Ads' listener, which no registry here serves. No ad ever loads, so
// nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
