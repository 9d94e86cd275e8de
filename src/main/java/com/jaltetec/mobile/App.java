/*
 * Runs the app's main screen, a web-page shell that other classes reach through the static
 * Instance. onCreate sets the splash image, starts analytics, loads index.html, selects the first
 * navigation button and then reads the page attribute table. The Back key uses that table's
 * "backUrl" entries to step back through pages, and on the index page it offers to leave instead.
 * Pause and stop are reported to the analytics collector before the base handlers run.
 */
package com.jaltetec.mobile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.webtrends.mobile.analytics.IllegalWebtrendsParameterValueException;
import com.webtrends.mobile.analytics.WebtrendsConfigurator;
import com.webtrends.mobile.analytics.WebtrendsDataCollector;

import java.util.HashMap;
import java.util.Map;

public class App extends DroidGap
{
	/**
	 * Set at the start of onCreate; refresh and NavBarButtonList dereference it, so they need
	 * onCreate to have run first.
	 */
	public static App Instance;
	/**
	 * Makes addButtons build the bar once per App object, so later calls do not clear and recreate
	 * the buttons.
	 */
	boolean addButtonsAlready = false;

	/**
	 * On OK the task is moved to the back, not finished, so the activity stays alive; Cancel only
	 * closes the dialog.
	 */
	public void exit() 
	{
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle("Exit").setMessage("Você tem certeza que deseja sair da aplicação?")
		.setNegativeButton(android.R.string.cancel, null)
		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				moveTaskToBack(true);
			}
		}).show();
	}

	/**
	 * Unlike exit, OK here finishes the activity; Cancel only closes the dialog.
	 */
	public void showMessage(String message)
	{
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle("Aviso").setMessage(message)
		.setNegativeButton(android.R.string.cancel, null)
		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				finish();
			}
		}).show();	
	}

	public boolean back()
	{
		// Returns true in every case, so the key press is consumed. If the page has no PageList
		// entry, no "backUrl" attribute or no URL, the NullPointerException is caught and nothing
		// happens.
		try
		{
			if(NavBarButtonList.selectedButton == null)
				exit();
			else
			{
				WebView appView = NavBarButtonList.selectedButton.getWebView();
				String urlAppView = appView.getUrl();
				// Compares against the full form of index.html, because WebView.getUrl returns
				// complete URLs.
				if(urlAppView.equalsIgnoreCase(Util.getCompleteUrl("index.html")))
					exit();
				else
				{
					Page page = PageList.get(appView);
					String backUrl = page.Attributes.get("backUrl");
					// Going back to index.html also reselects the first button. That call may
					// itself load the button's page before backUrl is loaded on the next line.
					if(backUrl.equalsIgnoreCase("index.html"))
						NavBarButtonList.selectNavBarButton(NavBarButtonList.get(0));
					
					appView.loadUrl(Util.getCompleteUrl(backUrl));	

				}
			}
		}
		catch(NullPointerException ex) { }
		
		return true;
	}
	
	public static void refresh(String url)
	{
		// tableLayoutNavBar is inherited; this only forwards the URL to it.
		Instance.tableLayoutNavBar.refresh(url);		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 	
			return back();
		else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		Instance = this;
		// The splash property is set before the base onCreate runs.
		super.setIntegerProperty("splashscreen", R.drawable.splash);
		super.onCreate(savedInstanceState);
		WebtrendsConfigurator.ConfigureDC(this);
		WebTrendsOnStart();
		loadUrl("index.html");
		// The list is empty unless addButtons has already run. With no buttons, no selection is
		// made.
		if (NavBarButtonList.size() > 0)
		{
			NavBarButton nav = NavBarButtonList.get (0);
			if (nav != null)
	        	NavBarButtonList.selectNavBarButton (nav);
		}
		// The page table is filled only here, after the first selection; loadInternalPage and back
		// look pages up in it.
		PageList.loadXml (this);
    }

    @Override
	public void loadInternalPage(WebView appView, String url)
	{
    	// The page must be in PageList, or p is null. An "Internet" attribute with any value sends
    	// the user to erro_internet.html when there is no connection.
    	Page p = PageList.get(Util.getRelativeUrl(url));
    	if(p.Attributes.get("Internet") != null && !Util.isInternetEnabled())
        	url = Util.getCompleteUrl("erro_internet.html");
        
		App.refresh(url);
    	appView.loadUrl(url);	
	}
    
    @Override
    public void loadUrl(String url)
    {
    	// Callers pass relative names such as "index.html", which are made complete before
    	// loading.
    	super.loadUrl(Util.getCompleteUrl(url));
    }
    
    @Override
    public void WebTrendsOnStart()
    {
    	// Sets the collector's "wt_dc_enabled" setting to "false" before the start event is sent.
    	WebtrendsDataCollector.setConfigSetting("wt_dc_enabled", "false", false);
    	WebtrendsDataCollector wtEvent = WebtrendsDataCollector.getInstance();
    	Map<String, String> customData = new HashMap<String, String>();
    	customData.put("custom_key", "custom_value");
    	try 
    	{
			// A rejected parameter is logged and not rethrown, so start-up continues.
			wtEvent.onActivityStart("Activity Start", customData);
		} 
    	catch (IllegalWebtrendsParameterValueException e) 
    	{
    		String eMsg = e.getMessage();
    		WebtrendsDataCollector.getLog().e(eMsg);
    	}
    }
    
    @Override
    public void WebTrendsOnEnd()
    {
    	WebtrendsDataCollector wtEvent = WebtrendsDataCollector.getInstance();
    	Map<String, String> customData = new HashMap<String, String>();
    	customData.put("custom_key", "custom_value");
    	try 
    	{
			wtEvent.onActivityEnd("Activity End", customData);

		}
    	catch (IllegalWebtrendsParameterValueException e) 
    	{
    		String eMsg = e.getMessage();
    		WebtrendsDataCollector.getLog().e(eMsg);
    	}
    }
    
    @Override
    public void WebTrendsOnPause()
    {
    	WebtrendsDataCollector wtEvent = WebtrendsDataCollector.getInstance();

    	Map<String, String> customData = new HashMap<String, String>();
    	customData.put("custom_key", "custom_value");
    	try
    	{
    		wtEvent.onActivityPause("Activity Pause", customData);
    	}
    	catch (IllegalWebtrendsParameterValueException e)
    	{
    		String eMsg = e.getMessage();
    		WebtrendsDataCollector.getLog().e(eMsg);
    	}
    }
    
    @Override
    protected void onPause()
    {
    	// The pause is reported before the base class handles onPause.
    	WebTrendsOnPause();
    	super.onPause();
    }

    @Override
    protected void onStop()
    {
    	WebTrendsOnEnd();
    	super.onStop();
    }
    
    @Override
    protected void addButtons()
    {
    	if (!addButtonsAlready)
    	{
    		// Each NavBarButton adds itself to the list when built, so the list is cleared first.
    		// The home button is created selected; both buttons drive appView.
    		NavBarButtonList.clear();
    		NavBarButtonList.create ("Universo Médico", this, "index.html", R.drawable.menu_home, R.drawable.menu_home_sel, appView, true);
    		NavBarButtonList.create ("Conteúdo", this, "redirecionador_conteudo.html", R.drawable.menu_conteudo, R.drawable.menu_conteudo_sel, appView, false);
    		addButtonsAlready = true;
    	}
    }
}
