/*
 * Static helpers used by the layout and pages: converting dp to pixels, loading bitmaps from the
 * app's www assets, moving between full asset URLs and page-relative names, and checking network
 * connectivity.
 */
package com.jaltetec.mobile;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import java.io.BufferedInputStream;

public class Util {
	public static CharSequence PATH_PAGES="file:///android_asset/www/";

	public static int GetPixelsFromDPI(Resources res, int valueDPI)
	{
		// The cast truncates the scaled value, for example 50 dp at density 1.5 gives 75 px.
		int valuePixel=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueDPI, res.getDisplayMetrics());		
		return valuePixel;
	}
	
	public static Bitmap GetBitmapFromAsset(CharSequence image, Context _context)
	{
		AssetManager assetManager = _context.getAssets();
		Bitmap bitmap = null;

		try {
			BufferedInputStream buf = new BufferedInputStream(
					assetManager.open("www/"+image));
			bitmap = BitmapFactory.decodeStream(buf);

			buf.close();

		} catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}
	
	/*
	 * Obtem a url relativa, ex: a partir do caminho abaixo: file:///android_asset/www/index.htm retorna index.htm
	 * @param String
	 * @return String
	*/
	public static String getRelativeUrl(String url){
		String relativeUrl=url;
		String homePath=PATH_PAGES.toString();
		// Removes every occurrence of the prefix, not just a leading one.
		relativeUrl=relativeUrl.replace(homePath,"");
		if(relativeUrl.contains("?"))
		{
			// Cuts at the last '?', so "a.htm?x=1" becomes "a.htm".
			relativeUrl=relativeUrl.substring(0,relativeUrl.lastIndexOf("?"));
		}
		return relativeUrl;
	}	
	
	/*
	 * Obtem a url completa
	 * @param String
	 * @return String
	*/	
	public static String getCompleteUrl(String url){
		// Prepends the prefix without checking whether the URL is already absolute.
		String completeUrl=PATH_PAGES+url;
		return completeUrl;
	}	
	
	public static boolean isInternetEnabled() {
		// Reads the system service through App.Instance, so that instance must already be set.
		ConnectivityManager conMgr = (ConnectivityManager) App.Instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		if ( conMgr != null )
		{
			NetworkInfo i = conMgr.getActiveNetworkInfo();
			if( i != null )
		    {
				// Returns true only when an active network exists and is both connected and
				// available.
				if ( !i.isConnected()) return false;
				if ( !i.isAvailable()) return false;
				else return true;
			}
		}
		return false;
	}
	

}
