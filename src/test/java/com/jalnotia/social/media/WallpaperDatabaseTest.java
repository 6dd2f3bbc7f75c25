/*
 * Exercises WallpaperDatabase through its public calls: inserting and updating records, the totals
 * and maxima it reports, the order of getAllRecords by the sorted value, and resetRecords
 * restoring the five built-in records. rows renders each record as one space-separated line of its
 * fields, so whole lists compare as strings.
 */
package com.jalnotia.social.media;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDatabaseTest {

    private final WallpaperDatabase db = new WallpaperDatabase(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() { ImageLoader.getInstance().destroy(); }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (AppRecord r : db.getAllRecords())
            rows.add(r.getRecordId() + " " + r.getAppName() + " " + r.getAppPackage() + " " + r.getLastOpened()
                    + " " + r.getTimesOpened() + " " + r.getPercent() + " " + r.getSorted());
        return rows;
    }

    @Test
    public void insertsUpdatesAndCounts() {
        db.insertRecord(new AppRecord(6, "Mail", "com.example.mail", "09:30", 3, 30, 6, ""));
        // Index 0 is Facebook, the built-in with sorted 1; setting sorted 9 moves it last, after
        // Mail at 6.
        AppRecord facebook = db.getAllRecords().get(0);
        facebook.setTimesOpened(7);
        facebook.setLastOpened("10:00");
        facebook.setPercent(70);
        facebook.setSorted(9);
        db.updateRecord(facebook);

        List<String> rows = rows();
        assertEquals("6 Mail com.example.mail 09:30 3 30 6", rows.get(4));
        assertEquals("1 Facebook com.facebook.katana 10:00 7 70 9", rows.get(5));
        // Mail's 3 plus Facebook's 7, the other built-ins being 0.
        assertEquals(10, db.getTotalTimesOpened());
        assertEquals(6, db.getMaxRecordId());
        assertEquals(9, db.getMaxSorted());
    }

    @Test
    public void listsBySortedAndResetsToTheBuiltIns() {
        // Built-in records have an empty last-opened text, hence the double space.
        List<String> shipped = Arrays.asList("1 Facebook com.facebook.katana  0 0 1",
                "2 Messenger com.facebook.orca  0 0 2", "3 WhatsApp com.whatsapp  0 0 3",
                "4 Instagram com.instagram.android  0 0 4", "5 Twitter com.twitter.android  0 0 5");
        assertEquals(shipped, rows());

        db.insertRecord(new AppRecord(7, "Mail", "com.example.mail", "0", 2, 0, 0, ""));
        AppRecord twitter = db.getAllRecords().get(5);
        // Sorted -1 puts Twitter first and Mail's 0 second, ahead of the built-ins at 1 to 5.
        twitter.setSorted(-1);
        twitter.setTimesOpened(4);
        db.updateRecord(twitter);
        assertEquals("5 Twitter", rows().get(0).substring(0, 9));
        assertEquals("7 Mail", rows().get(1).substring(0, 6));

        db.resetRecords();
        assertEquals(shipped, rows());
        assertEquals(0, db.getTotalTimesOpened());
    }
}
