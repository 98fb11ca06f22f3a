/*
 * Runnable that starts the given frame animation when it runs, and does nothing if the drawable is
 * null.
 */
package com.torterel.mapapp;

import android.graphics.drawable.AnimationDrawable;

class IndiaMapListAnimationStarter implements Runnable {
    final IndiaMapList list;
    final AnimationDrawable drawable;

    IndiaMapListAnimationStarter(IndiaMapList list, AnimationDrawable drawable) {
        this.list = list;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        if (drawable != null) {
            drawable.start();
        }
    }
}
