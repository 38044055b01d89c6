/*
 * Checks the WebView screens ABOUT, ADVERTISING and BACKUP: the page each loads first, and how its
 * WebViewClient sorts links. A link is either handed to another app through a started intent or
 * left for the WebView to load. checkActivities(true) is turned on late in a test, so a started
 * intent that no app resolves fails and the screen's fallback toast can be seen. BACKUP writes
 * SECCODE on start and userPin on recovery into the MyAppPrefX preferences that the readers read.
 */
package com.jalmefen.tonyfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The web screens: ABOUT, ADVERTISING and the account back-up, BACKUP. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

	private static String loaded(Activity screen) {
		// The last URL the shadow recorded, including the error page loaded after a failure.
		return shadowOf(Screens.browser(screen)).getLastLoadedUrl();
	}

	private static void assertViews(String url, Intent started) {
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(url, started.getDataString());
	}

	@Test
	public void aboutLoadsTheAuthorPageAndSendsLinksOut() {
		ABOUT about = Robolectric.setupActivity(ABOUT.class);
		assertEquals("The Author", Screens.text(about, R.id.da_title_of));
		// The URL carries the bookcode string and a fish parameter of varying digits, so only its
		// form is matched.
		assertTrue(loaded(about), loaded(about).matches(
				"https://bookstore\\.example/store/BOOKS/ABOUT_AUTHOR\\.php\\?B=" + about.getString(R.string.bookcode) + "&fish=\\d+"));

		// tel links are taken over (true) and start a dial intent.
		assertTrue(Screens.follow(about, "tel:08001234567"));
		Intent dial = Screens.nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:08001234567", dial.getDataString());

		// A link to another site opens in the browser, with a toast.
		assertTrue(Screens.follow(about, "https://www.facebook.com/exampleapps"));
		assertViews("https://www.facebook.com/exampleapps", Screens.nextStarted());
		assertEquals("Extenal site! Your browser is required to continue...", ShadowToast.getTextOfLatestToast());

		// A load error makes the screen load the bundled ERROR.html asset.
		shadowOf(Screens.browser(about)).getWebViewClient().onReceivedError(Screens.browser(about), -2, "offline", loaded(about));
		assertEquals("file:///android_asset/ERROR.html", loaded(about));

		// The rate button wraps a share of the shareit text in a chooser.
		about.findViewById(R.id.rate_button).performClick();
		Intent chooser = Screens.nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(about.getString(R.string.shareit), share.getStringExtra(Intent.EXTRA_TEXT));

		// From here on, Robolectric throws when no activity resolves a started intent. The screen
		// toasts instead and still reports the link as handled.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(Screens.follow(about, "tel:08001234567"));
		assertEquals("No app can open this link!", ShadowToast.getTextOfLatestToast());

		// The LOGOUT page is left to the WebView (false), while the screen toasts and finishes.
		assertFalse(Screens.follow(about, "https://bookstore.example/store/LOGOUT.php"));
		assertEquals("Logged Out!", ShadowToast.getTextOfLatestToast());
		assertTrue(about.isFinishing());
	}

	@Test
	public void advertisingLoadsTheBookPage() {
		ADVERTISING book = Robolectric.setupActivity(ADVERTISING.class);
		assertEquals("The Book", Screens.text(book, R.id.da_title_of));
		assertTrue(loaded(book), loaded(book).matches(
				"https://bookstore\\.example/store/BOOKS/ABOUT_BOOK\\.php\\?B=" + book.getString(R.string.bookcode) + "&fish=\\d+"));

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(Screens.follow(book, "tel:08001234567"));
		assertEquals("No app can open this link!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backupLogsInWithANewCodeAndSendsOtherLinksToTheBrowser() {
		BACKUP backup = Robolectric.setupActivity(BACKUP.class);
		String code = Screens.prefs().getString("SECCODE", "");
		// A fresh BACKUP makes a code starting with 61, stores it as SECCODE, and logs in with it
		// as A, then fish digits, then the bookcode as B.
		assertTrue(code, code.startsWith("61"));
		assertTrue(loaded(backup), loaded(backup).matches("https://store-host\\.example/store/ACCOUNTS/LOGIN\\.php\\?A="
				+ code + "&fish=\\d+&B=" + backup.getString(R.string.bookcode)));

		// mailto, sms, an apk on the store host and a foreign host all go out as ACTION_VIEW with
		// the link as data.
		for (String url : new String[] { "mailto:help@store-host.example", "sms:2348012345678",
				"https://store-host.example/files/reader.apk", "https://elsewhere.example/page" }) {
			assertTrue(url, Screens.follow(backup, url));
			assertViews(url, Screens.nextStarted());
		}
		assertEquals("Extenal site! Your browser is required to continue...", ShadowToast.getTextOfLatestToast());
		// An ordinary account page stays in the WebView.
		assertFalse(Screens.follow(backup, "https://store-host.example/store/ACCOUNTS/HOME.php"));

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// A scheme that no app takes gets the toast instead.
		assertTrue(Screens.follow(backup, "vnd:youtube:abc"));
		assertEquals("No app can open this link!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backupRecoversTheAppOnlyFromThePaidPage() {
		BACKUP backup = Robolectric.setupActivity(BACKUP.class);
		// RECOVER before visiting the paid page only toasts.
		Screens.click(backup, "RECOVER");
		assertEquals("The app has to be Recovered from your ACCOUNT First!", ShadowToast.getTextOfLatestToast());

		// After the first visit to MY_PAID, userPin is still unset and the screen stays open.
		Screens.follow(backup, "https://store-host.example/store/ACCOUNTS/MY_PAID.php");
		assertEquals("Not Available", Screens.prefs().getString("userPin", "Not Available"));
		assertFalse(backup.isFinishing());

		// After the second visit, userPin holds BRIGHTLEAF, recovery is toasted and the screen
		// finishes.
		Screens.follow(backup, "https://store-host.example/store/ACCOUNTS/MY_PAID.php");
		assertEquals("BRIGHTLEAF", Screens.prefs().getString("userPin", ""));
		assertEquals("App Recovered!", ShadowToast.getTextOfLatestToast());
		assertTrue(backup.isFinishing());
	}

	@Test
	public void backupLeavesOnTheSecondBack() {
		BACKUP backup = Robolectric.setupActivity(BACKUP.class);
		// The first back only warns, and the second one finishes the screen.
		backup.onBackPressed();
		assertEquals("Press BACK again to EXIT this BACK UP Section.", ShadowToast.getTextOfLatestToast());
		assertFalse(backup.isFinishing());
		backup.onBackPressed();
		assertTrue(backup.isFinishing());
	}
}
