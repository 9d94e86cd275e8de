/*
 * Robolectric tests of App's start-up, page-finished handling and Webtrends lifecycle events. Each
 * test starts from Screen.launch, which resets the static tab, page and atlas state and then
 * builds App to the resumed state, so the shared lists hold only what this launch added.
 * Screen.finish reports a page as loaded by calling the WebView client directly. Webtrends events
 * are read back from ShadowLog under the tag Webtrends.
 */
package com.jaltetec.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	private ActivityController<App> controller;
	private App app;

	@Before
	public void start() throws Exception
	{
		// The log is cleared before launching so that entry 0 under Webtrends is this launch's
		// start event.
		ShadowLog.clear();
		controller = Screen.launch();
		app = controller.get();
	}

	@Test
	public void startShowsSplashLoadsHomeAndSelectsFirstTab()
	{
		assertEquals(R.drawable.splash, shadowOf(app.tableLayoutNavBar.getBackground()).getCreatedFromResId());
		// Both rows stay GONE until a finished page makes onPageFinished call setAllRowsVisible,
		// and no page has been reported finished yet.
		assertEquals(View.GONE, app.tableLayoutNavBar.getContentRow().getVisibility());
		assertEquals(View.GONE, app.tableLayoutNavBar.getNavBarRow().getVisibility());
		assertEquals(Util.getCompleteUrl("index.html"), app.appView.getUrl());
		assertEquals(2, NavBarButtonList.size());
		assertEquals("Universo Médico", NavBarButtonList.get(0).getTitle());
		assertEquals("Conteúdo", NavBarButtonList.get(1).getTitle());
		assertEquals("redirecionador_conteudo.html", NavBarButtonList.get(1).getUrl());
		NavBarButton first = NavBarButtonList.get(0);
		// The static selectedButton and the button's own selected state must agree.
		assertTrue(first == NavBarButtonList.selectedButton && first.isSelected());
		assertEquals("menu_home_sel", Screen.name(app, first.getDrawable()));
		assertEquals("menu_bg_over", Screen.name(app, first.getBackground()));
		assertEquals(3, PageList.size());
		assertTrue(ShadowLog.getLogsForTag("Webtrends").get(0).msg.startsWith("Activity Start"));

		// recreate destroys App and builds a new one. The static tab list must still hold two
		// buttons, not four, and they must point at the new activity's WebView rather than the
		// destroyed one.
		controller.recreate();
		assertEquals(2, NavBarButtonList.size());
		assertTrue(NavBarButtonList.get(0).getWebView() == controller.get().appView);
	}

	@Test
	public void finishedPageShowsRowsAndFollowsPagesXml()
	{
		// Finishing index.html makes both rows visible and fills the title and sub-header from
		// that page's entry.
		Screen.finish(app, "index.html");
		assertEquals(View.VISIBLE, app.tableLayoutNavBar.getContentRow().getVisibility());
		assertEquals(View.VISIBLE, app.tableLayoutNavBar.getNavBarRow().getVisibility());
		assertEquals("Universo Médico", Screen.title(app));
		assertEquals("topo_home", Screen.subHeader(app));

		app.appView.loadUrl(Util.getCompleteUrl("redirecionador_conteudo.html"));
		Screen.finish(app, "redirecionador_conteudo.html");
		assertEquals("Conteúdo", Screen.title(app));
		assertEquals("topo", Screen.subHeader(app));
		assertTrue(NavBarButtonList.get(1) == NavBarButtonList.selectedButton);
		assertEquals("redirecionador_conteudo.html", PageList.getCurrentPage().Attributes.get("url"));

		// For this page, Screen reports null for the title and sub-header because their rows are
		// no longer VISIBLE.
		Screen.finish(app, "erro_internet.html");
		assertNull(Screen.title(app));
		assertNull(Screen.subHeader(app));
	}

	@Test
	public void pauseAndStopReachTheCollector()
	{
		// The log is cleared again so that only the pause and stop events are counted.
		ShadowLog.clear();
		controller.pause().stop();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Webtrends");
		assertEquals(2, logs.size());
		assertTrue(logs.get(0).msg.startsWith("Activity Pause"));
		assertTrue(logs.get(1).msg.startsWith("Activity End"));
	}
}
