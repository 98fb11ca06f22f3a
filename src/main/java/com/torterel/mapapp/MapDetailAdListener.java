/*
 * Ad callback that, when an ad is closed, loads the next ad request and then sets up the filter
 * menu.
 */
package com.torterel.mapapp;

class MapDetailAdListener extends com.google.android.gms.ads.AdListener {

    final MapDetailActivity activity;

    MapDetailAdListener(MapDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadAdRequest();
        activity.setupFilterMenu();
    }
}
