/*
 * Checks that the hospital screen shows its title in the custom action bar and that its call
 * button starts a direct phone call.
 */
package com.mellenex.kazhchanew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallHospitalActivityTest {

	@Test
	public void showsHospitalAndDials() {
		CallHospitalActivity activity = Robolectric.buildActivity(CallHospitalActivity.class).setup().get();
		assertEquals("Hospital Enquiry",
				((TextView) activity.getActionBar().getCustomView().findViewById(R.id.actionbar_tv)).getText());
		// The click itself must start the ACTION_CALL intent; unlike the home screen's helpline,
		// no dialog is answered first.
		activity.findViewById(R.id.call_btn).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0000000000", call.getDataString());
	}
}
