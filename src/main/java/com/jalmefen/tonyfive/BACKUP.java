/*
 * Shows the store's account login page in a full-screen web view so a user can recover a book,
 * then unlocks it on the device. onCreate reads the book code, builds the query string in getPrefs
 * from a stored security code, and loads the page. The WebView client then sends phone, mail, SMS,
 * download and off-site links to other apps, and watches store URLs for logout, share and
 * paid-items pages. Visits to the paid-items page are counted in myopen. That count gates the
 * on-screen recover button, the back-button prompt and OPENIT, which saves the unlock value to
 * shared preferences and closes the activity.
 */
package com.jalmefen.tonyfive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

public class BACKUP extends Activity implements View.OnClickListener {

	WebView browser;
	WebViewClient client;
	String packageN = "com.jalmefen.tearsofthelonely";
	ProgressDialog dialog;

	TextView da_title_of = null;

	String bookcodex = "";
	/**
	 * Counts back presses since the last in-page navigation; two in a row close the activity, and
	 * shouldOverrideUrlLoading resets it to zero.
	 */
	int myback = 0;
	/**
	 * Counts visits to the paid-items page: 1 enables the recover button and the back-button
	 * prompt, and 2 calls OPENIT directly.
	 */
	int myopen = 0;
	/**
	 * Security code sent as the A parameter of the login URL; getPrefs fills it from the SECCODE
	 * preference.
	 */
	String mydatabase = "";
	String queryString = "";
	String urlSuffix = "";
	String newSecCode = "";
	int progress = 0;

	/**
	 * Called when the activity is about to be paused.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Called when the activity is stopped.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Called when the activity is finishing.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/* Handles the back button */
	@Override
	public void onBackPressed() {
		// Example with myopen at 0: the first press sets myback to 1 and shows the hint, and the
		// second reaches 2 and finishes. With myopen at 1 the counter is reset on every press, so
		// back alone cannot leave while the recover button is awaited.
		myback++;
		if (myback >= 2) {
			BACKUP.this.finish();
		} else {
			if (myopen == 1) {
				myback = 0;
				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				v.vibrate(500);
				Toast.makeText(BACKUP.this,
						"Press the RECOVER button on the SCREEN.",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(BACKUP.this,
						"Press BACK again to EXIT this BACK UP Section.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/* Always reports a connection. */
	public boolean isConnected() {
		return true;
	}

	/* Get system preferences. */
	public void getPrefs() {
		// Stored in Preferences
		String PreferencesName = "MyAppPrefX";
		SharedPreferences settings = getSharedPreferences(PreferencesName,
				MODE_PRIVATE);

		// BOOKCHAPTERS.NEXTPAGE writes the same preference file and SECCODE key, so a code made
		// there is reused here.
		mydatabase = settings.getString("SECCODE", "Not Available");
		if (mydatabase.equals("Not Available")) {

			// Example: 1234567890123 loses its first two digits and becomes 6134567890123, keeping
			// the timestamp's length.
			long reductFig = System.currentTimeMillis();
			String strNum1 = String.valueOf(reductFig);

			// Replace the first two digits of the timestamp with "61"
			int in1Inc = strNum1.length();
			strNum1 = strNum1.substring(2, in1Inc);
			strNum1 = "61" + strNum1;
			newSecCode = strNum1;

			SharedPreferences.Editor editor = settings.edit();
			editor.putString("SECCODE", newSecCode);
			// commit writes synchronously, so the code is stored before the login URL that carries
			// it is built.
			editor.commit();

			mydatabase = newSecCode;

		}// end SECCODE

		// We append the Book code here too
		long time24 = System.currentTimeMillis();
		// Append the data
		urlSuffix = "&fish=" + time24 + "&B=" + bookcodex;

		// Gives ?A=<code>&fish=<current millis>&B=<book code>; bookcodex must already be set,
		// which is why onCreate reads the string resource before calling this.
		queryString = "?A=" + mydatabase + urlSuffix;

	}

	/* Progress Dialog */
	public void VIEWPROGRESS() {
		// Builds an indeterminate progress dialog and keeps it in dialog without showing it.
		dialog = new ProgressDialog(this);
		dialog.setMessage("Processing your request\n" + "Please Wait...");
		dialog.setIndeterminate(true);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.daabout);

		browser = (WebView) findViewById(R.id.ma_about);

		da_title_of = (TextView) findViewById(R.id.da_title_of);
		da_title_of.setText("App Back Up");

		// Must precede getPrefs, which puts this value into the B parameter of the login URL.
		bookcodex = getString(R.string.bookcode);

		// Prepare the progress dialog
		VIEWPROGRESS();

		// PLEASE CALL THIS FUNCTION --IMPORTANT!
		getPrefs();

		// Check internet connection
		boolean flagCON = isConnected();
		if (flagCON) {
			// Load the account login page
			browser.loadUrl("https://store-host.example/store/"
					+ "ACCOUNTS/LOGIN.php" + queryString);
		} else {
			// STAY OFFLINE --
			browser.loadUrl("file:///android_asset/ERROR.html");
		}

		browser.setWebViewClient(new WebViewClient());
		browser.getSettings().setJavaScriptEnabled(true);
		browser.getSettings().setBuiltInZoomControls(false);

		// Custom user agent
		browser.getSettings().setUserAgentString("123_marlow");

		// Setting ANDROID CLIENT
		client = new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				browser.loadUrl("file:///android_asset/ERROR.html");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Returning true (flag) tells the WebView the link was handled here and must not
				// load; returning false (!flag) lets the WebView load the URL itself.
				boolean flag = true;
				boolean flagCON = isConnected();
				if (flagCON) {
					// If connected.

				} else {
					// No internet connection
					browser.loadUrl("file:///android_asset/ERROR.html");
					return !flag;
				}

				// Reset the back button
				myback = 0;

				// If clicking Phone number!
				if (url.startsWith("tel:")) {

					// Opens the dialer with the number filled in rather than placing the call.
					Intent phone_call = new Intent(Intent.ACTION_DIAL,
							Uri.parse(url));
					startActivity(phone_call);
					return flag;

				}

				// email
				if (url.startsWith("mailto:")) {

					Intent email_me = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(email_me);
					return flag;

				}

				// SMS
				if (url.startsWith("sms:")) {

					Intent sms_me = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(sms_me);
					return flag;

				}

				// vnd: links
				if (url.startsWith("vnd:")) {
					Intent up_share = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(up_share);
					return flag;
				}

				// --- Black Berry Codes --------------------------------

				if (url.endsWith(".apk")) {

					// Downloads ending in .apk, .jar, .jad or .cod are checked before the host
					// test, so they go to an outside app even when served from the store host.
					Toast.makeText(getApplicationContext(),
							"Your browser is required to continue...",
							Toast.LENGTH_SHORT).show();

					// Downloads open in the browser
					Intent bout_face = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(bout_face);

					return flag;
				}

				if (url.endsWith(".jar")) {

					Toast.makeText(getApplicationContext(),
							"Your browser is required to continue...",
							Toast.LENGTH_SHORT).show();

					// Downloads open in the browser
					Intent bout_face = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(bout_face);

					return flag;
				}

				if (url.endsWith(".jad")) {

					Toast.makeText(getApplicationContext(),
							"Your browser is required to continue...",
							Toast.LENGTH_SHORT).show();

					// Downloads open in the browser
					Intent bout_face = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(bout_face);

					return flag;
				}

				if (url.endsWith(".cod")) {

					Toast.makeText(getApplicationContext(),
							"Your browser is required to continue...",
							Toast.LENGTH_SHORT).show();

					// Downloads open in the browser
					Intent bout_face = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(bout_face);

					return flag;
				}
				// ------------ Black Berry Ending -------------------------

				// Anything off the store site opens in the browser
				if (!(url.indexOf("store-host.example") >= 0)) {

					// Any URL without the store host name in it is handed to another app and not
					// loaded here.
					Toast.makeText(
							getApplicationContext(),
							"Extenal site! Your browser is required to continue...",
							Toast.LENGTH_SHORT).show();

					// Open Browser!
					Intent bout_face = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(bout_face);

					return flag;
				}

				// Store links that should still open in the browser:
				// /vogue links, payment and terms pages, social media links

				if ((url.indexOf("vogue") >= 1)
						|| (url.indexOf("BANK_PAY.php") >= 1)
						|| (url.indexOf("TERMS.php") >= 1)
						|| (url.indexOf("facebook") >= 1)
						|| (url.indexOf("twitter") >= 1)
						|| (url.indexOf("google") >= 1)
						|| (url.indexOf("linkedin") >= 1)) {

					// Store URLs containing any of the listed words at a position after 0 also
					// leave the WebView, so a store page whose path mentions google, for example,
					// opens in an outside app.
					Toast.makeText(
							getApplicationContext(),
							"Extenal site! Your browser is required to continue...",
							Toast.LENGTH_SHORT).show();

					Intent bout_face = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(bout_face);

					return flag;
				}

				// Logout
				if ((url.indexOf("LOGOUT.php") >= 1) || (url.indexOf("LOGOUT") >= 1)) {

					Toast.makeText(getApplicationContext(), "Logged Out!",
							Toast.LENGTH_SHORT).show();

					BACKUP.this.finish();

				} else if ((url.indexOf("SHARE") >= 1) || (url.indexOf("share") >= 1)) {

					GPLAY();

				} else if (url.indexOf("MY_PAID.php") >= 1) {

					// The first visit only sets myopen to 1; the second visit calls OPENIT, which
					// finishes the activity.
					myopen++;
					// MY PRODUCTS
					if (myopen >= 2) {
						OPENIT();
					}
				}
				// Store pages reach here and load in the WebView after any side effect above,
				// including the finish on logout.
				return !flag;
			}
		};

		browser.setWebViewClient(client);
	}

	/* Home button */
	public void startGame(View view) {
		// myopen reaches 1 after the first paid-items page visit; before that the button only
		// warns and vibrates.
		if (myopen >= 1) {
			OPENIT();
		} else {
			Toast.makeText(getApplicationContext(),
					"The app has to be Recovered from your ACCOUNT First!",
					Toast.LENGTH_LONG).show();
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(500);
		}
	}

	/* Links that no installed app can open leave the page as it is */
	@Override
	public void startActivity(Intent intent) {
		try {
			// Every intent started in this class passes through here, including the share chooser
			// and the link handlers, so a link with no handling app shows a toast instead of
			// throwing.
			super.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), "No app can open this link!",
					Toast.LENGTH_SHORT).show();
		}
	}

	/* launch Share App Dialog */
	public void GPLAY() {
		// Sends the shareit string resource as plain text through a chooser titled Share app via.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = getString(R.string.shareit);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "=> ");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share app via"));
	}

	protected void OPENIT() {
		String PreferencesName = "MyAppPrefX"; // Preference Name
		SharedPreferences settings = getSharedPreferences(PreferencesName,
				MODE_PRIVATE);

		// If any step throws, the activity stays open and the failure toast is shown.
		try {
			SharedPreferences.Editor editor = settings.edit();
			// BOOKCHAPTERS.NEXTPAGE opens locked chapters in READMESSAGE only when userPin holds
			// this exact value, so saving it here unlocks them.
			editor.remove("userPin");
			editor.commit();
			editor.putString("userPin", "BRIGHTLEAF");
			editor.commit();

			Toast.makeText(getApplicationContext(), "App Recovered!",
					Toast.LENGTH_SHORT).show();

			BACKUP.this.finish();

		} catch (Exception e) {
			// Catching that Save Error.
			Toast.makeText(getApplicationContext(), "Couldn't RECOVER app!",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the rate button is handled, and it opens the same share chooser as share links in
		// the page; other view ids take no action.
		switch (v.getId()) {
		case R.id.rate_button:

			GPLAY();

			break;

		}
	}

}
