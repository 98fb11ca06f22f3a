/*
 * Runnable that WebPageClient posts to the progress view, so the frame animation starts from the
 * view's message queue. A null drawable makes run do nothing.
 */
package com.torterel.mapapp;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartTask implements Runnable {
    final WebPageClient client;
    final AnimationDrawable drawable;

    AnimationStartTask(WebPageClient pageClient, AnimationDrawable animationDrawable) {
        this.client = pageClient;
        this.drawable = animationDrawable;
    }

    @Override
    public void run() {
        if (drawable != null) {
            drawable.start();
        }
    }
}
