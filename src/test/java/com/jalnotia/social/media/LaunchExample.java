/*
 * Finds the launcher activity by querying the package manager for MAIN and LAUNCHER in this
 * package, runs it through create, start and resume, waits for pictures decoded off the main
 * thread, then prints the text of each list row and draws the decor view into a PNG.
 */
package com.jalnotia.social.media;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.messenger.messenger.allinone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the app as its launcher would, under Robolectric: prints the title and each row shown,
 * and writes a screenshot to target/screenshot.png. Run it with: mvn test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {

    @Test
    public void openApp() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        // The class name comes from the manifest, so a change of launcher needs no change here.
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // ImageLoader decodes on its own threads and posts the pictures to the main thread.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of 100 ms give the loader threads about two seconds; each idle runs
            // what they posted to the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println(activity.getTitle());
        ListView list = activity.findViewById(R.id.socialListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder line = new StringBuilder();
            // Only direct TextView children of a row are printed, each followed by two spaces, and
            // the line is then trimmed.
            for (int j = 0; j < row.getChildCount(); j++)
                if (row.getChildAt(j) instanceof TextView)
                    line.append(((TextView) row.getChildAt(j)).getText()).append("  ");
            System.out.println(line.toString().trim());
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes draw render
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory; the target folder must already exist or opening the
        // stream throws.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
