/*
 * Robolectric tests of tab taps, link routing, the back key and warning dialogs in App. Each test
 * starts App through Screen.start and reports index.html as finished, so both rows are visible and
 * the home tab is selected. Links go straight to the WebView client, and the back key is sent as a
 * KEYCODE_BACK down event. Going offline clears the shadow ConnectivityManager's active network.
 * Dialogs are driven by clicking a button of the latest AlertDialog and then idling the main
 * looper.
 */
package com.jaltetec.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest
{
	private App app;

	@Before
	public void start() throws Exception
	{
		app = Screen.start();
		Screen.finish(app, "index.html");
	}

	private void goOffline()
	{
		// With no active network, the app's offline checks take effect: tab taps stop loading, and
		// internal links go to erro_internet.html.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private void link(String url)
	{
		// Every link must be consumed by the client, which returns true.
		assertTrue(Screen.client(app).shouldOverrideUrlLoading(app.appView, url));
	}

	private void pressBack()
	{
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private AlertDialog click(int button)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Idling the main looper runs any work the button click posted, before the test checks the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void tappingATabSelectsItAndLoadsItsPage()
	{
		NavBarButton home = NavBarButtonList.get(0);
		NavBarButton content = NavBarButtonList.get(1);
		content.performClick();
		assertTrue(content == NavBarButtonList.selectedButton);
		assertEquals("menu_conteudo_sel", Screen.name(app, content.getDrawable()));
		assertEquals("menu_bg_over", Screen.name(app, content.getBackground()));
		assertFalse(home.isSelected());
		assertEquals("menu_home", Screen.name(app, home.getDrawable()));
		assertEquals("menu_bg", Screen.name(app, home.getBackground()));
		assertEquals(Util.getCompleteUrl("redirecionador_conteudo.html"), app.appView.getUrl());

		// Offline, tapping the content tab again leaves the WebView on its current URL.
		goOffline();
		content.performClick();
		assertEquals(Util.getCompleteUrl("redirecionador_conteudo.html"), app.appView.getUrl());
	}

	@Test
	public void linksLoadPagesOrStartIntents()
	{
		link(Util.getCompleteUrl("redirecionador_conteudo.html"));
		assertEquals(Util.getCompleteUrl("redirecionador_conteudo.html"), app.appView.getUrl());
		assertEquals("Conteúdo", Screen.title(app));

		goOffline();
		link(Util.getCompleteUrl("redirecionador_conteudo.html"));
		assertEquals(Util.getCompleteUrl("erro_internet.html"), app.appView.getUrl());

		// An external https link starts an ACTION_VIEW Intent for that URI and leaves the WebView
		// where it was.
		link("https://example.org/artigo");
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.org/artigo"), intent.getData());
		assertEquals(Util.getCompleteUrl("erro_internet.html"), app.appView.getUrl());
	}

	@Test
	public void backOnHomeAsksBeforeLeaving()
	{
		// On the home page the back key asks before leaving. Choosing the negative button keeps
		// the task in front.
		pressBack();
		AlertDialog dialog = click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Você tem certeza que deseja sair da aplicação?", shadowOf(dialog).getMessage());
		assertFalse(shadowOf(app).isTaskMovedToBack());

		pressBack();
		// The positive button moves the task to the back without finishing the activity.
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(shadowOf(app).isTaskMovedToBack());
		assertFalse(app.isFinishing());
	}

	@Test
	public void backOnAnotherPageLoadsItsBackUrl()
	{
		// From the content tab, back loads index.html and selects the home tab without showing any
		// dialog.
		NavBarButtonList.get(1).performClick();
		pressBack();
		assertEquals(Util.getCompleteUrl("index.html"), app.appView.getUrl());
		assertTrue(NavBarButtonList.get(0) == NavBarButtonList.selectedButton);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
	}

	@Test
	public void warningClosesTheActivity()
	{
		// A warning uses the title "Aviso" and finishes the activity when confirmed.
		app.showMessage("Conteúdo indisponível");
		AlertDialog dialog = click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Aviso", shadowOf(dialog).getTitle());
		assertEquals("Conteúdo indisponível", shadowOf(dialog).getMessage());
		assertTrue(app.isFinishing());
	}
}
