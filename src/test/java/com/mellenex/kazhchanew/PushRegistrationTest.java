/*
 * Checks push registration against the local backend from BackendRule. A first launch with Play
 * services, the phone-state permission and a device id posts the registration id with the device
 * id once and stores it. A second launch posts nothing more. A refused registration stores
 * nothing. A device without Play services shows the error dialog and posts nothing.
 */
package com.mellenex.kazhchanew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.mellenex.kazhchanew.util.GcmServerUtil;
import com.mellenex.kazhchanew.util.PreferenceUtil;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
	@Rule
	public BackendRule server = new BackendRule();
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void firstLaunchRegistersOnce() throws Exception {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(app.getPackageManager()).installPackage(playServices);
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");

		Robolectric.buildActivity(MainActivity.class).setup();
		// Registration runs off the main thread, so the test waits until the stored id is no
		// longer empty.
		BackendRule.await(new Callable<Boolean>() {

			@Override
			public Boolean call() {
				return !PreferenceUtil.getRegistrationId(app).isEmpty();
			}
		});
		Map<String, String> posted = server.backend.registrations.get(0);
		assertEquals("356938035643809", posted.get("imei"));
		assertEquals(posted.get("regid"), PreferenceUtil.getRegistrationId(app));

		Robolectric.buildActivity(MainActivity.class).setup();
		// Half a second gives a repeat registration time to reach the backend; exactly one
		// recorded post must remain.
		Thread.sleep(500);
		assertEquals(1, server.backend.registrations.size());
	}

	@Test
	public void refusedRegistrationIsNotKept() {
		assertFalse(GcmServerUtil.register(app, "APA91-refused", ""));
		assertEquals("", PreferenceUtil.getRegistrationId(app));
	}

	@Test
	public void withoutPlayServicesShowsTheErrorAndSendsNothing() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// No Play services package is installed here, so the launch shows the error dialog at
		// once.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Thread.sleep(500);
		assertTrue(server.backend.registrations.isEmpty());
		assertEquals("", PreferenceUtil.getRegistrationId(app));
	}
}
