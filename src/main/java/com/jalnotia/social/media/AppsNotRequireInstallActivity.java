/*
 * Shows a grid of websites from bundled resource arrays and opens the chosen one in MiniBrowser,
 * with banner and interstitial ads around it. onCreate adjusts a tap counter kept in shared
 * preferences and starts LoadCategoriesTask to read the icon, URL and name arrays. When AdUtils
 * allows, it also sets up a banner. Each grid tap records selectedIndex and advances the counter,
 * and a tap that lands on a multiple of 3 may show the loaded interstitial, whose close handler
 * opens the site. The interstitial is requested again after every close or failed load.
 */
package com.jalnotia.social.media;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.messenger.messenger.allinone.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class AppsNotRequireInstallActivity extends AppCompatActivity
{

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Persisted under index_admob, so the count carries across visits to this screen.
	 */
	private int adCounter = 0;
	private GridViewWithHeaderAndFooter gridView;
	private TypedArray pictures;
	private String[] websites;
	private String[] names;
	/**
	 * Set by the tap handler before the interstitial shows, because openWebsite reads it later
	 * from onAdClosed.
	 */
	private int selectedIndex = 0;

	private InterstitialAd interstitialAd;

	private void loadInterstitialRequest()
	{
		AdRequest.Builder builder = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID");
		AdRequest primaryInterstitialRequest = builder.build();
		interstitialAd.loadAd(primaryInterstitialRequest);
	}

	/**
	 * Uses one index into both websites and names, so the two arrays must line up entry for entry.
	 */
	private void openWebsite()
	{
		Intent mIntent = new Intent(this, MiniBrowser.class);
		mIntent.putExtra("linkStr", websites[selectedIndex]);
		mIntent.putExtra("websiteName", names[selectedIndex]);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_grid);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setTitle("Apps Not Require Install");
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		// Bumps the stored count each time the screen is created but never leaves it on a multiple
		// of 3: a stored 2 becomes 3 and then 2 again, and a stored 1 becomes 2.
		adCounter = prefs.getInt("index_admob", 1);
		adCounter++;
		if (adCounter % 3 == 0)
			adCounter--;
		prefsEditor.putInt("index_admob", adCounter).apply();

		this.gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.socialGridView);

		LoadCategoriesTask webLoadTask = new LoadCategoriesTask();
		webLoadTask.execute();

		if (AdUtils.shouldShowAds(this))
		{
			// Create an ad.
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			final LinearLayout adContainer = (LinearLayout) findViewById(R.id.list_grid_ll_ad);
			adContainer.setVisibility(View.VISIBLE);
			adContainer.addView(adView);
			adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			adView.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
					super.onAdLoaded();
					adContainer.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdFailedToLoad(int errorCode)
				{
					super.onAdFailedToLoad(errorCode);
					// A failed banner load hides its container and requests again with the same
					// AdRequest; onAdLoaded shows the container once an ad arrives.
					adContainer.setVisibility(View.GONE);
					adView.loadAd(adRequest);
				}
			});
		}

		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// Begin loading your interstitial.
		loadInterstitialRequest();
		// Both a failed load and a close request a new ad, and the close also opens the site whose
		// index was recorded before show().
		interstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				loadInterstitialRequest();
			}

			@Override
			public void onAdClosed()
			{
				loadInterstitialRequest();
				openWebsite();
			}
		});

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

	private class LoadCategoriesTask extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// The adapter's getCount uses names, and getView indexes pictures and names with the
			// same position.
			pictures = getResources().obtainTypedArray(R.array.category1_pics);
			websites = getResources().getStringArray(R.array.category1_websites);
			names = getResources().getStringArray(R.array.category1_names);
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			gridView.setAdapter(new BaseAdapter()
			{
				@Override
				public View getView(int position, View convertView, ViewGroup parent)
				{
					CellHolder holder;
					// Cells are recycled: a new one is inflated and its views cached in a
					// CellHolder tag only when convertView is null.
					if (convertView == null)
					{
						LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						convertView = inflater.inflate(R.layout.social_cell, null);
						holder = new CellHolder(convertView);
						convertView.setTag(holder);
					}
					else
					{
						holder = (CellHolder) convertView.getTag();
					}
					ImageLoader.getInstance().displayImage("drawable://" + pictures.getResourceId(position, -1), holder.icon);
					holder.label.setText(names[position]);
					return convertView;
				}

				@Override
				public long getItemId(int position)
				{
					return 0;
				}

				@Override
				public Object getItem(int position)
				{
					return null;
				}

				@Override
				public int getCount()
				{
					return names.length;
				}

				class CellHolder
				{
					private ImageView icon;
					TextView label;

					public CellHolder(View base)
					{
						icon = (ImageView) base.findViewById(R.id.socialImage);
						label = (TextView) base.findViewById(R.id.socialTxt);
					}
				}
			});
			gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View child, int position, long id)
				{

					selectedIndex = position;
					// Re-read from preferences, so the base is whatever onCreate or the previous
					// tap last saved.
					adCounter = prefs.getInt("index_admob", 0);
					adCounter++;
					if (AdUtils.shouldShowAds(AppsNotRequireInstallActivity.this))
					{
						// On a multiple of 3, if interstitialAd.isLoaded() the counter resets to
						// 0 and the site opens when the ad closes. Otherwise the site opens and the
						// counter steps back, so the next tap tries again. For example, a stored 2
						// gives 3 here, and a miss stores 2.
						if (adCounter % 3 == 0)
							if (interstitialAd.isLoaded())
							{
								adCounter = 0;
								interstitialAd.show();
							}
							else
							{
								openWebsite();
								adCounter--;
							}
						else
							openWebsite();
					}

					else
						openWebsite();

					// Saves the outcome of every branch, including the reset to 0 after an ad is
					// shown.
					prefsEditor.putInt("index_admob", adCounter).apply();
				}
			});

		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	// admob
	private AdView adView;
	private AdRequest adRequest;
}
