/*
 * Builds WebActivity from an intent with or without a "url" extra. It reads the WebView's state
 * through Robolectric's shadow, which records loads and back calls instead of fetching pages. Back
 * is sent as a key-down event, and the shadow's history answer is flipped by hand.
 */
package com.torterel.mapapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** WebActivity loads its "url" extra, keeps tapped links inside, and Back walks history, then closes. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    static WebActivity open(String url) {
        Intent intent = new Intent().setClassName("com.torterel.mapapp", WebActivity.class.getName());
        // A null url leaves the extra out entirely, while "" and "null" are put as real extras.
        return Robolectric.buildActivity(WebActivity.class, url == null ? intent : intent.putExtra("url", url)).setup().get();
    }

    static void pressBack(WebActivity web) {
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pageLoadsLinksStayInsideAndBackWalksHistory() {
        WebActivity web = open("http://news.example/story/1");
        WebView view = web.findViewById(R.id.web);
        ShadowWebView shadow = shadowOf(view);
        assertEquals("http://news.example/story/1", shadow.getLastLoadedUrl());

        // Returning true while the shadow shows the new URL loaded means the client loaded the
        // link in this same view.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "http://news.example/story/2"));
        assertEquals("http://news.example/story/2", shadow.getLastLoadedUrl());

        shadow.setCanGoBack(true);
        pressBack(web);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadow.setCanGoBack(false);
        pressBack(web);
        // Still 1: with no history, Back finishes the activity instead of calling goBack.
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(web.isFinishing());
    }

    @Test
    public void missingEmptyOrNullUrlLoadsNothing() {
        for (String url : new String[] {null, "", "null"}) {
            assertNull(shadowOf((WebView) open(url).findViewById(R.id.web)).getLastLoadedUrl());
        }
    }
}
