/*
 * Stand-in for the Webtrends Android SDK's configurator: it names the application to the
 * stand-in data collector, which sends nothing.
 */
package com.webtrends.mobile.analytics;

import android.content.Context;

public class WebtrendsConfigurator
{
	public static void ConfigureDC(Context context)
	{
		WebtrendsDataCollector.setConfigSetting("wt_dc_app_name", context.getPackageName(), false);
	}
}
