/*
 * Reads and writes app usage records in the ImageWallpaper table of a SQLite database that
 * SQLiteAssetHelper provides from the app's assets at schema version 1. Each method opens the
 * database, runs one query or a short batch, and closes it in a finally block, so no connection
 * stays open between calls. An SQLException gives an empty or partial result, or no change,
 * instead of reaching the caller. resetRecords cuts the table back to ids 1 to 5 with fresh
 * statistics.
 */
package com.jalnotia.social.media;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class WallpaperDatabase extends SQLiteAssetHelper {

    public WallpaperDatabase(Context context) { super(context, "SexyGirl.sqlite", null, 1); }

    public ArrayList<AppRecord> getAllRecords()
    {
        ArrayList<AppRecord> records = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try
        {
            // Ordering by sorted ascending makes the list order follow the sorted column.
            cursor = db.rawQuery("SELECT * FROM ImageWallpaper ORDER BY sorted ASC", null);
            if (cursor != null && cursor.moveToFirst())
            {
                do {
                    // Columns are looked up by name, so the table's column order does not matter.
                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    String name = cursor.getString(cursor.getColumnIndex("app_name"));
                    String pack = cursor.getString(cursor.getColumnIndex("app_package"));
                    String last = cursor.getString(cursor.getColumnIndex("last_opened"));
                    int times = cursor.getInt(cursor.getColumnIndex("times_opened"));
                    int percent = cursor.getInt(cursor.getColumnIndex("percent"));
                    int sorted = cursor.getInt(cursor.getColumnIndex("sorted"));
                    String link = cursor.getString(cursor.getColumnIndex("link"));
                    AppRecord record = new AppRecord(id, name, pack, last, times, percent, sorted,link);
                    records.add(record);
                }
                while (cursor.moveToNext());
            }
        }
        catch (SQLException e)
        {
            // On a query error the rows read so far are returned, and the finally block still
            // closes the cursor and the database.
            return records;
        }
        finally
        {
            if (cursor != null)
                cursor.close();
            // The database is closed after every call, so each later call opens it again.
            db.close();
        }
        return records;
    }

    public void insertRecord(AppRecord record)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            ContentValues values = new ContentValues();
            // The caller supplies the id. A duplicate _id makes insert return -1 instead of
            // throwing, and the table stays unchanged.
            values.put("_id", record.getRecordId());
            values.put("app_name", record.getAppName());
            values.put("app_package", record.getAppPackage());
            values.put("last_opened", record.getLastOpened());
            values.put("times_opened", record.getTimesOpened());
            values.put("percent", record.getPercent());
            values.put("sorted", record.getSorted());
            values.put("link", record.getLink());
            db.insert("ImageWallpaper", null, values);
        }
        catch (SQLException e)
        {
            return;
        }
        finally
        {
            db.close();
        }
    }

    public int getTotalTimesOpened()
    {
        int total = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try
        {
            // The sum comes back as one row with one column, which is read at index 0.
            cursor = db.rawQuery("SELECT SUM(times_opened) FROM ImageWallpaper", null);
            if (cursor != null && cursor.moveToFirst())
            {
                total = cursor.getInt(0);
            }
        }
        catch (SQLException e)
        {
            return total;
        }
        finally
        {
            if (cursor != null)
                cursor.close();
            db.close();
        }
        return total;
    }

    public void updateRecord(AppRecord record)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            // Only the statistics and the sort position are written, matched by _id; name, package
            // and link keep their stored values.
            int id = record.getRecordId();
            ContentValues values = new ContentValues();
            values.put("last_opened", record.getLastOpened());
            values.put("times_opened", record.getTimesOpened());
            values.put("percent", record.getPercent());
            values.put("sorted", record.getSorted());
            db.update("ImageWallpaper", values, "_id = ?", new String[]{ String.valueOf(id) });
        }
        catch (SQLException e)
        {
            return;
        }
        finally
        {
            db.close();
        }
    }

    public int getMaxRecordId()
    {
        // Starts at 0, so a failed query returns 0.
        int max = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try
        {
            cursor = db.rawQuery("SELECT MAX(_id) FROM ImageWallpaper", null);
            if (cursor != null && cursor.moveToFirst())
            {
                max = cursor.getInt(0);
            }
        }
        catch (SQLException e)
        {
            return max;
        }
        finally
        {
            if (cursor != null)
                cursor.close();
            db.close();
        }
        return max;
    }

    public int getMaxSorted()
    {
        // Starts at 0, so a failed query returns 0.
        int max = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try
        {
            cursor = db.rawQuery("SELECT MAX(sorted) FROM ImageWallpaper", null);
            if (cursor != null && cursor.moveToFirst())
            {
                max = cursor.getInt(0);
            }
        }
        catch (SQLException e)
        {
            return max;
        }
        finally
        {
            if (cursor != null)
                cursor.close();
            db.close();
        }
        return max;
    }

    public void resetRecords()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            // keep only the five built-in entries and clear their statistics
            db.delete("ImageWallpaper", "_id > ?", new String[] { String.valueOf(5) });
            ContentValues values = new ContentValues();
            values.put("last_opened", "");
            values.put("times_opened", 0);
            values.put("percent", 0);
            // Each pass reuses the same values with a new sorted number, so row _id s gets sorted
            // s. For example row 3 ends with sorted 3, zero opens, 0 percent and an empty
            // last_opened.
            for (int s = 1; s <= 5; s++)
            {
                values.put("sorted", s);
                db.update("ImageWallpaper", values, "_id = ?", new String[] { String.valueOf(s) });
            }
        }
        catch (SQLException e)
        {
            return;
        }
        finally
        {
            db.close();
        }
    }

}
