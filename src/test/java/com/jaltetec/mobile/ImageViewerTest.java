/*
 * Follows an atlas link from the home page into ImageViewer and steps through its images. The
 * ScaledWebView shadow keeps the scale ImageViewer sets, so assertImage can compare it with the
 * screen width. The link is taken from the packaged www/index.html asset and passed to the app's
 * WebView client. ImageViewer is then built from the Intent the client started.
 */
package com.jaltetec.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImageViewerTest.ScaledWebView.class)
public class ImageViewerTest
{
	/** Records the initial scale, which Robolectric's WebView drops. */
	@Implements(WebView.class)
	public static class ScaledWebView extends ShadowWebView
	{
		/**
		 * Holds the last value passed to setInitialScale, read back through Shadow.extract.
		 */
		int initialScale;

		@Implementation
		protected void setInitialScale(int scale)
		{
			initialScale = scale;
		}
	}

	private ImageViewer viewer;

	private void assertImage(String image, int width)
	{
		assertEquals(Util.getCompleteUrl("imgatlas/" + image), viewer._appView.getUrl());
		int screen = viewer.getResources().getDisplayMetrics().widthPixels;
		// Expected scale is screen width times 100 over image width, in integer division; for
		// example, a 480-pixel-wide screen and a 160-pixel image give 300.
		assertEquals(screen * 100 / width, ((ScaledWebView) Shadow.extract(viewer._appView)).initialScale);
	}

	@Test
	public void atlasLinkOpensTheEntryAndArrowsWrapAround() throws Exception
	{
		App app = Screen.start();
		String page = new Scanner(app.getAssets().open("www/index.html"), "UTF-8").useDelimiter("\\A").next();
		// The link is the first intent: href in the page that ends with S.name=coracao;end.
		Matcher link = Pattern.compile("href=\"(intent:[^\"]*S\\.name=coracao;end)\"").matcher(page);
		link.find();
		// The intent: URL does not start with Util.PATH_PAGES, so the client parses it and calls
		// startActivity, which the shadow records.
		Screen.client(app).shouldOverrideUrlLoading(app.appView, link.group(1));
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(ImageViewer.class.getName(), intent.getComponent().getClassName());

		viewer = Robolectric.buildActivity(ImageViewer.class, intent).setup().get();
		assertEquals("Coração", viewer.getTitle().toString());
		assertImage("coracao_1.png", 160);
		ViewGroup layout = (ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup titleRow = (ViewGroup) layout.getChildAt(0);
		// Next and previous are found by position in the title row: child 1 and child 2.
		View next = titleRow.getChildAt(1);
		View previous = titleRow.getChildAt(2);
		next.performClick();
		assertImage("coracao_2.png", 320);
		next.performClick();
		// Three clicks from image 1 pass through images 2 and 3 and wrap back to image 1; the
		// previous click then wraps from image 1 to image 3.
		next.performClick();
		assertImage("coracao_1.png", 160);
		previous.performClick();
		assertImage("coracao_3.png", 640);

		// A second ImageViewer launch must not append the same three images to the static atlas
		// again.
		Robolectric.buildActivity(ImageViewer.class, intent).setup();
		assertEquals(3, Atlas.getImages("coracao").size());
	}
}
