package com.jalmefen.tonyfive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

/**
 * Splash screen that shows SPLASHView for SLEEP_TIME seconds, then moves on to the dashboard and
 * finishes itself.
 */
public class ADVERT extends Activity {

  /** Duration of wait in seconds **/
  private static long SLEEP_TIME = 4;

  @Override
  protected void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    
    /** Show the splash view while waiting **/
    setContentView(new SPLASH.SPLASHView(this));

    /** Start a new Thread which will launch desired App Activity **/
    IntentLauncher launcher = new IntentLauncher();
    launcher.start();
  }
  
  /** Inner class responsible to start next activity **/
  private class IntentLauncher extends Thread {
    /**
     * Sleep for sometime and start App home Activity
     */
    @Override
    public void run() {
      // An interrupted sleep is swallowed, so the dashboard still starts, just sooner.
      try {
        // Sleeping
	Thread.sleep(SLEEP_TIME * 1000);
      } catch (Exception e) {}

	/* Start the dashboard activity. */
	Intent intent = new Intent(ADVERT.this, AndroidDashboardDesignActivity.class);
	// Runs on the worker thread, not the UI thread.
	ADVERT.this.startActivity(intent);
	// Finishing removes the splash from the back stack, so Back from the dashboard does not return
	// to it.
	ADVERT.this.finish();	
    }
  }
}
