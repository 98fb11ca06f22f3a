/*
 * Runnable that starts a frame animation when the posting view's queue runs it, so fetchData can
 * schedule the start; a null animation is skipped.
 */
package com.torterel.mapapp;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartRunnable implements Runnable {
    final HomeFragment fragment;
    final AnimationDrawable animation;

    AnimationStartRunnable(HomeFragment fragment, AnimationDrawable animation) {
        this.fragment = fragment;
        this.animation = animation;
    }

    public void run() {
        if (animation != null) animation.start();
    }
}
