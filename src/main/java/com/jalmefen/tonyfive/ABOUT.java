/*
 * Shows a remote page about the book in a WebView, with a progress dialog that follows page
 * loading. onCreate builds the page URL from the book code string and a millisecond timestamp. It
 * then installs a chrome client that drives the dialog, and a WebViewClient that sends dialer
 * links, some outside sites and share links to other apps and closes the screen on logout links.
 * VIEWPROGRESS has to run before any load starts, because the progress callback and onDestroy both
 * use the dialog it creates.
 */
package com.jalmefen.tonyfive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

public class ABOUT extends Activity implements OnClickListener 
{


		String packageN = "com.jalmefen.tearsofthelonely";
		TextView da_title_of = null;
		WebView browser;
		ProgressDialog dialog;   //Page load progress
		WebViewClient client;    //Process every page, monitor getURL
		/**
		 * Filled from the string resources in onCreate; getPrefs reads it, so it must be set
		 * before that call.
		 */
		String bookcodex = "";
		int myback = 0;
		String mydatabase = "";
		/**
		 * Query string that getPrefs builds and onCreate appends to the page URL.
		 */
		String dacodex = "";
		String urlSuffix = "";
		int progress = 0;

	    @Override
	    protected void onPause() {
	        super.onPause();
	    }

	    @Override
	    protected void onStop() {
	        super.onStop();    
	    }


	    @Override
	    protected void onDestroy() 
	    {
	        // Dismissing here keeps a dialog that is still showing from outliving the activity
	        // window it is attached to.
	        dialog.dismiss();
	        super.onDestroy();
	    }

	    
	public boolean isConnected()
    {
           		return true;
    }

 	    public void getPrefs()
 	    {
 	    	// The timestamp makes each URL different. With bookcodex "AB" and a time of 12345,
 	    	// dacodex becomes "?B=AB&fish=12345".
 	    	long fish = System.currentTimeMillis();
 	    	urlSuffix = "&fish=" + fish;
 	    	dacodex = "?B=" + bookcodex + urlSuffix;
 	    }

    public void VIEWPROGRESS()
    {
    	// Built here, but shown only when the chrome client reports progress below 100.
    	dialog = new ProgressDialog(ABOUT.this);
    	dialog.setMessage("Processing your request\n"+"Please Wait...");
    	dialog.setIndeterminate(true); 
    }



    @Override
    public void onCreate(Bundle icicle) 
    {
    	super.onCreate(icicle);
    	
		// Must come before setContentView, since window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
        setContentView(R.layout.daabout);
        browser = (WebView) findViewById(R.id.ma_about);

	    da_title_of = (TextView) findViewById(R.id.da_title_of);
	    da_title_of.setText("The Author");
        
        //Get Book Code
        bookcodex = getString(R.string.bookcode);
        
        VIEWPROGRESS(); //Create dialog
        getPrefs();  //Build query string
        
        if (!isConnected())
        {
		       browser.loadUrl("file:///android_asset/ERROR.html");   
        }
        else
        {
        	browser.loadUrl("https://bookstore.example/store/BOOKS/ABOUT_AUTHOR.php"+dacodex);
        }
		

		browser.setWebViewClient(new WebViewClient());
		browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setBuiltInZoomControls(false);
		browser.getSettings().setUserAgentString("123_reader");
		// Every progress value below 100 calls show() again until the screen is finishing, and only
		// 100 dismisses the dialog. A load that never reports 100 leaves it up until onDestroy.
		browser.setWebChromeClient(new WebChromeClient() 
		{
		   public void onProgressChanged(WebView view, int progress) 
		   {
				dialog.setProgress(progress);
				if (progress == 100)
				{
					dialog.dismiss();
				}
				else if (!isFinishing())
				{
					dialog.show();
				}
			}
		});
		

		
		client = new WebViewClient() 
		{
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
			{
				browser.loadUrl("file:///android_asset/ERROR.html");
			}
			

			public boolean shouldOverrideUrlLoading(WebView webView, String url) 
			{
			    // Telephone and external links are handed to the OS
				if (isConnected())
				{
					
				    // The checks run top to bottom and the first match wins, so a "tel:" link
				    // never reaches the external-site tests.
				    if (url.startsWith("tel:")) 
				    {
				        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				        startActivity(intent);
				        return true;
				    }
				    else if (url.indexOf("BANK_PAY.php") >= 1 || url.indexOf("TERMS.php") >= 1 || 
				    url.indexOf("facebook") >= 1 || url.indexOf("twitter") >= 1 ||
				    url.indexOf("google") >= 1 || url.indexOf("linkedin") >= 1)
				    {
						Toast toast = Toast.makeText(getApplicationContext(),
								   "Extenal site! Your browser is required to continue...", Toast.LENGTH_LONG);
								toast.show();
				    	
						Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
					    startActivity(intent);
				    	return true;
				    }
					
					else if (url.indexOf("SHARE") >= 1 || url.indexOf("share") >= 1)
				    {
						// Returning false after the chooser opens lets the WebView load the share
						// URL as well.
						GPLAY();
						return false;
				    }
					
					else if (url.indexOf("LOGOUT.php") >= 1 || url.indexOf("LOGOUT") >= 1)
				    {
						Toast toast = Toast.makeText(getApplicationContext(),
								   "Logged Out!", Toast.LENGTH_SHORT);
								toast.show();
								// There is no return here, so control falls to the final return
								// false and the WebView starts loading the logout URL while the
								// activity finishes.
								ABOUT.this.finish();
				    }
				    
					
				}
				else
				{
					   browser.loadUrl("file:///android_asset/ERROR.html");
				}
				
				return false;
			}
			
			
		};

		
		// Replaces the plain client set earlier, so from this point the rules above govern
		// navigation.
		browser.setWebViewClient(client);		

    }
    
  
    
    
    /**
     * Links that no installed app can open leave the page as it is.
     */
    @Override
    public void startActivity(Intent intent)
    {
    	try
    	{
    		// The dialer, browser and share chooser intents started in this class all come through
    		// here.
    		super.startActivity(intent);
    	}
    	catch (ActivityNotFoundException e)
    	{
    		Toast.makeText(getApplicationContext(), "No app can open this link!", Toast.LENGTH_SHORT).show();
    	}
    }

    public void startGame(View view)
    {
    	Toast toast = Toast.makeText(getApplicationContext(),
			   "Unable to complete request!", Toast.LENGTH_SHORT);
			toast.show();
    }
	
    
    public void GPLAY()
    {
  	    // Plain-text share with the subject "=> " and the shareit string as its body; the chooser
  	    // asks the user to pick the target app every time.
  	    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain");
	    String shareBody = getString(R.string.shareit);
	    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "=> ");
	    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
	    startActivity(Intent.createChooser(sharingIntent, "Share app via"));
    }
 
    


	@Override
	public void onClick(View buttonClicked) 
	{
		// Only rate_button is handled; a click from any other view does nothing.
		switch(buttonClicked.getId()) 
		{
		case R.id.rate_button:
		    GPLAY();
			break;
		}
		
	}

    
}
