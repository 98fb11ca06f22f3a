/*
 * Runnable that starts a frame animation for the information screen when it runs; a null drawable
 * is skipped, so running it then does nothing.
 */
package com.torterel.mapapp;

import android.graphics.drawable.AnimationDrawable;

class InformationAnimationStarter implements Runnable {

    final Information information;
    final AnimationDrawable drawable;

    InformationAnimationStarter(Information information, AnimationDrawable drawable) {
        this.information = information;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        if (drawable != null) {
            drawable.start();
        }
    }
}
