/*
 * Runnable that starts the given frame animation when run and does nothing for a null drawable;
 * the CurrentAffairs reference is stored but not read by run.
 */
package com.torterel.mapapp;

import android.graphics.drawable.AnimationDrawable;

class CurrentAffairsAnimationRunnable implements Runnable
{
    final CurrentAffairs affairs;

    final AnimationDrawable drawable;

    CurrentAffairsAnimationRunnable(CurrentAffairs affairs, AnimationDrawable drawable)
    {
        this.affairs = affairs;
        this.drawable = drawable;
    }

    @Override
    public void run()
    {
        if (drawable != null)
            drawable.start();
    }
}
