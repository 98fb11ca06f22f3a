/*
 * Runnable that sets the splash screen's third text view to a fixed color. It looks the view up
 * each time, so it must run after the layout is set.
 */
package com.torterel.mapapp;

import android.graphics.Color;
import android.widget.TextView;

class SplashText3ColorRunnable implements Runnable {
    final SplashScreen splashScreen;
    SplashText3ColorRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }
    public void run(){
        TextView text3 = (TextView) splashScreen.findViewById(R.id.text3);
        text3.setTextColor(Color.parseColor("#15b928"));
    }
}
