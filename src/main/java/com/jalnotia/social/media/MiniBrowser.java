package com.jalnotia.social.media;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the site given in the "linkStr" extra, titled with "websiteName". Links open inside the
 * same WebView.
 */
public class MiniBrowser extends android.support.v7.a.d
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);

		android.support.v7.a.a actionBar = f();
		if (actionBar != null)
		{
			actionBar.a(getIntent().getStringExtra("websiteName"));
			actionBar.a(true);
		}

		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("linkStr"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
