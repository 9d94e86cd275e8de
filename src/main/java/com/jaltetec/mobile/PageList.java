/*
 * Keeps a static table of Page entries keyed by their "url" attribute, loaded from the pages XML
 * resource. Pages are looked up by relative URL, or by a WebView's current URL made relative.
 * getCurrentPage uses the selected button's WebView and falls back to index.html.
 */
package com.jaltetec.mobile;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.webkit.WebView;

import org.xmlpull.v1.XmlPullParser;

import java.util.Hashtable;

public class PageList 
{
	private static Hashtable<String, Page> pages = new Hashtable<String, Page>();
	
	public static int size()
	{
		return pages.size();
	}
	
	public static Page getCurrentPage()
	{
		Page page;
		if(NavBarButtonList.selectedButton == null)		
			page = PageList.get("index.html");
		else
		{
			page = PageList.get(NavBarButtonList.selectedButton.getWebView());
			if(page == null)
				page = PageList.get("index.html");
		}
				
		return page;
	}
	
	public static Page get(WebView appView)
	{
		// appView must have a URL, because it is made relative to match the keys.
		return pages.get(Util.getRelativeUrl(appView.getUrl()));
	}
	
	public static Page get(String url)
	{
		return pages.get(url);
	}

	public static void loadXml (Activity activity)
	{
		// The table is not cleared, so reloading overwrites entries with the same url. A parse
		// failure is swallowed and keeps the entries read so far.
		try 
		{
	    	XmlResourceParser xpp = activity.getResources().getXml(R.xml.pages);
	    	xpp.next();
	    	int eventType = xpp.getEventType();
	    	
	    	while (eventType != XmlPullParser.END_DOCUMENT) 
	    	{
	    		if(eventType == XmlPullParser.START_TAG) 
	    		{
	    			Page page = new Page();
	    			for(int i = 0; i < xpp.getAttributeCount(); i++)
	    			{
	    				String attributeName = xpp.getAttributeName(i);
	    				String attributeValue = xpp.getAttributeValue(i);
	    				page.Attributes.put(attributeName, attributeValue);	    				
	    			}
	    			
	    			String url = page.Attributes.get("url");
	    			// Every start tag becomes a Page, but only those with a url attribute are
	    			// stored.
	    			if(url != null)
	    				pages.put(url, page);
	    		}
	    		
	    		eventType = xpp.next();
	    	}
		}
		catch (Exception e) { }
	}
}
