/*
 * Runnable that starts the given frame animation when run and skips a null drawable; the Cities
 * reference is stored but not read by run.
 */
package com.torterel.mapapp;

import android.graphics.drawable.AnimationDrawable;

class CitiesAnimationRunnable implements Runnable
{
    final Cities cities;

    final AnimationDrawable drawable;

    CitiesAnimationRunnable(Cities cities, AnimationDrawable drawable)
    {
        this.cities = cities;
        this.drawable = drawable;
    }

    @Override
    public void run()
    {
        if (drawable != null)
            drawable.start();
    }
}
