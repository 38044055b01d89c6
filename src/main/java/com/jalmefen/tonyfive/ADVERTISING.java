/*
 * Loads the book description page into a WebView and covers loading with a progress dialog.
 * onCreate takes the book code from resources and joins it with a millisecond timestamp into a
 * query string for the page URL. It then attaches a chrome client that shows and dismisses the
 * dialog, and a WebViewClient that sends phone links, some outside sites and share links to other
 * apps and finishes the screen on logout links. The dialog from VIEWPROGRESS must exist before the
 * first load, because both the progress callback and onDestroy call it.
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

public class ADVERTISING extends Activity implements OnClickListener 
{


		String packageN = "com.jalmefen.tearsofthelonely";
		TextView da_title_of = null;
		WebView browser;
		ProgressDialog dialog;   //Page load progress
		WebViewClient client;    //Process every page, monitor getURL
		/**
		 * Book code from resources; getPrefs uses it, so it has to be read first.
		 */
		String bookcodex = "";
		int myback = 0;
		String mydatabase = "";
		/**
		 * URL query built by getPrefs and added to the end of the page address.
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
	        // Closes the dialog before the window goes away, so it is not left attached to a
	        // destroyed activity.
	        dialog.dismiss();
	        super.onDestroy();
	    }

	    
	public boolean isConnected()
    {
           		return true;
    }

 	    public void getPrefs()
 	    {
 	    	// With bookcodex "AB" and a clock value of 12345, dacodex is "?B=AB&fish=12345"; the
 	    	// changing timestamp gives each request its own URL.
 	    	long fish = System.currentTimeMillis();
 	    	urlSuffix = "&fish=" + fish;
 	    	dacodex = "?B=" + bookcodex + urlSuffix;
 	    }

    public void VIEWPROGRESS()
    {
    	// Created here, but it only appears once a progress value below 100 arrives.
    	dialog = new ProgressDialog(ADVERTISING.this);
    	dialog.setMessage("Processing your request\n"+"Please Wait...");
    	dialog.setIndeterminate(true); 
    }



    @Override
    public void onCreate(Bundle icicle) 
    {
    	super.onCreate(icicle);
    	
		// Window features have to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
        setContentView(R.layout.daabout);
        browser = (WebView) findViewById(R.id.ma_about);

	    da_title_of = (TextView) findViewById(R.id.da_title_of);
	    da_title_of.setText("The Book");
        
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
        	browser.loadUrl("https://bookstore.example/store/BOOKS/ABOUT_BOOK.php"+dacodex);
        }
		

		browser.setWebViewClient(new WebViewClient());
		browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setBuiltInZoomControls(false);
		browser.getSettings().setUserAgentString("123_reader");
		// Each progress value under 100 calls show() again until the screen is finishing. The
		// dialog is dismissed at exactly 100, or in onDestroy.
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
					
				    // The tests are tried in order and stop at the first match, so phone links
				    // never reach the site checks.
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
						// false is returned after the chooser opens, so the WebView also goes on
						// to load the share URL.
						GPLAY();
						return false;
				    }
					
					else if (url.indexOf("LOGOUT.php") >= 1 || url.indexOf("LOGOUT") >= 1)
				    {
						Toast toast = Toast.makeText(getApplicationContext(),
								   "Logged Out!", Toast.LENGTH_SHORT);
								toast.show();
								// This branch has no return of its own; it reaches the final
								// return false, so the logout URL still loads while the screen
								// closes.
								ADVERTISING.this.finish();
				    }
				    
					
				}
				else
				{
					   browser.loadUrl("file:///android_asset/ERROR.html");
				}
				
				// Any link not matched above loads inside the WebView.
				return false;
			}
			
			
		};

		
		// Takes the place of the plain client installed earlier, so these routing rules apply from
		// here on.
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
    		// Every intent this class starts (dialer, browser, share chooser) passes through this
    		// catch.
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
  	    // Sends plain text with the subject "=> " and the body taken from the shareit string,
  	    // wrapped in a chooser titled "Share app via".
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
		// Only rate_button does anything; any other view id is ignored.
		switch(buttonClicked.getId()) 
		{
		case R.id.rate_button:
		    GPLAY();
			break;
		}
		
	}

    
}
