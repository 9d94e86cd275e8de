package com.jaltetec.mobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric: launches App, reports index.html as finished loading, as the
 * WebView would, and prints what the screen then shows. Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start() throws Exception
	{
		App app = Screen.start();
		// Without this call the rows stay hidden and the printout shows the splash state only.
		Screen.finish(app, "index.html");
		System.out.print(Screen.describe(app));
	}
}
