/*
 * Tests AddNewAppActivity under Robolectric against three packages installed in the shadow package
 * manager, one flagged as a system app. Each test opens the screen, finds a row by its shown name
 * and taps it, then checks the toast, whether the screen finished, and the records stored in
 * WallpaperDatabase.
 */
package com.jalnotia.social.media;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddNewAppActivityTest {

    /**
     * A database on the same application, used to seed records and to read back what the screen
     * stored.
     */
    private final WallpaperDatabase db = new WallpaperDatabase(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Runs AsyncTask work inline, so the app list is built before setupActivity returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        install("com.example.mail", "Mail", 0);
        // FLAG_SYSTEM lets the second test expect this app to be left out of the list.
        install("com.android.system", "System", ApplicationInfo.FLAG_SYSTEM);
        install("com.whatsapp", "WhatsApp", 0);
    }

    /**
     * ImageLoader is a process-wide singleton set up by the application; destroying it after each
     * test leaves it uninitialised for the next test's application.
     */
    @After
    public void tearDown() { ImageLoader.getInstance().destroy(); }

    private static void install(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // Without an icon the row helper's assertNotNull would fail.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.GREEN));
    }

    /** The row that shows the given app name, after checking that it has an icon; null if none. */
    private static View row(Activity activity, String name) {
        ListView list = activity.findViewById(R.id.socialListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.app_name)).getText().toString().equals(name)) {
                assertNotNull(((ImageView) row.findViewById(R.id.app_icon)).getDrawable());
                return row;
            }
        }
        return null;
    }

    @Test
    public void tappingANewAppStoresItAndCloses() {
        // With record 6 stored at sorted 9, the expected id 7 and sorted 10 are one past the
        // highest id 6 and sorted 9, and the new record is read at index 6, after the five
        // built-ins (sorted 1 to 5) and record 6.
        db.insertRecord(new AppRecord(6, "Other", "com.example.other", "", 0, 0, 9, ""));
        Activity activity = Robolectric.setupActivity(AddNewAppActivity.class);
        assertEquals("Add New Application", activity.getActionBar().getTitle());
        row(activity, "Mail").performClick();

        assertEquals("Add App: Mail successful", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        AppRecord added = db.getAllRecords().get(6);
        assertEquals("7 Mail com.example.mail 10", added.getRecordId() + " " + added.getAppName() + " "
                + added.getAppPackage() + " " + added.getSorted());
    }

    @Test
    public void aStoredAppIsNotStoredTwiceAndSystemAppsAreNotListed() {
        Activity activity = Robolectric.setupActivity(AddNewAppActivity.class);
        row(activity, "WhatsApp").performClick();

        // WhatsApp is already among the five built-in records, so the tap only warns, the screen
        // stays open and the count stays 5.
        assertEquals("App: WhatsApp has been added", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(5, db.getAllRecords().size());
        // The system app has no row at all, so row returns null.
        assertNull(row(activity, "System"));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
