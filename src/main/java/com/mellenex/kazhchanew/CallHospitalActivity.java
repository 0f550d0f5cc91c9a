/*
 * Shows the hospital enquiry screen. onCreate installs a custom action bar title before inflating
 * the hospital layout, then sets condensed Roboto weights on the name, location and description
 * texts. The call button places a phone call straight away through an ACTION_CALL intent.
 */
package com.mellenex.kazhchanew;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mellenex.kazhchanew.util.AndroidUtils;

public class CallHospitalActivity extends ActionBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom bar is set up before setContentView. It only needs the support action bar,
		// not the content views.
		setcustomview();
		setContentView(R.layout.hospital);
		ImageButton call = (ImageButton) findViewById(R.id.call_btn);
		AndroidUtils.setRobotoFont(CallHospitalActivity.this, findViewById(R.id.hospital_name),
				AndroidUtils.ROBOTO_CONDENCED_BOLD);
		AndroidUtils.setRobotoFont(CallHospitalActivity.this, findViewById(R.id.location),
				AndroidUtils.ROBOTO_CONDENCED_REGULAR);
		AndroidUtils.setRobotoFont(CallHospitalActivity.this, findViewById(R.id.descp),
				AndroidUtils.ROBOTO_CONDENCED_LIGHT);
		call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_CALL dials without the dialer's confirmation step, and Android requires
				// the CALL_PHONE permission for it.
				Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0000000000"));
				startActivity(i);
			}
		});
	}

	/**
	 * Replaces the default title with the inflated actionbar_layout view, whose text reads
	 * "Hospital Enquiry". The up arrow is shown while the home icon and logo stay hidden.
	 */
	private void setcustomview() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.actionbar_layout, null);
		TextView title = (TextView) v.findViewById(R.id.actionbar_tv);
		title.setText("Hospital Enquiry");
		// The font helper gets the whole inflated bar view, not just its TextView.
		AndroidUtils.setRobotoFont(CallHospitalActivity.this, v, AndroidUtils.ROBOTO_BOLD);
		actionBar.setCustomView(v);
	}

}
