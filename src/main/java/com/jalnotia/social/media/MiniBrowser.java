/*
 * Shows a web page full screen in a WebView built in code, taking the address from the "linkStr"
 * extra and the action bar title from "websiteName"; Up closes the screen.
 */
package com.jalnotia.social.media;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the site given in the "linkStr" extra, titled with "websiteName". Links open inside the
 * same WebView.
 */
public class MiniBrowser extends AppCompatActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setTitle(getIntent().getStringExtra("websiteName"));
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// A plain WebViewClient keeps followed links inside this WebView rather than handing them
		// to another app.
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
