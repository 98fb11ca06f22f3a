/*
 * Runnable posted by the image loader to start the progress frame animation on the view's thread;
 * a null drawable is skipped.
 */
package com.torterel.mapapp;

import android.graphics.drawable.AnimationDrawable;

class MapDetailLoaderAnimationStarter implements Runnable {
    final MapDetailImageLoader loader;
    final AnimationDrawable drawable;

    MapDetailLoaderAnimationStarter(MapDetailImageLoader loader, AnimationDrawable drawable) {
        this.loader = loader;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        if (drawable != null) {
            drawable.start();
        }
    }
}
