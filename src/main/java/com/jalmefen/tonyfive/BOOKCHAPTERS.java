package com.jalmefen.tonyfive;

import android.app.AlertDialog;
import android.app.ListActivity;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Lists the book chapters. Chapters 0-2 open directly. The others open only when userPin is
 * "BRIGHTLEAF"; otherwise the user is sent to BACKUP.
 */
public class BOOKCHAPTERS extends ListActivity {

	// ProgressDialog
	ProgressDialog dialog;

	// Intent
	Intent intent;

	// Server Response
	String responseText = "";
	Vector<String> nodes = new Vector<String>();
	String[] listItems = null;
	String requestUrl = "";
	String baseUrl = "www.cards-org.example/GCARD/android";
	String selectedItem = "";
	String chapterNumber = "";
	TextView clickMe = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.form);

		// Now, populate our ListView with items
		DAVECTOR();

	}

	public void VIEWMESSAGE() {
		dialog = new ProgressDialog(this);
		dialog.setMessage("Loading Messages!\nPlease Wait...");
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.show();
	}

	public void NEXTPAGE() {

		// Get Book Code and User PIN
		String PreferencesName = "MyAppPrefX"; // Preference Name
		SharedPreferences settings = getSharedPreferences(PreferencesName,
				MODE_PRIVATE);

		// Check user agreement if its empty or not.
		String UserPin = settings.getString("userPin", "Not Available");

		// A missing userPin gets a generated code, which is written to both userPin and SECCODE.
		// After that, later taps fall into the last branch until BACKUP stores "BRIGHTLEAF".
		if (UserPin.equals("BRIGHTLEAF")) {
			// IF OKAY!
			// Open the chapter
			intent = new Intent(BOOKCHAPTERS.this, READMESSAGE.class);
			Bundle extras = new Bundle();
			extras.putString("datitle", selectedItem);
			intent.putExtras(extras);
			startActivity(intent);

		} else if (UserPin.equals("Not Available")) {

			long reductFig = System.currentTimeMillis();

			String strNum1 = String.valueOf(reductFig);
			// Replace the first two digits of the timestamp with "61"
			int in1Inc = strNum1.length();
			// This is the same derivation as in BACKUP. For example, 1234567890123 becomes
			// "6134567890123".
			strNum1 = strNum1.substring(2, in1Inc);
			strNum1 = "61" + strNum1;

			SharedPreferences.Editor editor = settings.edit();
			editor.putString("userPin", strNum1);
			editor.putString("SECCODE", strNum1);
			editor.commit();

			// CALL OPEN INTERFACE (BACKUP)
			intent = new Intent(BOOKCHAPTERS.this, BACKUP.class);
			startActivity(intent);
		}
		// Else, if it exists!
		else {
			// CALL OPEN INTERFACE (BACKUP)
			intent = new Intent(BOOKCHAPTERS.this, BACKUP.class);
			startActivity(intent);
		}
	}

	public void STANLEY() {

		// Load the Catalogue
		requestUrl = "http://www.cards-shop.example/content/gcardapi/items/"
				+ "latest/all/page-1/format-android/";

		// Start Downloading Catalogue!
		new HttpAsyncTask().execute(requestUrl);

	}

	public static String GET(final String url) {

		// This default is returned on any exception, including timeouts. Callers detect failure
		// through the "error##" marker.
		String result = "error##Unable to Connect... Check your internet Connection.";
		HttpClient httpclient = null;
		try {

			// Create Parameters
			HttpParams params = new BasicHttpParams();
			// The timeouts are 10 s to get a pooled connection, 30 s to connect, and 30 s between
			// reads.
			ConnManagerParams.setTimeout(params, 10000);

			// Set the timeout in milliseconds until a connection is estab
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);

			// Set the default socket timeout (SO_TIMEOUT) in milliseconds
			// which is the timeout for waiting for data.
			int timeoutSocket = 30000;
			HttpConnectionParams.setSoTimeout(params, timeoutSocket);

			// Create Http Client
			httpclient = new DefaultHttpClient(params);

			// Prepare a request object
			HttpGet httpget = new HttpGet(url);

			// Execute the request
			HttpResponse response;

			response = httpclient.execute(httpget);

			InputStream inputStream;

			inputStream = response.getEntity().getContent();
			// convert inputstream to string
			if (inputStream != null)
				result = convertInputStreamToString(inputStream);
			else
				result = "error##Cannot Connect... Check your internet Connection.";

		} catch (Exception e) {
			// Failures keep the default error result
		} finally {
			// Connections are released whether or not the request succeeded.
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}

		return result;
	}

	private static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		// readLine strips line endings, so the lines are joined with no separator between them.
		while ((line = bufferedReader.readLine()) != null)
			result += line;

		inputStream.close();
		return result;

	}

	// HTTP CLIENT -- GET - START
	public class HttpAsyncTask extends AsyncTask<String, Void, String> {

		public void SHOWME(String result) {
			AlertDialog alertDialog;
			alertDialog = new AlertDialog.Builder(null).create();

			// Setting Dialog Title
			alertDialog.setTitle("Done!");

			// Setting Dialog Message
			alertDialog.setMessage(result);

			// Setting OK Button
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

				}
			});

			// Showing Alert Message
			alertDialog.show();
		}

		@Override
		protected String doInBackground(String... urls) {

			// This runs off the UI thread; only the first URL is fetched.
			return GET(urls[0]);
		}

		/* Success///error handling */
		@Override
		protected void onPostExecute(String result) {

			// This assumes VIEWMESSAGE was called first so that dialog is set.
			dialog.dismiss();

			// The response is classified as empty, containing "error##", or containing
			// "success##". Anything else only dismisses the dialog. substring(9) drops the 9
			// characters of "success##", which equals the marker only when the response starts
			// with it.
			if (result.trim().equals("")) {

				// Response is Empty. Set as blank ""
				Toast.makeText(getBaseContext(),
						"Unable to Load. Check your internet connection.",
						Toast.LENGTH_SHORT).show();

				// Orignalize
				DAVECTOR();

			} else if (result.trim().indexOf("error##") >= 0) {

				// Contains error details. there was an APP error
				try {

					// Only the text after "error##" is shown; anything before the marker is
					// dropped.
					int begErr = result.trim().indexOf("error##");
					String requiredError = result.trim().substring(begErr,
							result.trim().length());

					Toast.makeText(getBaseContext(),
							requiredError.replace("error##", ""),
							Toast.LENGTH_SHORT).show();

					// Orignalize
					DAVECTOR();

				} catch (Exception e) {
				}

			} else if (result.trim().indexOf("success##") >= 0) {

				// Contains our desired response. Its what we required.
				responseText = result.trim().substring(9, result.trim().length());

				// show update result..
				Toast.makeText(
						getBaseContext(),
						"General Catalogue. You can use Search Offers Menu to specify results!",
						Toast.LENGTH_LONG).show();

				// Repopulate the list
				DAVECTOR();

			}

		}
	}

	public boolean isConnected() {

		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no network.
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Splits the server response into nodes and shows the chapter list.
	 */
	public void DAVECTOR() {

		// We have the responseText //
		// For now we have dummy data

		String tempStr = responseText;
		String str_separator = ";;";
		// init begIndex
		int begIndex = tempStr.indexOf(str_separator);
		int strLen;

		// For example, "a;;b;;c" adds "a" and "b"; text after the last ";;" is not added. nodes is
		// never cleared, so every call appends again.
		while (begIndex >= 0) {

			// get a substring not including the separator
			strLen = begIndex;
			String node = tempStr.substring(0, strLen);
			nodes.addElement(node);

			// get the remaining string
			tempStr = tempStr.substring(begIndex + str_separator.length());
			// set position for next search
			begIndex = tempStr.indexOf(str_separator);

		}

		// Orignal data
		String[] listItems = new String[10];
		// The list always shows these ten titles. Each must keep its "[n]" prefix, because
		// onListItemClick reads the number between the brackets.
		listItems[0] = "[0] - Introduction";
		listItems[1] = "[1] - A New Beginning";
		listItems[2] = "[2] - Nigeria & Political Transitions";
		listItems[3] = "[3] - Emergence of Political Parties";
		listItems[4] = "[4] - Local Government Elections";
		listItems[5] = "[5] - State Government Elections";
		listItems[6] = "[6] - Federal Government Elections";
		listItems[7] = "[7] - The Inauguration";
		listItems[8] = "[8] - Appendix";
		listItems[9] = "[9] - References";

		COLOURS adapter = new COLOURS(this, listItems);
		setListAdapter(adapter);

		// Setting title
		TextView da_title_of = (TextView) findViewById(R.id.activity_txtv_btn);
		da_title_of.setText(" - Book Chapters -");

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);

		// Get selected items
		selectedItem = (String) getListAdapter().getItem(position);

		int beginBracketPos = 0;
		int endbracketPos = 0;

		try {
			// [12]***
			beginBracketPos = selectedItem.trim().indexOf('[');
			// For "[3] - Emergence of Political Parties" the brackets are at 0 and 2, so
			// chapterNumber is "3". A title without brackets makes the substring below throw
			// outside this try.
			endbracketPos = selectedItem.trim().indexOf(']');

		} catch (Exception e) {
			Toast.makeText(
					BOOKCHAPTERS.this,
					"Message format error. Please contact system Administrator.",
					Toast.LENGTH_SHORT).show();
		}

		// Retrieve ID!
		chapterNumber = selectedItem.trim().substring(beginBracketPos + 1,
				endbracketPos);

		// Chapters 0-2 are free to read
		if (chapterNumber.equals("0")) {
			JALMEFEN(); // READ IT
		} else if (chapterNumber.equals("1")) {
			JALMEFEN(); // READ IT
		} else if (chapterNumber.equals("2")) {
			JALMEFEN(); // READ IT
		} else {
			// Any chapter past 2 goes through the PIN check in NEXTPAGE.
			NEXTPAGE(); // open PIN page
		}

	}

	/* Open Chapter */
	public void JALMEFEN() {

		intent = new Intent(BOOKCHAPTERS.this, READMESSAGE.class);
		Bundle extras = new Bundle();
		extras.putString("datitle", selectedItem);
		intent.putExtras(extras);
		startActivity(intent);

	}

}
