/*
 * Helpers that launch App under Robolectric with the static state reset, and read the screen back
 * as resource names and text. launch clears the static tab list, selected tab, App instance, page
 * list and atlas through reflection before building the activity. The WebView client is fetched
 * from the shadow WebView, so tests can call onPageFinished and shouldOverrideUrlLoading directly.
 * title and subHeader return null when their row is not VISIBLE, which lets tests assert a hidden
 * row as null.
 */
package com.jaltetec.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebViewClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

/** Starts App under Robolectric as Android starts the launcher, and reads what its screen shows. */
class Screen
{
	/** Robolectric keeps static state for the whole run: each start clears the tabs, pages and atlas first. */
	static App start() throws Exception
	{
		return launch().get();
	}

	static ActivityController<App> launch() throws Exception
	{
		// The selection and App.Instance are reset along with the lists so a later launch never
		// refers to a button or activity from an earlier test.
		NavBarButtonList.selectedButton = null;
		App.Instance = null;
		NavBarButtonList.clear();
		clear(PageList.class, "pages");
		clear(Atlas.class, "images");
		clear(Atlas.class, "descriptions");
		return Robolectric.buildActivity(App.class).setup();
	}

	/**
	 * The fields are private static, so reflection reads them with a null target. A value that is
	 * neither a Map nor a Collection fails with ClassCastException.
	 */
	private static void clear(Class<?> type, String name) throws Exception
	{
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		Object value = field.get(null);
		if(value instanceof Map)
			((Map<?, ?>) value).clear();
		else
			((Collection<?>) value).clear();
	}

	static WebViewClient client(App app)
	{
		return shadowOf(app.appView).getWebViewClient();
	}

	/** Reports a page of www/ as finished loading, as the WebView does. */
	static void finish(App app, String page)
	{
		client(app).onPageFinished(app.appView, Util.getCompleteUrl(page));
	}

	static String title(App app)
	{
		View row = (View) app.tableLayoutNavBar.txtTitle.getParent();
		return row.getVisibility() == View.VISIBLE ? app.tableLayoutNavBar.txtTitle.getText().toString() : null;
	}

	static String subHeader(App app)
	{
		View row = (View) app.tableLayoutNavBar.imgSubHeader.getParent();
		return row.getVisibility() == View.VISIBLE ? name(app, app.tableLayoutNavBar.imgSubHeader.getDrawable()) : null;
	}

	static String name(App app, Drawable drawable)
	{
		// The name comes from the resource id Robolectric records for the drawable, for example
		// "menu_home_sel" for the selected home icon.
		return app.getResources().getResourceEntryName(shadowOf(drawable).getCreatedFromResId());
	}

	/**
	 * Writes the URL, the title row, the sub-header and one line per tab, marking the selected
	 * tab. Hidden rows print as "(hidden)".
	 */
	static String describe(App app)
	{
		StringBuilder text = new StringBuilder();
		text.append("URL: ").append(app.appView.getUrl()).append('\n');
		text.append("Title row: ").append(title(app) == null ? "(hidden)" : title(app)).append('\n');
		text.append("Sub-header: ").append(subHeader(app) == null ? "(hidden)" : subHeader(app)).append('\n');
		for(int i = 0; i < NavBarButtonList.size(); i++)
		{
			NavBarButton nav = NavBarButtonList.get(i);
			text.append("Tab: ").append(nav.getTitle()).append(" -> ").append(nav.getUrl())
				.append(nav == NavBarButtonList.selectedButton ? " (selected)" : "").append('\n');
		}
		return text.toString();
	}
}
