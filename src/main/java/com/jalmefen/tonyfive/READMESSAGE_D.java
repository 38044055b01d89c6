/*
 * Shows a bundled book one page at a time, loading each page's text from a raw resource chosen by
 * pageNumber. onCreate binds the views and then calls STANLEY, which reads the launching extras,
 * turns the bracketed level in the title into a starting page and calls READIT. READIT renders the
 * page, opens an alert on chapter-opening pages, keeps pageNumber within 1 to 118, and saves the
 * page through STOREIT; daLeft and daRight step pageNumber and render again. Page 18 is shown only
 * when a stored preference matches a fixed value; otherwise the reader drops back to page 17 and
 * starts BACKUP. MOVEIT passes the current page to READMESSAGE, and a static HTTP GET helper with
 * an AsyncTask reports network results as toasts or keeps them in txt2.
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

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class READMESSAGE_D extends Activity {

		String baseUrl = "www.reader.example/GCARD/android";
	    String downloadUrl = "";
	    String title = "";
	    String nameStuff = "";
	    String chapterLevel = "";
	    String pageText = "";
	    String alertBody = "";
	    String alertTitle = "";
	    /**
	     * Current page and the state shared by STANLEY, READIT, daLeft, daRight, STOREIT and
	     * MOVEIT; after each READIT it lies between 1 and 118, and it starts at 1, which is the
	     * page used when the title's level matches no branch.
	     */
	    int pageNumber = 1;
	    String chapterNumber = "";
	    String chapterNote = "";
	    
	    
	    /**
	     * Concatenated once, when the field is initialised, while chapterNote and chapterNumber
	     * are still empty; assigning those fields later does not change this string.
	     */
	    String chapterHtml = "<html><body>" +
        		"<br><br>" +
        		"<font color=red>"+chapterNote+"</font>" +
        		"<br><br>"+
        			chapterNumber+
        		"</body></html>";

	    
	    //Components Vars
	    WebView browser;
	    Bitmap pageBitmap;
	    ScrollView scroller;
	    ProgressDialog dialog;
	    
	    Intent intent;

	    TextView contentView;
	    TextView titleView;
	    
	    String txt2;
	
	    
	    String specialchars = " [ ^ " +
	    		"§ £ € ¥ ¤ ¿ ¡" +
	    		" ~ ] or Backslash";
	    
	    EditText inputField = null;
	    String pendingComment = "";
	    int postedOr = 1;
	    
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
		
		/**
		 * requestWindowFeature must run before setContentView, because Android rejects window
		 * features once content is set.
		 */
		@Override
		public void onCreate(Bundle icicle) {
			super.onCreate(icicle); 
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			setContentView(R.layout.readmessage_d);

			// contentView, titleView and scroller must be bound before STANLEY runs, because
			// READIT and STOREIT write to them straight away.
			contentView = (TextView) findViewById(R.id.readmessage_webkit);
			
			titleView = (TextView) findViewById(R.id.da_title_of);
			scroller = (ScrollView) findViewById(R.id.SCROLLER_ID);
			
			STANLEY();
			
		}
		
		/**
		 * Shows an indeterminate, cancellable progress dialog and keeps it in the dialog field,
		 * which HttpAsyncTask.onPostExecute later dismisses.
		 */
		public void VIEWMESSAGE(){
			dialog = new ProgressDialog(this);
			dialog.setMessage("Loading Page!\nPlease Wait...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			dialog.show();	
		}
		
		/**
		 * Sets the starting page from the intent extras and renders it; it runs once from
		 * onCreate.
		 */
		public void STANLEY(){
			
			//Read Sent Variables
			Bundle bundle = this.getIntent().getExtras();
		    // Needs a "datitle" extra: getExtras returns null for an intent with no extras, and
		    // that would throw here. Spaces become underscores before the brackets are searched.
		    title = bundle.getString("datitle").replace(' ','_');
			
		    // The chapter level is the text between '[' and ']'
		    try{
			    // Example: title "[3]_Text" gives begin 0 and end 2, so substring(1, 2) yields
			    // "3". If ']' is missing, end is -1 and substring throws; the catch shows a toast
			    // and chapterLevel keeps its previous value, normally "", so no branch below
			    // matches.
			    int beginBracketPos = title.trim().indexOf('[');
			    int endBracketPos = title.trim().indexOf(']');
			    chapterLevel = title.trim().substring(beginBracketPos+1, endBracketPos);
		    }catch(Exception ex){
		    	Toast.makeText(getBaseContext(), "Message format error. Please contact system Administrator.", Toast.LENGTH_SHORT).show();
		    }
		    
		    // Levels "0" to "9" map to the first page of each section, and READIT opens a chapter
		    // alert on those pages; for example "3" gives 32, the page where Chapter 3 begins.
		    if(chapterLevel.equals("0")){
				pageNumber = 1;
			}else if(chapterLevel.equals("1")){
				pageNumber = 2;
			}else if(chapterLevel.equals("2")){
				pageNumber = 18;
			}else if(chapterLevel.equals("3")){
				pageNumber = 32;
			}else if(chapterLevel.equals("4")){
				pageNumber = 42;
			}else if(chapterLevel.equals("5")){
				pageNumber = 53;
			}else if(chapterLevel.equals("6")){
				pageNumber = 63;
			}else if(chapterLevel.equals("7")){
				pageNumber = 72;
			}else if(chapterLevel.equals("8")){
				pageNumber = 87;
			}else if(chapterLevel.equals("9")){
				pageNumber = 116;
			}else if(chapterLevel.equals("101")){
				//Page number passed in directly
				pageNumber = bundle.getInt("daPage");
			}
			
		    // Renders and bookmarks the chosen page before the scroll below resets the view to its
		    // top.
		    READIT();

			scroller.smoothScrollTo(0,0);
		    
		    
		}
		
		/**
		 * Reads alertTitle and alertBody, so each caller assigns both first. The OK listener is
		 * empty because the dialog closes on its own when a button is pressed.
		 */
		public void ALERTIT(){
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle(alertTitle);
			alertDialog.setMessage(alertBody);
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) { }
			});
			alertDialog.setIcon(R.drawable.ic_launcher);
			alertDialog.show();
		}
		
		/**
		 * Renders pageNumber into titleView and contentView. Chapter-opening pages (1, 2, 18, 32,
		 * 42, 53, 63, 72, 87, 116) open an alert and parse the text with Html.fromHtml; every
		 * other page is set as plain text, so markup in those files is shown as written. Numbers
		 * outside 1 to 118 are clamped first.
		 */
		public void READIT(){

			// Below the first page, for example after daLeft from page 1: reset to 1, show file a1
			// with a "Chapter 1" header rather than the "Introduction" one, and vibrate for 500
			// ms.
			if(pageNumber < 1){ 
				pageNumber = 1;
				Toast.makeText(getBaseContext(), "Oops! Cannot go beyond the FIRST Page.", Toast.LENGTH_SHORT).show();
				pageText = readTextFile(this, R.raw.a1);
				titleView.setText(" Chapter 1, Page 1");
				contentView.setText(Html.fromHtml(pageText));
				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		        v.vibrate(500);	
			}else if(pageNumber == 1){
				alertTitle = "Intro";
				alertBody = "Introduction";
				ALERTIT();
				pageText = readTextFile(this, R.raw.a1);
				titleView.setText(" Introduction, Page 1");
				contentView.setText(Html.fromHtml(pageText));
			}else if(pageNumber == 2){
				alertTitle = "Chapter 1";
				alertBody = "A New Beginning";
				ALERTIT();
				pageText = readTextFile(this, R.raw.a2);
				titleView.setText(" Chapter 1, Page 2");
				contentView.setText(Html.fromHtml(pageText));
			}else if(pageNumber == 3){
				pageText = readTextFile(this, R.raw.a3);
				titleView.setText(" Chapter 1, Page 3");
				contentView.setText(pageText);
			}else if(pageNumber == 4){
				pageText = readTextFile(this, R.raw.a4);
				titleView.setText(" Chapter 1, Page 4");
				contentView.setText(pageText);
			}else if(pageNumber == 5){
				pageText = readTextFile(this, R.raw.a5);
				titleView.setText(" Chapter 1, Page 5");
				contentView.setText(pageText);
			}else if(pageNumber == 6){
				pageText = readTextFile(this, R.raw.a6);
				titleView.setText(" Chapter 1, Page 6");
				contentView.setText(pageText);
			}else if(pageNumber == 7){
				pageText = readTextFile(this, R.raw.a7);
				titleView.setText(" Chapter 1, Page 7");
				contentView.setText(pageText);
			}else if(pageNumber == 8){
				pageText = readTextFile(this, R.raw.a8);
				titleView.setText(" Chapter 1, Page 8");
				contentView.setText(pageText);
			}else if(pageNumber == 9){
				pageText = readTextFile(this, R.raw.a9);
				titleView.setText(" Chapter 1, Page 9");
				contentView.setText(pageText);
			}else if(pageNumber == 10){
				pageText = readTextFile(this, R.raw.a10);
				titleView.setText(" Chapter 1, Page 10");
				contentView.setText(pageText);
			}else if(pageNumber == 11){
				pageText = readTextFile(this, R.raw.a11);
				titleView.setText(" Chapter 1, Page 11");
				contentView.setText(pageText);
			}else if(pageNumber == 12){
				pageText = readTextFile(this, R.raw.a12);
				titleView.setText(" Chapter 1, Page 12");
				contentView.setText(pageText);
			}else if(pageNumber == 13){
				pageText = readTextFile(this, R.raw.a13);
				titleView.setText(" Chapter 1, Page 13");
				contentView.setText(pageText);
			}else if(pageNumber == 14){
				pageText = readTextFile(this, R.raw.a14);
				titleView.setText(" Chapter 1, Page 14");
				contentView.setText(pageText);
			}else if(pageNumber == 15){
				pageText = readTextFile(this, R.raw.a15);
				titleView.setText(" Chapter 1, Page 15");
				contentView.setText(pageText);
			}else if(pageNumber == 16){
				pageText = readTextFile(this, R.raw.a16);
				titleView.setText(" Chapter 1, Page 16");
				contentView.setText(pageText);
			}else if(pageNumber == 17){
				pageText = readTextFile(this, R.raw.a17);
				titleView.setText(" Chapter 1, Page 17");
				contentView.setText(pageText);
			}else if(pageNumber == 18){
				
				// Mode 0 is MODE_PRIVATE, the same store STOREIT uses. "Not Available" is the
				// default returned when no pin has been stored.
				SharedPreferences settings = getSharedPreferences("MyAppPrefX", 0);
				String userName = settings.getString("userPin", "Not Available");
				
				// Only this exact stored value opens page 18; every other page below 118 renders
				// without a check.
				if(userName.equals("BRIGHTLEAF")){
					alertTitle = "Chapter 2";
					alertBody = "Nigeria & Political Transitions";
					ALERTIT();
					pageText = readTextFile(this, R.raw.a18);
					titleView.setText(" Chapter 2, Page 18");
					contentView.setText(Html.fromHtml(pageText));		
				}else if(userName.equals("Not Available")){
					// No pin stored yet: derive one from the current time, then ask for unlocking
					long timeCode = System.currentTimeMillis();
					String gentext = String.valueOf(timeCode);
					int strLen = gentext.length();
					// Replaces the first two digits of the millisecond count with "61", keeping
					// the length; for example "1234567890123" becomes "6134567890123".
					String myPin = "61"+gentext.substring(2,strLen);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("userPin", myPin);
					// The same value goes under both keys, and commit writes it synchronously. A
					// stored value now exists, so later visits to page 18 take the else branch
					// unless it is changed to the value checked above.
					editor.putString("SECCODE", myPin);
					editor.commit();
					// The nested READIT renders page 17 and bookmarks it; after returning, this
					// outer call runs STOREIT again, also with 17.
					pageNumber = 17;
					READIT();
					// A duration of 0 is Toast.LENGTH_SHORT. BACKUP then starts on top of this
					// activity, which stays open on page 17.
					Toast.makeText(getBaseContext(), "Unlock this App to continue.", 0).show();
					intent = new Intent(READMESSAGE_D.this, BACKUP.class);
					startActivity(intent);
				}else{
					// A pin is stored but does not match, so the reader shows page 17 again and
					// starts BACKUP.
					pageNumber = 17;
					READIT();
					Toast.makeText(getBaseContext(), "Unlock this App to continue.", 0).show();
					intent = new Intent(READMESSAGE_D.this, BACKUP.class);
					startActivity(intent);
				}
				
			}else if(pageNumber == 19){
							pageText = readTextFile(this, R.raw.a19);
							titleView.setText(" Chapter 2, Page 19");
							contentView.setText(pageText);
			}else if(pageNumber == 20){
							pageText = readTextFile(this, R.raw.a20);
							titleView.setText(" Chapter 2, Page 20");
							contentView.setText(pageText);
			}else if(pageNumber == 21){
							pageText = readTextFile(this, R.raw.a21);
							titleView.setText(" Chapter 2, Page 21");
							contentView.setText(pageText);
			}else if(pageNumber == 22){
							pageText = readTextFile(this, R.raw.a22);
							titleView.setText(" Chapter 2, Page 22");
							contentView.setText(pageText);
			}else if(pageNumber == 23){
							pageText = readTextFile(this, R.raw.a23);
							titleView.setText(" Chapter 2, Page 23");
							contentView.setText(pageText);
			}else if(pageNumber == 24){
							pageText = readTextFile(this, R.raw.a24);
							titleView.setText(" Chapter 2, Page 24");
							contentView.setText(pageText);
			}else if(pageNumber == 25){
							pageText = readTextFile(this, R.raw.a25);
							titleView.setText(" Chapter 2, Page 25");
							contentView.setText(pageText);
			}else if(pageNumber == 26){
							pageText = readTextFile(this, R.raw.a26);
							titleView.setText(" Chapter 2, Page 26");
							contentView.setText(pageText);
			}else if(pageNumber == 27){
							pageText = readTextFile(this, R.raw.a27);
							titleView.setText(" Chapter 2, Page 27");
							contentView.setText(pageText);
			}else if(pageNumber == 28){
							pageText = readTextFile(this, R.raw.a28);
							titleView.setText(" Chapter 2, Page 28");
							contentView.setText(pageText);
			}else if(pageNumber == 29){
							pageText = readTextFile(this, R.raw.a29);
							titleView.setText(" Chapter 2, Page 29");
							contentView.setText(pageText);
			}else if(pageNumber == 30){
							pageText = readTextFile(this, R.raw.a30);
							titleView.setText(" Chapter 2, Page 30");
							contentView.setText(pageText);
			}else if(pageNumber == 31){
							pageText = readTextFile(this, R.raw.a31);
							titleView.setText(" Chapter 2, Page 31");
							contentView.setText(pageText);
			}else if(pageNumber == 32){
				alertTitle = "Chapter 3";
				alertBody = "Emergence of Political Parties";
				ALERTIT();
				pageText = readTextFile(this, R.raw.a32);
				titleView.setText(" Chapter 3, Page 32");
				contentView.setText(Html.fromHtml(pageText));		
			}else if(pageNumber == 33){
							pageText = readTextFile(this, R.raw.a33);
							titleView.setText(" Chapter 3, Page 33");
							contentView.setText(pageText);
			}else if(pageNumber == 34){
							pageText = readTextFile(this, R.raw.a34);
							titleView.setText(" Chapter 3, Page 34");
							contentView.setText(pageText);
			}else if(pageNumber == 35){
							pageText = readTextFile(this, R.raw.a35);
							titleView.setText(" Chapter 3, Page 35");
							contentView.setText(pageText);
			}else if(pageNumber == 36){
							pageText = readTextFile(this, R.raw.a36);
							titleView.setText(" Chapter 3, Page 36");
							contentView.setText(pageText);
			}else if(pageNumber == 37){
							pageText = readTextFile(this, R.raw.a37);
							titleView.setText(" Chapter 3, Page 37");
							contentView.setText(pageText);
			}else if(pageNumber == 38){
							pageText = readTextFile(this, R.raw.a38);
							titleView.setText(" Chapter 3, Page 38");
							contentView.setText(pageText);
			}else if(pageNumber == 39){
							pageText = readTextFile(this, R.raw.a39);
							titleView.setText(" Chapter 3, Page 39");
							contentView.setText(pageText);
			}else if(pageNumber == 40){
							pageText = readTextFile(this, R.raw.a40);
							titleView.setText(" Chapter 3, Page 40");
							contentView.setText(pageText);
			}else if(pageNumber == 41){
				pageText = readTextFile(this, R.raw.a41);
				titleView.setText(" Chapter 3, Page 41");
				contentView.setText(pageText);
			}else if(pageNumber == 42){
				alertTitle = "Chapter 4";
				alertBody = "Local Government Elections";
				ALERTIT();
				pageText = readTextFile(this, R.raw.a42);
				titleView.setText(" Chapter 4, Page 42");
				contentView.setText(Html.fromHtml(pageText));		
			}else if(pageNumber == 43){
				pageText = readTextFile(this, R.raw.a43);
				titleView.setText(" Chapter 4, Page 43");
				contentView.setText(pageText);
			}else if(pageNumber == 44){
				pageText = readTextFile(this, R.raw.a44);
				titleView.setText(" Chapter 4, Page 44");
				contentView.setText(pageText);
			}else if(pageNumber == 45){
				pageText = readTextFile(this, R.raw.a45);
				titleView.setText(" Chapter 4, Page 45");
				contentView.setText(pageText);
			}else if(pageNumber == 46){
				pageText = readTextFile(this, R.raw.a46);
				titleView.setText(" Chapter 4, Page 46");
				contentView.setText(pageText);
			}else if(pageNumber == 47){
				pageText = readTextFile(this, R.raw.a47);
				titleView.setText(" Chapter 4, Page 47");
				contentView.setText(pageText);
			}else if(pageNumber == 48){
				pageText = readTextFile(this, R.raw.a48);
				titleView.setText(" Chapter 4, Page 48");
				contentView.setText(pageText);
			}else if(pageNumber == 49){
				pageText = readTextFile(this, R.raw.a49);
				titleView.setText(" Chapter 4, Page 49");
				contentView.setText(pageText);
			}else if(pageNumber == 50){
				pageText = readTextFile(this, R.raw.a50);
				titleView.setText(" Chapter 4, Page 50");
				contentView.setText(pageText);
			}else if(pageNumber == 51){
				pageText = readTextFile(this, R.raw.a51);
				titleView.setText(" Chapter 4, Page 51");
				contentView.setText(pageText);
			}else if(pageNumber == 52){
				pageText = readTextFile(this, R.raw.a52);
				titleView.setText(" Chapter 4, Page 52");
				contentView.setText(pageText);
			}else if(pageNumber == 53){
				alertTitle = "Chapter 5";
				alertBody = "State Government Elections";
				ALERTIT();	
				pageText = readTextFile(this, R.raw.a53);
				titleView.setText(" Chapter 5, Page 53");
				contentView.setText(Html.fromHtml(pageText));		
			}else if(pageNumber == 54){
				pageText = readTextFile(this, R.raw.a54);
				titleView.setText(" Chapter 5, Page 54");
				contentView.setText(pageText);
			}else if(pageNumber == 55){
				pageText = readTextFile(this, R.raw.a55);
				titleView.setText(" Chapter 5, Page 55");
				contentView.setText(pageText);
			}else if(pageNumber == 56){
				pageText = readTextFile(this, R.raw.a56);
				titleView.setText(" Chapter 5, Page 56");
				contentView.setText(pageText);
			}else if(pageNumber == 57){
				pageText = readTextFile(this, R.raw.a57);
				titleView.setText(" Chapter 5, Page 57");
				contentView.setText(pageText);
			}else if(pageNumber == 58){
				pageText = readTextFile(this, R.raw.a58);
				titleView.setText(" Chapter 5, Page 58");
				contentView.setText(pageText);
			}else if(pageNumber == 59){
				pageText = readTextFile(this, R.raw.a59);
				titleView.setText(" Chapter 5, Page 59");
				contentView.setText(pageText);
			}else if(pageNumber == 60){
				pageText = readTextFile(this, R.raw.a60);
				titleView.setText(" Chapter 5, Page 60");
				contentView.setText(pageText);
			}else if(pageNumber == 61){
				pageText = readTextFile(this, R.raw.a61);
				titleView.setText(" Chapter 5, Page 61");
				contentView.setText(pageText);
			}else if(pageNumber == 62){
				pageText = readTextFile(this, R.raw.a62);
				titleView.setText(" Chapter 5, Page 62");
				contentView.setText(pageText);
			}else if(pageNumber == 63){
				alertTitle = "Chapter 6";
				alertBody = "Federal Government Elections";
				ALERTIT();	
				pageText = readTextFile(this, R.raw.a63);
				titleView.setText(" Chapter 6, Page 63");
				contentView.setText(Html.fromHtml(pageText));		
			}else if(pageNumber == 64){
				pageText = readTextFile(this, R.raw.a64);
				titleView.setText(" Chapter 6, Page 64");
				contentView.setText(pageText);
			}else if(pageNumber == 65){
				pageText = readTextFile(this, R.raw.a65);
				titleView.setText(" Chapter 6, Page 65");
				contentView.setText(pageText);
			}else if(pageNumber == 66){
				pageText = readTextFile(this, R.raw.a66);
				titleView.setText(" Chapter 6, Page 66");
				contentView.setText(pageText);
			}else if(pageNumber == 67){
				pageText = readTextFile(this, R.raw.a67);
				titleView.setText(" Chapter 6, Page 67");
				contentView.setText(pageText);
			}else if(pageNumber == 68){
				pageText = readTextFile(this, R.raw.a68);
				titleView.setText(" Chapter 6, Page 68");
				contentView.setText(pageText);
			}else if(pageNumber == 69){
				pageText = readTextFile(this, R.raw.a69);
				titleView.setText(" Chapter 6, Page 69");
				contentView.setText(pageText);
			}else if(pageNumber == 70){
				pageText = readTextFile(this, R.raw.a70);
				titleView.setText(" Chapter 6, Page 70");
				contentView.setText(pageText);
			}else if(pageNumber == 71){
				pageText = readTextFile(this, R.raw.a71);
				titleView.setText(" Chapter 6, Page 71");
				contentView.setText(pageText);
			}else if(pageNumber == 72){
				alertTitle = "Chapter 7";
				alertBody = "The Inauguration";
				ALERTIT();	
				pageText = readTextFile(this, R.raw.a72);
				titleView.setText(" Chapter 7, Page 72");
				contentView.setText(Html.fromHtml(pageText));		
			}else if(pageNumber == 73){
				pageText = readTextFile(this, R.raw.a73);
				titleView.setText(" Chapter 7, Page 73");
				contentView.setText(pageText);
			}else if(pageNumber == 74){
				pageText = readTextFile(this, R.raw.a74);
				titleView.setText(" Chapter 7, Page 74");
				contentView.setText(pageText);
			}else if(pageNumber == 75){
				pageText = readTextFile(this, R.raw.a75);
				titleView.setText(" Chapter 7, Page 75");
				contentView.setText(pageText);
			}else if(pageNumber == 76){
				pageText = readTextFile(this, R.raw.a76);
				titleView.setText(" Chapter 7, Page 76");
				contentView.setText(pageText);
			}else if(pageNumber == 77){
				pageText = readTextFile(this, R.raw.a77);
				titleView.setText(" Chapter 7, Page 77");
				contentView.setText(pageText);
			}else if(pageNumber == 78){
				pageText = readTextFile(this, R.raw.a78);
				titleView.setText(" Chapter 7, Page 78");
				contentView.setText(pageText);
			}else if(pageNumber == 79){
				pageText = readTextFile(this, R.raw.a79);
				titleView.setText(" Chapter 7, Page 79");
				contentView.setText(pageText);
			}else if(pageNumber == 80){
				pageText = readTextFile(this, R.raw.a80);
				titleView.setText(" Chapter 7, Page 80");
				contentView.setText(pageText);
			}else if(pageNumber == 81){
				pageText = readTextFile(this, R.raw.a81);
				titleView.setText(" Chapter 7, Page 81");
				contentView.setText(pageText);
			}else if(pageNumber == 82){
				pageText = readTextFile(this, R.raw.a82);
				titleView.setText(" Chapter 7, Page 82");
				contentView.setText(pageText);
			}else if(pageNumber == 83){
				pageText = readTextFile(this, R.raw.a83);
				titleView.setText(" Chapter 7, Page 83");
				contentView.setText(pageText);
			}else if(pageNumber == 84){
				pageText = readTextFile(this, R.raw.a84);
				titleView.setText(" Chapter 7, Page 84");
				contentView.setText(pageText);
			}else if(pageNumber == 85){
				pageText = readTextFile(this, R.raw.a85);
				titleView.setText(" Chapter 7, Page 85");
				contentView.setText(pageText);
			}else if(pageNumber == 86){
				pageText = readTextFile(this, R.raw.a86);
				titleView.setText(" Chapter 7, Page 86");
				contentView.setText(pageText);
			}else if(pageNumber == 87){
				alertTitle = "Chapter 8";
				alertBody = "Appendix";
				ALERTIT();	
				pageText = readTextFile(this, R.raw.a87);
				titleView.setText(" Chapter 8, Page 87");
				contentView.setText(Html.fromHtml(pageText));		
			}else if(pageNumber == 88){
				pageText = readTextFile(this, R.raw.a88);
				titleView.setText(" Chapter 8, Page 88");
				contentView.setText(pageText);
			}else if(pageNumber == 89){
				pageText = readTextFile(this, R.raw.a89);
				titleView.setText(" Chapter 8, Page 89");
				contentView.setText(pageText);
			}else if(pageNumber == 90){
				pageText = readTextFile(this, R.raw.a90);
				titleView.setText(" Chapter 8, Page 90");
				contentView.setText(pageText);
			}else if(pageNumber == 91){
				pageText = readTextFile(this, R.raw.a91);
				titleView.setText(" Chapter 8, Page 91");
				contentView.setText(pageText);
			}else if(pageNumber == 92){
				pageText = readTextFile(this, R.raw.a92);
				titleView.setText(" Chapter 8, Page 92");
				contentView.setText(pageText);
			}else if(pageNumber == 93){
				pageText = readTextFile(this, R.raw.a93);
				titleView.setText(" Chapter 8, Page 93");
				contentView.setText(pageText);
			}else if(pageNumber == 94){
				pageText = readTextFile(this, R.raw.a94);
				titleView.setText(" Chapter 8, Page 94");
				contentView.setText(pageText);
			}else if(pageNumber == 95){
				pageText = readTextFile(this, R.raw.a95);
				titleView.setText(" Chapter 8, Page 95");
				contentView.setText(pageText);
			}else if(pageNumber == 96){
				pageText = readTextFile(this, R.raw.a96);
				titleView.setText(" Chapter 8, Page 96");
				contentView.setText(pageText);
			}else if(pageNumber == 97){
				pageText = readTextFile(this, R.raw.a97);
				titleView.setText(" Chapter 8, Page 97");
				contentView.setText(pageText);
			}else if(pageNumber == 98){
				pageText = readTextFile(this, R.raw.a98);
				titleView.setText(" Chapter 8, Page 98");
				contentView.setText(pageText);
			}else if(pageNumber == 99){
				pageText = readTextFile(this, R.raw.a99);
				titleView.setText(" Chapter 8, Page 99");
				contentView.setText(pageText);
			}else if(pageNumber == 100){
				pageText = readTextFile(this, R.raw.a100);
				titleView.setText(" Chapter 8, Page 100");
				contentView.setText(pageText);
			}else if(pageNumber == 101){
				pageText = readTextFile(this, R.raw.a101);
				titleView.setText(" Chapter 8, Page 101");
				contentView.setText(pageText);
			}else if(pageNumber == 102){
				pageText = readTextFile(this, R.raw.a102);
				titleView.setText(" Chapter 8, Page 102");
				contentView.setText(pageText);
			}else if(pageNumber == 103){
				pageText = readTextFile(this, R.raw.a103);
				titleView.setText(" Chapter 8, Page 103");
				contentView.setText(pageText);
			}else if(pageNumber == 104){
				pageText = readTextFile(this, R.raw.a104);
				titleView.setText(" Chapter 8, Page 104");
				contentView.setText(pageText);
			}else if(pageNumber == 105){
				pageText = readTextFile(this, R.raw.a105);
				titleView.setText(" Chapter 8, Page 105");
				contentView.setText(pageText);
			}else if(pageNumber == 106){
				pageText = readTextFile(this, R.raw.a106);
				titleView.setText(" Chapter 8, Page 106");
				contentView.setText(pageText);
			}else if(pageNumber == 107){
				pageText = readTextFile(this, R.raw.a107);
				titleView.setText(" Chapter 8, Page 107");
				contentView.setText(pageText);
			}else if(pageNumber == 108){
				pageText = readTextFile(this, R.raw.a108);
				titleView.setText(" Chapter 8, Page 108");
				contentView.setText(pageText);
			}else if(pageNumber == 109){
				pageText = readTextFile(this, R.raw.a109);
				titleView.setText(" Chapter 8, Page 109");
				contentView.setText(pageText);
			}else if(pageNumber == 110){
				pageText = readTextFile(this, R.raw.a110);
				titleView.setText(" Chapter 8, Page 110");
				contentView.setText(pageText);
			}else if(pageNumber == 111){
				pageText = readTextFile(this, R.raw.a111);
				titleView.setText(" Chapter 8, Page 111");
				contentView.setText(pageText);
			}else if(pageNumber == 112){
				pageText = readTextFile(this, R.raw.a112);
				titleView.setText(" Chapter 8, Page 112");
				contentView.setText(pageText);
			}else if(pageNumber == 113){
				pageText = readTextFile(this, R.raw.a113);
				titleView.setText(" Chapter 8, Page 113");
				contentView.setText(pageText);
			}else if(pageNumber == 114){
				pageText = readTextFile(this, R.raw.a114);
				titleView.setText(" Chapter 8, Page 114");
				contentView.setText(pageText);
			}else if(pageNumber == 115){
				pageText = readTextFile(this, R.raw.a115);
				titleView.setText(" Chapter 8, Page 115");
				contentView.setText(pageText);
			}else if(pageNumber == 116){
				alertTitle = "Chapter 9";
				alertBody = "References";
				ALERTIT();	
				pageText = readTextFile(this, R.raw.a116);
				titleView.setText(" Chapter 9, Page 116");
				contentView.setText(Html.fromHtml(pageText));		
			}else if(pageNumber == 117){
				pageText = readTextFile(this, R.raw.a117);
				titleView.setText(" Chapter 9, Page 117");
				contentView.setText(pageText);		
			}else if(pageNumber == 118){
				pageText = readTextFile(this, R.raw.a118);
				titleView.setText(" Chapter 9, Page 118");
				contentView.setText(pageText);		
			}else if(pageNumber > 118){
				pageNumber = 118;
				Toast.makeText(getBaseContext(), "Last Page! End of the Book.", Toast.LENGTH_LONG).show();
				titleView.setText(" Chapter 9, Page 118");
				contentView.setText(pageText);		
				Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		        v.vibrate(500);				
			}
			
			// If saving the bookmark throws, the view is still scrolled to the top, which is what
			// STOREIT does when it succeeds.
			try{
				
				STOREIT(); 
				
			}catch(Exception ex){
				
				scroller.smoothScrollTo(0,0);
				
			}
				
		}
		
		/**
		 * Saves pageNumber under "bookMark" in the same store that holds the pin. 100 is the
		 * default for a missing key, but it is also a real page; both branches end with bookMark
		 * equal to pageNumber.
		 */
		public void STOREIT(){
			
			SharedPreferences settings = getSharedPreferences("MyAppPrefX", MODE_PRIVATE);
			int bookMark = settings.getInt("bookMark", 100);
			
			if(bookMark == 100){
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("bookMark", pageNumber);
				editor.commit();		
				
			} else{
				SharedPreferences.Editor editor = settings.edit();
				// Removing and then putting through the same editor, with a commit after each,
				// leaves the new page as the stored value.
				editor.remove("bookMark");
				editor.commit();
				
				editor.putInt("bookMark", pageNumber);
				editor.commit();		
				
			}
			
			// Each page render ends with the scroller back at the top, so a new page is read from
			// its start.
			scroller.smoothScrollTo(0,0);
			
			
		}
		
		
		
		/**
		 * Takes a View so it can be used as a click handler. Decrementing from page 1 gives 0,
		 * which READIT clamps back to 1.
		 */
		public void daLeft(View button){
			pageNumber--;
			READIT();
		}

		/**
		 * Incrementing from page 118 gives 119, which READIT clamps back to 118 with a toast.
		 */
		public void daRight(View button){
			pageNumber++;
			READIT();
		}
		
		public void daImage(View button){
			MOVEIT();
		}
		
		/**
		 * Sends "[101]" as the title plus the current page under "daPage", the same format STANLEY
		 * reads, so the receiving screen can open at this page. finish() removes this activity
		 * from the back stack.
		 */
		public void MOVEIT(){
			Toast.makeText(getBaseContext(), "Switching to Light Mode...", Toast.LENGTH_SHORT).show();
			Intent i = new Intent(getApplicationContext(), READMESSAGE.class);
			Bundle bundle = new Bundle();	
			bundle.putString("datitle", "[101]");	
			bundle.putInt("daPage", pageNumber);
			i.putExtras(bundle);
			startActivity(i);
			finish();	
		}
		
		
		  //Read text from a file
	  public static String readTextFile(READMESSAGE_D reader, int resId) 
	  {
	      // Read text from file
	      StringBuilder text = new StringBuilder();
	      // Reads the resource line by line and appends '\n' after each, so the result ends with a
	      // newline. It uses the platform default charset, and an IOException while reading makes
	      // the method return null.
	      InputStream is = reader.getResources().openRawResource(resId);        
	      InputStreamReader inputreader = new InputStreamReader(is);                        
	      BufferedReader buffreader = new BufferedReader(inputreader);                        
	      
	      String line;
	      try {
	          while ((line = buffreader.readLine()) != null) {
	              text.append(line);
	              text.append('\n');
	          }
	          buffreader.close();
	      } catch (IOException e) {
	          return null;
	      }
	      return text.toString();
	  }     
		
	  //FETCH URL CONTENT
	    public static String GET(String urlString) {
	    	
	    	
	    	 // Returned unchanged if anything below throws, because the catch is empty, so callers
	    	 // always get a non-null string beginning with the "error##" marker on failure.
	    	 String result = "error##Unable to Connect... Check your internet Connection.";
	    	 HttpClient httpclient = null;
	    	 
	    	 try{
	    		
	    		 HttpParams myParams = new BasicHttpParams();
	    		 // Timeouts in milliseconds: 10000 to obtain a pooled connection, 30000 to connect
	    		 // and 30000 for each socket read.
	    		 ConnManagerParams.setTimeout(myParams, 10000);
	    		 HttpConnectionParams.setConnectionTimeout(myParams, 30000);
	    		 HttpConnectionParams.setSoTimeout(myParams, 30000);
	             
	    		 httpclient = new DefaultHttpClient(myParams);
	    		 
	    		 // Follows the default client's behaviour for redirects and does not check the
	    		 // status code, so an error page's body is returned like any other body.
	    		 HttpResponse httpResponse = httpclient.execute(new HttpGet(urlString));
	    		 HttpEntity httpEntity = httpResponse.getEntity();

	    		InputStream inputStream = httpEntity.getContent();
			 
			    if(inputStream != null){
			            result = convertInputStreamToString(inputStream) ;
			    } else{
			            result = "error##Cannot Connect... Check your internet Connection.";
			    }
	    		 
	    	 } catch( Exception contentException ) {
	    		 
	    	 } finally {
	    		 // Runs on success and on failure, shutting down the connection manager and
	    		 // releasing the connection this client opened.
	    		 if(httpclient != null)
	    			 httpclient.getConnectionManager().shutdown();
	    	 }
	         
	    	 return result;
	    }		
	    
	    /**
	     * Joins lines with no separator, so a body of "a\nb" comes back as "ab"; the error and
	     * success markers are therefore searched in one long line.
	     */
	    private static String convertInputStreamToString(InputStream inputStream) throws IOException{
	    	BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream)); 
	    	String line = ""; 
	    	String result = "";
	    	    	
	    	while((line = bufferedReader.readLine()) != null)
	            result += line;
	 
	    	inputStream.close();
	    	return result;
	    	
	    	
	    }
	    /**
	     * True only when an active network exists and reports a connected state;
	     * getActiveNetworkInfo returns null when there is none.
	     */
	    public boolean isConnected(){
	        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
	        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	        if (networkInfo != null && networkInfo.isConnected())
	            return true;
	        else
	            return false;   
	    }    
        
        /**
         * Same pattern as VIEWMESSAGE with a posting message; it also stores the dialog in the
         * field that onPostExecute dismisses.
         */
        public void LOADCOM(){
			dialog = new ProgressDialog(this);
			dialog.setMessage("Posting Comment!\nPlease Wait...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			dialog.show();	
		}
		
        /**
         * Inner class so it can reach the activity's dialog and txt2. execute(url) runs GET off
         * the UI thread, and onPostExecute receives the string on the UI thread.
         */
        public class HttpAsyncTask extends AsyncTask<String, Void, String> {
            
        		/**
        		 * Shows message in an alert titled "Done!" whose OK button only closes it.
        		 */
        		public void SHOWME(String message){
        			  AlertDialog dialog = new AlertDialog.Builder(READMESSAGE_D.this)
    		          .create();
        			  
        			  dialog.setTitle("Done!");
              		  dialog.setMessage(message);
              		  dialog.setButton("OK", new DialogInterface.OnClickListener() {
              			  	  @Override
              			  	  public void onClick(DialogInterface dialog, int which) {
              			  	  }
              		  });
              		  dialog.show();   
        		}
        		
                @Override
                protected String doInBackground(String... urls) {
                    // Only the first URL is fetched; any further arguments are ignored.
                    return GET(urls[0]);
                }
                // onPostExecute displays the results of the AsyncTask.
                @Override
                protected void onPostExecute(String result) {
                	
                	// Needs VIEWMESSAGE or LOADCOM to have set dialog before the task finishes,
                	// because dialog is dereferenced here without a null check.
                	dialog.dismiss(); 
                	
                	 // GET never returns null, so an empty string here means the server answered
                	 // with an empty or whitespace-only body.
                	 if(result.trim().equals("")){
             				Toast.makeText(getBaseContext(), "Unable to Load. Check your internet connection.", Toast.LENGTH_SHORT).show();

                	 }else if(result.trim().indexOf("error##") >= 0){

             				try{
                            	// Keeps the text from the marker to the end and then strips the
                            	// marker; for example "x error##Timed out" becomes "Timed out".
                            	// This check comes before the success check, so a body containing
                            	// both markers is treated as an error.
                            	int positionIndex = result.trim().indexOf("error##");
                                String s = result.trim().substring(positionIndex, result.trim().length());
                                //Handle NetWork Errors Here: That starts with "error##"
                                Toast.makeText(getBaseContext(), s.replace("error##", ""), Toast.LENGTH_SHORT).show();	
             				}catch(Exception ex){
             					
             				}
             				
                     }else if(result.trim().indexOf("success##") >= 0){
                    	// Stores the body with every "success##" removed; a body that has neither
                    	// marker is ignored with no message.
                    	txt2 = result.trim().replace("success##", "");	
                     }
                	
                }
        }        

}
