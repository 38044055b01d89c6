package com.jalmefen.tonyfive;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * The developer's page, the address the splash screen shows, opened in the browser.
 */
public class DEVELOPER extends Activity
{

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.com/exampleapps"));
		startActivity(intent);
		// Finished at once, so Back from the browser skips this blank screen.
		finish();
	}

}
