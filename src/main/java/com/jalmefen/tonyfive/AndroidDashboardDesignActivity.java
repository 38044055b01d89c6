/*
 * Dashboard screen whose buttons each start another activity. The chapters button and the bookmark
 * button both go through a check of the "userPin" value stored in the "MyAppPrefX" preferences:
 * CHECKIT always opens BOOKCHAPTERS, and CHECKIT_B opens CHECK_B only when the pin equals
 * "BRIGHTLEAF", otherwise BOOKCHAPTERS. The about, advertising, developer and airtime buttons open
 * ABOUT, ADVERTISING, DEVELOPER and BACKUP directly, with no check.
 */
package com.jalmefen.tonyfive;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

public class AndroidDashboardDesignActivity extends Activity {
	/**
	 * Reused by both CHECKIT methods; each call overwrites it with the intent it is about to
	 * start.
	 */
	Intent intent;

	/**
	 * Opens BOOKCHAPTERS whatever the stored userPin, "BRIGHTLEAF" included; the chapter list's own
	 * pin check decides which chapters open. No pin stored reads as "Not Available".
	 */
	public void CHECKIT()
	{
	      	// Mode 0 is the private mode, so these preferences are read from the app's own
	      	// "MyAppPrefX" file.
	      	SharedPreferences settings2B = getSharedPreferences("MyAppPrefX",0);
			String username2B = settings2B.getString("SECCODE", "Not Available");
			String password2B = settings2B.getString("userPin", "Not Available");

			if (password2B.equals("BRIGHTLEAF"))
			{
				  intent = new Intent(this, BOOKCHAPTERS.class);
				  startActivity(intent);
			}
			else
			{
				  intent = new Intent(this, BOOKCHAPTERS.class);
				  startActivity(intent);
			}			
	}
	
	/**
	 * Same test as CHECKIT, but a matching pin opens CHECK_B, the bookmark, instead.
	 */
	public void CHECKIT_B()
	{
 	      	// Reads the same file and key as CHECKIT, so a pin stored once decides both buttons.
 	      	SharedPreferences settings2B = getSharedPreferences("MyAppPrefX",0);
			String username2B = settings2B.getString("SECCODE", "Not Available");
			String password2B = settings2B.getString("userPin", "Not Available");

			// The comparison is exact and case-sensitive, so "brightleaf" or a value with extra
			// spaces sends the user to BOOKCHAPTERS.
			if (password2B.equals("BRIGHTLEAF"))
			{
				  intent = new Intent(this, CHECK_B.class);
				  startActivity(intent);
			}
			else
			{
			     intent = new Intent(this, BOOKCHAPTERS.class);
			     startActivity(intent);
			}			
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
        setContentView(R.layout.dashboard_layout);
        
        // These ids must exist in dashboard_layout; if one is missing, findViewById returns null
        // and the setOnClickListener call below it fails.
        final Button btn_bookchapters = (Button) findViewById(R.id.btn_bookchapters);
        final Button btn_bookmark = (Button) findViewById(R.id.btn_bookmark);
        final Button btn_aboutus = (Button) findViewById(R.id.btn_aboutus);
        final Button btn_advertising = (Button) findViewById(R.id.btn_advertising);
        final Button btn_developer = (Button) findViewById(R.id.btn_developer);
        final Button btn_airtime = (Button) findViewById(R.id.btn_airtime);


        
        // The chapters button always leads to BOOKCHAPTERS, whatever pin is stored.
        btn_bookchapters.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	CHECKIT();
            }
        });
        
        // Whether the bookmark button reaches CHECK_B depends on the stored pin.
        btn_bookmark.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	CHECKIT_B();
            }
        });
        
        btn_aboutus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
          		Intent i = new Intent(getApplicationContext(), ABOUT.class);
          		startActivity(i);
            }
        });
        
        btn_advertising.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
          		Intent i = new Intent(getApplicationContext(), ADVERTISING.class);
          		startActivity(i);
            }
        });
        
        btn_developer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
          		Intent i = new Intent(getApplicationContext(), DEVELOPER.class);
          		startActivity(i);
            }
        });
        
        btn_airtime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
          		// The airtime button opens BACKUP.
          		Intent i = new Intent(getApplicationContext(), BACKUP.class);
          		startActivity(i);
            }
        });

    }


}
