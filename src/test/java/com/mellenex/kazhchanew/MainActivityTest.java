/*
 * Exercises the home screen under Robolectric: its texts and tiles, the banner that changes on a
 * three-second timer, the helpline confirm dialog, the bottom-bar links and the tiles that open
 * other screens. Each test gets a freshly built activity. The timer is driven by advancing the
 * main looper's clock. The banner is identified by its drawable's resource id, and the page
 * indicator by its private field read through reflection.
 */
package com.mellenex.kazhchanew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellenex.kazhchanew.donation.CataractSurgeryActivity;
import com.mellenex.kazhchanew.notification.NotificationsActivity;
import com.mellenex.kazhchanew.reference.DonationActivity;
import com.mellenex.kazhchanew.util.CircleIndicater;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void homeScreenOpens() {
		// The expected subtitles keep the space before each newline, as the screen shows them.
		assertEquals("Special treatment \nfor childhood blindness", text(R.id.kazhchatwosub));
		assertNotNull(((TextView) activity.findViewById(R.id.kazhchaone)).getTypeface());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.hide_first).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.hide_other).getVisibility());
		// The first banner image is shown at launch, before any timer tick.
		assertEquals(R.drawable.mammootty1, banner());
		for (int id : new int[] { R.id.llone, R.id.lltwo, R.id.llthree, R.id.llfour, R.id.fans }) {
			assertTrue(activity.findViewById(id).isShown());
		}
	}

	@Test
	public void bannerTurnsEveryThreeSeconds() throws Exception {
		// Each turn is three seconds of looper time, which is one banner step. After the third
		// step the image and indicator page 0 are back, so the cycle is three long.
		turn();
		assertEquals(R.drawable.tonny, banner());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.hide_other).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.hide_first).getVisibility());
		assertEquals("School screening \nprograms", text(R.id.kazhchaonesub));
		assertEquals(1, indicatorPage());
		turn();
		assertEquals(R.drawable.suseela, banner());
		assertEquals("Eye donation \nnoble cause", text(R.id.kazhchaonesub));
		assertEquals(2, indicatorPage());
		turn();
		assertEquals(R.drawable.mammootty1, banner());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.hide_first).getVisibility());
		assertEquals(0, indicatorPage());
	}

	@Test
	public void bannerStopsWhenTheScreenIsDestroyed() {
		// The activity is destroyed before the clock moves. A timer still running would raise
		// position above 0 on the turn, so 0 shows the timer stopped.
		MainActivity closed = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
		turn();
		assertEquals(0, closed.position.intValue());
	}

	@Test
	public void fansHelplineAsksThenDials() {
		activity.findViewById(R.id.fans).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to call FansHelpline", shadowOf(dialog).getMessage());
		// Dialog buttons dismiss through a posted message, so the looper is idled before isShowing
		// is checked.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		activity.findViewById(R.id.fans).performClick();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0000000001", call.getDataString());
	}

	@Test
	public void youtubeOpensTheChannel() {
		bottomView("YouTube").performClick();
		Intent browse = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertTrue(browse.getDataString().startsWith("https://www.youtube.com/channel/"));
	}

	@Test
	public void facebookLinksOpenAsDialog() {
		bottomView("Facebook").performClick();
		// The dialog fragment is shown through a fragment transaction, which commits only when the
		// looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment links = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fblinks");
		assertTrue(links.getDialog().isShowing());
		// Assumes the fragment's view is a container whose first child is the list of pages.
		ListView pages = (ListView) ((ViewGroup) links.getView()).getChildAt(0);
		assertTrue(pages.getCount() > 0);
		pages.performItemClick(pages.getChildAt(0), 0, 0);
		Intent browse = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertTrue(browse.getDataString().startsWith("https://www.facebook.com/"));
	}

	@Test
	public void tilesOpenTheirScreens() {
		int[] tiles = { R.id.llone, R.id.lltwo, R.id.llthree, R.id.llfour };
		// Tile i must open screens[i]. Intents are taken off the started queue one per click, so
		// both arrays must stay in the same order.
		Class<?>[] screens = { CataractSurgeryActivity.class, DonationActivity.class, CallHospitalActivity.class,
				NotificationsActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			activity.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int banner() {
		ImageSwitcher gallery = (ImageSwitcher) activity.findViewById(R.id.gallery);
		// Compares resource ids, because the drawable shadow records which resource created the
		// drawable.
		return shadowOf(((ImageView) gallery.getCurrentView()).getDrawable()).getCreatedFromResId();
	}

	private void turn() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	private int indicatorPage() throws Exception {
		// mCurrentPage is private and read by reflection, so renaming it breaks this helper at run
		// time.
		Field current = CircleIndicater.class.getDeclaredField("mCurrentPage");
		current.setAccessible(true);
		return current.getInt(activity.findViewById(R.id.indicator));
	}

	/**
	 * Every child of the bottom bar is cast to TextView. An unmatched text fails with that text as
	 * the message.
	 */
	private View bottomView(String text) {
		ViewGroup bottom = (ViewGroup) activity.findViewById(R.id.bottom);
		for (int i = 0; i < bottom.getChildCount(); i++) {
			if (((TextView) bottom.getChildAt(i)).getText().toString().equals(text)) {
				return bottom.getChildAt(i);
			}
		}
		throw new AssertionError(text);
	}
}
