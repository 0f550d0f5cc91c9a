/*
 * Home screen of the app. onCreate checks Google Play services and, when no GCM registration id is
 * stored, registers on a background thread. It then builds the call confirmation dialog, sends an
 * app finish broadcast and lays out four tiles that each open another activity. A handler-driven
 * runnable advances a three-slide banner every 3 seconds, changing the image, captions, visible
 * panel and page indicator together. onDestroy removes that runnable so the loop stops with the
 * activity.
 */
package com.mellenex.kazhchanew;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.mellenex.kazhchanew.donation.CataractSurgeryActivity;
import com.mellenex.kazhchanew.notification.NotificationsActivity;
import com.mellenex.kazhchanew.reference.DonationActivity;
import com.mellenex.kazhchanew.util.AndroidUtils;
import com.mellenex.kazhchanew.util.CircleIndicater;
import com.mellenex.kazhchanew.util.GcmServerUtil;
import com.mellenex.kazhchanew.util.PreferenceUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class MainActivity extends ActionBarActivity implements ViewSwitcher.ViewFactory{
	TextView subKazhchaOne, subKazhchaTwo;
	Handler handler;
	LinearLayout hideFirst, hideOther;
	LinearLayout llOne, llTwo, llThree, llFour;
	/**
	 * Screen position of the bottom bar, refreshed on each window focus change.
	 */
	Point p;
	ImageSwitcher mImageSwitcher;
	CircleIndicater circlePageIndicator;
	/**
	 * Index of the slide on screen, from 0 to 2. The runnable advances it and wraps 2 back to 0.
	 */
	Integer position = 0;
	 /**
	  * Built once in initDialog and shown again on each tap of the fans link.
	  */
	 AlertDialog confirmCall;
	//GcmServer
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	/**
	 * Stays null when the Play services check fails; registerInBackground creates it if needed.
	 */
	GoogleCloudMessaging gcm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The handler is bound to the main thread, so the banner runnable may touch views
		// directly.
		handler = new Handler();
		super.onCreate(savedInstanceState);

		//GcmServer
		if (checkPlayServices()) {
			gcm = GoogleCloudMessaging.getInstance(this);
			String regid = PreferenceUtil.getRegistrationId(this);

			// An empty stored id is taken to mean this device has not registered yet.
			if (regid.isEmpty()) {
				registerInBackground();
			}
		}
		initDialog();
		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Sends the app-specific finish action on every creation of this screen, for any receivers
		// registered for it.
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction("com.mellenex.kazhchanew.ACTION_FINISH");
		sendBroadcast(broadcastIntent);
		 setContentView(R.layout.demo);
		subKazhchaOne = (TextView) findViewById(R.id.kazhchaonesub);
		subKazhchaTwo = (TextView) findViewById(R.id.kazhchatwosub);
		// Matches the slide 0 caption so the first frame agrees with what the runnable sets after
		// wrapping.
		subKazhchaTwo.setText("Special treatment \nfor childhood blindness");
		AndroidUtils.setRobotoFont(MainActivity.this, findViewById(R.id.kazhchaone), AndroidUtils.ROBOTO_BOLD);
		AndroidUtils.setRobotoFont(MainActivity.this, findViewById(R.id.kazhchatwo), AndroidUtils.ROBOTO_BOLD);

		AndroidUtils.setRobotoFont(MainActivity.this, subKazhchaOne, AndroidUtils.ROBOTO_REGULAR);
		AndroidUtils.setRobotoFont(MainActivity.this, subKazhchaTwo, AndroidUtils.ROBOTO_REGULAR);
		hideFirst = (LinearLayout) findViewById(R.id.hide_first);
		hideOther = (LinearLayout) findViewById(R.id.hide_other);
		hideFirst.setVisibility(View.VISIBLE);
		hideOther.setVisibility(View.INVISIBLE);
		llOne = (LinearLayout) findViewById(R.id.llone);
		llTwo = (LinearLayout) findViewById(R.id.lltwo);
		llThree = (LinearLayout) findViewById(R.id.llthree);
		llFour = (LinearLayout) findViewById(R.id.llfour);
		circlePageIndicator = (CircleIndicater) findViewById(R.id.indicator);
		// Three pages, one per position value 0 to 2.
		circlePageIndicator.setPageCount(3);
		circlePageIndicator.setCentered(false);
		 mImageSwitcher = (ImageSwitcher) findViewById(R.id.gallery);
		 // The factory must be set before getCurrentView, because makeView creates the ImageView
		 // that the next line casts.
		 mImageSwitcher.setFactory(MainActivity.this);
		 ImageView imageFirst = (ImageView) mImageSwitcher.getCurrentView();
		 imageFirst.setImageResource(R.drawable.mammootty1);
		TextView fans = (TextView) findViewById(R.id.fans);
		fans.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
		llOne.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, CataractSurgeryActivity.class));
			}
		});
		llTwo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, DonationActivity.class));
			}
		});
		llThree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, CallHospitalActivity.class));
			}
		});
		llFour.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, NotificationsActivity.class));
			}
		});

		// The first advance comes after 3 seconds, and the runnable reposts itself after that.
		handler.postDelayed(runnable, 3000);

	}
	
	@Override
	protected void onDestroy() {
		// Stops the self-reposting loop; otherwise it would keep running against a destroyed
		// activity.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	//GcmServer
	private boolean checkPlayServices() {
		// Returns true only on SUCCESS. A recoverable error shows the Play services dialog with
		// request code 9000, and any other error finishes the activity. Both failure paths return
		// false, so onCreate skips GCM setup.
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				finish();
			}
			return false;
		}
		return true;
	}
	/**
	 * Yes places a direct call and No just cancels the dialog.
	 */
	private void initDialog(){
	AlertDialog.Builder confirm=new AlertDialog.Builder(MainActivity.this);
	confirm.setTitle("Confirm");
	confirm.setMessage("Do you want to call FansHelpline");
	confirm.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0000000001"));
			startActivity(i);
		}
	});
	confirm.setNegativeButton("No", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			 dialog.cancel();
			
		}
	});
	  confirmCall=confirm.create();
	}
	/**
	 * Public with a single View parameter, the signature a layout onClick attribute needs. If no
	 * activity can open the link, the exception is caught and nothing happens.
	 */
	public void youtube(View v){
		try{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/CHANNEL_ID"));
			startActivity(browserIntent);
		}
		catch (Exception e) {
			
		}
	}
	private void showDialog(){
		confirmCall.show();
	}
	/**
	 * gcm.register blocks on the network, so the work runs on a new thread. It gets the
	 * registration id, reads the device id from TelephonyManager and passes both to
	 * GcmServerUtil.register.
	 */
	private void registerInBackground() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(MainActivity.this);
					}
					String regid = gcm.register(GCMIntentService.SENDER_ID);

					Log.e("regid", "Device registered");
					TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					String imei = telephonyManager.getDeviceId();

					GcmServerUtil.register(MainActivity.this, regid, imei);
				} catch (Exception ex) {
				}
			}
		}).start();
	}
	

	/**
	 * Each run advances position first: 2 wraps to 0, and 0 becomes 1. Slide 0 shows hideFirst and
	 * resets the second caption. Slides 1 and 2 show hideOther and rewrite the first caption.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (position >= 2) {

				position = 0;

			} else {
				position = position + 1;

			}
			// Sets the image on the current child directly rather than through the switcher's own
			// setters, so it changes in place.
			ImageView im = (ImageView) mImageSwitcher.getCurrentView();
			
			 if (position == 0) {
				subKazhchaTwo.setText("Special treatment \nfor childhood blindness");
				hideFirst.setVisibility(View.VISIBLE);
				hideOther.setVisibility(View.INVISIBLE);
				 im.setImageResource(R.drawable.mammootty1);
			} else if (position == 1) {
				subKazhchaOne.setText("School screening \nprograms");
				hideFirst.setVisibility(View.INVISIBLE);
				hideOther.setVisibility(View.VISIBLE);
				 im.setImageResource(R.drawable.tonny);
			} else if (position == 2) {
				subKazhchaOne.setText("Eye donation \nnoble cause");
				hideFirst.setVisibility(View.INVISIBLE);
				hideOther.setVisibility(View.VISIBLE);
				im.setImageResource(R.drawable.suseela);
			}
			
			circlePageIndicator.setCurrentItem(position);
			handler.postDelayed(this, 3000);

		}
	};

	@Override
	public View makeView() {
			ImageView view =  new ImageView(this);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			return view;
		}

	/**
	 * Another layout click handler. It shows the link dialog fragment without a title under the
	 * tag "fblinks".
	 */
	public void showMenu(View view) {
		FbLinksFragment fbLinksFragment = new FbLinksFragment();
		fbLinksFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		fbLinksFragment.show(getSupportFragmentManager(), "fblinks");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Screen coordinates are only valid once the window is laid out, so they are read here
		// rather than in onCreate. This runs on both gaining and losing focus.
		int[] location = new int[2];
		LinearLayout button = (LinearLayout) findViewById(R.id.bottom);

		button.getLocationOnScreen(location);

		// Initialize the Point with x, and y positions
		p = new Point();
		p.x = location[0];
		p.y = location[1];
	}

	/**
	 * Places a 200 by 150 popup with its bottom edge at the point's y and its left edge 20 px to
	 * the right. For example, a point at (0, 1000) shows it at (20, 850). Giving it a background
	 * drawable lets a tap outside dismiss it.
	 */
	private void showPopup(Point point) {
		int popupWidth = 200;
		int popupHeight = 150;
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.popup_layout, null);
		PopupWindow popup = new PopupWindow(this);
		popup.setContentView(layout);
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, point.x + 20, point.y - popupHeight);

	}

}
