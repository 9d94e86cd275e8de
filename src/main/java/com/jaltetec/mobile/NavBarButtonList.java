/*
 * Keeps a static list of navigation buttons plus the one currently selected. Selecting a button
 * resets the old one's image and background, highlights the new one, and sends its WebView to the
 * button's page through App.Instance when it is not already there.
 */
package com.jaltetec.mobile;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;

public class NavBarButtonList 
{
	public static NavBarButton selectedButton;
	/**
	 * Order is creation order, so index 0 is the first button built.
	 */
	private static ArrayList<NavBarButton> buttonList = new ArrayList<NavBarButton>();
	
	public static void add(NavBarButton navBar)
	{
		buttonList.add(navBar);
	}
	
	public static void clear()
	{
		buttonList.clear();
	}
	
	public static NavBarButton create(CharSequence name, Context context, String url, int img, int imgSel, WebView appView, boolean selected)
	{
		return new NavBarButton(name, context, url, img, imgSel, appView, selected);
	}
	
	public static NavBarButton get(int i)
	{
		return buttonList.get(i); 
	}
	
	public static int size()
	{
		return buttonList.size();
	}

	public static void selectNavBarButton (NavBarButton nav)
	{
		if (selectedButton != null)
		{
			selectedButton.setSelected (false);
			selectedButton.setImageResource (selectedButton.getResourceIdImg ());
			selectedButton.setBackgroundResource (R.drawable.menu_bg);
		}
		
		selectedButton = nav;
		
		// nav must be non-null. The highlight is applied before any navigation, so it stays even
		// if loading fails.
		nav.setSelected (true);
		nav.setImageResource (nav.getResourceIdImgSelected ());
		nav.setBackgroundResource(R.drawable.menu_bg_over);
		
		if (nav.getWebView () != null)
		{
			try 
			{
				String urlAtual = nav.getWebView ().getUrl ();
				String url = Util.getCompleteUrl (nav.getUrl ());
				// Loads only when the complete URLs differ, ignoring case. A null current URL or
				// missing App.Instance throws, and the catch swallows it.
				if (!urlAtual.equalsIgnoreCase (url))
					App.Instance.loadInternalPage (nav.getWebView (), url);
			} 
			catch (Exception e) {}
		}
	}
	
	public static void selectNavBarButton (String url)
	{
		NavBarButton navBar = null;
		// The last button whose complete URL matches wins. With no match the selection is left
		// unchanged.
		for (int i = 0; i < size(); i++)
		{
			NavBarButton nav = get(i);
			if(Util.getCompleteUrl (nav.getUrl ()).equalsIgnoreCase (url))
				navBar = nav;
		}
		
		if(navBar != null)
			selectNavBarButton(navBar);
	}
}
