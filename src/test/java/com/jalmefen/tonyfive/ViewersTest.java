/*
 * Starts ALERTME with a long webalert text and VIEWIMAGE with an image resource id, then checks
 * what each shows. For ALERTME it lays out the content at 480 by 800 to show that Close stays on
 * screen under 201 lines of text, then closes the screen.
 */
package com.jalmefen.tonyfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ALERTME, the text alert with its Close button, and VIEWIMAGE, the image screen. */
@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

	@Test
	public void alertShowsItsTextAndCloseClosesIt() {
		StringBuilder longText = new StringBuilder("Chapter notes");
		for (int i = 0; i < 200; i++) {
			longText.append("\nline ").append(i);
		}
		ALERTME alert = Screens.start(ALERTME.class, new Intent().putExtra("webalert", longText.toString()));
		View root = alert.getWindow().getDecorView();
		// The alert shows the text with one newline added, so the search uses that full string.
		assertNotNull(Screens.withText(root, longText + "\n"));

		View content = alert.findViewById(android.R.id.content);
		content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		content.layout(0, 0, 480, 800);
		View close = Screens.withText(root, "Close");
		// Close must have height and end within the 800 px bottom edge, so the long text cannot
		// push it off screen.
		assertTrue(close.getHeight() > 0 && close.getBottom() <= 800);

		close.performClick();
		assertTrue(alert.isFinishing());
	}

	@Test
	public void viewImageShowsTheImageAskedFor() {
		VIEWIMAGE viewer = Screens.start(VIEWIMAGE.class, new Intent().putExtra("myImage", R.drawable.teni));
		ImageView image = (ImageView) viewer.findViewById(R.id.da_images);
		// The shadow records the resource id the drawable came from, which ties it back to the
		// myImage extra.
		assertEquals(R.drawable.teni, shadowOf(image.getDrawable()).getCreatedFromResId());
	}
}
