/*
 * Runnable that sets the splash screen's second text view to a fixed color. It looks the view up
 * each time, so it must run after the layout is set.
 */
package com.torterel.mapapp;

import android.graphics.Color;
import android.widget.TextView;

class SplashText2ColorRunnable implements Runnable {
    final SplashScreen splashScreen;
    SplashText2ColorRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }
    public void run(){
        TextView text2 = (TextView) splashScreen.findViewById(R.id.text2);
        text2.setTextColor(Color.parseColor("#4c4e81"));
    }
}
