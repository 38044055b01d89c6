/*
 * Collects the user's number plus a friend's number or an email address, validates them, and sends
 * an invite as an HTTP GET on a background task. SMSInvite and EmailInvite each check input and
 * connectivity, show a progress dialog through LOADCOM, then start HttpAsyncTask. Its
 * doInBackground calls GET, and its onPostExecute dismisses that shared dialog and turns the
 * marker-prefixed reply into a toast. A counter in the "MyAppPrefX" preferences is read by
 * SMSInvite and advanced on each "success##" reply, and it limits how many SMS invites go out.
 */
package com.jalmefen.tonyfive;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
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

public class TAF extends Activity {
	String MYURL = "www.charity-site.example/GIFT";
	ProgressDialog dialog;
	String txt2;
	String DURL = "";
	TextView textViewToChange;
	EditText your_number = null;
	EditText friends_number = null;
	EditText email_address = null;
	
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// Dismissing here keeps an open progress dialog from outliving the activity's window when
		// the activity is destroyed during a request.
		if (dialog != null)
			dialog.dismiss();
		super.onDestroy();  
	}
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// requestWindowFeature has to come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taf);
		

		// SMSInvite and EmailInvite read these three fields, so the layout must contain these ids
		// or the fields are null.
		your_number = (EditText) findViewById(R.id.your_number); 	
		friends_number = (EditText) findViewById(R.id.friends_number); 	
		email_address = (EditText) findViewById(R.id.email_address); 	
	}
	public void VIEWMESSAGE(){
		dialog = new ProgressDialog(TAF.this);
		dialog.setMessage("Submitting Data!\nPlease Wait...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true); 
		dialog.show(); 
	}
	
	public void STANLEY(){ }

	
	/**
	 * Runs a blocking GET and returns the body as one string, or a message starting with "error##"
	 * that onPostExecute shows as a toast. Any exception, a timeout included, is caught and leaves
	 * the default "Unable to Connect" message as the result. It blocks, so here it is called only
	 * from doInBackground.
	 */
	public static String GET(String url){
		
		String result = "error##Unable to Connect... Check your internet Connection.";
		HttpClient httpclient = null;
		
		try{
		      // set timeouts
		      HttpParams httpParameters = new BasicHttpParams();
		      // Timeout in milliseconds for obtaining a connection from the manager.
		      int timeoutConnection = 10000;
		      // This timeout limits the wait for a pooled connection, while the two 30-second
		      // values below limit the TCP connect and each socket read.
		      ConnManagerParams.setTimeout(httpParameters, timeoutConnection);
		      
		      HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
		      HttpConnectionParams.setSoTimeout(httpParameters, 30000);
		      
		      httpclient = new DefaultHttpClient(httpParameters);
		      HttpResponse httpResponse = httpclient.execute(new HttpGet(url));
		      
		      InputStream inputStream = httpResponse.getEntity().getContent();
		      // convert inputstream to string
			   if(inputStream != null){
				   result = convertInputStreamToString(inputStream);
			   }else{
				   result = "error##Cannot Connect... Check your internet Connection.";
			   }
		}catch (Exception e){  
		}finally{
			// Shutting down in finally releases the connection on success and failure alike, and
			// httpclient is null only if construction failed.
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}
	   return result;
		
	}

	/**
	 * Joins the lines with no separator, so a reply "a\nb" becomes "ab" and the marker checks in
	 * onPostExecute see the whole body as one line.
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
	 * Returns false when there is no active network, since getActiveNetworkInfo returns null then.
	 */
	public boolean isConnected(){
	    ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Activity.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	    if (networkInfo != null && networkInfo.isConnected())
	        return true;
	    else
	        return false;
	}

	
	String text1 = "";
	String text2 = "";
	String text3 = "";
	String specialchars = " [ ^ § £ € ¥ ¤ ¿ ¡ ~ ] or Backslash";
	public void RETURNVALUES(){
		// store the result in the bundle
	   	Bundle bundle = new Bundle(); 
		bundle.putString("UNAME",text1);
		// add the bundle to the intent
		intent.putExtras(bundle);
		// start the new view
		startActivity(intent);
	}
	
	Intent intent;

	/**
	 * Matches digits only, and the empty string matches too, so callers pair it with the
	 * 13-character length check.
	 */
	public boolean isPhone(String in){
		String regexStr = "^[0-9]*$";
		return in.matches(regexStr);
	}
	
	public boolean isEmail1(String email) {
		String regexStr = "[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.+[a-zA-Z0-9._-]+";
		return email.matches(regexStr);
	}
	/**
	 * Requires two dot-separated groups after the @, and EmailInvite accepts an address if either
	 * pattern matches.
	 */
	public boolean isEmail2(String email) {
		String regexStr = "[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.+[a-zA-Z0-9._-]+\\.+[a-zA-Z0-9._-]+";
		return email.matches(regexStr);
	}
	
	int MyCOunterX = 1;	
	
	/**
	 * Checks the user's number first, then the friend's: each must be exactly 13 digits and begin
	 * with one of four prefixes, and the first failing check shows its toast and stops. For
	 * example, "2348012345678" is 13 digits starting with "23480", so it passes.
	 */
	public void SMSInvite(View sW){
		
		text1 = your_number.getText().toString().trim(); 	
		text2 = friends_number.getText().toString().trim(); 

			// YOUR NUMBER
		if (!((text1.length()) == 13) || !isPhone(text1)) {
			Toast.makeText(getBaseContext(), "Your Number is Invalid!" , Toast.LENGTH_SHORT).show();
		}else if(((text1.length()) == 13) && isPhone(text1)){
			if (text1.trim().startsWith("23481") || text1.trim().startsWith("23480") || text1.trim().startsWith("23470") || text1.trim().startsWith("23471")){
				 
				// RECIEVERS NUMBER
				if (!((text2.length()) == 13) || !isPhone(text2)) {
					Toast.makeText(getBaseContext(), "Recievers Number is Invalid!" , Toast.LENGTH_SHORT).show();
				}else if(((text2.length()) == 13) && isPhone(text2)){
	
					if (text2.trim().startsWith("23481") || text2.trim().startsWith("23480") || text2.trim().startsWith("23470") || text2.trim().startsWith("23471")){
        // LOAD INTERNET
		         if(isConnected()){
			    	 
		         LOADCOM();
				  
				   // The stored count decides whether to send. A value of 10 sends, 1 or 2 sends,
				   // and 3 or more blocks. From a fresh install, successes move it 10→1→2→3, so
				   // three invites go out before the block.
				   SharedPreferences pref0 = getSharedPreferences("MyAppPrefX",Context.MODE_PRIVATE);   
				   // 10 means no SMS invite has been sent yet
				   int get_number = pref0.getInt("SMSCount", 10);
					 if(get_number == 10){
						   DURL = "http://chat.invite-service.example/SPDROID.php?PN=" + text1 + "&FN=" + text2;
						     new HttpAsyncTask().execute(DURL); 
				    	 }else{
				    			if(get_number < 3){ 
				    				DURL = "http://chat.invite-service.example/SPDROID.php?PN=" + text1 + "&FN=" + text2;
								    new HttpAsyncTask().execute(DURL);  }else{
								    		// LOADCOM has already shown the dialog above, so it is
								    		// closed here because no task will run to dismiss it.
								    		dialog.dismiss();
								    		Toast.makeText(getBaseContext(), "You have sent all 3 SMS Invites. Try Sending Emails."  , Toast.LENGTH_SHORT).show();
				    			    }
				    	 } 
		         }else{
				               Toast.makeText(getBaseContext(), "No internet connection found."  , Toast.LENGTH_SHORT).show();
		          }
		// END INTERNET
					}else{
						Toast.makeText(getBaseContext(), "Recievers Number should begin with 234"  , Toast.LENGTH_SHORT).show();
					}
				}
			    // END RECIEVERS NUMBER
				 
				 
			}else{
				Toast.makeText(getBaseContext(), "Your Number should begin with 234"  , Toast.LENGTH_SHORT).show();
			}
		}
		// END YOUR NUMBER
		
	}
	
	/**
	 * The address must be 6 to 40 characters after trimming and match either email pattern, and it
	 * is lower-cased before going into the query.
	 */
	public void EmailInvite(View sW){
		text3 = email_address.getText().toString().trim(); 	
		
		if(text3.length() < 6){
			Toast.makeText(getBaseContext(), "Invalid Email Address."  , Toast.LENGTH_SHORT).show();
		}else if (text3.length() > 40){
			Toast.makeText(getBaseContext(), "Invalid Email Address."  , Toast.LENGTH_SHORT).show();
		}else	if (!(isEmail1(text3)) && !(isEmail2(text3))){
	 		Toast.makeText(getBaseContext(), "Invalid Email Address."  , Toast.LENGTH_SHORT).show();
		}else{
				if(isConnected()){
		    	 
			         LOADCOM();
					
			         DURL = "http://chat.invite-service.example/EMAIL.php?ADDY=" + text3.toLowerCase();
					     new HttpAsyncTask().execute(DURL); 
			         
			}else{
			               Toast.makeText(getBaseContext(), "No internet connection found."  , Toast.LENGTH_SHORT).show();
			}
				
		}
		                                               
	}
	
	/**
	 * Replaces the shared dialog field, so onPostExecute and the SMS limit branch dismiss
	 * whichever dialog this call created last.
	 */
	public void LOADCOM(){
		dialog = new ProgressDialog(TAF.this);
		dialog.setMessage("Sending Invite!\nPlease Wait...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true); 
		dialog.show(); 
	}
	
	/**
	 * An inner class, so that onPostExecute can reach the activity's dialog field and preferences.
	 */
	public class HttpAsyncTask extends AsyncTask<String, Void, String> {
		public void SHOWME(String result) {
			AlertDialog alertDialog = new AlertDialog.Builder(TAF.this).create();
			alertDialog.setTitle("Done!");
			alertDialog.setMessage(result);
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) { }
			});
			alertDialog.show();
		}
		
		@Override
		protected String doInBackground(String... urls) {
			
			return GET(urls[0]);
		}
		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {
			
			// Runs on the main thread after GET returns, and the dialog was shown by LOADCOM
			// before the task started.
			dialog.dismiss();
			
			if (result.trim().equals("")) {
				Toast.makeText(getBaseContext(), "Unable to Login. Check your internet connection." , Toast.LENGTH_SHORT).show();
			}else if (result.trim().indexOf("error##") >= 0){
				try{ 
				 	 // Text before the marker is dropped, so "xyzerror##Bad number" shows "Bad
				 	 // number".
				 	 int markerIndex = result.trim().indexOf("error##");
	         String message = result.trim().substring(markerIndex, result.trim().length());
	         Toast.makeText(getBaseContext(), message.replace("error##","") , Toast.LENGTH_SHORT).show(); 
				}catch(Exception eX){}
			 
			}else if (result.trim().indexOf("success##") >= 0){
				 int markerIndex = result.trim().indexOf("success##");
	         String message = result.trim().substring(markerIndex, result.trim().length());
	         Toast.makeText(getBaseContext(), message.replace("success##",""), Toast.LENGTH_SHORT).show();
	         // Any "success##" reply advances the counter, whether it came from an SMS or an email
	         // request, since both use this task.
	         SharedPreferences settings = getSharedPreferences("MyAppPrefX", MODE_PRIVATE);
		         int smsCount = settings.getInt("SMSCount", 10); 
		         SharedPreferences.Editor editor = settings.edit();
		         editor.remove("SMSCount");  
		         editor.commit();
		         
		         // A value of 10 means no success yet, so the first success stores 1 and later
		         // ones add one. For example, 2 becomes 3, which SMSInvite then refuses.
		         if(smsCount == 10){
		        	 editor.putInt("SMSCount", 1);
		        	 editor.commit();
		         }else{
		        	 editor.putInt("SMSCount", smsCount + 1);
		        	 editor.commit();
		         }
	         
		 }else if (result.trim().indexOf("succesz##") >= 0){
			 int markerIndex = result.trim().indexOf("succesz##");
	         String message = result.trim().substring(markerIndex, result.trim().length());
	         Toast.makeText(getBaseContext(), message.replace("succesz##",""), Toast.LENGTH_SHORT).show(); 
		 }
		}
	}
	
}
