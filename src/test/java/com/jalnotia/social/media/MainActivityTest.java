package com.jalnotia.social.media;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final WallpaperDatabase db = new WallpaperDatabase(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() { ImageLoader.getInstance().destroy(); }

    private static String text(View row, int id) { return ((TextView) row.findViewById(id)).getText().toString(); }

    @Test
    public void launcherShowsRecordsRefreshesAndLeadsToBothScreens() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);
        assertTrue(ImageLoader.getInstance().isInited());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.socialListView);
        assertEquals(5, list.getChildCount());
        assertEquals("Facebook", text(list.getChildAt(0), R.id.app_name));
        assertEquals("Twitter", text(list.getChildAt(4), R.id.app_name));

        db.insertRecord(new AppRecord(6, "Mail", "com.example.mail", "", 0, 0, 6, ""));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, list.getChildCount());
        assertEquals("Mail", text(list.getChildAt(5), R.id.app_name));

        shadowOf(activity).clickMenuItem(1);
        assertEquals(AddNewAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(2);
        assertEquals(AppsNotRequireInstallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsShowPicturesIconsAndStatistics() throws Exception {
        PackageInfo mail = new PackageInfo();
        mail.packageName = "com.example.mail";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mail);
        db.insertRecord(new AppRecord(6, "Mail", "com.example.mail", "12:30", 4, 40, 6, ""));
        db.insertRecord(new AppRecord(7, "Gone", "com.example.gone", "0", 1, 10, 7, ""));

        ListView list = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.socialListView);
        ImageView facebook = list.getChildAt(0).findViewById(R.id.app_icon);
        for (int i = 0; i < 50 && !(facebook.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The bundled picture, not an installed app's icon.
        assertTrue(facebook.getDrawable() instanceof BitmapDrawable);

        View installed = list.getChildAt(5);
        assertNotNull(((ImageView) installed.findViewById(R.id.app_icon)).getDrawable());
        assertEquals("Mail 4 40% 12:30", text(installed, R.id.app_name) + " " + text(installed, R.id.total) + " "
                + text(installed, R.id.percent) + " " + text(installed, R.id.time));

        View missing = list.getChildAt(6);
        assertNull(((ImageView) missing.findViewById(R.id.app_icon)).getDrawable());
        assertEquals("", text(missing, R.id.time));
    }

    @Test
    public void listGrowsToShowEveryRowInsideItsScrollView() {
        for (int id = 6; id <= 40; id++)
            db.insertRecord(new AppRecord(id, "App " + id, "com.messenger.messenger.allinone", "", 0, 0, id, ""));
        ListView list = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.socialListView);
        assertEquals(40, list.getChildCount());
        assertEquals(40 * list.getChildAt(0).getHeight() + 39 * list.getDividerHeight(), list.getHeight());
    }
}
