/*
 * Stand-in for the Webtrends Android SDK's activity: a plain Activity.
 */
package com.webtrends.mobile.android;

import android.app.Activity;

public class WebtrendsActivity extends Activity
{
}
