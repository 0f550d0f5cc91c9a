/*
 * Checks the donor form and the cataract referral form, which share view ids. Validation toasts
 * cover no network, an empty field and a bad phone number, and valid input gets a confirming
 * dialog. Yes posts to the matching backend list, and a stopped backend gives the failure toast.
 * Cancel works in two steps, and the call button dials. confirm fills the form, presses Yes and
 * waits for any toast.
 */
package com.mellenex.kazhchanew.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.mellenex.kazhchanew.BackendRule;
import com.mellenex.kazhchanew.R;
import com.mellenex.kazhchanew.donation.CataractSurgeryActivity;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DonationActivityTest {
	@Rule
	public BackendRule server = new BackendRule();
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
		// With valid fields but no active network, submit must report no connection; the saved
		// network info is restored afterwards.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		fill("Anil", "9876543210");
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

		shadowOf(connectivity).setActiveNetworkInfo(connected);
		fill("Anil", "");
		assertEquals("Required Field is empty", ShadowToast.getTextOfLatestToast());
		fill("Anil", "call me");
		assertEquals("Enter valid Phone number", ShadowToast.getTextOfLatestToast());
		// None of the rejected submits may have opened the confirming dialog.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		fill("Anil", "9876543210");
		assertEquals("Are You Sure About This Patient?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void yesPostsTheDonor() throws Exception {
		confirm("Anil", "9876543210");
		assertEquals("Patient added", ShadowToast.getTextOfLatestToast());
		assertEquals("Anil", server.backend.donors.get(0).get("name"));
		assertEquals("9876543210", server.backend.donors.get(0).get("phno"));
	}

	@Test
	public void unreachableBackendSaysSomethingWentWrong() throws Exception {
		// Stopping the backend before the post makes the request fail, which the screen reports
		// with a generic toast.
		server.backend.stop();
		confirm("Anil", "9876543210");
		assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cataractReferralReachesFreereference() throws Exception {
		// The cataract screen is stored in a DonationActivity field, so it must extend that class;
		// its posts land in referrals, not donors.
		activity = Robolectric.buildActivity(CataractSurgeryActivity.class).setup().get();
		assertEquals("Free Cataract Surgery",
				((TextView) activity.getActionBar().getCustomView().findViewById(R.id.actionbar_tv)).getText());
		// A number with a space in it is accepted by this form.
		confirm("Leela", "0471 2345678");
		assertEquals("Patient added", ShadowToast.getTextOfLatestToast());
		assertEquals("Leela", server.backend.referrals.get(0).get("name"));
		assertTrue(server.backend.donors.isEmpty());
	}

	@Test
	public void cancelClearsThenCloses() {
		((TextView) activity.findViewById(R.id.patient_name)).setText("Anil");
		// The first cancel clears a filled form and keeps the screen open; the second, on the now
		// empty form, finishes it.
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

	private void confirm(String name, String phone) throws Exception {
		fill(name, phone);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The toast follows the background post, so the test waits for it. Any toast ends the
		// wait, which is why callers then check its text.
		BackendRule.await(new Callable<Boolean>() {

			@Override
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
	}

	private void fill(String name, String phone) {
		((TextView) activity.findViewById(R.id.patient_name)).setText(name);
		((TextView) activity.findViewById(R.id.patient_phno)).setText(phone);
		activity.findViewById(R.id.submit).performClick();
	}
}
