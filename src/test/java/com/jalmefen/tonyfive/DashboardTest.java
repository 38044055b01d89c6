/*
 * Drives the dashboard, the chapter list, the bookmark and the developer screen under Robolectric,
 * and checks each one by the intent it starts, popped from the application's started-activity
 * queue through Screens. The tests write userPin and bookMark into the app's MyAppPrefX
 * preferences. Those values decide where the next click in the same test goes.
 */
package com.jalmefen.tonyfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dashboard, the chapter list and its lock, the bookmark and the developer's page. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	/**
	 * Compares only the target class name, so any extras on the intent are left for the caller to
	 * check.
	 */
	private static void assertStarts(Class<?> screen, Intent started) {
		assertEquals(screen.getName(), started.getComponent().getClassName());
	}

	@Test
	public void eachDashboardButtonStartsItsScreen() {
		AndroidDashboardDesignActivity dashboard = Robolectric.setupActivity(AndroidDashboardDesignActivity.class);
		int[] buttons = { R.id.btn_bookchapters, R.id.btn_bookmark, R.id.btn_aboutus, R.id.btn_advertising,
				R.id.btn_developer, R.id.btn_airtime };
		Class<?>[] screens = { BOOKCHAPTERS.class, BOOKCHAPTERS.class, ABOUT.class, ADVERTISING.class,
				DEVELOPER.class, BACKUP.class };
		// Buttons and screens pair up by index. Each click is drained with nextStarted before the
		// next click, otherwise the queue would hand back an earlier intent.
		for (int i = 0; i < buttons.length; i++) {
			dashboard.findViewById(buttons[i]).performClick();
			assertStarts(screens[i], Screens.nextStarted());
		}

		// A pin of the generated shape (starting with 61) still sends the bookmark button to the
		// chapter list. The BRIGHTLEAF value, which BACKUP stores on recovery, routes it to
		// CHECK_B instead.
		Screens.prefs().edit().putString("userPin", "61700000000000").commit();
		dashboard.findViewById(R.id.btn_bookmark).performClick();
		assertStarts(BOOKCHAPTERS.class, Screens.nextStarted());
		Screens.prefs().edit().putString("userPin", "BRIGHTLEAF").commit();
		dashboard.findViewById(R.id.btn_bookmark).performClick();
		assertStarts(CHECK_B.class, Screens.nextStarted());
		// The chapters button goes to the list with either pin stored.
		dashboard.findViewById(R.id.btn_bookchapters).performClick();
		assertStarts(BOOKCHAPTERS.class, Screens.nextStarted());
	}

	@Test
	public void chapterListOpensAFreeChapter() {
		BOOKCHAPTERS list = Robolectric.setupActivity(BOOKCHAPTERS.class);
		// Ten rows. Rows 1 and 5 carry the bracketed numbers [1] and [5] in their datitle, so the
		// row index matches the chapter number.
		assertEquals(10, list.getListAdapter().getCount());
		assertEquals(" - Book Chapters -", Screens.text(list, R.id.activity_txtv_btn));

		Intent started = Screens.clickRow(list, 1);
		assertStarts(READMESSAGE.class, started);
		assertEquals("[1] - A New Beginning", started.getStringExtra("datitle"));
	}

	@Test
	public void lockedChapterOpensOnlyForThePaidPin() {
		BOOKCHAPTERS list = Robolectric.setupActivity(BOOKCHAPTERS.class);

		// With no pin stored, a locked row makes a pin, starting with 61 and at least 12
		// characters long, copies it to SECCODE, and opens BACKUP instead of the reader.
		assertStarts(BACKUP.class, Screens.clickRow(list, 5));
		String pin = Screens.prefs().getString("userPin", "");
		assertTrue(pin, pin.startsWith("61") && pin.length() >= 12);
		assertEquals(pin, Screens.prefs().getString("SECCODE", ""));

		// A second click keeps the pin already stored rather than making a new one.
		assertStarts(BACKUP.class, Screens.clickRow(list, 5));
		assertEquals(pin, Screens.prefs().getString("userPin", ""));

		Screens.prefs().edit().putString("userPin", "BRIGHTLEAF").commit();
		Intent started = Screens.clickRow(list, 5);
		assertStarts(READMESSAGE.class, started);
		assertEquals("[5] - State Government Elections", started.getStringExtra("datitle"));
	}

	@Test
	public void bookmarkReopensTheStoredPage() {
		// Worked case: CHECK_B sends datitle [101] with daPage 25, and the reader labels that page
		// Chapter 2, Page 25.
		Screens.prefs().edit().putInt("bookMark", 25).commit();
		CHECK_B bookmark = Robolectric.setupActivity(CHECK_B.class);
		Intent started = Screens.nextStarted();
		assertStarts(READMESSAGE.class, started);
		assertEquals("[101]", started.getStringExtra("datitle"));
		assertEquals(25, started.getIntExtra("daPage", 0));
		// CHECK_B finishes itself right after starting the reader.
		assertTrue(bookmark.isFinishing());

		READMESSAGE reader = Screens.start(READMESSAGE.class, started);
		assertEquals(" Chapter 2, Page 25", Screens.text(reader, R.id.da_title_of));
	}

	@Test
	public void developerSendsItsPageToTheBrowser() {
		DEVELOPER developer = Robolectric.setupActivity(DEVELOPER.class);
		Intent started = Screens.nextStarted();
		// The page goes out as an ACTION_VIEW intent with the address as its data, and the screen
		// finishes itself.
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("https://facebook.com/exampleapps"), started.getData());
		assertTrue(developer.isFinishing());
	}
}
