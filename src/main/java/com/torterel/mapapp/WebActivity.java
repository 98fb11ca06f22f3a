/*
 * Shows a web page in a WebView: onCreate builds the toolbar and drawer toggle, loads a banner ad,
 * configures the WebView with a WebPageClient, JavaScript and zoom, then loads the "url" extra
 * from the starting intent. The back key walks the page history before closing the screen.
 */
package com.torterel.mapapp;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;

public class WebActivity extends BaseActivity {

    private WebView webView;
    Toolbar toolbar;
    boolean loading;
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    ProgressBar progressBar;

    /**
     * Must run after setContentView because it looks up the toolbar; rootDrawer is inherited, and
     * the toggle links the navigation icon to that drawer.
     */
    private void initToolbar() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        View imageView = toolbar.findViewById(R.id.image);
        imageView.setOnClickListener(new WebToMainListener(this));
        setSupportActionBar(toolbar);
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this,rootDrawer, toolbar, R.string.app_name, R.string.app_name);
        rootDrawer.setDrawerListener(drawerToggle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initToolbar();
        webView = (WebView)findViewById(R.id.web);
        progressBar = (ProgressBar)findViewById(R.id.progress);
        String url = getIntent().getStringExtra("url");

        AdView mAdView = (AdView)findViewById(R.id.adView);
        mAdView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

        webView.setWebViewClient(new WebPageClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        // A missing extra, an empty string or the literal text "null" leaves the WebView blank.
        if(url != null && !url.isEmpty() && !url.equals("null")) {
            webView.loadUrl(url);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, stepping back through page history and closing the activity only
        // from the first page; other keys fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
