/*
 * Stand-in for the Webtrends Android SDK's data collector, which reports to the Webtrends
 * analytics service. It keeps its settings and writes each event to the Android log under
 * the tag Webtrends; it sends nothing.
 */
package com.webtrends.mobile.analytics;

import android.util.Log;

import java.util.Hashtable;
import java.util.Map;

public class WebtrendsDataCollector
{
	static final String TAG = "Webtrends";
	private static final Hashtable<String, String> settings = new Hashtable<String, String>();
	private static final WebtrendsDataCollector instance = new WebtrendsDataCollector();
	private static final Logger log = new Logger();

	public static class Logger
	{
		public void e(String message)
		{
			Log.e(TAG, message);
		}
	}

	public static void setConfigSetting(String key, String value, boolean persist)
	{
		settings.put(key, value);
	}

	public static WebtrendsDataCollector getInstance()
	{
		return instance;
	}

	public static Logger getLog()
	{
		return log;
	}

	public void onActivityStart(String eventName, Map<String, String> customData) throws IllegalWebtrendsParameterValueException
	{
		event(eventName, customData);
	}

	public void onActivityPause(String eventName, Map<String, String> customData) throws IllegalWebtrendsParameterValueException
	{
		event(eventName, customData);
	}

	public void onActivityEnd(String eventName, Map<String, String> customData) throws IllegalWebtrendsParameterValueException
	{
		event(eventName, customData);
	}

	private void event(String eventName, Map<String, String> customData) throws IllegalWebtrendsParameterValueException
	{
		if(eventName == null || eventName.length() == 0)
			throw new IllegalWebtrendsParameterValueException("eventName is empty");
		String message = eventName + " " + customData;
		if("false".equals(settings.get("wt_dc_enabled")))
			message += " (not sent: wt_dc_enabled is false)";
		Log.i(TAG, message);
	}
}
