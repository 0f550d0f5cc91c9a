/*
 * Checks the notifications screen against the local backend. The first load fills ten rows, newest
 * first. A pull up from the list's end loads the next older page. A pull with nothing older left
 * ends the refresh without adding rows. The list's adapter is reached through the header wrapper,
 * and the pull is simulated with synthetic touch events.
 */
package com.mellenex.kazhchanew.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellenex.kazhchanew.BackendRule;
import com.mellenex.kazhchanew.R;
import com.mellenex.kazhchanew.util.DateInfo;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
	@Rule
	public BackendRule server = new BackendRule();
	private PullToRefreshListView list;

	@Test
	public void listsNewestThenPullsOlder() throws Exception {
		NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
		assertEquals("Notification", ((TextView) activity.getActionBar().getCustomView()).getText());
		list = (PullToRefreshListView) activity.findViewById(R.id.lv);
		awaitCount(10);
		View first = adapter().getView(0, null, list.getRefreshableView());
		NotificationEntity newest = adapter().getItem(0);
		assertEquals("12", newest.id);
		assertEquals(newest.description, ((TextView) first.findViewById(R.id.notification_tex)).getText());
		// Times arrive in seconds and are multiplied by 1000 to get milliseconds before
		// formatting.
		assertEquals(DateInfo.getDateInfo(Long.parseLong(newest.date) * 1000),
				((TextView) first.findViewById(R.id.notification_tim)).getText());
		// The first page holds ten rows, ids 12 down to 3.
		assertEquals("3", adapter().getItem(9).id);

		pull();
		awaitCount(12);
		assertEquals("1", adapter().getItem(11).id);
		assertFalse(list.isRefreshing());

		pull();
		// Only ids 2 and 1 were older, so this pull gets an empty page. The test waits for the
		// refresh to end and checks the count stayed at 12.
		BackendRule.await(new Callable<Boolean>() {

			@Override
			public Boolean call() {
				return !list.isRefreshing();
			}
		});
		assertEquals(12, adapter().getCount());
	}

	private NotificationAdapter adapter() {
		// The pull-to-refresh list wraps the adapter with its header views, so it is unwrapped
		// first.
		return (NotificationAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	private void awaitCount(final int count) throws Exception {
		BackendRule.await(new Callable<Boolean>() {

			@Override
			public Boolean call() {
				return adapter().getCount() == count;
			}
		});
	}

	/** A finger scrolls the rows to their end, then pulls the list up from there and lets go. */
	private void pull() {
		drag(list.getRefreshableView());
		// One second of looper time lets the scroll settle, so the pull view then sees the list at
		// its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drag(list);
		assertTrue(list.isRefreshing());
	}

	private void drag(View view) {
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() - 20;
		// Sends 51 events: a down 20 pixels above the bottom edge, 49 moves of 10 pixels upward
		// each, then an up 500 pixels higher. For example, on an 800-pixel view y runs from 780 to
		// 280.
		for (int i = 0; i <= 50; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10,
					i == 0 ? MotionEvent.ACTION_DOWN : i == 50 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
					x, y - i * 10, 0));
		}
	}
}
