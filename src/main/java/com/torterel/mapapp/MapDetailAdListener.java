package com.torterel.mapapp;

/**
 * Calls loadAdRequest and then setupFilterMenu on the detail activity, in that order.
 */
class MapDetailAdListener extends com.google.android.gms.ads.a_2 {

    final MapDetailActivity activity;

    MapDetailAdListener(MapDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c() {
        activity.loadAdRequest();
        activity.setupFilterMenu();
    }
}
