/*
 * Helpers over Robolectric's application: the app's preferences file, the queue of intents started
 * from the application, and view lookups by id or by text. clickRow and follow act on a list row
 * or a WebView link the way a user would. clickRow hands back the intent that was started, and
 * follow returns the client's answer.
 */
package com.jalmefen.tonyfive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers the screen tests share: the app's prefs, started intents, list rows, web links, views found by their text. */
class Screens {

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyAppPrefX", Context.MODE_PRIVATE);
	}

	/**
	 * Pops the oldest started intent not yet read, or returns null when none is left. Each call
	 * consumes one.
	 */
	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setClass replaces any component on the intent, so callers can pass extras alone. setup
		// brings the activity up to resumed and visible.
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	static Intent clickRow(BOOKCHAPTERS list, int row) {
		ListView view = list.getListView();
		// The row view comes from the adapter, so the click carries a real view. Both position and
		// id are the row index.
		view.performItemClick(view.getAdapter().getView(row, null, view), row, row);
		return nextStarted();
	}

	static WebView browser(Activity screen) {
		return (WebView) screen.findViewById(R.id.ma_about);
	}

	/**
	 * True means the screen handled the link itself; false means the WebView is left to load it.
	 */
	static boolean follow(Activity screen, String url) {
		WebViewClient client = shadowOf(browser(screen)).getWebViewClient();
		return client.shouldOverrideUrlLoading(browser(screen), url);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Depth-first search in child order. The first TextView whose whole text matches wins, so a
	 * Button matches by its label. Returns null when nothing matches.
	 */
	static View withText(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void click(Activity screen, String text) {
		// Throws a NullPointerException when no view has the text.
		withText(screen.getWindow().getDecorView(), text).performClick();
	}
}
