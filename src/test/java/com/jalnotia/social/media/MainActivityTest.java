/*
 * Tests the launcher screen under Robolectric: that MainActivity is the launcher, the five
 * built-in records are listed, records added elsewhere show after a pause and resume, both menu
 * items start their screens, rows show pictures and statistics, and the list grows to its full
 * height. Each test writes through a WallpaperDatabase on the application, the same one the
 * activity opens.
 */
package com.jalnotia.social.media;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.messenger.messenger.allinone.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final WallpaperDatabase db = new WallpaperDatabase(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() { ImageLoader.getInstance().destroy(); }

    /** The texts of a row: name, times opened, percent and last opened. */
    private static String row(ListView list, int position) {
        View row = list.getChildAt(position);
        // Each text gets a leading space and the first is dropped, so an empty last-opened text
        // leaves a trailing space, as in "Facebook 0 0% ".
        String text = "";
        for (int id : new int[] { R.id.app_name, R.id.total, R.id.percent, R.id.time })
            text += " " + ((TextView) row.findViewById(id)).getText();
        return text.substring(1);
    }

    private static ImageView icon(ListView list, int position) { return list.getChildAt(position).findViewById(R.id.app_icon); }

    @Test
    public void launcherShowsRecordsRefreshesAndLeadsToBothScreens() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name);
        // SocialMediaApp.onCreate ran when Robolectric created the application, so the loader is
        // already set up.
        assertTrue(ImageLoader.getInstance().isInited());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.socialListView);
        assertEquals(5, list.getChildCount());
        assertEquals("Facebook 0 0% ", row(list, 0));
        assertEquals("Twitter 0 0% ", row(list, 4));

        // A record stored on another screen shows on return.
        db.insertRecord(new AppRecord(6, "Mail", "com.messenger.messenger.allinone", "", 0, 0, 6, ""));
        // Resuming calls onResume, which reloads the records; idling the looper lets the list lay
        // out again and add the new row.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mail 0 0% ", row(list, 5));

        // Ids 1 and 2 are the menu items MainActivity adds.
        shadowOf(activity).clickMenuItem(1);
        assertEquals(AddNewAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(2);
        assertEquals(AppsNotRequireInstallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsShowBundledPicturesInstalledIconsAndStatistics() throws Exception {
        PackageInfo mail = new PackageInfo();
        mail.packageName = "com.example.mail";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mail);
        // Mail's package is installed above, so its row gets an icon; Gone's is not, so its icon
        // stays null, and its last opened "0" shows as empty text.
        db.insertRecord(new AppRecord(6, "Mail", "com.example.mail", "12:30", 4, 40, 6, ""));
        db.insertRecord(new AppRecord(7, "Gone", "com.example.gone", "0", 1, 10, 7, ""));

        ListView list = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.socialListView);
        // Waits up to 50 rounds of 100 ms for ImageLoader to post the first row's picture as a
        // BitmapDrawable.
        for (int i = 0; i < 50 && !(icon(list, 0).getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The bundled picture, not an installed app's icon.
        assertTrue(icon(list, 0).getDrawable() instanceof BitmapDrawable);
        assertNotNull(icon(list, 5).getDrawable());
        assertEquals("Mail 4 40% 12:30", row(list, 5));
        assertNull(icon(list, 6).getDrawable());
        assertEquals("Gone 1 10% ", row(list, 6));
    }

    @Test
    public void listGrowsToShowEveryRowInsideItsScrollView() {
        for (int id = 6; id <= 40; id++)
            db.insertRecord(new AppRecord(id, "App " + id, "com.messenger.messenger.allinone", "", 0, 0, id, ""));
        ListView list = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.socialListView);
        assertEquals(40, list.getChildCount());
        // The expected height is 40 rows plus the 39 dividers between them, so nothing is clipped
        // and every row is laid out at once, as the child count of 40 shows.
        assertEquals(40 * list.getChildAt(0).getHeight() + 39 * list.getDividerHeight(), list.getHeight());
    }
}
