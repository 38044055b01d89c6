/*
 * Starts ADVERT and SPLASH and checks what each puts on screen. For ADVERT, it also checks that
 * the dashboard follows after a delay, by polling the started-intent queue for up to ten seconds
 * of real time. The SPLASH test renders its view into a bitmap in native graphics mode and samples
 * three pixels against the app's colour resources.
 */
package com.jalmefen.tonyfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: the splash, then the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void advertShowsTheSplashThenStartsTheDashboard() throws Exception {
		ADVERT advert = Robolectric.buildActivity(ADVERT.class).setup().get();
		View shown = ((ViewGroup) advert.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shown instanceof SPLASH.SPLASHView);
		// Nothing starts at once; the hand-off to the dashboard comes later.
		assertNull(Screens.nextStarted());

		Intent started = null;
		// Polls every 100 ms until an intent appears or ten seconds pass.
		for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; ) {
			Thread.sleep(100);
			started = Screens.nextStarted();
		}
		assertNotNull("the dashboard never started", started);
		assertEquals(AndroidDashboardDesignActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(advert.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void splashDrawsItsViewAndBackLeavesItOpen() {
		SPLASH splash = Robolectric.buildActivity(SPLASH.class).setup().get();
		View view = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof SPLASH.SPLASHView);

		// Measuring and laying out at 480 by 800 gives the view a size; an unmeasured view would
		// draw into a zero-sized area.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		int green = splash.getResources().getColor(R.color.SplashGreen);
		int black = splash.getResources().getColor(R.color.maBlack);
		// The top-left pixel should be green and the bottom-left black. The centre, where the logo
		// sits, should be neither.
		assertEquals(green, bitmap.getPixel(10, 10));
		assertEquals(black, bitmap.getPixel(10, 790));
		int logo = bitmap.getPixel(240, 400);
		assertTrue(logo != green && logo != black);

		// Back is swallowed, and the activity does not finish.
		splash.onBackPressed();
		assertFalse(splash.isFinishing());
	}
}
