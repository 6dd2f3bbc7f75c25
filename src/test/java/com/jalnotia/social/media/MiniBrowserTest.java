/*
 * Starts MiniBrowser with an address and a name, then checks the title, the URL loaded into the
 * WebView, that its WebViewClient keeps a followed link in the WebView, and that Up finishes the
 * screen.
 */
package com.jalnotia.social.media;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MiniBrowserTest {

    @After
    public void tearDown() { ImageLoader.getInstance().destroy(); }

    @Test
    public void opensTheGivenSiteInsideTheAppUnderItsName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniBrowser.class)
                .putExtra("linkStr", "https://web.whatsapp.com").putExtra("websiteName", "WhatsApp");
        Activity activity = Robolectric.buildActivity(MiniBrowser.class, intent).setup().get();
        assertEquals("WhatsApp", activity.getActionBar().getTitle());

        // The WebView is the only content view, so it is the first child of android.R.id.content.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://web.whatsapp.com", shadowOf(webView).getLastLoadedUrl());
        // false from shouldOverrideUrlLoading means the WebView loads the link itself.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://web.whatsapp.com/help"));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
