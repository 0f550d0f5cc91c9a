/*
 * Shows notifications in a pull-to-refresh list that grows by paging forward on id. onCreate
 * starts loader 0 with id "0". Each pull from the list end restarts the loader, which
 * onCreateLoader builds with the current id. onLoadFinished appends each batch, moves id to the
 * last entry's id, and posts mRunnable to hand the accumulated list to the adapter. isRefreshing
 * is set when a loader is created and cleared when a load ends, so a pull made during a load
 * starts no second request.
 */
package com.mellenex.kazhchanew.notification;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mellenex.kazhchanew.R;
import com.mellenex.kazhchanew.util.AndroidUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class NotificationsActivity extends ActionBarActivity implements
		LoaderManager.LoaderCallbacks<ArrayList<NotificationEntity>> {

	private Handler mHandler;
	private ArrayList<NotificationEntity> mNotificationEntities;
	private NotificationAdapter mAdapter;
	private PullToRefreshListView mListView;
	private String id;

	/**
	 * Runs on the main thread through mHandler. It ends the pull animation, gives the adapter the
	 * accumulated list, and clears isRefreshing so the next pull is accepted.
	 */
	private Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			mListView.onRefreshComplete();
			mAdapter.setmEntities(mNotificationEntities);
			mAdapter.notifyDataSetChanged();
			isRefreshing = false;
		}
	};

	Boolean isRefreshing = false;

	private void setcustomview() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View customView = li.inflate(R.layout.actionbar_layout, null);
		TextView tv = (TextView) customView.findViewById(R.id.actionbar_tv);
		tv.setText("Notification");

		AndroidUtils.setRobotoFont(NotificationsActivity.this, customView,
				AndroidUtils.ROBOTO_BOLD);

		actionBar.setCustomView(customView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setcustomview();
		// Id sent with the first request. Later it is replaced by the id of the last entry
		// received, so each request carries the id of the list's current last entry.
		id = "0";
		mHandler = new Handler();
		mNotificationEntities = new ArrayList<NotificationEntity>();
		setContentView(R.layout.notification_layout);
		mListView = (PullToRefreshListView) findViewById(R.id.lv);
		mAdapter = new NotificationAdapter(this,
				android.R.layout.simple_list_item_1,
				new ArrayList<NotificationEntity>());
		mListView.setAdapter(mAdapter);
		// A refresh fires only when the user pulls past the bottom of the list, which matches
		// results being appended at the end.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {

						// Pulls during a load are ignored. restartLoader drops the old loader and
						// has onCreateLoader build a new one with the current id. forceLoad is
						// required because NotificationLoader does not start loading on its own.
						if (!isRefreshing) {
							getSupportLoaderManager().restartLoader(0, null,
									NotificationsActivity.this).forceLoad();
						}
					}
				});
		Loader<ArrayList<NotificationEntity>> loader = getSupportLoaderManager()
				.initLoader(0, null, this);

		loader.forceLoad();
	}

	@Override
	public Loader<ArrayList<NotificationEntity>> onCreateLoader(int id,
			Bundle args) {
		// Set here rather than in onRefresh so the initial load in onCreate also counts as in
		// flight.
		isRefreshing = true;
		return new NotificationLoader(this,
				this.id);
	}

	@Override
	public void onLoadFinished(
			Loader<ArrayList<NotificationEntity>> loader,
			ArrayList<NotificationEntity> notificationEntities) {
		// A null (failed) or empty batch only stops the animation. id stays the same, so the next
		// pull repeats the same request.
		if (notificationEntities == null || notificationEntities.isEmpty()) {
			isRefreshing = false;
			mListView.onRefreshComplete();
		} else {
			// The first non-empty batch becomes the list object itself, and later batches are
			// appended to it. Example: if a batch ends with an entry whose id is "7", the next
			// pull sends id=7.
			if (mNotificationEntities.isEmpty())
				mNotificationEntities = notificationEntities;
			else
				mNotificationEntities.addAll(notificationEntities);
			
			id = mNotificationEntities.get(mNotificationEntities.size() - 1).id;
			// The adapter update is deferred through the handler; mRunnable also resets
			// isRefreshing.
			mHandler.post(mRunnable);

		}

	}

	@Override
	public void onLoaderReset(Loader<ArrayList<NotificationEntity>> loader) {

	}

}
