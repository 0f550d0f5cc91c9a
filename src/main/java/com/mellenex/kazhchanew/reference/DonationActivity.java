/*
 * Collects a name and phone number, checks them on submit, and asks the user to confirm before
 * posting both values to the server path in a background task. The confirmation dialog is built
 * once by initDialog during onCreate and reused by showDialog. Its Yes button starts
 * CatractSurgeryAsync, which sends the trimmed values as name and phno, reads a JSON status from
 * the reply, and shows a success or failure toast. Cancel clears the fields, or closes the screen
 * when both are already blank.
 */
package com.mellenex.kazhchanew.reference;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mellenex.kazhchanew.R;
import com.mellenex.kazhchanew.notification.util.SendRequest;
import com.mellenex.kazhchanew.notification.util.WebPath;
import com.mellenex.kazhchanew.util.AndroidUtils;
import com.mellenex.kazhchanew.util.ConnectionDetector;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class DonationActivity extends ActionBarActivity {
	Button submit, cancel;
	EditText name, phone;
	AlertDialog confirmRefer;
	/**
	 * title is read only in setcustomview and path only in doInBackground, so each takes whatever
	 * value the field holds at that moment.
	 */
	protected String title = "Donor Registration", path = WebPath.DONATION_PATH;

	private void setcustomview() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = li.inflate(R.layout.actionbar_layout, null);
		((TextView) customView.findViewById(R.id.actionbar_tv))
				.setText(title);
		AndroidUtils.setRobotoFont(this, customView, AndroidUtils.ROBOTO_BOLD);
		actionBar.setCustomView(customView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setcustomview();
		setContentView(R.layout.reference);
		AndroidUtils.setRobotoFont(this, findViewById(R.id.rl),
				AndroidUtils.ROBOTO_CONDENCED_REGULAR);
		// Must run before any submit click can reach showDialog, which shows the dialog created
		// here.
		initDialog();
		name = (EditText) findViewById(R.id.patient_name);
		phone = (EditText) findViewById(R.id.patient_phno);
		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Checks run in order: connectivity, then both fields non-empty, then the phone
				// pattern, and the confirmation appears only when all three pass. Emptiness is
				// tested on untrimmed text, so input made only of spaces passes this step.
				if (ConnectionDetector.isConnectingToInternet(DonationActivity.this)) {
					if (!name.getText().toString().equals("")
							&& !phone.getText().toString().equals("")) {

						if (!(Patterns.PHONE
								.matcher(phone.getText().toString())
								.matches()))
							Toast.makeText(getBaseContext(),
									"Enter valid Phone number",
									Toast.LENGTH_LONG).show();
						else
							showDialog();
					} else {
						Toast.makeText(getBaseContext(),
								"Required Field is empty", Toast.LENGTH_LONG)
								.show();
					}
				}
				else{
					Toast.makeText(getBaseContext(), "No internet connection", Toast.LENGTH_LONG).show();				}
			}
		});

		findViewById(R.id.call_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// ACTION_CALL places the call directly instead of opening the dialer.
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:5550100100"));
				startActivity(callIntent);
			}
		});

		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// If both fields are blank after trimming, the activity closes; otherwise both are
				// cleared, so a second press then closes it.
				if (name.getText().toString().trim().length() <= 0
						&& phone.getText().toString().trim().length() <= 0) {
					finish();
				} else {
					name.setText("");
					phone.setText("");
				}
			}
		});
	}

	private void initDialog(){
		AlertDialog.Builder confirm=new AlertDialog.Builder(this);
		confirm.setTitle("Confirm");
		confirm.setMessage("Are You Sure About This Patient?");
		confirm.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The values are trimmed here, unlike the emptiness check in the submit handler.
				new CatractSurgeryAsync().execute(name.getText().toString().trim(),phone.getText().toString().trim());
				
			}
		});
		confirm.setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();

				
			}
		});
		confirmRefer=confirm.create();
	}
	
	private void showDialog(){
		confirmRefer.show();
	}
	/**
	 * onPreExecute and onPostExecute run on the UI thread around doInBackground, so the progress
	 * dialog is shown before the request and dismissed after it.
	 */
	public class CatractSurgeryAsync extends AsyncTask<String, Void, Boolean> {
		ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressDialog.show(DonationActivity.this, "",
					"Wait");
		}

		@Override
		protected Boolean doInBackground(String... params) {

			// status starts false, so any exception while building, sending or parsing the request
			// falls through to the failure toast.
			Boolean status = false;
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("name", "" + params[0]));
				nameValuePairs.add(new BasicNameValuePair("phno", ""
						+ params[1]));

				SendRequest sendRequest = new SendRequest(path);

				String response = sendRequest.send(nameValuePairs);

				JSONObject jo = new JSONObject(response);

				// getBoolean throws if the key is missing or not a boolean; the catch then leaves
				// status false.
				status = jo.getBoolean("status");

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("ex", e.toString());
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}

			if (result) {
				Toast.makeText(DonationActivity.this, "Patient added", Toast.LENGTH_SHORT)
						.show();
				}
		
			else {
				Toast.makeText(DonationActivity.this, "Something went wrong",
						Toast.LENGTH_SHORT).show();
			}

		}

	}

}
