package com.prilatix.mamatuan;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the app in its host, Robolectric, against the shop server
 * stand-in, from the launcher, and prints each screen it reaches. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		AppDriver app = new AppDriver();
		Activity screen = app.launch();
		while (screen != null) {
			System.out.println("SCREEN " + AppDriver.screen(screen));
			screen = app.waitForNext(10000);
		}
		app.server.stop();
	}
}
