/*
 * An abstract Activity that shows a JavaScript-enabled WebView inside a TableLayoutNavBar, with
 * subclasses supplying the buttons, internal page loading and analytics hooks. onCreate builds the
 * WebView and its client, calls addButtons, wraps the view in the nav bar and applies the splash
 * resource. The nested client updates the bar and the selected tab when a page finishes. It routes
 * every link itself: URLs under Util.PATH_PAGES go to loadInternalPage, and any other URL is
 * parsed as an Intent.
 */
package com.jaltetec.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class DroidGap extends Activity
{
	protected WebView appView;
	protected TableLayoutNavBar tableLayoutNavBar;
	/**
	 * Zero means no splash. Only the "splashscreen" key sets it, and onCreate reads it once, so it
	 * must be set before onCreate runs.
	 */
	private int splashscreen = 0;

	public void setIntegerProperty(String name, int value)
	{
		if(name.equals("splashscreen"))
			splashscreen = value;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		appView = new WebView(this);
		appView.getSettings().setJavaScriptEnabled(true);
		appView.setWebViewClient(new GapViewClient());
		addButtons();
		tableLayoutNavBar = new TableLayoutNavBar(this, appView, appView);
		if(splashscreen != 0)
			tableLayoutNavBar.setBackgroundResource(splashscreen);
		setContentView(tableLayoutNavBar);
	}

	public void loadUrl(String url)
	{
		appView.loadUrl(url);
	}

	public abstract void loadInternalPage(WebView appView, String url);

	protected abstract void addButtons();

	public abstract void WebTrendsOnStart();

	public abstract void WebTrendsOnPause();

	public abstract void WebTrendsOnEnd();

	private class GapViewClient extends WebViewClient
	{
		@Override
		public void onPageFinished(WebView view, String url)
		{
			tableLayoutNavBar.setAllRowsVisible();
			tableLayoutNavBar.refresh(url);
			NavBarButtonList.selectNavBarButton(url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// The prefix test is a plain string match on the full URL.
			if(url.startsWith(Util.PATH_PAGES.toString()))
				loadInternalPage(view, url);
			else
			{
				try
				{
					startActivity(Intent.parseUri(url, Intent.URI_INTENT_SCHEME));
				}
				catch(Exception e) { }
			}
			// Returning true for every URL means the WebView never loads a link itself; each load
			// goes through loadInternalPage or startActivity.
			return true;
		}
	}
}
