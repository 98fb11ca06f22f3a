/*
 * Runnable that sets the splash screen's first text view to a fixed color. It looks the view up
 * each time, so it must run after the layout is set.
 */
package com.torterel.mapapp;

import android.graphics.Color;
import android.widget.TextView;

class SplashText1ColorRunnable implements Runnable {
    final SplashScreen splashScreen;
    SplashText1ColorRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }
    public void run(){
        TextView text1 = (TextView) splashScreen.findViewById(R.id.text1);
        text1.setTextColor(Color.parseColor("#f2830d"));
    }
}
