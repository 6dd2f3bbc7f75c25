/*
 * Lists the installed non-system applications and lets the user add one to the store kept in
 * WallpaperDatabase. onCreate opens the database and starts LoadAppsTask, which reads installed
 * packages off the UI thread into selectedApps. Its onPostExecute then binds that list to the view
 * through AppListAdapter and attaches a tap listener. A tap checks isAppAdded against the stored
 * records, then either reports that the app is already there or inserts a new AppRecord and closes
 * the screen.
 */
package com.jalnotia.social.media;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.messenger.messenger.allinone.R;

import java.util.ArrayList;
import java.util.List;

public class AddNewAppActivity extends AppCompatActivity
{

	private AppListAdapter appAdapter;
	private ListView listView;
	private ArrayList<AppEntry> selectedApps = new ArrayList<AppEntry>();

	private WallpaperDatabase appStore;

	/**
	 * Compares package names exactly against every stored record in turn, and returns false when
	 * the store is empty.
	 */
	private boolean isAppAdded(String packageName)
	{
		for (AppRecord r : appStore.getAllRecords())
			if (r.getAppPackage().equals(packageName))
				return true;

		return false;

	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_social_count);
		// Opened before the task starts, because the listener attached after loading reads from
		// and writes to this store.
		appStore = new WallpaperDatabase(this);
		PackageManager pm = getPackageManager();
		installedApps = pm.getInstalledApplications(PackageManager.GET_META_DATA
				| PackageManager.GET_SHARED_LIBRARY_FILES
				| PackageManager.GET_UNINSTALLED_PACKAGES);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setTitle("Add New Application");
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		listView = (ListView) findViewById(R.id.socialListView);

		LoadAppsTask loadAppsTask = new LoadAppsTask();
		loadAppsTask.execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			this.finish();
		}
		return true;
	}

	List<ApplicationInfo> installedApps;

	private class LoadAppsTask extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{

			PackageManager packageManager = getPackageManager();

			List<ApplicationInfo> appsInfoList = packageManager
					.getInstalledApplications(PackageManager.GET_META_DATA
							| PackageManager.GET_SHARED_LIBRARY_FILES
							| PackageManager.GET_UNINSTALLED_PACKAGES);
			for (ApplicationInfo appInfo : appsInfoList)
			{
				boolean isSystemApp = false;
				// Tests the FLAG_SYSTEM bit; apps with it set are skipped, so only user-installed
				// packages reach the list.
				if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
					isSystemApp = true;

				if (!isSystemApp)
				{
					String appName = packageManager.getApplicationLabel(appInfo).toString();
					String pkgName = appInfo.packageName;
					// Only the label and package name come from the system; the remaining fields
					// are filled with empty strings and zeros.
					AppEntry entry = new AppEntry(appName, "", "", 0L, pkgName, 2);
					selectedApps.add(entry);
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void pages)
		{
			super.onPostExecute(pages);

			// Runs on the UI thread after doInBackground has filled selectedApps, so the adapter
			// receives the complete list.
			appAdapter = new AppListAdapter(selectedApps, AddNewAppActivity.this);
			listView.setAdapter(appAdapter);

			// listener to the on-click event on each data entry (app)
			appAdapter.setListener(new AppListAdapter.OnUninstallListener()
			{
				@SuppressLint("InlinedApi")
				@Override
				public void onUninstall(AppEntry entry)
				{
					if (entry != null)
					{
						if (isAppAdded(entry.getAppPackage()))
						{
							Toast.makeText(
									AddNewAppActivity.this,
									"App: " + entry.getAppName() + " has been added",
									Toast.LENGTH_LONG).show();

						}
						else
						{
							// The new id and sort position are each one past the current maximum;
							// for example, a max id of 4 and a max sort of 7 give id 5 and sort 8.
							AppRecord appRecord = new AppRecord(
									appStore.getMaxRecordId() + 1, entry.getAppName(),
									entry.getAppPackage(), "", 0, 0,
									appStore.getMaxSorted() + 1, "");
							appStore.insertRecord(appRecord);

							Toast.makeText(
									AddNewAppActivity.this,
									"Add App: " + entry.getAppName() + " successful",
									Toast.LENGTH_LONG).show();
							// Closing returns to the previous screen only after a successful
							// insert; an app that is already stored leaves this screen open.
							AddNewAppActivity.this.finish();
						}
					}
				}
			});
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
