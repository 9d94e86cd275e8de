/*
 * Reads the body atlas XML resource into two static tables keyed by entry name. One table holds an
 * ordered list of image file names for the entry, and the other holds a single description.
 * ImageViewer reloads it and reads both.
 */
package com.jaltetec.mobile;

import android.app.Activity;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Hashtable;

public class Atlas 
{
	private static Hashtable<String,ArrayList<String>> images = new Hashtable<String, ArrayList<String>>();
	private static Hashtable<String,String> descriptions = new Hashtable<String, String>();
	
	public static ArrayList<String> getImages(String name)
	{
		return images.get(name);
	}
	
	public static String getDescription(String name)
	{
		return descriptions.get(name);
	}
	
	public static void loadXml (Activity activity)
	{
		// Only the image lists are cleared. Descriptions survive a reload, and the first one
		// stored for a name is kept.
		images.clear();
		try 
		{
	    	XmlResourceParser xpp = activity.getResources().getXml(R.xml.atlas_corpo_humano);
	    	xpp.next();
	    	int eventType = xpp.getEventType();
	    	
	    	while (eventType != XmlPullParser.END_DOCUMENT) 
	    	{
	    		if(eventType == XmlPullParser.START_TAG) 
	    		{
	    			// Tags with fewer than three attributes, such as a container element, are
	    			// skipped. Attributes are read by position: 0 is the image, 1 the name, 2 the
	    			// description.
	    			if(xpp.getAttributeCount() < 3)
	    			{
	    				eventType = xpp.next();
	    				continue;
	    			}
	    			String name = xpp.getAttributeValue(1);
	    			if(!images.containsKey(name))
	    				images.put(name, new ArrayList<String>());
	    			
	    			if(!descriptions.containsKey(name))
	    				descriptions.put(name, xpp.getAttributeValue(2));
	    			
	    			ArrayList<String> imgList = images.get(name);
	    			imgList.add(xpp.getAttributeValue(0));
	    		}
	    		
	    		eventType = xpp.next();
	    	}
		}
		catch (Exception e) { activity.setTitle(e.toString()); }
	}
}
