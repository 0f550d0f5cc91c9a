/*
 * Runs the app once under Robolectric as a manual start, not a check. It fakes a connected Wi-Fi
 * network, an installed Play services package, the phone-state permission and a device id. It then
 * launches the main screen, prints the visible texts and prints the registration id the app
 * stored. It asserts nothing, so it fails only if something throws.
 */
package com.mellenex.kazhchanew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellenex.kazhchanew.util.PreferenceUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start: does the device's part, launches MainActivity, prints the home screen
 * and the registration id that the app kept. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		// The Play services check looks for this package by name, so an otherwise empty
		// PackageInfo is enough to pass it.
		shadowOf(app.getPackageManager()).installPackage(playServices);
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Moves the main looper's clock ten seconds ahead, which runs the delayed posts due by
		// then before the screen is printed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		print(activity.getWindow().getDecorView());
		// the registration runs on its own thread, posting to the backend that kazhcha.backend names
		for (int i = 0; i < 100 && PreferenceUtil.getRegistrationId(activity).isEmpty(); i++) {
			Thread.sleep(50);
		}
		System.out.println("Registration id kept: " + PreferenceUtil.getRegistrationId(activity));
	}

	/**
	 * Walks the view tree depth first and prints each shown TextView, buttons included. Containers
	 * and hidden views print nothing themselves.
	 */
	private static void print(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
	}
}
