/*
 * Shows a single full-screen image whose drawable resource id arrives as the "myImage" int extra
 * of the launching intent.
 */
package com.jalmefen.tonyfive;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

public class VIEWIMAGE extends Activity {

	ImageView stanley;
	protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   requestWindowFeature(Window.FEATURE_NO_TITLE);
	   setContentView(R.layout.viewimage);
	
	 Bundle extras = getIntent().getExtras();
 // The launching intent must carry extras, and this value is passed straight to setImageResource.
 int myValue = extras.getInt("myImage");

 stanley = (ImageView) findViewById(R.id.da_images);
 stanley.setImageResource(myValue);
 
 
	}
}
