/*
 * Full-screen splash that plays a zoom animation on its image and posts four runnables on one
 * handler: three at 2500, 3000 and 3500 ms, then SplashNavigateRunnable at SPLASH_TIME_OUT (4000
 * ms), the last to fire.
 */
package com.torterel.mapapp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class SplashScreen extends Activity {

    // Set the duration of the splash screen
    private static int SPLASH_TIME_OUT = 4000;
    /**
     * A single handler lets onDestroy cancel every pending runnable in one call.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        ImageView imvUP = (ImageView) findViewById(R.id.imageView);
        Animation animUp = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        imvUP.setAnimation(animUp);
        imvUP.startAnimation(animUp);

        // At 4000 ms the navigation fires after all three earlier runnables.
        handler.postDelayed(new SplashNavigateRunnable(this), SPLASH_TIME_OUT);
        handler.postDelayed(new SplashText1ColorRunnable(this), 2500);
        handler.postDelayed(new SplashText2ColorRunnable(this), 3000);
        handler.postDelayed(new SplashText3ColorRunnable(this), 3500);
    }

    @Override
    protected void onDestroy() {
        // Leaving before the time out drops the colour changes and the navigation still pending.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
