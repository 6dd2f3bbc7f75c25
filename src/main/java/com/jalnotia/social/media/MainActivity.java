/*
 * Launcher screen listing the records in WallpaperDatabase through AppListAdapter2, with an
 * options menu opening the add-app screen and the sites screen. The adapter is built once in
 * onCreate and handed a fresh read of every record on each onResume, so records stored on another
 * screen appear on return.
 */
package com.jalnotia.social.media;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.messenger.messenger.allinone.R;

/**
 * The launcher screen: the stored records, reloaded each time the screen comes back to the front.
 */
public class MainActivity extends AppCompatActivity
{

	private WallpaperDatabase appStore;
	private AppListAdapter2 adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_social_count);
		appStore = new WallpaperDatabase(this);
		adapter = new AppListAdapter2(this, appStore.getAllRecords());
		((ListView) findViewById(R.id.socialListView)).setAdapter(adapter);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// onResume also runs straight after onCreate, so the first showing reads the database
		// twice.
		adapter.setRecords(appStore.getAllRecords());
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(0, 1, 0, "Add New Application");
		menu.add(0, 2, 0, "Apps Not Require Install");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case 1:
			startActivity(new Intent(this, AddNewAppActivity.class));
			return true;
		case 2:
			startActivity(new Intent(this, AppsNotRequireInstallActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
