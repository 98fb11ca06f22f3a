/*
 * Runnable that shows the activity's interstitial ad only if it has finished loading; otherwise
 * running it does nothing.
 */
package com.torterel.mapapp;

class MapDetailTaskRunnable implements Runnable {
    final MapDetailActivity activity;

    MapDetailTaskRunnable(MapDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
