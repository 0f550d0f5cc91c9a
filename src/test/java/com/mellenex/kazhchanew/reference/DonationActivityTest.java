package com.mellenex.kazhchanew.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.mellenex.kazhchanew.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DonationActivityTest {
	private DonationActivity activity;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(DonationActivity.class).setup().get();
	}

	@Test
	public void formChecksBeforeAsking() {
		assertEquals("Donor Registration",
				((TextView) activity.getActionBar().getCustomView().findViewById(R.id.actionbar_tv)).getText());
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		fill("Anil", "9876543210");
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

		shadowOf(connectivity).setActiveNetworkInfo(connected);
		fill("Anil", "");
		assertEquals("Required Field is empty", ShadowToast.getTextOfLatestToast());
		fill("Anil", "call me");
		assertEquals("Enter valid Phone number", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		fill("Anil", "9876543210");
		assertEquals("Are You Sure About This Patient?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void cancelClearsThenCloses() {
		((TextView) activity.findViewById(R.id.patient_name)).setText("Anil");
		activity.findViewById(R.id.cancel).performClick();
		assertEquals("", ((TextView) activity.findViewById(R.id.patient_name)).getText().toString());
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.cancel).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void callButtonDials() {
		activity.findViewById(R.id.call_btn).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5550100100", call.getDataString());
	}

	private void fill(String name, String phone) {
		((TextView) activity.findViewById(R.id.patient_name)).setText(name);
		((TextView) activity.findViewById(R.id.patient_phno)).setText(phone);
		activity.findViewById(R.id.submit).performClick();
	}
}
