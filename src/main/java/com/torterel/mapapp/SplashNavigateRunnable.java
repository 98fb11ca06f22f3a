/*
 * Runnable that leaves the splash screen: it starts MainActivity, then finishes the splash
 * activity so Back does not return to it.
 */
package com.torterel.mapapp;

import android.content.Intent;

class SplashNavigateRunnable implements Runnable {
    final SplashScreen splashScreen;

    SplashNavigateRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public void run() {
        Intent i = new Intent(splashScreen, MainActivity.class);
        splashScreen.startActivity(i);
        splashScreen.finish();
    }
}
