/*
 * Application subclass that keeps the process-wide singleton, installs MultiDex and lazily builds
 * one Volley RequestQueue and one ImageLoader on top of it. It also offers the connectivity check
 * and no-network dialog that the screens call before doing network work.
 */
package com.torterel.mapapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.torterel.mapapp.cache.BitmapLruCache;

public class MapApplication extends MultiDexApplication {

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    /**
     * Assigned in onCreate, so getInstance returns null until the application's onCreate has run.
     */
    private static MapApplication instance;

    public static synchronized MapApplication getInstance() {
        return instance;
    }

    public void showNoNetworkDialog(Activity context) {
        // Built on the passed Activity because a dialog needs an activity window; the OK button's
        // listener receives the application.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setMessage("No network available");
        builder.setPositiveButton("OK", new MapApplicationDialogDismissListener(this));
        builder.show();
    }

    @Override
    public void attachBaseContext(Context base) {
        // Installing MultiDex before super lets classes in secondary dex files load from the
        // start.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                // Returns true at the first network in CONNECTED state; a missing service or an
                // empty array gives false.
                for (NetworkInfo aAllNetworkInfo : allNetworkInfo) {
                    if (aAllNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    public RequestQueue getRequestQueue() {
        // Created on first use and then reused, so every screen queues on the same instance.
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return this.requestQueue;
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // Shares the one request queue and keeps decoded images in a BitmapLruCache.
            imageLoader = new ImageLoader(this.getRequestQueue(), new BitmapLruCache());
        }
        return this.imageLoader;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

    }
}
