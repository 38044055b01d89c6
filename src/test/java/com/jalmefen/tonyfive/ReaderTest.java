/*
 * Opens READMESSAGE and READMESSAGE_D with a datitle and daPage intent, then reads back the title
 * bar and the page text. This checks paging, the bounds at pages 1 and 118, the bookMark that each
 * turn writes, the page-18 lock and the mode button. The readers share MyAppPrefX with BACKUP and
 * BOOKCHAPTERS, so the recovery done in BACKUP partway through one test changes what the readers
 * and the chapter list do after it.
 */
package com.jalmefen.tonyfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The light and dark readers: pages, bounds, bookmark, the page-18 lock and its unlock, and the mode switch. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	/**
	 * Builds a bare intent of the two extras; Screens.start sets its component.
	 */
	private static <T extends Activity> T open(Class<T> reader, String title, int page) {
		return Screens.start(reader, new Intent().putExtra("datitle", title).putExtra("daPage", page));
	}

	private static String title(Activity reader) {
		return Screens.text(reader, R.id.da_title_of);
	}

	private static String page(Activity reader) {
		// Trimmed so the check ignores whitespace around the page text.
		return Screens.text(reader, R.id.readmessage_webkit).trim();
	}

	@Test
	public void lightReaderTurnsPagesAndKeepsTheBookmark() {
		// Worked case: [1] with daPage 0 lands on page 2, while [0] below lands on page 1, so the
		// bracketed number picks the start page. A dialog titled with the chapter also opens.
		READMESSAGE reader = open(READMESSAGE.class, "[1] - A New Beginning", 0);
		assertEquals(" Chapter 1, Page 2", title(reader));
		assertEquals("Page 2", page(reader));
		assertEquals("Chapter 1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		reader.findViewById(R.id.daright).performClick();
		assertEquals(" Chapter 1, Page 3", title(reader));
		assertEquals("Page 3", page(reader));
		// Each turn stores the new page as bookMark, the value that CHECK_B reopens.
		assertEquals(3, Screens.prefs().getInt("bookMark", 0));
	}

	@Test
	public void lightReaderStopsAtBothEndsAndOpensPageOneOnABadTitle() {
		READMESSAGE first = open(READMESSAGE.class, "[0] - Introduction", 0);
		first.findViewById(R.id.daleft).performClick();
		// Turning left on page 1 toasts and stays on page 1.
		assertEquals("Oops! Cannot go beyond the FIRST Page.", ShadowToast.getTextOfLatestToast());
		assertEquals(" Chapter 1, Page 1", title(first));
		assertEquals("Page 1", page(first));

		// [101] with 118 resumes at the last page. Turning right there toasts and stays put, and
		// bookMark still reads 118.
		READMESSAGE last = open(READMESSAGE.class, "[101]", 118);
		last.findViewById(R.id.daright).performClick();
		assertEquals("Last Page! End of the Book.", ShadowToast.getTextOfLatestToast());
		assertEquals(" Chapter 9, Page 118", title(last));
		assertEquals(118, Screens.prefs().getInt("bookMark", 0));

		// A title with no bracketed number toasts a format error, yet still opens at page 1 with
		// the whole title as the chapter label.
		READMESSAGE bad = open(READMESSAGE.class, "Introduction", 0);
		assertEquals("Message format error. Please contact system Administrator.", ShadowToast.getTextOfLatestToast());
		assertEquals(" Introduction, Page 1", title(bad));
	}

	@Test
	public void pageEighteenOpensEverywhereOnlyAfterRecoveryInBackup() {
		// Turning right from page 17 without the recovered pin makes and stores a pin, as the
		// chapter list does. It also toasts, stays on 17 with bookMark 17, and starts BACKUP.
		READMESSAGE reader = open(READMESSAGE.class, "[101]", 17);
		reader.findViewById(R.id.daright).performClick();
		String pin = Screens.prefs().getString("userPin", "");
		assertTrue(pin, pin.startsWith("61"));
		assertEquals(pin, Screens.prefs().getString("SECCODE", ""));
		assertEquals("Unlock this App to continue.", ShadowToast.getTextOfLatestToast());
		assertEquals(" Chapter 1, Page 17", title(reader));
		assertEquals(17, Screens.prefs().getInt("bookMark", 0));
		Intent unlock = Screens.nextStarted();
		assertEquals(BACKUP.class.getName(), unlock.getComponent().getClassName());

		BACKUP backup = Screens.start(BACKUP.class, unlock);
		// Here one visit to the MY_PAID page plus a RECOVER click is enough, because the reader
		// already stored a pin. In WebScreensTest, with no userPin stored beforehand, the first
		// visit does not recover.
		Screens.follow(backup, "https://store-host.example/store/ACCOUNTS/MY_PAID.php");
		Screens.click(backup, "RECOVER");
		assertEquals("App Recovered!", ShadowToast.getTextOfLatestToast());
		assertTrue(backup.isFinishing());

		// The same reader instance now passes page 18, so the pin is read at each turn, not once
		// at start.
		reader.findViewById(R.id.daright).performClick();
		assertEquals(" Chapter 2, Page 18", title(reader));
		READMESSAGE_D dark = open(READMESSAGE_D.class, "[101]", 17);
		assertEquals(" Chapter 1, Page 17", title(dark));
		assertEquals("Page 17", page(dark));
		dark.findViewById(R.id.daright).performClick();
		assertEquals(" Chapter 2, Page 18", title(dark));
		assertEquals(18, Screens.prefs().getInt("bookMark", 0));

		// Row 2 opens at page 18, the first page of chapter 2, and nothing else is started, so the
		// list no longer diverts to BACKUP.
		Intent chapter = Screens.clickRow(Robolectric.setupActivity(BOOKCHAPTERS.class), 2);
		assertEquals(" Chapter 2, Page 18", title(Screens.start(READMESSAGE.class, chapter)));
		assertNull(Screens.nextStarted());
	}

	@Test
	public void modeButtonOpensTheOtherReaderAtTheSamePage() {
		READMESSAGE light = open(READMESSAGE.class, "[101]", 40);
		// The mode button carries the current page to the other reader and finishes the one it
		// leaves.
		light.findViewById(R.id.daimage).performClick();
		Intent dark = Screens.nextStarted();
		assertEquals(READMESSAGE_D.class.getName(), dark.getComponent().getClassName());
		assertEquals(40, dark.getIntExtra("daPage", 0));
		assertTrue(light.isFinishing());

		READMESSAGE_D darkReader = Screens.start(READMESSAGE_D.class, dark);
		assertEquals(" Chapter 3, Page 40", title(darkReader));
		darkReader.findViewById(R.id.daimage).performClick();
		Intent back = Screens.nextStarted();
		// Going back from dark to light, the page travels as daPage under the [101] resume code.
		assertEquals(READMESSAGE.class.getName(), back.getComponent().getClassName());
		assertEquals("[101]", back.getStringExtra("datitle"));
		assertEquals(40, back.getIntExtra("daPage", 0));
		assertTrue(darkReader.isFinishing());
	}
}
