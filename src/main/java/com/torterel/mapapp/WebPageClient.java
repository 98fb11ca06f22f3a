/*
 * Drives WebActivity's loading indicator through its shared loading flag and keeps link navigation
 * inside the same WebView.
 */
package com.torterel.mapapp;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    final WebActivity activity;

    WebPageClient(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // The indicator is shown only while loading is false. A link click sets it to false and
        // onPageFinished sets it to true, so resource loads after a finished page don't show it
        // again.
        if (!activity.loading) {
            activity.progressBar.setBackgroundResource(R.drawable.anim_progress);
            AnimationDrawable frameAnimation = (AnimationDrawable) activity.progressBar.getBackground();
            activity.progressBar.post(new AnimationStartTask(this, frameAnimation));
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
        activity.loading = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        activity.loading = false;
        // then it is not handled by default action
        return true;
    }
}
