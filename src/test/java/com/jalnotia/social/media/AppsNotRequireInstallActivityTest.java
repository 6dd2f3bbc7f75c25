/*
 * Tests the sites grid under Robolectric: five sites, a tap opening MiniBrowser with the site's
 * address and name, a banner when online, and interstitials decided by the "index_admob" counter
 * in default shared preferences. Each test seeds the counter before open(), which starts the
 * screen and lets the main looper run a second of posted work.
 */
package com.jalnotia.social.media;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.messenger.messenger.allinone.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppsNotRequireInstallActivityTest {

    /**
     * The default preferences file on the application, so values written here are seen when the
     * screen opens and its updates can be checked.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private Activity activity;
    private GridViewWithHeaderAndFooter grid;

    @Before
    public void setUp() { ShadowPausedAsyncTask.overrideExecutor(Runnable::run); }

    @After
    public void tearDown() { ImageLoader.getInstance().destroy(); }

    private void open() {
        activity = Robolectric.setupActivity(AppsNotRequireInstallActivity.class);
        grid = activity.findViewById(R.id.socialGridView);
        // Advances the paused main looper by one second, so work the screen posts with a delay up
        // to that has run before any check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a site and returns the site it opened, or null. */
    private String tap(int position) {
        // performItemClick calls the grid's item listener as a tap would; getNextStartedActivity
        // removes the intent it returns, so each tap's result is read once.
        grid.performItemClick(grid.getChildAt(position), position, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        return opened == null ? null : opened.getStringExtra("linkStr");
    }

    @Test
    public void gridOpensEachSiteInMiniBrowserAndShowsABanner() {
        // With the counter at 0 the tap at position 3 starts MiniBrowser directly.
        prefs.edit().putInt("index_admob", 0).apply();
        open();
        assertEquals("Apps Not Require Install", activity.getActionBar().getTitle());
        assertEquals(5, grid.getChildCount());
        assertEquals("Instagram", ((TextView) grid.getChildAt(3).findViewById(R.id.socialTxt)).getText().toString());

        grid.performItemClick(grid.getChildAt(3), 3, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MiniBrowser.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.instagram.com", opened.getStringExtra("linkStr"));
        assertEquals("Instagram", opened.getStringExtra("websiteName"));

        View banner = activity.findViewById(R.id.list_grid_ll_ad);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner container holds exactly one view while ads are shown.
        assertEquals(1, ((android.view.ViewGroup) banner).getChildCount());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyThirdTurnShowsAnInterstitialThenOpensTheSite() {
        prefs.edit().putInt("index_admob", 1).apply();
        open();
        // Opening steps back from a multiple of 3.
        assertEquals(2, prefs.getInt("index_admob", -1));

        // The interstitial turn resets the counter; the site opens when the ad closes.
        assertEquals("https://m.facebook.com", tap(0));
        assertEquals(0, prefs.getInt("index_admob", -1));
        assertEquals("https://m.facebook.com", tap(0));
        assertEquals("https://www.messenger.com", tap(1));
        assertEquals("https://web.whatsapp.com", tap(2));
        assertEquals(0, prefs.getInt("index_admob", -1));

        // The same preferences again: the test expects a stored 3 to read 4 after opening.
        prefs.edit().putInt("index_admob", 3).apply();
        open();
        assertEquals(4, prefs.getInt("index_admob", -1));
    }

    @Test
    public void offlineNoAdsAndEveryTapOpensTheSite() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the test expects no banner, every tap to open the site at once,
        // and the counter to read 5 afterwards though no value was stored beforehand.
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        assertEquals(View.GONE, activity.findViewById(R.id.list_grid_ll_ad).getVisibility());
        for (int i = 0; i < 3; i++)
            assertEquals("https://web.whatsapp.com", tap(2));
        assertEquals(5, prefs.getInt("index_admob", -1));
    }
}
