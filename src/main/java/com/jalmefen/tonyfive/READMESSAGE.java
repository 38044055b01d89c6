/*
 * Shows a book one page at a time from bundled raw text resources, numbered 1 to 118 and grouped
 * into chapters, inside a scrollable text view with a heading line. The current page index
 * imageNumber is the shared state. STANLEY seeds it from the launching intent, daLeft and daRight
 * step it, and every change goes through READIT, which keeps it within 1..118, draws that page and
 * then calls STOREIT to save it as "bookMark" in the "MyAppPrefX" preferences. Page 18 is shown
 * only when the stored "userPin" matches; otherwise the reader stays on page 17 and BACKUP is
 * opened. A static GET helper and an inner AsyncTask fetch a URL off the main thread and sort the
 * reply by its "error##" or "success##" marker.
 */
package com.jalmefen.tonyfive;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class READMESSAGE extends Activity {
	/**
	 * The page body goes in textViewToChange and the "Chapter N, Page M" heading in da_title_of;
	 * both are bound in onCreate, which must happen before READIT writes to them.
	 */
	TextView textViewToChange, da_title_of;
	Intent intent;
	String MYURL = "www.bookportal.example/GCARD/android";
	String DURL = "";
	String title = "";
	String name_stuff = "";
	/**
	 * Digits found between the first '[' and the first ']' of the intent title; it stays "" when
	 * that parse fails, and "" matches no page mapping in STANLEY.
	 */
	String chapterCode = "";
	/**
	 * Holds the text of the last page read. The past-the-end branch of READIT shows it again
	 * instead of loading a new resource.
	 */
	String dafile = "";
	/**
	 * READIT sets alertTitle and alertBody just before calling ALERTIT, which reads them at that
	 * moment.
	 */
	String alertBody = "";
	String alertTitle = "";
	/**
	 * The 1-based current page, matching the raw resource a<N>; for example, 32 selects a32 and
	 * the heading "Chapter 3, Page 32".
	 */
	int imageNumber = 1;
	ScrollView SCROLLER_ID;
	WebView browser;
	String cNum = "";
	String chapterText = "";
	/**
	 * This is built once, when the field is initialised, while chapterText and cNum are still "",
	 * so assigning those fields later does not change it.
	 */
	String daChapters = "<html><body><br><br><font color=red>" + chapterText
			+ "</font><br><br>" + cNum + "</body></html>";
	String specialchars = " [ ^ \u00a7 \u00a3 \u20ac \u00a5 \u00a4 \u00bf \u00a1 ~ ] or Backslash";
	EditText commentField = null;
	String pendingComment = "";
	int postedOr = 1;
	/**
	 * VIEWMESSAGE and LOADCOM both assign this field, and onPostExecute dismisses whichever dialog
	 * was stored last.
	 */
	ProgressDialog dialog;
	Bitmap bitmap;
	/**
	 * Receives the text of a "success##" reply with the marker removed.
	 */
	String txt2;

	/**
	 * The pause, stop and destroy overrides only call through to Activity; the page is already
	 * saved on every READIT, so nothing needs saving here.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Window features must be requested before setContentView adds content, so this order is
		// required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.readmessage);
		// The three views are looked up before STANLEY runs, because STANLEY and READIT write to
		// them and scroll SCROLLER_ID.
		textViewToChange = (TextView) findViewById(R.id.readmessage_webkit);
		da_title_of = (TextView) findViewById(R.id.da_title_of);
		SCROLLER_ID = (ScrollView) findViewById(R.id.SCROLLER_ID);

		// open the requested page
		STANLEY();

	}
	
	/**
	 * Shows an indeterminate progress dialog that the user can cancel, and stores it in dialog so
	 * onPostExecute can dismiss it.
	 */
	public void VIEWMESSAGE()
	{
		//show progress
		dialog = new ProgressDialog(this);
		dialog.setMessage("Loading Page!\nPlease Wait...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.show();
	}

	public void STANLEY() {
		// get chapter code
		Bundle bundle = this.getIntent().getExtras();
		// The "datitle" extra is read without a null check, so the launching intent is expected to
		// carry it.
		title = bundle.getString("datitle");
		// Spaces become underscores before the bracket search, which leaves the digits unchanged.
		// For example, "Read [3] now" becomes "Read_[3]_now", '[' is at 5 and ']' at 7, and
		// substring(6, 7) gives "3".
		title = title.replace(' ', '_');
		try {
			int beginBracketPos = title.trim().indexOf('[');
			int endBracketPos = title.trim().indexOf(']');
			// If there is no '[', indexOf returns -1 and the start becomes 0. If there is no ']',
			// or it comes before '[', substring throws; the catch only shows a toast, and
			// chapterCode keeps its earlier value.
			chapterCode = title.trim().substring(beginBracketPos + 1, endBracketPos);
		} catch (Exception e) {
			Toast.makeText(getBaseContext(),
					"Message format error. Please contact system Administrator.", Toast.LENGTH_SHORT).show();
		}
		
		// Each chapter code maps to that chapter's first page; for example, "3" gives 32, the page
		// where READIT shows the Chapter 3 alert. "101" instead resumes at the "daPage" extra,
		// which is the form MOVEIT builds. Bundle.getInt returns 0 when that key is missing, and
		// READIT then raises 0 to 1. Any other code leaves imageNumber at its current value, which
		// is 1 on a fresh activity.
		if (chapterCode.equals("0")) {
			imageNumber = 1;
		} else if (chapterCode.equals("1")) {
			imageNumber = 2;
		}
		else if (chapterCode.equals("2")) {
			imageNumber = 18;
		}
		else if (chapterCode.equals("3")) {
			imageNumber = 32;
		}
		else if (chapterCode.equals("4")) {
			imageNumber = 42;
		}
		else if (chapterCode.equals("5")) {
			imageNumber = 53;
		}
		else if (chapterCode.equals("6")) {
			imageNumber = 63;
		}
		else if (chapterCode.equals("7")) {
			imageNumber = 72;
		}
		else if (chapterCode.equals("8")) {
			imageNumber = 87;
		}
		else if (chapterCode.equals("9")) {
			imageNumber = 116;
		}
		else if (chapterCode.equals("101")) {
			// resume at the page passed in
			imageNumber = bundle.getInt("daPage");
		}
		// READIT draws the page and records the bookmark; after this, only the arrow handlers and
		// the page-18 redirect call READIT again.
		READIT();
		SCROLLER_ID.smoothScrollTo(0, 0);

	}
	
	/**
	 * Builds a one-button alert from alertTitle and alertBody. The OK listener only returns, so
	 * pressing it just closes the dialog.
	 */
	public void ALERTIT()
	{
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();		
		alertDialog.setTitle(alertTitle);										
		alertDialog.setMessage(alertBody);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		});
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.show();
	}

	/**
	 * Has one branch per page number. The chapter opening pages 1, 2, 18, 32, 42, 53, 63, 72, 87
	 * and 116 first show an alert with the chapter title, then render their text through
	 * Html.fromHtml. Every other page sets the raw text directly, so its line breaks are kept and
	 * any tags appear as literal text. Whichever branch runs, STOREIT is called afterwards.
	 */
	public void READIT() {
		// get file to read on screen
		if (imageNumber < 1) {
			// This is reached by pressing daLeft on page 1, which gives 0. The index goes back to
			// 1 and a1 is shown with the heading "Chapter 1, Page 1", not "Introduction", and
			// without the intro alert.
			imageNumber = 1;
			Toast.makeText(getBaseContext(),
					"Oops! Cannot go beyond the FIRST Page.",
					Toast.LENGTH_SHORT).show();
			dafile = readTextFile(READMESSAGE.this, R.raw.a1);
			da_title_of.setText(" Chapter 1, Page 1");
			textViewToChange.setText(Html.fromHtml(dafile));
			Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrate for 500 milliseconds
			v.vibrate(500);
		} else if (imageNumber == 1) {
			// Page 1 is the introduction; it gets an alert like the other chapter openers.
			alertTitle = "Intro";
			alertBody = "Introduction";
			ALERTIT();
			dafile = readTextFile(READMESSAGE.this, R.raw.a1);
			da_title_of.setText(" Introduction, Page 1");
			textViewToChange.setText(Html.fromHtml(dafile));
		} else if (imageNumber == 2) {
			// Chapter 1 starts on page 2, so that page, not page 1, carries the Chapter 1 alert.
			alertTitle = "Chapter 1";
			alertBody = "A New Beginning";
			ALERTIT();
			dafile = readTextFile(READMESSAGE.this, R.raw.a2);
			da_title_of.setText(" Chapter 1, Page 2");
			textViewToChange.setText(Html.fromHtml(dafile));
		} else if (imageNumber == 3) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a3);
			da_title_of.setText(" Chapter 1, Page 3");
			// From page 3 on, ordinary pages are set as plain text, not parsed as HTML.
			textViewToChange.setText(dafile);
		} else if (imageNumber == 4) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a4);
			da_title_of.setText(" Chapter 1, Page 4");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 5) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a5);
			da_title_of.setText(" Chapter 1, Page 5");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 6) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a6);
			da_title_of.setText(" Chapter 1, Page 6");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 7) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a7);
			da_title_of.setText(" Chapter 1, Page 7");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 8) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a8);
			da_title_of.setText(" Chapter 1, Page 8");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 9) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a9);
			da_title_of.setText(" Chapter 1, Page 9");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 10) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a10);
			da_title_of.setText(" Chapter 1, Page 10");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 11) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a11);
			da_title_of.setText(" Chapter 1, Page 11");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 12) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a12);
			da_title_of.setText(" Chapter 1, Page 12");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 13) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a13);
			da_title_of.setText(" Chapter 1, Page 13");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 14) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a14);
			da_title_of.setText(" Chapter 1, Page 14");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 15) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a15);
			da_title_of.setText(" Chapter 1, Page 15");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 16) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a16);
			da_title_of.setText(" Chapter 1, Page 16");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 17) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a17);
			da_title_of.setText(" Chapter 1, Page 17");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 18) {
			
			
			// check if page is locked
			// get pin 
			SharedPreferences settings = getSharedPreferences("MyAppPrefX", MODE_PRIVATE);
			// The default "Not Available" means no pin has been stored yet and selects the branch
			// that creates one.
			String userName = settings.getString("userPin", "Not Available");
			// Page 18 is shown only when the stored "userPin" equals this literal. Any other
			// stored value, including a pin generated below, sends the reader back to page 17 and
			// opens BACKUP to unlock it.
			if (userName.equals("BRIGHTLEAF")){
				// unlocked: show the chapter
				alertTitle = "Chapter 2";
				alertBody = "Nigeria & Political Transitions";
				ALERTIT();
				dafile = readTextFile(READMESSAGE.this, R.raw.a18);
				da_title_of.setText(" Chapter 2, Page 18");
				textViewToChange.setText(Html.fromHtml(dafile));
			}
			else if (userName.equals("Not Available"))
			{
				//generate code
				SharedPreferences.Editor editor;
				// The pin is the current time in milliseconds as decimal text, with its first two
				// digits replaced by "61". For example, 1700000000000 becomes "6100000000000", the
				// same length, and it is saved under both "userPin" and "SECCODE".
				long fish = System.currentTimeMillis();
				String fish2 = String.valueOf(fish);
				int fish2x = fish2.length();
				String fish3 = "61" + fish2.substring(2, fish2x);
				
				editor = settings.edit();
				editor.putString("userPin", fish3);
				editor.putString("SECCODE", fish3);
				// commit writes synchronously, so the new pin is stored before BACKUP is started.
				editor.commit();
				// The page is stepped back to 17 and shown, so the bookmark stored at the end of
				// READIT does not record the locked page.
				imageNumber = 17;
				// The nested READIT draws page 17 and saves the bookmark. The outer READIT then
				// falls past the if chain and calls STOREIT again with 17.
				READIT();
				Toast.makeText(getBaseContext(),
						"Unlock this App to continue.", Toast.LENGTH_SHORT).show();
				//go to open app
				intent = new Intent(READMESSAGE.this,
						BACKUP.class);
				// finish is not called, so this activity stays under BACKUP.
				startActivity(intent);
			}
			else 
			{
				// A stored pin that does not match gets the same handling as a new one: back to
				// page 17, a toast, and BACKUP.
				imageNumber = 17;
				READIT();
				Toast.makeText(getBaseContext(),
						"Unlock this App to continue.", Toast.LENGTH_SHORT).show();
				//go to open app
				intent = new Intent(READMESSAGE.this,
						BACKUP.class);
				startActivity(intent);
			}
			
		} else if (imageNumber == 19) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a19);
			da_title_of.setText(" Chapter 2, Page 19");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 20) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a20);
			da_title_of.setText(" Chapter 2, Page 20");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 21) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a21);
			da_title_of.setText(" Chapter 2, Page 21");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 22) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a22);
			da_title_of.setText(" Chapter 2, Page 22");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 23) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a23);
			da_title_of.setText(" Chapter 2, Page 23");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 24) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a24);
			da_title_of.setText(" Chapter 2, Page 24");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 25) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a25);
			da_title_of.setText(" Chapter 2, Page 25");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 26) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a26);
			da_title_of.setText(" Chapter 2, Page 26");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 27) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a27);
			da_title_of.setText(" Chapter 2, Page 27");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 28) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a28);
			da_title_of.setText(" Chapter 2, Page 28");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 29) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a29);
			da_title_of.setText(" Chapter 2, Page 29");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 30) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a30);
			da_title_of.setText(" Chapter 2, Page 30");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 31) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a31);
			da_title_of.setText(" Chapter 2, Page 31");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 32) {
			alertTitle = "Chapter 3";
			alertBody = "Emergence of Political Parties";
			ALERTIT();
			dafile = readTextFile(READMESSAGE.this, R.raw.a32);
			da_title_of.setText(" Chapter 3, Page 32");
			textViewToChange.setText(Html.fromHtml(dafile));
		} else if (imageNumber == 33) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a33);
			da_title_of.setText(" Chapter 3, Page 33");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 34) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a34);
			da_title_of.setText(" Chapter 3, Page 34");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 35) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a35);
			da_title_of.setText(" Chapter 3, Page 35");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 36) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a36);
			da_title_of.setText(" Chapter 3, Page 36");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 37) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a37);
			da_title_of.setText(" Chapter 3, Page 37");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 38) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a38);
			da_title_of.setText(" Chapter 3, Page 38");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 39) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a39);
			da_title_of.setText(" Chapter 3, Page 39");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 40) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a40);
			da_title_of.setText(" Chapter 3, Page 40");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 41) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a41);
			da_title_of.setText(" Chapter 3, Page 41");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 42) {
			alertTitle = "Chapter 4";
			alertBody = "Local Government Elections";
			ALERTIT();
			dafile = readTextFile(READMESSAGE.this, R.raw.a42);
			da_title_of.setText(" Chapter 4, Page 42");
			textViewToChange.setText(Html.fromHtml(dafile));
		} else if (imageNumber == 43) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a43);
			da_title_of.setText(" Chapter 4, Page 43");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 44) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a44);
			da_title_of.setText(" Chapter 4, Page 44");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 45) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a45);
			da_title_of.setText(" Chapter 4, Page 45");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 46) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a46);
			da_title_of.setText(" Chapter 4, Page 46");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 47) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a47);
			da_title_of.setText(" Chapter 4, Page 47");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 48) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a48);
			da_title_of.setText(" Chapter 4, Page 48");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 49) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a49);
			da_title_of.setText(" Chapter 4, Page 49");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 50) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a50);
			da_title_of.setText(" Chapter 4, Page 50");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 51) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a51);
			da_title_of.setText(" Chapter 4, Page 51");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 52) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a52);
			da_title_of.setText(" Chapter 4, Page 52");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 53) {
			alertTitle = "Chapter 5";
			alertBody = "State Government Elections";
			ALERTIT();
			dafile = readTextFile(READMESSAGE.this, R.raw.a53);
			da_title_of.setText(" Chapter 5, Page 53");
			textViewToChange.setText(Html.fromHtml(dafile));
		} else if (imageNumber == 54) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a54);
			da_title_of.setText(" Chapter 5, Page 54");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 55) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a55);
			da_title_of.setText(" Chapter 5, Page 55");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 56) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a56);
			da_title_of.setText(" Chapter 5, Page 56");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 57) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a57);
			da_title_of.setText(" Chapter 5, Page 57");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 58) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a58);
			da_title_of.setText(" Chapter 5, Page 58");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 59) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a59);
			da_title_of.setText(" Chapter 5, Page 59");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 60) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a60);
			da_title_of.setText(" Chapter 5, Page 60");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 61) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a61);
			da_title_of.setText(" Chapter 5, Page 61");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 62) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a62);
			da_title_of.setText(" Chapter 5, Page 62");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 63) {
			alertTitle = "Chapter 6";
			alertBody = "Federal Government Elections";
			ALERTIT();
			dafile = readTextFile(READMESSAGE.this, R.raw.a63);
			da_title_of.setText(" Chapter 6, Page 63");
			textViewToChange.setText(Html.fromHtml(dafile));
		} else if (imageNumber == 64) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a64);
			da_title_of.setText(" Chapter 6, Page 64");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 65) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a65);
			da_title_of.setText(" Chapter 6, Page 65");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 66) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a66);
			da_title_of.setText(" Chapter 6, Page 66");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 67) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a67);
			da_title_of.setText(" Chapter 6, Page 67");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 68) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a68);
			da_title_of.setText(" Chapter 6, Page 68");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 69) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a69);
			da_title_of.setText(" Chapter 6, Page 69");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 70) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a70);
			da_title_of.setText(" Chapter 6, Page 70");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 71) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a71);
			da_title_of.setText(" Chapter 6, Page 71");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 72) {
			alertTitle = "Chapter 7";
			alertBody = "The Inauguration";
			ALERTIT();
			dafile = readTextFile(READMESSAGE.this, R.raw.a72);
			da_title_of.setText(" Chapter 7, Page 72");
			textViewToChange.setText(Html.fromHtml(dafile));
		} else if (imageNumber == 73) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a73);
			da_title_of.setText(" Chapter 7, Page 73");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 74) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a74);
			da_title_of.setText(" Chapter 7, Page 74");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 75) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a75);
			da_title_of.setText(" Chapter 7, Page 75");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 76) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a76);
			da_title_of.setText(" Chapter 7, Page 76");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 77) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a77);
			da_title_of.setText(" Chapter 7, Page 77");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 78) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a78);
			da_title_of.setText(" Chapter 7, Page 78");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 79) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a79);
			da_title_of.setText(" Chapter 7, Page 79");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 80) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a80);
			da_title_of.setText(" Chapter 7, Page 80");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 81) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a81);
			da_title_of.setText(" Chapter 7, Page 81");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 82) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a82);
			da_title_of.setText(" Chapter 7, Page 82");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 83) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a83);
			da_title_of.setText(" Chapter 7, Page 83");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 84) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a84);
			da_title_of.setText(" Chapter 7, Page 84");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 85) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a85);
			da_title_of.setText(" Chapter 7, Page 85");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 86) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a86);
			da_title_of.setText(" Chapter 7, Page 86");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 87) {
			alertTitle = "Chapter 8";
			alertBody = "Appendix";
			ALERTIT();
			dafile = readTextFile(READMESSAGE.this, R.raw.a87);
			da_title_of.setText(" Chapter 8, Page 87");
			textViewToChange.setText(Html.fromHtml(dafile));
		} else if (imageNumber == 88) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a88);
			da_title_of.setText(" Chapter 8, Page 88");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 89) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a89);
			da_title_of.setText(" Chapter 8, Page 89");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 90) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a90);
			da_title_of.setText(" Chapter 8, Page 90");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 91) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a91);
			da_title_of.setText(" Chapter 8, Page 91");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 92) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a92);
			da_title_of.setText(" Chapter 8, Page 92");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 93) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a93);
			da_title_of.setText(" Chapter 8, Page 93");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 94) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a94);
			da_title_of.setText(" Chapter 8, Page 94");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 95) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a95);
			da_title_of.setText(" Chapter 8, Page 95");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 96) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a96);
			da_title_of.setText(" Chapter 8, Page 96");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 97) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a97);
			da_title_of.setText(" Chapter 8, Page 97");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 98) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a98);
			da_title_of.setText(" Chapter 8, Page 98");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 99) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a99);
			da_title_of.setText(" Chapter 8, Page 99");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 100) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a100);
			da_title_of.setText(" Chapter 8, Page 100");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 101) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a101);
			da_title_of.setText(" Chapter 8, Page 101");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 102) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a102);
			da_title_of.setText(" Chapter 8, Page 102");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 103) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a103);
			da_title_of.setText(" Chapter 8, Page 103");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 104) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a104);
			da_title_of.setText(" Chapter 8, Page 104");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 105) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a105);
			da_title_of.setText(" Chapter 8, Page 105");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 106) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a106);
			da_title_of.setText(" Chapter 8, Page 106");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 107) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a107);
			da_title_of.setText(" Chapter 8, Page 107");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 108) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a108);
			da_title_of.setText(" Chapter 8, Page 108");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 109) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a109);
			da_title_of.setText(" Chapter 8, Page 109");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 110) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a110);
			da_title_of.setText(" Chapter 8, Page 110");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 111) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a111);
			da_title_of.setText(" Chapter 8, Page 111");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 112) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a112);
			da_title_of.setText(" Chapter 8, Page 112");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 113) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a113);
			da_title_of.setText(" Chapter 8, Page 113");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 114) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a114);
			da_title_of.setText(" Chapter 8, Page 114");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 115) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a115);
			da_title_of.setText(" Chapter 8, Page 115");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 116) {
			alertTitle = "Chapter 9";
			alertBody = "References";
			ALERTIT();
			dafile = readTextFile(READMESSAGE.this, R.raw.a116);
			da_title_of.setText(" Chapter 9, Page 116");
			textViewToChange.setText(Html.fromHtml(dafile));
		} else if (imageNumber == 117) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a117);
			da_title_of.setText(" Chapter 9, Page 117");
			textViewToChange.setText(dafile);
		} else if (imageNumber == 118) {
			dafile = readTextFile(READMESSAGE.this, R.raw.a118);
			da_title_of.setText(" Chapter 9, Page 118");
			textViewToChange.setText(dafile);
		} else if (imageNumber > 118) {
			// This is reached by pressing daRight on page 118. The index returns to 118 and the
			// body is set from dafile, which still holds a118's text from the previous call.
			imageNumber = 118;
			Toast.makeText(getBaseContext(),
					"Last Page! End of the Book.", Toast.LENGTH_LONG).show();
			da_title_of.setText(" Chapter 9, Page 118");
			textViewToChange.setText(dafile);
			Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrate for 500 milliseconds
			v.vibrate(500);
		}

		// remember the current page as bookmark
		try {
			// By the time this runs, every branch above has put imageNumber within 1..118, so only
			// a page in that range is saved.
			STOREIT();
		} catch (Exception e) {
			// If saving fails, the page stays on screen and only the scroll position is reset.
			SCROLLER_ID.smoothScrollTo(0, 0);
		}
	}

	/**
	 * Saves imageNumber as "bookMark" in "MyAppPrefX". Both branches end with the key equal to
	 * imageNumber: for example, a stored 45 and a current 46 leave 46.
	 */
	public void STOREIT() {
		// store the bookmark
		SharedPreferences settings = getSharedPreferences("MyAppPrefX",
				MODE_PRIVATE);

		// 100 is returned both when the key is absent and when page 100 was stored; in either case
		// the new value is written without removing the old one first.
		int bookMark = settings.getInt("bookMark", 100);
		if (bookMark == 100) {
			SharedPreferences.Editor editor;
			editor = settings.edit();
			editor.putInt("bookMark", imageNumber);
			editor.commit();

		} else {
			SharedPreferences.Editor editor;
			editor = settings.edit();
			editor.remove("bookMark");
			editor.commit();
			editor.putInt("bookMark", imageNumber);
			editor.commit();
		}
		// The scroll is reset so that a new page starts at its top.
		SCROLLER_ID.smoothScrollTo(0, 0);
	}


	/**
	 * Takes a View so it can serve as a click handler. The decrement has no bound of its own;
	 * READIT turns 0 back into 1.
	 */
	public void daLeft(View button) {
		imageNumber--;
		READIT();
	}

	/**
	 * The increment has no bound of its own; READIT turns 119 back into 118.
	 */
	public void daRight(View button) {
		imageNumber++;
		READIT();
	}
	public void daImage(View button)
	{
		MOVEIT();
	}
	/**
	 * Hands the current page to READMESSAGE_D using the same "[101]" title and "daPage" key that
	 * STANLEY reads.
	 */
	public void MOVEIT()
	{
		Toast.makeText(getBaseContext(), "Switching to Dark Mode...", Toast.LENGTH_SHORT).show();
		Intent i = new Intent(getApplicationContext(),
				READMESSAGE_D.class);
		Bundle bundle = new Bundle();
		bundle.putString("datitle", "[101]");
		bundle.putInt("daPage", imageNumber);
		i.putExtras(bundle);
		startActivity(i);
		// finish removes this activity, so going back from READMESSAGE_D does not return to this
		// copy.
		finish();
	}


	/**
	 * Reads a raw resource line by line and appends '\n' after each line, so "a\nb" comes back as
	 * "a\nb\n" and an empty resource as "". An IOException during reading returns null.
	 */
	public static String readTextFile(READMESSAGE reader, int resId) {
		InputStream inputStream = reader.getResources().openRawResource(
				resId);

		InputStreamReader inputreader = new InputStreamReader(inputStream);
		BufferedReader bufferedreader = new BufferedReader(inputreader);
		StringBuilder stringBuilder = new StringBuilder();
		String line;
		try {
			while ((line = bufferedreader.readLine()) != null) {
				stringBuilder.append(line);
				stringBuilder.append('\n');
			}
			bufferedreader.close();
		} catch (IOException e) {
			return null;
		}

		return stringBuilder.toString();
	}

	/**
	 * Performs a blocking HTTP GET and returns either the body or an "error##" message. Because
	 * the default result is already an error string and the catch is empty, any exception yields
	 * that string, which onPostExecute shows as a toast.
	 */
	public static String GET(String url) {
		String result = "error##Unable to Connect... Check your internet Connection.";
		InputStream inputStream = null;
		HttpClient httpclient = null;
		try {

			// 1. Set request timeout
			HttpParams httpParams = new BasicHttpParams();
			// Waits up to 10 s to get a connection from the manager, 30 s to connect and 30 s
			// between reads on the socket.
			ConnManagerParams.setTimeout(httpParams, 10000);
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 30000);

			// 2. create HttpClient
			httpclient = new DefaultHttpClient(httpParams);

			// 3. make GET request to the given URL
			HttpResponse httpResponse = httpclient.execute(new HttpGet(url));

			// 4. receive response as inputStream
			inputStream = httpResponse.getEntity().getContent();

			// 5. convert inputstream to string
			if (inputStream != null) {
				// The body is read here, while the connection is still open; the finally block
				// shuts it down later.
				result = convertInputStreamToString(inputStream);

			} else
				result = "error##Cannot Connect... Check your internet Connection.";

		} catch (Exception e) {
		} finally {
			// This runs on success and on failure, releasing the client's connections once the
			// body has been read or the request has failed.
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}

		return result;
	}

	/**
	 * Joins the lines without separators, so "a\nb" becomes "ab". The reader uses the platform
	 * default charset.
	 */
	private static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		// The stream is closed here only on success. If readLine throws, the exception escapes to
		// GET, which swallows it and shuts the connection down.
		inputStream.close();
		return result;

	}

	public boolean isConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, so that case gives
		// false.
		if (networkInfo != null && networkInfo.isConnected())
			return true;
		else
			return false;
	}

	/**
	 * Does the same as VIEWMESSAGE with a posting message, and likewise replaces the dialog
	 * reference that onPostExecute dismisses.
	 */
	public void LOADCOM() {
		// show dialog
		dialog = new ProgressDialog(this);
		dialog.setMessage("Posting Comment!\nPlease Wait...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * This is an inner class, not a static one, so it can reach READMESSAGE.this and the shared
	 * dialog field. doInBackground runs on a worker thread, and onPostExecute runs on the UI
	 * thread.
	 */
	public class HttpAsyncTask extends AsyncTask<String, Void, String> {
		/**
		 * Shows the given text in an alert titled "Done!" with one OK button that only closes it.
		 */
		public void SHOWME(String result) {
			AlertDialog alertDialog = new AlertDialog.Builder(READMESSAGE.this).create();
			alertDialog.setTitle("Done!");
			alertDialog.setMessage(result);
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					return;
				} });
			// Showing Alert Message
			alertDialog.show(); }

		@Override
		protected String doInBackground(String... urls) {

			// Only the first URL argument is fetched.
			return GET(urls[0]);
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {

			// destroy dialog
			dialog.dismiss();

			// dialog is dismissed without a null check, so VIEWMESSAGE or LOADCOM must have run
			// first. A blank reply shows a generic toast. "error##" is checked before "success##",
			// so a reply containing both markers counts as an error. A success reply is stored in
			// txt2 with no toast.
			if (result.trim().equals("")) {
				Toast.makeText(getBaseContext(),
						"Unable to Load. Check your internet connection.", Toast.LENGTH_SHORT)
						.show();
			} else if (result.trim().indexOf("error##") >= 0) {
				// Any text before the marker is dropped. For example, " error##Bad PIN " trims to
				// "error##Bad PIN", the marker is found at 0, and the toast shows "Bad PIN"; GET's
				// own failure string shows as "Unable to Connect... Check your internet
				// Connection."
				try {
					// 1. extract relevant data
					int markerIndex = result.trim().indexOf("error##");
					// The message is taken from the marker to the end of the trimmed result.
					String s = result.trim()
							.substring(markerIndex, result.trim().length());
					// 2. Let's show message
					Toast.makeText(getBaseContext(), s.replace("error##", ""), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					// do nothing
				}
			} else if (result.trim().indexOf("success##") >= 0)
			{
				// keep the returned text
				txt2 = result.trim().replace("success##", "");
			}
			
		}

	}

}
