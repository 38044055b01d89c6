package com.jalmefen.tonyfive;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Bookmark: opens READMESSAGE at the page that STOREIT saved as "bookMark", or at page 1 when none
 * is stored, through the same "[101]" resume code that MOVEIT uses, then finishes.
 */
public class CHECK_B extends Activity
{

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);

		SharedPreferences settings = getSharedPreferences("MyAppPrefX", MODE_PRIVATE);
		// With no stored bookmark the default 1 opens the reader at the first page.
		int bookMark = settings.getInt("bookMark", 1);

		Intent i = new Intent(CHECK_B.this, READMESSAGE.class);
		Bundle bundle = new Bundle();
		bundle.putString("datitle", "[101]");
		bundle.putInt("daPage", bookMark);
		i.putExtras(bundle);
		startActivity(i);
		// Finishing keeps this screen off the back stack, so Back from the reader skips it.
		finish();
	}

}
